/*
 * Common base for request entities: it is an IMessageEntity and a JsonConvertible whose
 * conversions do nothing, so each subclass writes and reads all of its own fields.
 */
package com.huawei.hms.support.api.entity.litedrm.base;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.support.api.litedrm.utils.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequ implements IMessageEntity, JsonConvertible {
    public BaseRequ() {}


    @Override
    public void toJson(JSONObject jsonObject) throws JSONException { }

    @Override
    public void toObj(JSONObject jsonObject) { }
}
