/*
 * Holds what the service reports when the client registers: two version codes and the service's
 * public key as a string, alongside BaseResp's status.
 */
package com.huawei.wisesecurity.drm.baselibrary.entity;

/**
 * The DRM service's versions and its ECDH public key, after the client registered with it.
 */
public class DrmSdkInitServiceResp extends BaseResp {
    /**
     * Both version codes are plain longs and read 0 until set; drmPublicKey reads null until set.
     */
    public long drmVersionCode;

    public long hmsVersionCode;

    public String drmPublicKey;

    public long getDrmVersionCode() {
        return drmVersionCode;
    }

    public void setDrmVersionCode(long drmVersionCode) {
        this.drmVersionCode = drmVersionCode;
    }

    public long getHmsVersionCode() {
        return hmsVersionCode;
    }

    public void setHmsVersionCode(long hmsVersionCode) {
        this.hmsVersionCode = hmsVersionCode;
    }

    public String getDrmPublicKey() {
        return drmPublicKey;
    }

    public void setDrmPublicKey(String drmPublicKey) {
        this.drmPublicKey = drmPublicKey;
    }
}
