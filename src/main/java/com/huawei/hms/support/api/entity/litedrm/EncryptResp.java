/*
 * Returns the per-block data lengths of an encryption call alongside the BaseResp fields. Its JSON
 * mapping and accessors match DecryptResp: base fields first, then an int array under "dataLen"
 * converted by JsonUtils, with the getter and setter passing the array through
 * ArrayUtils.cloneOrEmpty.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseResp;
import com.huawei.hms.support.api.litedrm.utils.ArrayUtils;
import com.huawei.hms.support.api.litedrm.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptResp extends BaseResp {
    public int[] dataLen;

    public int[] getDataLen() {
        return ArrayUtils.cloneOrEmpty(this.dataLen);
    }

    public void setDataLen(int[] dataLenTmp) {
        this.dataLen = ArrayUtils.cloneOrEmpty(dataLenTmp);
    }

    @Override
    public void toJson(JSONObject jobj) throws JSONException {
        super.toJson(jobj);
        jobj.putOpt("dataLen", JsonUtils.toJsonArray(this.dataLen));
    }

    @Override
    public void toObj(JSONObject jObj) {
        super.toObj(jObj);
        this.dataLen = JsonUtils.toIntArray(jObj.optJSONArray("dataLen"));
    }
}
