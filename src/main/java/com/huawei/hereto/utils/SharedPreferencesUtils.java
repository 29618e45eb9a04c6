/*
 * Every getter reads from the single SharedPreferences opened in the constructor. Every putter
 * writes one key with apply, which updates memory at once and writes to disk in the background, so
 * a read right after a put sees the new value.
 */
package com.huawei.hereto.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one private preferences file. A missing int or long reads as 0, a missing
 * string as "".
 */
public class SharedPreferencesUtils {
    public final SharedPreferences preferences;

    public SharedPreferencesUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getIntValue(String key) {
        return preferences.getInt(key, 0);
    }

    public void putIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Unlike the other getters, the caller chooses the default for a missing boolean.
     */
    public boolean getBooleanValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getStringValue(String key) {
        return preferences.getString(key, "");
    }

    public void putStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLongValue(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLongValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
