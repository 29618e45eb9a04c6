package com.huawei.wisesecurity.drm.baselibrary.exception;

/**
 * The DRM SDK's checked exception: a message and an error code (100001, internal error, when none
 * is given).
 */
public class HwDrmException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public HwDrmException(String message) {
        this(100001, message);
    }

    public HwDrmException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
