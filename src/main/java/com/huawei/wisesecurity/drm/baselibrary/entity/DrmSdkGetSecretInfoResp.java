/*
 * Holds a licence's secret information with BaseResp's status; the array passes through
 * ArrayUtil.arrayCopy in the constructor, getter and setter.
 */
package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.util.ArrayUtil;

/**
 * The licence's secret information, in plain.
 */
public class DrmSdkGetSecretInfoResp extends BaseResp {
    /**
     * Public, so direct reads and writes skip arrayCopy.
     */
    public byte[] secretInfo;

    public DrmSdkGetSecretInfoResp() {
    }

    public DrmSdkGetSecretInfoResp(byte[] secretInfo) {
        this.secretInfo = ArrayUtil.arrayCopy(secretInfo);
    }

    public byte[] getSecretInfo() {
        return ArrayUtil.arrayCopy(secretInfo);
    }

    public void setSecretInfo(byte[] secretInfo) {
        this.secretInfo = ArrayUtil.arrayCopy(secretInfo);
    }
}
