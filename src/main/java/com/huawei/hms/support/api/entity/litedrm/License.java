/*
 * License record with identifiers, a version and a nested LicensePolicy that converts itself to
 * and from JSON. The policy is handed to JsonUtils so that it nests as its own JSON object under
 * "policy". ParseLicenseResp reads one of these records from its "license" key.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.litedrm.utils.JsonConvertible;
import com.huawei.hms.support.api.litedrm.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class License implements JsonConvertible {
    public String  licenseId;

    public String  version;

    public String  keyId;

    public LicensePolicy policy;


    public License() {}


    public String getKeyId() { return keyId; }
    public String getLicenseId() { return licenseId; }
    public LicensePolicy getPolicy() { return policy; }
    public String getVersion() { return version; }

    public void setKeyId(String keyId) { this.keyId = keyId; }
    public void setLicenseId(String licenseId) { this.licenseId = licenseId; }
    public void setPolicy(LicensePolicy policy) { this.policy = policy; }
    public void setVersion(String version) { this.version = version; }


    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("licenseId", this.licenseId);
        jsonObject.putOpt("version", this.version);
        jsonObject.putOpt("keyId", this.keyId);
        // Null string fields are omitted by putOpt, so after a round trip through toObj they come
        // back as "" rather than null.
        jsonObject.putOpt("policy", JsonUtils.toJsonObject(this.policy));
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        this.licenseId = jsonObject.optString("licenseId");
        this.version = jsonObject.optString("version");
        this.keyId = jsonObject.optString("keyId");
        // optJSONObject gives null when "policy" is absent or is not an object, and that null is
        // what JsonUtils.fromJsonObject then receives.
        this.policy = JsonUtils.fromJsonObject(jsonObject.optJSONObject("policy"), LicensePolicy.class);
    }

    @Override
    public String toString() {
        return "License{" +
            "licenseId='" + licenseId + '\'' +
            ", version='" + version + '\'' +
            ", keyId='" + keyId + '\'' +
            ", policy=" + policy +
            '}';
    }
}
