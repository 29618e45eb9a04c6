package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.HwDrmLog;
import com.huawei.wisesecurity.drm.baselibrary.util.Checker;

/**
 * The parameters a DRM client is built with: the log output that LogDrm.init takes over (null keeps
 * LogDrm's current output), the HiAnalytics URL of the SDK's events, and what the in-app V1 client
 * needs: the share key with its version and IV, the device id with its type, and the licence
 * server's public key (DER X.509 RSA).
 */
public class HwDrmClientParam implements DrmSdkReq {
    private HwDrmLog hwDrmLog;

    private String hiAnalyticsUrl;

    private String keyVersion;

    private String key;

    private String keyIv;

    private String deviceIdType;

    private String deviceId;

    private byte[] serverPublicKey;

    public HwDrmLog getHwDrmLog() {
        return hwDrmLog;
    }

    public void setHwDrmLog(HwDrmLog hwDrmLog) {
        this.hwDrmLog = hwDrmLog;
    }

    public String getHiAnalyticsUrl() {
        return hiAnalyticsUrl;
    }

    public String getKeyVersion() {
        return keyVersion;
    }

    public String getKey() {
        return key;
    }

    public String getKeyIv() {
        return keyIv;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public byte[] getServerPublicKey() {
        return serverPublicKey == null ? null : serverPublicKey.clone();
    }

    /**
     * The V1 client checks its parameters before it starts: it cannot work without the share key
     * and the licence server's public key.
     */
    @Override
    public void checkParams() throws HwDrmException {
        Checker.checkNonEmpty(keyVersion, "keyVersion");
        Checker.checkNonEmpty(key, "key");
        Checker.checkNonEmpty(keyIv, "keyIv");
        Checker.checkByteArrayIsEmpty(serverPublicKey, "serverPublicKey");
    }
}
