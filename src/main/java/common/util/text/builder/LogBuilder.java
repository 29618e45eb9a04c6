package common.util.text.builder;

import com.huawei.hereto.utils.LogUtil;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;

/**
 * Text helper shared by the app, the indoor-location and the DRM code: builders that start log
 * text, tags and toString output, one-line debug logs through LogUtil, the cloud URL, and the DRM
 * exceptions that are logged through LogDrm before they are thrown.
 */
public final class LogBuilder {
    private LogBuilder() {
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder message(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder log(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder log(String text, Object value, String more) {
        return new StringBuilder(text).append(value).append(more);
    }

    public static void log(String text, Object value) {
        debug(text + value);
    }

    public static void concat(String text, Object value) {
        debug(text + value);
    }

    public static void join(String text, Object value) {
        debug(text + value);
    }

    public static void joinString(String text, String value) {
        debug(text + value);
    }

    public static void joinInt(String text, int value) {
        debug(text + value);
    }

    public static void joinNumber(String text, long value) {
        debug(text + value);
    }

    public static void build(String text, Object value) {
        debug(text + value);
    }

    /**
     * Appends a field's value (nothing for null), the closing character and the next label.
     */
    public static void appendField(StringBuilder builder, Object value, char close, String next) {
        if (value != null) {
            builder.append(value);
        }
        builder.append(close).append(next);
    }

    /**
     * Appends the last value and the closing character, and returns the whole text.
     */
    public static String finish(StringBuilder builder, Object value, char close) {
        return builder.append(value).append(close).toString();
    }

    public static String buildUrl(String base, String path) {
        return base + path;
    }

    /**
     * Logs logMsg under tag and returns the exception for the caller to throw.
     */
    public static HwDrmException build(String tag, String logMsg, int code, String excMsg) {
        LogDrm.e(tag, logMsg);
        return new HwDrmException(code, excMsg);
    }

    public static HwDrmException buildException(String tag, String logMsg, int code, String excMsg) {
        return build(tag, logMsg, code, excMsg);
    }

    public static void logException(Exception e, StringBuilder message, String tag) {
        LogUtil.e(tag, message.append(e.getMessage()).toString());
    }

    private static void debug(String text) {
        if (LogUtil.IS_SHOW_LOG) {
            // The frames below generateTag are this method and the joining method, so the tag
            // LogUtil reads names their caller.
            LogUtil.d(LogUtil.generateTag(), text);
        }
    }
}
