package com.huawei.wisesecurity.drm.baselibrary.entity;

/**
 * A result of the SDK: rtnCode 0 for success, otherwise the error code and its reason.
 */
public interface DrmSdkResp {
    int getRtnCode();

    String getErrorReason();
}
