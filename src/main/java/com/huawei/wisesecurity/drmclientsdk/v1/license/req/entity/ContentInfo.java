package com.huawei.wisesecurity.drmclientsdk.v1.license.req.entity;

import com.huawei.wisesecurity.drm.baselibrary.util.JSONParse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON form of the content section of a licence request: the content key id asked for.
 */
public class ContentInfo implements JSONParse {
    public String keyId;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    @Override
    public void toJson(JSONObject object) throws JSONException {
        object.putOpt("keyId", keyId);
    }

    @Override
    public void toObj(JSONObject object) {
        keyId = object.optString("keyId");
    }
}
