/*
 * Carries an HMAC result string on top of the BaseResp fields. toJson and toObj run the base
 * mapping first, then write or read "hmacResult", which putOpt omits when null and optString
 * returns as "" when absent.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseResp;

import org.json.JSONException;
import org.json.JSONObject;

public class CalHmacResp extends BaseResp {
    public String hmacResult;

    public String getHmacResult() {
        return hmacResult;
    }

    public void setHmacResult(String hmacResult) {
        this.hmacResult = hmacResult;
    }

    @Override
    public void toJson(JSONObject jobj) throws JSONException {
        super.toJson(jobj);
        jobj.putOpt("hmacResult", this.hmacResult);
    }

    @Override
    public void toObj(JSONObject jObj) {
        super.toObj(jObj);
        this.hmacResult = jObj.optString("hmacResult");
    }
}
