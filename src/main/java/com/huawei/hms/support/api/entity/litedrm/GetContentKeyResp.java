/*
 * Carries the result of a content-key request on top of the BaseResp fields. It holds a map of
 * content-key strings plus the DRM public key, session key and its IV, the content-key encryption
 * algorithm and a secret-info string. toJson and toObj first delegate to BaseResp. They then map
 * the five strings directly and convert the map through JsonUtils to and from a nested JSON object
 * under "contentKey".
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseResp;
import com.huawei.hms.support.api.litedrm.utils.JsonUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetContentKeyResp extends BaseResp {
    /**
     * The getter and setter hand over this same Map reference without copying it, so changes made
     * through either side are shared.
     */
    public Map<String, String> contentKey;
    public String drmPublicKey;
    public String sessionKey;
    public String sessionKeyIv;
    public String ckEncryptAlg;
    public String secretInfo;

    public Map<String, String> getContentKey() {
        return contentKey;
    }

    public String getDrmPublicKey() {
        return drmPublicKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSessionKeyIv() {
        return sessionKeyIv;
    }

    public String getCkEncryptAlg() {
        return ckEncryptAlg;
    }

    public String getSecretInfo() {
        return secretInfo;
    }

    public void setContentKey(Map<String, String> contentKey) {
        this.contentKey = contentKey;
    }

    public void setDrmPublicKey(String drmPublicKey) {
        this.drmPublicKey = drmPublicKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSessionKeyIv(String sessionKeyIv) {
        this.sessionKeyIv = sessionKeyIv;
    }

    public void setCkEncryptAlg(String ckEncryptAlg) {
        this.ckEncryptAlg = ckEncryptAlg;
    }

    public void setSecretInfo(String secretInfo) {
        this.secretInfo = secretInfo;
    }

    @Override
    public void toJson(JSONObject jobj) throws JSONException {
        super.toJson(jobj);
        jobj.putOpt("sessionKey", this.sessionKey);
        jobj.putOpt("secretInfo", this.secretInfo);
        // If JsonUtils.toJsonObject returns null, putOpt leaves "contentKey" out of the object.
        // The five string keys are likewise skipped when null.
        jobj.putOpt("contentKey", JsonUtils.toJsonObject(this.contentKey));
        jobj.putOpt("ckEncryptAlg", this.ckEncryptAlg);
        jobj.putOpt("sessionKeyIv", this.sessionKeyIv);
        jobj.putOpt("drmPublicKey", this.drmPublicKey);
    }

    @Override
    public void toObj(JSONObject jObj) {
        super.toObj(jObj);
        this.sessionKey = jObj.optString("sessionKey");
        this.secretInfo = jObj.optString("secretInfo");
        // optJSONObject hands toStringMap a null when "contentKey" is missing or not an object.
        // The five string fields come back as "" when their keys are missing.
        this.contentKey = JsonUtils.toStringMap(jObj.optJSONObject("contentKey"));
        this.ckEncryptAlg = jObj.optString("ckEncryptAlg");
        this.sessionKeyIv = jObj.optString("sessionKeyIv");
        this.drmPublicKey = jObj.optString("drmPublicKey");
    }
}
