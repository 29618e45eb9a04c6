package com.huawei.wisesecurity.drm.baselibrary.log;

/**
 * Log output interface. A custom implementation can be supplied to LogDrm through HwDrmClientParam.
 */
public interface HwDrmLog {

    /**
     * Tags reach implementations already prefixed as moduleName-tag by LogDrm.
     */
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);
}
