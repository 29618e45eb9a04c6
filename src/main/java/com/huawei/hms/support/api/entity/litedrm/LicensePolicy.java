/*
 * Policy attached to a license: a persistence flag, start and end times kept as strings, a user
 * ID, a numeric security level and two boolean flags. Its toJson and toObj use the same seven
 * keys, and License nests it under "policy" through JsonUtils.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.litedrm.utils.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

public class LicensePolicy implements JsonConvertible {
    public boolean persistence;

    /**
     * Both times are plain strings; nothing in this class parses or compares them.
     */
    public String  startTime;

    public String  endTime;

    public String  userID;

    public int     securityLevel;

    public boolean screening;

    public boolean exportContentKey;


    public LicensePolicy() {}


    public String getEndTime() { return endTime; }
    public int getSecurityLevel() { return securityLevel; }
    public String getStartTime() { return startTime; }
    public String getUserID() { return userID; }
    public boolean isExportContentKey() { return exportContentKey; }
    public boolean isPersistence() { return persistence; }
    public boolean isScreening() { return screening; }

    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setExportContentKey(boolean exportContentKey) { this.exportContentKey = exportContentKey; }
    public void setPersistence(boolean persistence) { this.persistence = persistence; }
    public void setScreening(boolean screening) { this.screening = screening; }
    public void setSecurityLevel(int securityLevel) { this.securityLevel = securityLevel; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setUserID(String userID) { this.userID = userID; }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        // The boolean and int fields are boxed and never null, so they are always written, while
        // null strings are left out.
        jsonObject.putOpt("persistence", this.persistence);
        jsonObject.putOpt("startTime", this.startTime);
        jsonObject.putOpt("endTime", this.endTime);
        jsonObject.putOpt("userID", this.userID);
        jsonObject.putOpt("securityLevel", this.securityLevel);
        jsonObject.putOpt("screening", this.screening);
        jsonObject.putOpt("exportContentKey", this.exportContentKey);
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        // Missing keys fall back to false, 0 and "", so an empty JSON object yields a policy with
        // persistence off, security level 0, and empty times and user ID.
        this.persistence = jsonObject.optBoolean("persistence");
        this.startTime = jsonObject.optString("startTime");
        this.endTime = jsonObject.optString("endTime");
        this.userID = jsonObject.optString("userID");
        this.securityLevel = jsonObject.optInt("securityLevel");
        this.screening = jsonObject.optBoolean("screening");
        this.exportContentKey = jsonObject.optBoolean("exportContentKey");
    }

    @Override
    public String toString() {
        // String fields appear quoted, so a null shows as 'null' while a value read back from a
        // missing key shows as ''.
        return "LicensePolicy{" +
            "persistence=" + persistence +
            ", startTime='" + startTime + '\'' +
            ", endTime='" + endTime + '\'' +
            ", userID='" + userID + '\'' +
            ", securityLevel=" + securityLevel +
            ", screening=" + screening +
            ", exportContentKey=" + exportContentKey +
            '}';
    }
}
