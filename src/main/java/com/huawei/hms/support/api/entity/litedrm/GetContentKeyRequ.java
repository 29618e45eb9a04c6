/*
 * Holds the license id, key name and peer key for a content-key request and maps the three strings
 * one-to-one onto JSON keys of the same names. toString prints all three, peerKey included.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseRequ;

import org.json.JSONException;
import org.json.JSONObject;

public class GetContentKeyRequ extends BaseRequ {
    public String licenseId;
    public String keyName;
    public String peerKey;

    public String getLicenseId() {
        return licenseId;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getPeerKey() {
        return peerKey;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setPeerKey(String peerKey) {
        this.peerKey = peerKey;
    }

    @Override
    public void toJson(JSONObject jobj) throws JSONException {
        // putOpt omits any field that is null, so an unset value is absent from the JSON rather
        // than written as a JSON null.
        jobj.putOpt("licenseId", this.licenseId);
        jobj.putOpt("keyName", this.keyName);
        jobj.putOpt("peerKey", this.peerKey);
    }

    @Override
    public void toObj(JSONObject jObj) {
        // Each missing key reads back as "", so a null field becomes an empty string after a round
        // trip. For example, a request with only licenseId set returns keyName and peerKey as "".
        this.licenseId = jObj.optString("licenseId");
        this.keyName = jObj.optString("keyName");
        this.peerKey = jObj.optString("peerKey");
    }

    @Override
    public String toString() {
        return "GetContentKeyRequ{"
                + "licenseId='"
                + licenseId
                + '\''
                + ", keyName='"
                + keyName
                + '\''
                + ", peerKey='"
                + peerKey
                + '\''
                + '}';
    }
}
