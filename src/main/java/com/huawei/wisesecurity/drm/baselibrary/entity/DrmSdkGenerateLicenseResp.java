package com.huawei.wisesecurity.drm.baselibrary.entity;

/**
 * The licence request to send to the licence server.
 */
public class DrmSdkGenerateLicenseResp extends BaseResp {
    public String licenseReq;

    public String getLicenseReq() {
        return licenseReq;
    }

    public void setLicenseReq(String licenseReq) {
        this.licenseReq = licenseReq;
    }
}
