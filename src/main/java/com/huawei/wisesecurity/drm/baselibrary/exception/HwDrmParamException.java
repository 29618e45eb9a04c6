package com.huawei.wisesecurity.drm.baselibrary.exception;

/**
 * A parameter that fails a check: error code 100002.
 */
public class HwDrmParamException extends HwDrmException {
    private static final long serialVersionUID = 1L;

    public HwDrmParamException(String message) {
        super(100002, message);
    }
}
