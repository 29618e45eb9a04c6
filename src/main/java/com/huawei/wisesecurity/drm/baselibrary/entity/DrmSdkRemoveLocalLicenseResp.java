package com.huawei.wisesecurity.drm.baselibrary.entity;

/**
 * How many stored licences were removed.
 */
public class DrmSdkRemoveLocalLicenseResp extends BaseResp {
    public int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
