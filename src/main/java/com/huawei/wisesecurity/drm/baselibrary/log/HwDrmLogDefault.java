/*
 * Forwards each of the four HwDrmLog levels to the android.util.Log method of the same letter,
 * with tag and message unchanged.
 */
package com.huawei.wisesecurity.drm.baselibrary.log;

import android.util.Log;

/**
 * LogDrm's output until HwDrmClientParam supplies another: android.util.Log.
 */
public class HwDrmLogDefault implements HwDrmLog {
    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
