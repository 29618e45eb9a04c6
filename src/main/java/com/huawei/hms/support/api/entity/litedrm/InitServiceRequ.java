/*
 * Request entity holding a single peer key, written to and read from a JSON object under the key
 * "peerKey".
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseRequ;

import org.json.JSONException;
import org.json.JSONObject;

public class InitServiceRequ extends BaseRequ {
    public String  peerKey;


    public InitServiceRequ() {}


    public String getPeerKey() { return peerKey; }
    public void setPeerKey(String peerKey) { this.peerKey = peerKey; }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        // BaseRequ.toJson writes nothing, so skipping the super call loses no fields; a null peer
        // key is left out of the object.
        jsonObject.putOpt("peerKey", this.peerKey);
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        this.peerKey = jsonObject.optString("peerKey");
    }

    @Override
    public String toString() {
        return "InitServiceRequ{" +
            "peerKey='" + peerKey + '\'' +
            '}';
    }
}
