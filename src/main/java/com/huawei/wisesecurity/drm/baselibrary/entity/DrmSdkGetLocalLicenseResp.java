package com.huawei.wisesecurity.drm.baselibrary.entity;

/**
 * The stored licences that matched.
 */
public class DrmSdkGetLocalLicenseResp extends BaseResp {
    public DrmSdkLicense[] license;

    /**
     * Never null: an empty array when nothing matched.
     */
    public DrmSdkLicense[] getLicense() {
        return license == null ? new DrmSdkLicense[0] : license.clone();
    }

    public void setLicense(DrmSdkLicense[] license) {
        this.license = license == null ? null : license.clone();
    }
}
