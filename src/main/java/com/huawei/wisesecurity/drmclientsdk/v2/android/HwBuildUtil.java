/*
 * Reads Android system properties through reflection on android.os.SystemProperties and exposes
 * two of them as constants, each read once when the class initializes. Each reader returns the
 * caller's default whenever the reflective lookup or call fails and logs only the key, so callers
 * never see an exception from it. The nested table gives names to integer codes that can be
 * compared with EMUI_SDK_INT.
 */
package com.huawei.wisesecurity.drmclientsdk.v2.android;

import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * hwbuild
 */
public class HwBuildUtil {
    public static final String TAG = "HwBuildUtil";

    /**
     * Read once at class load; 0 means the property is absent or unreadable, which equals
     * EmuiVersionCodes.UNKNOWN_EMUI.
     */
    public static final int EMUI_SDK_INT = getSystemPropertiesInt("ro.build.hw_emui_api_level", 0);

    /**
     * Empty string when the property is missing or the reflective read fails.
     */
    public static final String EMUI_VERSION = getSystemProperties("ro.build.version.emui", "");

    public static String getSystemProperties(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class, String.class);
            // The target method is static, so invoke ignores the Class object passed as receiver;
            // get itself returns defaultValue when the key is unset.
            return (String) method.invoke(clazz, key, defaultValue);
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException
                 | InvocationTargetException | ClassCastException | ClassNotFoundException e) {
            // cannot read system properties
            LogDrm.e(TAG, "An exception occurred while reading SystemProperties: " + key);
        }
        // Reached only after a caught failure; the property value is never logged, only the key.
        return defaultValue;
    }

    public static int getSystemPropertiesInt(String key, int defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("getInt", String.class, int.class);
            // Unboxes the Integer result; a ClassCastException here is caught below and also
            // yields defaultValue.
            return (Integer) method.invoke(clazz, key, defaultValue);
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException
                 | InvocationTargetException | ClassCastException | ClassNotFoundException e) {
            // cannot read system properties
            LogDrm.e(TAG, "An exception occurred while reading SystemProperties: " + key);
        }
        return defaultValue;
    }

    /**
     * EmuiVersionCodes
     */
    public static class EmuiVersionCodes {
        /**
         * Several names share one value (EMUI_3_0_5 and EMUI_3_1 are both 8, EMUI_5_1_B10X and
         * EMUI_5_1_B200 are both 13), so a comparison by value cannot tell those names apart.
         */
        public static final int CUR_DEVELOPMENT = 10000;

        public static final int EMUI_5_1_B200 = 13;

        /**
         * Same value as the default used when reading EMUI_SDK_INT, so an unreadable property
         * compares equal to this code.
         */
        public static final int UNKNOWN_EMUI = 0;

        public static final int EMUI_1_0 = 1;

        public static final int EMUI_1_5 = 2;

        public static final int EMUI_1_6 = 3;

        public static final int EMUI_2_0_JB = 4;

        public static final int EMUI_2_0_KK = 5;

        public static final int EMUI_2_3 = 6;

        public static final int EMUI_3_0 = 7;

        public static final int EMUI_3_0_5 = 8;

        public static final int EMUI_3_1 = 8;

        public static final int EMUI_4_0 = 9;

        public static final int EMUI_4_1 = 10;

        public static final int EMUI_5_0 = 11;

        public static final int EMUI_5_1 = 12;

        public static final int EMUI_5_1_B10X = 13;

        public static final int EMUI_6_0 = 14;

        public static final int EMUI_8_0_1 = 15;

        public static final int EMUI_8_2_0 = 16;

        public static final int EMUI_9_0 = 17;

        public static final int EMUI_9_0_1 = 18;

        public static final int EMUI_9_1_0 = 19;

        public static final int EMUI_9_1_1 = 20;

        public static final int EMUI_10_0 = 21;
    }
}
