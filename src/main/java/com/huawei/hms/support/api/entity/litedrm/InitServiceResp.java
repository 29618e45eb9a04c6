/*
 * Response entity adding two version codes and a public key string to the return code and error
 * reason that BaseResp serializes before them.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseResp;

import org.json.JSONException;
import org.json.JSONObject;

public class InitServiceResp extends BaseResp {
    public long    hmsVersionCode;

    public long    drmVersionCode;

    public String  drmPublicKey;


    public InitServiceResp() {}


    public String getDrmPublicKey() { return drmPublicKey; }
    public long getDrmVersionCode() { return drmVersionCode; }
    public long getHmsVersionCode() { return hmsVersionCode; }

    public void setDrmPublicKey(String drmPublicKey) { this.drmPublicKey = drmPublicKey; }
    public void setDrmVersionCode(long drmVersionCode) { this.drmVersionCode = drmVersionCode; }
    public void setHmsVersionCode(long hmsVersionCode) { this.hmsVersionCode = hmsVersionCode; }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        super.toJson(jsonObject);
        // The long fields are boxed and so never null, meaning both version codes are always
        // written, including their default of 0.
        jsonObject.putOpt("hmsVersionCode", this.hmsVersionCode);
        jsonObject.putOpt("drmVersionCode", this.drmVersionCode);
        jsonObject.putOpt("drmPublicKey", this.drmPublicKey);
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        super.toObj(jsonObject);
        // Absent numbers read as 0 and an absent key as "", so a partially filled object still
        // parses without throwing.
        this.hmsVersionCode = jsonObject.optLong("hmsVersionCode");
        this.drmVersionCode = jsonObject.optLong("drmVersionCode");
        this.drmPublicKey = jsonObject.optString("drmPublicKey");
    }

}
