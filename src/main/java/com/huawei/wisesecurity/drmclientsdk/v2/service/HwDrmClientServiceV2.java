/*
 * Keeps per-license key material in memory, keyed by license id, and ties each entry to the ECDH
 * timestamp that was current when the entry was stored. cacheContentKey records a
 * GetContentKeyResp under ecdhTimeStamp, which is 0 if it was never set. The cache checks accept
 * an entry only while its stamp equals the current ecdhTimeStamp and evict it otherwise, so a
 * later call to setEcdhTimeStamp invalidates older entries lazily, each on its next check.
 */
package com.huawei.wisesecurity.drmclientsdk.v2.service;

import com.huawei.hms.support.api.entity.litedrm.GetContentKeyResp;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * HwDrmClientService
 */
public class HwDrmClientServiceV2 {
    public String sdkPubKey;

    /**
     * Stamp given to each stored entry; an entry counts as cached only while its stamp still
     * equals this value.
     */
    public long ecdhTimeStamp;

    public ConcurrentHashMap<String, LicenseCacheEntity> licenseMap = new ConcurrentHashMap<>();

    /**
     * Updates an existing entry in place or creates a new one. The session key, IV, secret info
     * and algorithm are overwritten, while content keys are added to the entry's map, so names
     * from earlier responses stay unless this response repeats them. A decoding failure throws
     * HwDrmException partway and can leave an existing entry partly updated.
     */
    public void cacheContentKey(String licenseId, GetContentKeyResp real) throws HwDrmException {
        LicenseCacheEntity licenseInfo = licenseMap.get(licenseId);
        if (licenseInfo == null) {
            licenseInfo = new LicenseCacheEntity();
        }
        licenseInfo.setSecSessionKey(real.getSessionKey());
        licenseInfo.setSessionKeyIv(real.getSessionKeyIv());
        licenseInfo.setSecSecretInfo(real.getSecretInfo());
        licenseInfo.setCkEncryptAlg(real.getCkEncryptAlg());
        // This stamp lets isLicenseCached reject the entry once the ECDH timestamp changes.
        licenseInfo.setTimeStamp(ecdhTimeStamp);
        // A null or empty content-key map adds nothing.
        if (real.getContentKey() != null && real.getContentKey().size() != 0) {
            for (Map.Entry<String, String> entry : real.getContentKey().entrySet()) {
                licenseInfo.addSecContentKey(entry.getKey(), entry.getValue());
            }
        }
        // Needed for a newly created entry; for an existing one it puts back the same object.
        licenseMap.put(licenseId, licenseInfo);
    }

    public long getEcdhTimeStamp() {
        return ecdhTimeStamp;
    }

    public LicenseCacheEntity getLicenseInfo(String licenseId) {
        return licenseMap.get(licenseId);
    }

    public String getSdkPubKey() {
        return sdkPubKey;
    }

    /**
     * Calls isLicenseCached first, so a stale entry is evicted and reported as not cached.
     */
    public boolean isContentKeyCached(String licenseId, String keyName) {
        if (!isLicenseCached(licenseId)) {
            return false;
        }
        LicenseCacheEntity licenseInfo = licenseMap.get(licenseId);
        LicenseSecretBundleEntity keyEntity = licenseInfo.getSecContentKey(keyName);
        return keyEntity != null && !keyEntity.isEmpty();
    }

    public boolean isLicenseCached(String licenseId) {
        if (!licenseMap.containsKey(licenseId)) {
            return false;
        }
        // Example: an entry stored while ecdhTimeStamp was 100 is removed and reported missing
        // once the timestamp becomes 101.
        if (licenseMap.containsKey(licenseId) && licenseMap.get(licenseId).getTimeStamp() != ecdhTimeStamp) {
            licenseMap.remove(licenseId);
            return false;
        }
        return true;
    }

    public boolean isSecInfoCached(String licenseId) {
        if (!isLicenseCached(licenseId)) {
            return false;
        }
        LicenseCacheEntity licenseInfo = licenseMap.get(licenseId);
        LicenseSecretBundleEntity secEntity = licenseInfo.getSecSecretInfo();
        // A secret bundle built from an empty string has zero-length arrays and counts as not
        // cached.
        return secEntity != null && !secEntity.isEmpty();
    }

    public void setEcdhTimeStamp(long ecdhTimeStamp) {
        this.ecdhTimeStamp = ecdhTimeStamp;
    }

    public void setLicenseInfo(String licenseId, LicenseCacheEntity licenseInfo) {
        licenseMap.put(licenseId, licenseInfo);
    }

    public void setSdkPubKey(String sdkPubKey) {
        this.sdkPubKey = sdkPubKey;
    }
}
