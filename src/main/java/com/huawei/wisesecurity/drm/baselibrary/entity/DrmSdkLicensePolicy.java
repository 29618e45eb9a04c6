package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.util.JSONParse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Usage rules of a licence. startTime and endTime (yyyyMMddHHmmss, either may be empty for an open
 * end) bound when it is valid. Each field maps to the JSON key of the same name.
 */
public class DrmSdkLicensePolicy implements JSONParse {
    public boolean persistence;

    public String startTime;

    public String endTime;

    public String userID;

    public int securityLevel;

    public boolean screening;

    public boolean exportContentKey;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("persistence", persistence);
        jsonObject.putOpt("startTime", startTime);
        jsonObject.putOpt("endTime", endTime);
        jsonObject.putOpt("userID", userID);
        jsonObject.putOpt("securityLevel", securityLevel);
        jsonObject.putOpt("screening", screening);
        jsonObject.putOpt("exportContentKey", exportContentKey);
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        persistence = jsonObject.optBoolean("persistence");
        startTime = jsonObject.optString("startTime");
        endTime = jsonObject.optString("endTime");
        userID = jsonObject.optString("userID");
        securityLevel = jsonObject.optInt("securityLevel");
        screening = jsonObject.optBoolean("screening");
        exportContentKey = jsonObject.optBoolean("exportContentKey");
    }
}
