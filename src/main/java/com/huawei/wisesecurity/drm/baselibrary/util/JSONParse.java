package com.huawei.wisesecurity.drm.baselibrary.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONParser
 *
 */
public interface JSONParse {
    /**
     * encapsulate the service object as a JSONObject object
     *
     * @param jsonObject json Data
     * @throws JSONException JSONException
     */
    void toJson(JSONObject jsonObject) throws JSONException;

    /**
     * 将JSONObject中的json数据解析到指定的对象中去
     *
     * @param jsonObject json Data
     */
    void toObj(JSONObject jsonObject);
}
