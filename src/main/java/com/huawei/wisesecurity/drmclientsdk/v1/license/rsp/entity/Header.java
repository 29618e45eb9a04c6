/*
 * Holds the header of a license response: format version, nonce and signature algorithm code.
 * toJson and toObj read and write the same three JSON keys.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity;

import com.huawei.wisesecurity.drm.baselibrary.util.JSONParse;

import org.json.JSONException;
import org.json.JSONObject;

public class Header implements JSONParse {
    public int signAlg;

    public String version;

    public String nonce;

    public String getNonce() {
        return nonce;
    }

    public int getSignAlg() {
        return signAlg;
    }

    public String getVersion() {
        return version;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSignAlg(int signAlg) {
        this.signAlg = signAlg;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("version", version);
        jsonObject.putOpt("nonce", nonce);
        jsonObject.putOpt("signAlg", signAlg);
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        // optString and optInt do not throw: a missing version or nonce becomes an empty string,
        // and a missing or non-numeric signAlg becomes 0.
        version = jsonObject.optString("version");
        nonce = jsonObject.optString("nonce");
        signAlg = jsonObject.optInt("signAlg");
    }
}
