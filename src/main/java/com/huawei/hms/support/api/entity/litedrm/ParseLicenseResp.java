/*
 * Response entity that adds one License to the base return code and error reason. On reading, the
 * nested "license" object is turned into a License through JsonUtils, and toString appends it
 * after the base fields.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseResp;
import com.huawei.hms.support.api.litedrm.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseLicenseResp extends BaseResp {
    public License license;


    public ParseLicenseResp() {}


    public License getLicense() { return license; }
    public void setLicense(License license) { this.license = license; }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        super.toJson(jsonObject);
        jsonObject.putOpt("license", this.license);
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        super.toObj(jsonObject);
        this.license = JsonUtils.fromJsonObject(jsonObject.optJSONObject("license"), License.class);
    }

    @Override
    public String toString() {
        // With rtnCode 0, errorReason "x" and no license, this yields
        // "rtnCode=0|errorReason=x|license=[null]".
        return super.toString() + "|license=[" + license + "]";
    }
}
