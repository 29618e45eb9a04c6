/*
 * Wraps the server timestamp from a license response and reads or writes it under the
 * serverTimeStamp key.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity;

import com.huawei.wisesecurity.drm.baselibrary.util.JSONParse;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerInfo implements JSONParse {
    public String serverTimeStamp;

    public String getServerTimeStamp() {
        return serverTimeStamp;
    }

    public void setServerTimeStamp(String serverTimeStamp) {
        this.serverTimeStamp = serverTimeStamp;
    }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("serverTimeStamp", serverTimeStamp);
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        // The timestamp is kept as a string. A missing key yields an empty string, not null.
        serverTimeStamp = jsonObject.optString("serverTimeStamp");
    }
}
