package com.huawei.wisesecurity.drm.baselibrary.log;

import android.util.Log;

import com.huawei.wisesecurity.drm.baselibrary.entity.HwDrmClientParam;

/**
 * LiteSDK log interceptor
 *
 */
public class LogDrm {
    /**
     * Maximum printable length of a single log
     */
    public static final int LOG_SPIT_LENGTH = 2048;

    /**
     * LiteDrm module name (the first field of the log label) label
     * Format of the output: moduleName-tag
     */
    public static String moduleName;

    /**
     * LogDrm output interface
     */
    public static HwDrmLog hwDrmLog = new HwDrmLogDefault();

    /**
     * Debug level log
     *
     * @param tag tag after the module name in the log tag
     * @param msg log content
     */
    public static void d(String tag, String msg) {
        hwDrmLog.d(genTag(tag), msg);
    }

    /**
     * Error level logs
     *
     * @param tag tag after the module name in the log tag
     * @param msg log content
     */
    public static void e(String tag, String msg) {
        hwDrmLog.e(genTag(tag), msg);
    }

    /**
     * Generate a log tag string
     *
     * @param tag after the module name in the log tag
     */
    public static String genTag(String tag) {
        // If no init method has run, moduleName is null and the tag reads "null-" plus the tag,
        // e.g. genTag("Net") gives "null-Net".
        return moduleName + "-" + tag;
    }

    /**
     * Info level log
     *
     * @param tag tag after the module name in the log tag
     * @param msg log content
     */
    public static void i(String tag, String msg) {
        hwDrmLog.i(genTag(tag), msg);
    }

    /**
     * Initialize logging
     *
     * @param paramData SDK external function request parameters
     * @param __moduleName module name
     */
    public static void init(HwDrmClientParam paramData, String __moduleName) {
        // A null param, or one without a logger, keeps the current logger. This lets init be
        // called again just to change the module name.
        if (paramData != null && paramData.getHwDrmLog() != null) {
            hwDrmLog = paramData.getHwDrmLog();
        }
        moduleName = __moduleName;
    }

    /**
     * Print long log
     *
     * @param tag Log Tag
     * @param msg Log content
     */
    public static void logi(String tag, String msg) {
        // Each chunk plus the tag stays within 2048 chars. For example, a 12-char tag gives
        // 2036-char chunks, so a 5000-char message prints as 2036, 2036 and 928.
        int spitLength = LOG_SPIT_LENGTH - tag.length();
        String msgLeft = msg;
        while (msgLeft.length() > spitLength) {
            // Unlike the other methods, this writes straight to android.util.Log with the tag as
            // given. It skips both the module prefix and the custom logger.
            Log.i(tag, msgLeft.substring(0, spitLength));
            msgLeft = msgLeft.substring(spitLength);
        }
        Log.i(tag, msgLeft);
    }

    /**
     * Warn-level log
     *
     * @param tag tag after the module name in the log tag
     * @param msg log content
     */
    public static void w(String tag, String msg) {
        hwDrmLog.w(genTag(tag), msg);
    }

    /**
     * Initialize logging
     *
     * @param __moduleName module name
     */
    public static void init(String __moduleName) {
        // Only the module name changes; the current logger is kept.
        moduleName = __moduleName;
    }
}
