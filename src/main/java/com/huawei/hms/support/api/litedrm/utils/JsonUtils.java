/*
 * Converts JsonConvertible objects, maps and arrays to and from org.json values. Writing goes
 * through each object's toJson; reading creates an instance by reflection and fills it with toObj.
 * Most helpers turn null input, and for collections empty input too, into null. Error handling
 * varies: some methods propagate JSONException, while others log the error and return a fallback.
 */
package com.huawei.hms.support.api.litedrm.utils;

import android.text.TextUtils;

import com.huawei.hms.support.log.HMSLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public JsonUtils() {
    }

    /**
     * Null input returns null. A JSONException thrown by toJson is logged and turned into "{}", so
     * callers see an empty object instead of an error.
     */
    public static String toJsonString(JsonConvertible param) {
        if (param == null) {
            return null;
        } else {
            try {
                JSONObject e = new JSONObject();
                param.toJson(e);
                return e.toString();
            } catch (JSONException ex) {
                HMSLog.e("JSON", ex.getMessage());
                return "{}";
            }
        }
    }

    /**
     * Same conversion as toJsonString, but it returns the JSONObject itself and lets JSONException
     * propagate.
     */
    public static JSONObject toJsonObject(JsonConvertible param) throws JSONException {
        if (param == null) {
            return null;
        } else {
            JSONObject obj = new JSONObject();
            param.toJson(obj);
            return obj;
        }
    }

    public static <T> JSONObject toJsonObject(Map<String, T> map) {
        // A null or empty map yields null, not an empty JSONObject.
        return map != null && map.size() != 0 ? new JSONObject(map) : null;
    }

    /**
     * Each element writes itself into its own new JSONObject, kept in array order. Null or
     * zero-length input gives null.
     */
    public static JSONArray toJsonArray(JsonConvertible[] param) throws JSONException {
        if (param != null && param.length != 0) {
            JSONArray presentKeys = new JSONArray();
            JsonConvertible[] items = param;
            int length = param.length;

            for (int i = 0; i < length; ++i) {
                JsonConvertible item = items[i];
                JSONObject obj = new JSONObject();
                item.toJson(obj);
                presentKeys.put(obj);
            }

            return presentKeys;
        } else {
            return null;
        }
    }

    /**
     * Elements are added as they are, without conversion; null or empty input gives null.
     */
    public static <T> JSONArray toJsonArray(T[] array) {
        if (array != null && array.length != 0) {
            JSONArray jsonArray = new JSONArray();
            Object[] items = array;
            int length = array.length;

            for (int i = 0; i < length; ++i) {
                Object item = items[i];
                jsonArray.put(item);
            }

            return jsonArray;
        } else {
            return null;
        }
    }

    public static JSONArray toJsonArray(int[] param) {
        if (param != null && param.length != 0) {
            JSONArray presentKeys = new JSONArray();
            int[] values = param;
            int length = param.length;

            for (int i = 0; i < length; ++i) {
                int ele = values[i];
                presentKeys.put(ele);
            }

            return presentKeys;
        } else {
            return null;
        }
    }

    /**
     * Null or empty text returns null. Malformed text makes the JSONObject constructor throw
     * JSONException to the caller.
     */
    public static <T extends JsonConvertible> T fromJsonString(String param, Class<T> cls) throws JSONException {
        if (TextUtils.isEmpty(param)) {
            return null;
        } else {
            JSONObject obj = new JSONObject(param);
            return fromJsonObject(obj, cls);
        }
    }

    public static <T extends JsonConvertible> T fromJsonObject(JSONObject param, Class<T> cls) {
        if (param == null) {
            return null;
        } else {
            try {
                // Needs an accessible no-argument constructor on cls. If instantiation fails, the
                // error is logged and null is returned; exceptions thrown by toObj are not caught
                // here.
                Object e = cls.newInstance();
                ((JsonConvertible)e).toObj(param);
                return (T) e;
            } catch (InstantiationException ex) {
                HMSLog.e("JSON", ex.getMessage());
            } catch (IllegalAccessException ex) {
                HMSLog.e("JSON", ex.getMessage());
            }

            return null;
        }
    }

    public static Map<String, String> toStringMap(JSONObject obj) {
        if (obj == null) {
            return null;
        } else {
            // Unlike the other readers, an empty object yields an empty map rather than null. Each
            // value is stored in its optString form.
            HashMap map = new HashMap();
            Iterator iterator = obj.keys();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                map.put(key, obj.optString(key));
            }

            return map;
        }
    }

    public static String[] toStringArray(JSONArray array) {
        if (array != null && array.length() != 0) {
            String[] result = new String[array.length()];

            for(int i = 0; i < array.length(); ++i) {
                result[i] = array.optString(i);
            }

            return result;
        } else {
            return null;
        }
    }

    public static int[] toIntArray(JSONArray param) {
        if (param != null && param.length() != 0) {
            int[] presentKeys = new int[param.length()];

            for(int i = 0; i < param.length(); ++i) {
                // optInt falls back to 0 for elements it cannot read as numbers, so [1, "x"]
                // becomes {1, 0}.
                presentKeys[i] = param.optInt(i);
            }

            return presentKeys;
        } else {
            return null;
        }
    }

    public static <T extends JsonConvertible> List<T> fromJsonArray(JSONArray jsonArray, Class<T> cls) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<T> list = new ArrayList();

            for(int i = 0; i < jsonArray.length(); ++i) {
                // optJSONObject returns null for elements that are not objects, and fromJsonObject
                // maps null to null. So [{...}, 5] yields a list whose second entry is null.
                list.add(fromJsonObject(jsonArray.optJSONObject(i), cls));
            }

            return list;
        } else {
            return null;
        }
    }
}
