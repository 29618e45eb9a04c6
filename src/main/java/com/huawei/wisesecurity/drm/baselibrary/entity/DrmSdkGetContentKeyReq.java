package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.Checker;

/**
 * Asks for the content keys of a licence. keyName is optional: without it the licence's keys come
 * as the service gives them.
 */
public class DrmSdkGetContentKeyReq implements DrmSdkReq {
    public String licenseId;

    public String keyName;

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    @Override
    public void checkParams() throws HwDrmException {
        Checker.checkNonEmpty(licenseId, "licenseId");
    }
}
