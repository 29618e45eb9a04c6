/*
 * Turns a kit License into the SDK's DrmSdkLicense form, field by field, in its constructor.
 */
package com.huawei.wisesecurity.drmclientsdk.v2.entity;

import com.huawei.hms.support.api.entity.litedrm.License;
import com.huawei.hms.support.api.entity.litedrm.LicensePolicy;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkLicense;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkLicensePolicy;

/**
 * A licence of the DRM service as the SDK's callers see it.
 */
public class DrmSdkLicenseV2 extends DrmSdkLicense {
    /**
     * license must not be null, since its getters are called at once. Without a policy only the id
     * is set and getPolicy stays null. With one, all seven policy fields are copied into a new
     * DrmSdkLicensePolicy.
     */
    public DrmSdkLicenseV2(License license) {
        setLicenseId(license.getLicenseId());
        LicensePolicy hmsPolicy = license.getPolicy();
        if (hmsPolicy != null) {
            DrmSdkLicensePolicy sdkPolicy = new DrmSdkLicensePolicy();
            sdkPolicy.persistence = hmsPolicy.isPersistence();
            sdkPolicy.startTime = hmsPolicy.getStartTime();
            sdkPolicy.endTime = hmsPolicy.getEndTime();
            sdkPolicy.userID = hmsPolicy.getUserID();
            sdkPolicy.securityLevel = hmsPolicy.getSecurityLevel();
            sdkPolicy.screening = hmsPolicy.isScreening();
            sdkPolicy.exportContentKey = hmsPolicy.isExportContentKey();
            setPolicy(sdkPolicy);
        }
    }
}
