package com.huawei.wisesecurity.drm.baselibrary.entity;

/**
 * The licence that was accepted and stored.
 */
public class DrmSdkParseLicenseResp extends BaseResp {
    public DrmSdkLicense license;

    public DrmSdkLicense getLicense() {
        return license;
    }

    public void setLicense(DrmSdkLicense license) {
        this.license = license;
    }
}
