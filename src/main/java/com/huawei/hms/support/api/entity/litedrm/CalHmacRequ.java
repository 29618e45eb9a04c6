/*
 * Holds the arguments of an HMAC calculation request (license id, algorithm, key name and data
 * length) plus a shared-memory file descriptor. The four scalar fields map to and from a
 * JSONObject through the BaseRequ toJson/toObj overrides. The descriptor is never written to or
 * read from JSON, and only toString shows it.
 */
package com.huawei.hms.support.api.entity.litedrm;

import android.os.ParcelFileDescriptor;

import com.huawei.hms.support.api.entity.litedrm.base.BaseRequ;

import org.json.JSONException;
import org.json.JSONObject;

public class CalHmacRequ extends BaseRequ {
    public String hmacAlg;
    public String keyName;
    public String licenseId;
    public int dataLen;
    public ParcelFileDescriptor shareMemFD;

    public String getHmacAlg() {
        return hmacAlg;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public int getDataLen() {
        return dataLen;
    }

    public ParcelFileDescriptor getShareMemFD() {
        return shareMemFD;
    }

    public void setHmacAlg(String hmacAlg) {
        this.hmacAlg = hmacAlg;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    public void setShareMemFD(ParcelFileDescriptor shareMemFD) {
        this.shareMemFD = shareMemFD;
    }

    @Override
    public void toJson(JSONObject jobj) throws JSONException {
        // putOpt skips a key whose value is null, so unset strings are left out of the object.
        // dataLen is a primitive int, so it is always written, even when it is 0.
        jobj.putOpt("licenseId", this.licenseId);
        jobj.putOpt("hmacAlg", this.hmacAlg);
        jobj.putOpt("keyName", this.keyName);
        jobj.putOpt("dataLen", this.dataLen);
    }

    @Override
    public void toObj(JSONObject jObj) {
        // optString yields "" for a missing key, so a string that toJson left out comes back as ""
        // rather than null. Likewise, optInt gives 0 for a missing dataLen.
        this.licenseId = jObj.optString("licenseId");
        this.hmacAlg = jObj.optString("hmacAlg");
        this.keyName = jObj.optString("keyName");
        this.dataLen = jObj.optInt("dataLen");
    }

    @Override
    public String toString() {
        return "CalHmacRequ{"
                + "licenseId='"
                + licenseId
                + '\''
                + ", hmacAlg='"
                + hmacAlg
                + '\''
                + ", keyName='"
                + keyName
                + '\''
                + ", dataLen="
                + dataLen
                + ", shareMemFD="
                + shareMemFD
                + '}';
    }
}
