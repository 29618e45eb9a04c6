package com.huawei.wisesecurity.drm.baselibrary.util;

import android.text.TextUtils;

import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helper class.
 *
 */
public class JSON {
    /**
     * logs tag
     */
    public static final String TAG = "JSON";

    /**
     * parse JSON Array object
     *
     * @param jsonArray JSONArray JSON object
     * @param clazz Class<T> JSONParse implementation class object of class
     * @return List parsed object
     */
    public static <T extends JSONParse> List<T> parseArray(JSONArray jsonArray, Class<T> clazz) {
        // Null or empty input yields null, not an empty list, unlike parseIntArray and
        // parseStringArray.
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Entries that are not objects give null from optJSONObject and are kept as null
            // elements, so the list size always equals the array length.
            T obj = parseObject(jsonArray.optJSONObject(i), clazz);
            list.add(obj);
        }
        return list;
    }

    /**
     * parse Int Array
     *
     * @param jsonArray JSONArray
     * @return int[]
     */
    public static int[] parseIntArray(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return new int[0];
        }
        int[] result = new int[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            // Entries that cannot be read as numbers become 0.
            result[i] = jsonArray.optInt(i);
        }
        return result;
    }

    /**
     * parse JSON object
     *
     * @param jsonString String JSON string
     * @param clazz Class<T> JSONParse implementation class object of class
     * @return JSONParse parsed object
     * @throws JSONException the JSONException occurred during parsing
     */
    public static <T extends JSONParse> T parseObject(String jsonString, Class<T> clazz) throws JSONException {
        // Empty input returns null. Malformed non-empty text throws JSONException from the
        // JSONObject constructor.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        } else {
            return parseObject(new JSONObject(jsonString), clazz);
        }
    }

    /**
     * parse String Array
     *
     * @param jsonArray JSONArray Json data
     * @return String[]
     */
    public static String[] parseStringArray(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return new String[0];
        }
        String[] result = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            // Non-string entries are stored in their text form.
            result[i] = jsonArray.optString(i);
        }
        return result;
    }

    /**
     * Parse a string JSON object and return a map
     *
     * @param inputJsonObj JSONObject data to be parsed
     * @return map keys and values of each key value pair
     */
    public static Map<String, String> parseStringMap(JSONObject inputJsonObj) {
        if (inputJsonObj == null) {
            return null;
        }
        Map<String, String> result = new HashMap<String, String>();
        // The result is a HashMap, so the JSON key order is not kept.
        Iterator<String> iterator = inputJsonObj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            result.put(key, inputJsonObj.optString(key));
        }
        return result;
    }

    /**
     * Convert a specified object array to a JSON array
     *
     * @param target objects to be encapsulated as JSON data
     * @return jsonArray json array encapsulating the objects
     * @throws JSONException the JSONException occurred during parsing
     */
    public static JSONArray toJSONArray(JSONParse[] target) throws JSONException {
        // Null or empty input yields null rather than an empty JSON array.
        if (target == null || target.length == 0) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (JSONParse jsonParse : target) {
            JSONObject jsonObject = new JSONObject();
            jsonParse.toJson(jsonObject);
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Convert the string MAP to the JSON object
     *
     * @param target Map data to be encapsulated as JSon data
     * @return json object encapsulating MAP data
     */
    public static <T> JSONObject toJSONObject(Map<String, T> target) {
        // An empty map yields null rather than an empty JSON object.
        if (target == null || target.size() == 0) {
            return null;
        }
        return new JSONObject(target);
    }

    /**
     * Convert JSON object to String
     *
     * @param jsonParse Operation object
     * @return JSON string
     */
    public static String toJSONString(JSONParse jsonParse) {
        if (jsonParse == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonParse.toJson(jsonObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            LogDrm.e(TAG, e.getMessage());
            // A serialization failure is logged and degraded to "{}", so callers never get an
            // exception here.
            return "{}";
        }
    }

    /**
     * parse JSON object
     *
     * @param jsonObject JSONObject data to be parsed
     * @param clazz Class<T> JSONParse implementation class object of class
     * @return JSONParse parsed object
     */
    public static <T extends JSONParse> T parseObject(JSONObject jsonObject, Class<T> clazz) {
        if (jsonObject == null) {
            return null;
        }
        T object = null;
        try {
            // clazz needs an accessible no-arg constructor. Instantiation failures are logged and
            // return null; toObj then fills the new object from the raw JSONObject.
            object = clazz.newInstance();
            object.toObj(jsonObject);
        } catch (InstantiationException | IllegalAccessException e) {
            LogDrm.e(TAG, e.getMessage());
            return null;
        }
        return object;
    }

    /**
     * Convert the operation object to the JSON object
     *
     * @param jsonParse Operation object
     * @return JSON object
     * @throws JSONException the JSONException occurred during the toJson operation
     */
    public static JSONObject toJSONObject(JSONParse jsonParse) throws JSONException {
        if (jsonParse == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonParse.toJson(jsonObject);
        return jsonObject;
    }

    /**
     * Convert a specified array to a JSON array
     *
     * @param tList sample data to be encapsulated as JSON data
     * @return jsonArray json array encapsulating sample data
     */
    public static <T> JSONArray toJSONArray(T[] tList) {
        // Elements are put as they are; nested arrays or JSONParse objects are not converted.
        if (tList == null || tList.length == 0) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (T t : tList) {
            jsonArray.put(t);
        }
        return jsonArray;
    }

    /**
     * Convert a specified integer array to a JSON array
     *
     * @param tList integer sample data to be encapsulated as JSon data
     * @return jsonArray json array encapsulating sample data
     */
    public static JSONArray toJSONArray(int[] tList) {
        if (tList == null || tList.length == 0) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (int t : tList) {
            jsonArray.put(t);
        }
        return jsonArray;
    }
}
