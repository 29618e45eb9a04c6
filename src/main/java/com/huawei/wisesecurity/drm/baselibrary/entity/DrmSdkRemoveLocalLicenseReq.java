package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.ArrayUtil;
import com.huawei.wisesecurity.drm.baselibrary.util.Checker;

/**
 * Removes stored licences: those named in licenseIds, or else those of keyId that end at or before
 * timeStamp (yyyyMMddHHmmss; all of keyId's when it is empty).
 */
public class DrmSdkRemoveLocalLicenseReq implements DrmSdkReq {
    public String keyId;

    public String timeStamp;

    public String[] licenseIds;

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

    /**
     * Never null: an empty array when no ids are set, which selects removal by keyId.
     */
    public String[] getLicenseIds() {
        return ArrayUtil.arrayCopy(licenseIds);
    }

    public void setLicenseIds(String[] licenseIds) {
        this.licenseIds = ArrayUtil.arrayCopy(licenseIds);
    }

    @Override
    public void checkParams() throws HwDrmException {
        if (getLicenseIds().length == 0) {
            Checker.checkNonEmpty(keyId, "keyId");
        }
        Checker.checkTimeStamp(timeStamp);
    }
}
