/*
 * Lazily opens the single preferences file drmsdk and wraps reading, writing and removing integer
 * entries in it.
 */
package com.huawei.wisesecurity.drm.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SPUtil {
    public static final String FILE_NAME = "drmsdk";

    public static SharedPreferences sSharedPreferences = null;

    /**
     * The first call fixes the storage, and later calls return the cached instance whatever
     * Context they pass; on Android N and later the file lives in device-protected storage, which
     * can be read before the user unlocks the device.
     */
    public static synchronized SharedPreferences getInstance(Context context) {
        if (null == sSharedPreferences) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context = context.createDeviceProtectedStorageContext();
            }

            sSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }

        return sSharedPreferences;
    }

    public static void remove(String key, Context context) {
        // apply writes asynchronously, so reads in this process see the change at once while the
        // disk write may still be pending.
        getInstance(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        getInstance(context).edit().clear().apply();
    }

    public static void putInt(String key, int value, Context context) {
        getInstance(context).edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue, Context context) {
        return getInstance(context).getInt(key, defValue);
    }
}
