/*
 * Request entity naming local licenses by key ID, user ID, timestamp and a list of license IDs.
 * The getter and setter both pass the array through ArrayUtils.cloneOrEmpty, while toObj fills it
 * from a JSON array via JsonUtils.toStringArray. All four fields carry the Packed annotation from
 * the HMS core AIDL package.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.litedrm.base.BaseRequ;
import com.huawei.hms.support.api.litedrm.utils.ArrayUtils;
import com.huawei.hms.support.api.litedrm.utils.JsonUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveLocalLicenseRequ extends BaseRequ {
    /**
     * Sets a limit of 100 for key IDs; no method in this class compares anything against it.
     */
    public static final int MAX_KEYID_LENGTH = 100;

    @Packed
    public String  keyId;

    @Packed
    public String  userId;

    @Packed
    public String  timeStamp;

    @Packed
    public String[]licenseIds;


    public RemoveLocalLicenseRequ() {}


    public String getKeyId() { return keyId; }
    public String[] getLicenseIds() { return ArrayUtils.cloneOrEmpty(licenseIds); }
    public String getTimeStamp() { return timeStamp; }
    public String getUserId() { return userId; }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setLicenseIds(String[] licenseIds) { this.licenseIds = ArrayUtils.cloneOrEmpty(licenseIds); }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
    public void setUserId(String userId) { this.userId = userId; }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("keyId", this.keyId);
        jsonObject.putOpt("userId", this.userId);
        jsonObject.putOpt("timeStamp", this.timeStamp);
        // JsonUtils.toJsonArray converts the string array into the JSON array stored under
        // "licenseIds".
        jsonObject.putOpt("licenseIds", JsonUtils.toJsonArray(this.licenseIds));
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        this.keyId = jsonObject.optString("keyId");
        this.userId = jsonObject.optString("userId");
        this.timeStamp = jsonObject.optString("timeStamp");
        // optJSONArray returns null when the key is missing or is not an array, and that value
        // goes straight to toStringArray without the setter's helper.
        this.licenseIds = JsonUtils.toStringArray(jsonObject.optJSONArray("licenseIds"));
    }

    @Override
    public String toString() {
        return "RemoveLocalLicenseRequ{" +
            "keyId='" + keyId + '\'' +
            ", userId='" + userId + '\'' +
            ", timeStamp='" + timeStamp + '\'' +
            ", licenseIds=" + Arrays.toString(licenseIds) +
            '}';
    }
}
