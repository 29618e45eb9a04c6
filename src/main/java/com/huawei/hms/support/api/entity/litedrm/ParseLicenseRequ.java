/*
 * Request entity wrapping one string, licenseResp, stored in a JSON object under the same key.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseRequ;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseLicenseRequ extends BaseRequ {
    public String  licenseResp;


    public ParseLicenseRequ() {}


    public String getLicenseResp() { return licenseResp; }
    public void setLicenseResp(String licenseResp) { this.licenseResp = licenseResp; }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        // No super call is needed because BaseRequ adds no fields; a null licenseResp is omitted
        // here and later reads back as "".
        jsonObject.putOpt("licenseResp", this.licenseResp);
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        this.licenseResp = jsonObject.optString("licenseResp");
    }

    @Override
    public String toString() {
        return "ParseLicenseRequ{" +
            "licenseResp='" + licenseResp + '\'' +
            '}';
    }
}
