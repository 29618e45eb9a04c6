package com.huawei.hereto.utils;

import static android.util.Log.getStackTraceString;

import android.util.Log;

public class LogUtil {
    // 日志级别的配置
    // 发布时这个值要设为false;只有打开这个日志时，log日志才能正常的打印，否则屏蔽掉不打印log日志
    public static final boolean IS_SHOW_LOG = false;

    /**
     * The frame depth is fixed by the chain caller, log method, getTag, generateTag. Calling
     * generateTag directly, or adding a wrapper, shifts which frame is read.
     */
    public static final int INDEX_STACK_TRACK = 4;

    /**
     * Send a VERBOSE log message
     *
     * @param message The logged message.
     */
    public static void v(String message) {
        if (IS_SHOW_LOG) {
            Log.v(getTag(), message);
        }
    }

    /**
     * Send a VERBOSE log message
     *
     * @param tag The tag of the logged message.
     * @param message The logged message.
     */
    public static void v(String tag, String message) {
        if (IS_SHOW_LOG) {
            Log.v(tag, message);
        }
    }

    /**
     * Send a VERBOSE log message
     *
     * @param tag The tag of the logged message.
     * @param tr An exception to log.
     */
    public static void v(String tag, Throwable tr) {
        if (IS_SHOW_LOG) {
            Log.v(tag, getStackTraceString(tr));
        }
    }

    /**
     * Send a DEBUG log message
     *
     * @param message The logged message.
     */
    public static void d(String message) {
        if (IS_SHOW_LOG) {
            Log.d(getTag(), message);
        }
    }

    /**
     * Send a DEBUG log message
     *
     * @param tag The tag of the logged message.
     * @param message The logged message.
     */
    public static void d(String tag, String message) {
        if (IS_SHOW_LOG) {
            Log.d(tag, message);
        }
    }

    /**
     * Send a DEBUG log message
     *
     * @param tag The tag of the logged message.
     * @param tr An exception to log.
     */
    public static void d(String tag, Throwable tr) {
        if (IS_SHOW_LOG) {
            Log.d(tag, getStackTraceString(tr));
        }
    }

    /**
     * Send an INFO log message.
     *
     * @param message The logged message.
     */
    public static void i(String message) {
        if (IS_SHOW_LOG) {
            Log.i(getTag(), message);
        }
    }

    /**
     * Send an INFO log message.
     *
     * @param tag The tag of the logged message.
     * @param message The logged message.
     */
    public static void i(String tag, String message) {
        if (IS_SHOW_LOG) {
            Log.i(tag, message);
        }
    }

    /**
     * Send an INFO log message.
     *
     * @param tag The tag of the logged message.
     * @param tr An exception to log.
     */
    public static void i(String tag, Throwable tr) {
        if (IS_SHOW_LOG) {
            Log.i(tag, getStackTraceString(tr));
        }
    }

    /**
     * Send a WARN log message
     *
     * @param message The logged message.
     */
    public static void w(String message) {
        if (IS_SHOW_LOG) {
            Log.w(getTag(), message);
        }
    }

    /**
     * Send a WARN log message
     *
     * @param tag The tag of the logged message.
     * @param tr An exception to log.
     */
    public static void w(String tag, Throwable tr) {
        if (IS_SHOW_LOG) {
            Log.w(tag, getStackTraceString(tr));
        }
    }

    /**
     * Send an ERROR log message
     *
     * @param message The logged message.
     */
    public static void e(String message) {
        if (IS_SHOW_LOG) {
            Log.e(getTag(), message);
        }
    }

    /**
     * Send an ERROR log message
     *
     * @param tag The tag of the logged message.
     * @param message The logged message.
     */
    public static void e(String tag, String message) {
        if (IS_SHOW_LOG) {
            Log.e(tag, message);
        }
    }

    /**
     * Send an ERROR log message
     *
     * @param tag The tag of the logged message.
     * @param tr An exception to log.
     */
    public static void e(String tag, Throwable tr) {
        if (IS_SHOW_LOG) {
            String s = getStackTraceString(tr);
            Log.e(tag, s);
        }
    }

    public static String getTag() {
        return generateTag();
    }

    public static String generateTag() {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[INDEX_STACK_TRACK];
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        // lastIndexOf returns -1 for a class name with no package, so the +1 keeps the whole name.
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());

        return tag;
    }

}
