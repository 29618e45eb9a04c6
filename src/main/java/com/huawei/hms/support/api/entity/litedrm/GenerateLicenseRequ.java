/*
 * Carries the key id for a license-generation request and maps it to and from the single JSON key
 * "keyId". A null id is left out by putOpt, and a missing one reads back as "". The field also
 * carries the @Packed annotation from the HMS AIDL package.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.litedrm.base.BaseRequ;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateLicenseRequ extends BaseRequ {
    @Packed public String keyId;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    @Override
    public void toJson(JSONObject jobj) throws JSONException {
        jobj.putOpt("keyId", this.keyId);
    }

    @Override
    public void toObj(JSONObject jObj) {
        this.keyId = jObj.optString("keyId");
    }

    @Override
    public String toString() {
        return "GenerateLicenseRequ{" + "keyId='" + keyId + '\'' + '}';
    }
}
