/*
 * Names the licence whose secret information is wanted; RequestBuildUtil copies licenseId, its
 * only field, into the kit's GetSecretInfoRequ.
 */
package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.Checker;

/**
 * Asks for the secret information that a licence carries.
 */
public class DrmSdkGetSecretInfoReq implements DrmSdkReq {
    public String licenseId;

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    @Override
    public void checkParams() throws HwDrmException {
        Checker.checkNonEmpty(licenseId, "licenseId");
    }
}
