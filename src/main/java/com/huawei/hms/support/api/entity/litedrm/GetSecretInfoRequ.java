/*
 * Carries one license id for a secret-info request under the JSON key "licenseId". putOpt omits it
 * when null, optString reads a missing key as "", and toString prints it in quotes.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseRequ;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSecretInfoRequ extends BaseRequ {
    public String licenseId;

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    @Override
    public void toJson(JSONObject jobj) throws JSONException {
        jobj.putOpt("licenseId", this.licenseId);
    }

    @Override
    public void toObj(JSONObject jObj) {
        this.licenseId = jObj.optString("licenseId");
    }

    @Override
    public String toString() {
        return "GetSecretInfoRequ{" + "licenseId='" + licenseId + '\'' + '}';
    }
}
