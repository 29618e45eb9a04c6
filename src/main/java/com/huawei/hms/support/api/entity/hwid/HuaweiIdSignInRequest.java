/*
 * Carries the sign-in options for an HMS account sign-in and moves them to and from a JSON string.
 * toJson nests the options' own JSON object under the key "huaweiIdSignInOptions". fromJson parses
 * the string and passes the object to objectFromJson, which rebuilds the options from that key
 * through HuaweiIdSignInOptions.fromJsonObject.
 */
package com.huawei.hms.support.api.entity.hwid;

import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdSignInRequest {
    public HuaweiIdSignInOptions huaweiIdSignInOptions;

    public HuaweiIdSignInOptions getHuaweiIdSignInOptions() {
        return this.huaweiIdSignInOptions;
    }

    public void setHuaweiIdSignInOptions(HuaweiIdSignInOptions huaweiIdSignInOptions) {
        this.huaweiIdSignInOptions = huaweiIdSignInOptions;
    }

    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        HuaweiIdSignInOptions huaweiIdSignInOptions = this.huaweiIdSignInOptions;
        // With no options set the result is the empty object "{}", which fromJson reads back as a
        // request whose options stay null.
        if (huaweiIdSignInOptions != null) {
            jsonObject.put("huaweiIdSignInOptions", huaweiIdSignInOptions.toJsonObject());
        }
        return jsonObject.toString();
    }

    public static HuaweiIdSignInRequest fromJson(String s) throws JSONException {
        // A null string gives null rather than an empty request, while malformed text makes the
        // JSONObject constructor throw JSONException.
        if (s == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(s);
        return new HuaweiIdSignInRequest().objectFromJson(jsonObject);
    }

    /**
     * optJSONObject yields null when the key is missing or not an object, so the input
     * may leave out the options.
     */
    public HuaweiIdSignInRequest objectFromJson(JSONObject jsonObject) throws JSONException {
        JSONObject signInOptions = jsonObject.optJSONObject("huaweiIdSignInOptions");
        if (signInOptions != null) {
            this.huaweiIdSignInOptions = HuaweiIdSignInOptions.fromJsonObject(signInOptions);
        }
        return this;
    }
}
