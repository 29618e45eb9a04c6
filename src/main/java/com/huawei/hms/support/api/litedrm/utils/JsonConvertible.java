/*
 * Types that write themselves into a JSONObject and fill themselves from one.
 */
package com.huawei.hms.support.api.litedrm.utils;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConvertible {
    void toJson(JSONObject json) throws JSONException;

    void toObj(JSONObject json);
}
