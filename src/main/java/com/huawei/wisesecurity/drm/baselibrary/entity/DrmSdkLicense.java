package com.huawei.wisesecurity.drm.baselibrary.entity;

/**
 * A licence as the SDK's callers see it: its id and its policy. The keys stay inside the client.
 */
public class DrmSdkLicense {
    public String licenseId;

    public DrmSdkLicensePolicy policy;

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public DrmSdkLicensePolicy getPolicy() {
        return policy;
    }

    public void setPolicy(DrmSdkLicensePolicy policy) {
        this.policy = policy;
    }
}
