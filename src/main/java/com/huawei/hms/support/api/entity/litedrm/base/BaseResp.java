/*
 * Base for response entities, holding a return code and an error reason. The response subclasses
 * call its toJson and toObj before handling their own keys.
 */
package com.huawei.hms.support.api.entity.litedrm.base;

import com.huawei.hms.support.api.litedrm.utils.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResp implements JsonConvertible {
    public int     rtnCode;

    public String  errorReason;


    public BaseResp() {}


    public String getErrorReason() { return errorReason; }
    public int getRtnCode() { return rtnCode; }

    public void setErrorReason(String errorReason) { this.errorReason = errorReason; }
    public void setRtnCode(int rtnCode) { this.rtnCode = rtnCode; }


    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("rtnCode", this.rtnCode);
        jsonObject.put("errorReason", this.errorReason);
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        // A missing rtnCode reads as 0 and a missing errorReason as "", so a body with neither key
        // parses as code 0 with an empty reason.
        this.rtnCode = jsonObject.optInt("rtnCode");
        this.errorReason = jsonObject.optString("errorReason");
    }

    @Override
    public String toString() {
        return "rtnCode="+getRtnCode()+"|errorReason="+getErrorReason();
    }

}
