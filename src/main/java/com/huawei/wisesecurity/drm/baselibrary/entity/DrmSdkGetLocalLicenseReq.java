package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.Checker;

/**
 * Looks up the stored licences of a content key id, those valid at timeStamp (yyyyMMddHHmmss) when
 * one is given, all of them when it is empty.
 */
public class DrmSdkGetLocalLicenseReq implements DrmSdkReq {
    public String keyId;

    public String timeStamp;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void checkParams() throws HwDrmException {
        Checker.checkNonEmpty(keyId, "keyId");
        Checker.checkTimeStamp(timeStamp);
    }
}
