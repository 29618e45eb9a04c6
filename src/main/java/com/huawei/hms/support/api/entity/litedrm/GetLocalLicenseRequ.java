/*
 * Holds the key id, user id and timestamp for a local-license lookup and maps them one-to-one onto
 * JSON keys of the same names. The timestamp is kept as a string in both directions and is never
 * parsed.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseRequ;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLocalLicenseRequ extends BaseRequ {
    public String keyId;
    public String userId;
    public String timeStamp;

    public String getKeyId() {
        return keyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void toJson(JSONObject jobj) throws JSONException {
        // putOpt skips a null field, and toObj turns every missing key into "". So a request built
        // with only keyId set reads back with userId and timeStamp equal to "" rather than null.
        jobj.putOpt("keyId", this.keyId);
        jobj.putOpt("userId", this.userId);
        jobj.putOpt("timeStamp", this.timeStamp);
    }

    @Override
    public void toObj(JSONObject jObj) {
        this.keyId = jObj.optString("keyId");
        this.userId = jObj.optString("userId");
        this.timeStamp = jObj.optString("timeStamp");
    }

    @Override
    public String toString() {
        return "GetLocalLicenseRequ{"
                + "keyId='"
                + keyId
                + '\''
                + ", userId='"
                + userId
                + '\''
                + ", timeStamp='"
                + timeStamp
                + '\''
                + '}';
    }
}
