package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.Checker;

/**
 * Asks for the licence request of a content key id, to be sent to the licence server.
 */
public class DrmSdkGenerateLicenseReq implements DrmSdkReq {
    public String keyId;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    @Override
    public void checkParams() throws HwDrmException {
        Checker.checkNonEmpty(keyId, "keyId");
    }
}
