/*
 * Carries the license request string produced by license generation, on top of the BaseResp
 * fields. The base mapping runs first, then "licenseReq" is written when non-null and read back as
 * "" when absent.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseResp;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateLicenseResp extends BaseResp {
    public String licenseReq;

    public String getLicenseReq() {
        return licenseReq;
    }

    public void setLicenseReq(String licenseReq) {
        this.licenseReq = licenseReq;
    }

    @Override
    public void toJson(JSONObject jobj) throws JSONException {
        super.toJson(jobj);
        jobj.putOpt("licenseReq", this.licenseReq);
    }

    @Override
    public void toObj(JSONObject jObj) {
        super.toObj(jObj);
        this.licenseReq = jObj.optString("licenseReq");
    }
}
