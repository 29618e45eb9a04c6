package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;

/**
 * A request to the SDK. Checker.checkDrmSdkReqParam runs checkParams before each call.
 */
public interface DrmSdkReq {
    /**
     * Throws HwDrmParamException (100002) for a missing or malformed field.
     */
    void checkParams() throws HwDrmException;
}
