/*
 * Response entity adding a single integer count to the return code and error reason serialized by
 * BaseResp.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseResp;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveLocalLicenseResp extends BaseResp {
    public int     count;


    public RemoveLocalLicenseResp() {}


    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        super.toJson(jsonObject);
        jsonObject.putOpt("count", this.count);
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        super.toObj(jsonObject);
        // A missing "count" reads as 0, the same as the field default, so an absent count and a
        // zero count cannot be told apart.
        this.count = jsonObject.optInt("count");
    }
}
