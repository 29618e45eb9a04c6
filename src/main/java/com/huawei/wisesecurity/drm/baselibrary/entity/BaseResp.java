/*
 * Holds the two result fields in public fields with accessors; the getters fulfil DrmSdkResp, and
 * the setters let any code fill them in.
 */
package com.huawei.wisesecurity.drm.baselibrary.entity;

/**
 * Result fields of every SDK response. A new response reports success (rtnCode 0).
 */
public class BaseResp implements DrmSdkResp {
    public int rtnCode;

    public String errorReason;

    @Override
    public int getRtnCode() {
        return rtnCode;
    }

    @Override
    public String getErrorReason() {
        return errorReason;
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    @Override
    public String toString() {
        // For example, a fresh object prints "rtnCode=0|errorReason=null".
        return "rtnCode=" + rtnCode + "|errorReason=" + errorReason;
    }
}
