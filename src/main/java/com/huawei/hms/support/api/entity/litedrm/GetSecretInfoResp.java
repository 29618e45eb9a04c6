/*
 * Response entity carrying one secret-info string on top of the return code and error reason that
 * BaseResp writes and reads first.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseResp;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSecretInfoResp extends BaseResp {
    public String secretInfo;


    public GetSecretInfoResp() {}


    public String getSecretInfo() { return secretInfo; }
    public void setSecretInfo(String secretInfo) { this.secretInfo = secretInfo; }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        super.toJson(jsonObject);
        jsonObject.putOpt("secretInfo", this.secretInfo);
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        super.toObj(jsonObject);
        // A missing key yields the empty string, so a null secretInfo that toJson left out reads
        // back as "".
        this.secretInfo = jsonObject.optString("secretInfo");
    }
}
