package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.Checker;

/**
 * The licence server's answer to a licence request, to be checked and stored.
 */
public class DrmSdkParseLicenseReq implements DrmSdkReq {
    public String licenseResp;

    public String getLicenseResp() {
        return licenseResp;
    }

    public void setLicenseResp(String licenseResp) {
        this.licenseResp = licenseResp;
    }

    @Override
    public void checkParams() throws HwDrmException {
        Checker.checkNonEmpty(licenseResp, "licenseResp");
    }
}
