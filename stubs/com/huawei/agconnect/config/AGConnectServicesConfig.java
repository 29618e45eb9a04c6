// Stand-in for the agconnect core's AGConnectServicesConfig: reads the app's settings from
// assets/agconnect-services.json by path ("client/api_key" is the api_key member of client).
package com.huawei.agconnect.config;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AGConnectServicesConfig {
    private final JSONObject root;

    private AGConnectServicesConfig(JSONObject root) {
        this.root = root;
    }

    /** The file's settings; none when it is missing or is no JSON object. */
    public static AGConnectServicesConfig fromContext(Context context) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new AGConnectServicesConfig(new JSONObject(bytes.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            Log.e("AGConnectServicesConfig", "no agconnect-services.json: " + e.getMessage());
            return new AGConnectServicesConfig(new JSONObject());
        }
    }

    /** The value at {@code path} as a string, or null when the path leads to nothing. */
    public String getString(String path) {
        JSONObject object = root;
        String[] names = path.split("/");
        for (int i = 0; i < names.length - 1 && object != null; i++) {
            object = object.optJSONObject(names[i]);
        }
        return object == null ? null : object.optString(names[names.length - 1], null);
    }
}
