/*
 * Holds the process-wide DRM client state as a lazily created singleton. The state covers the app
 * Context, the algorithms for request and response signing and for session and content key
 * encryption, the device and server public keys, a client id derived from the device key, and two
 * concurrent maps keyed by license id. setCacheLicense fills the license cache and evicts the
 * least recently used entry once more than five are held. The list form of removeCacheLicense
 * removes ids from both maps together. All fields are public and mutable, so every caller of
 * getInstance shares the same values.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.service;

import android.content.Context;
import android.os.Build;

import common.util.text.builder.LogBuilder;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;
import com.huawei.wisesecurity.drm.baselibrary.util.CryptoUtil;
import com.huawei.wisesecurity.drmclientsdk.v1.config.CKEncryptAlgType;
import com.huawei.wisesecurity.drmclientsdk.v1.config.ReqSignAlgType;
import com.huawei.wisesecurity.drmclientsdk.v1.config.RspSignAlgType;
import com.huawei.wisesecurity.drmclientsdk.v1.config.SKEncryptAlgType;
import com.huawei.wisesecurity.drmclientsdk.v1.entity.CacheLicense;
import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity.License;

import java.security.PublicKey;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * drm客户端的上下文
 *
 */
public class DrmClientContext {
    public static final String TAG = "DrmClientContext";

    public static DrmClientContext sInstance;

    public Context appContext;

    public int clientOsApiVersion = Build.VERSION.SDK_INT;

    public ReqSignAlgType reqSignAlg = ReqSignAlgType.ReqSignAlg_HmacSHA256;

    public RspSignAlgType rspSignAlg = RspSignAlgType.RspSignAlg_SHA256withRSA_PSS;

    /**
     * Unlike the other algorithm fields, this one has no default and stays null until
     * setSkEncryptAlg is called.
     */
    public SKEncryptAlgType skEncryptAlg;

    public CKEncryptAlgType ckEncryptAlg =
            CKEncryptAlgType.CKEncryptAlg_AES128_GCM_NoPadding;

    public PublicKey mDrmPublicKey;

    public PublicKey mServerPubKey = null;

    public String mDrmClientId;

    public String shareKeyVersion;

    /**
     * Maps license id to cached license. ConcurrentHashMap rejects null keys, so a null licenseId
     * in setCacheLicense or getCachedLicense throws NullPointerException.
     */
    public Map<String, CacheLicense> cacheLicenseMap = new ConcurrentHashMap<>();

    /**
     * Used as a set of license ids: cacheSKLicense only ever stores true, so only whether a key is
     * present matters.
     */
    public Map<String, Boolean> cachedSKLicenseSet = new ConcurrentHashMap<>();

    /**
     * 缓存的license数量上限
     */
    private int getMaxCacheLicenseCount() {
        // setCacheLicense evicts once the map holds more than this number of entries, so adding a
        // sixth license triggers one removal.
        return 5;
    }

    /**
     * 添加缓存key
     *
     * @param key 缓存key
     */
    public void cacheSKLicense(String key) {
        // Adding an id that is already present changes nothing.
        cachedSKLicenseSet.put(key, true);
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * 获取缓存的许可证
     *
     * @param licenseId 授权码
     * @return 缓存的许可证
     */
    public CacheLicense getCachedLicense(String licenseId) {
        // Returns null when the id is not cached.
        return cacheLicenseMap.get(licenseId);
    }

    public CKEncryptAlgType getCkEncryptAlg() {
        return ckEncryptAlg;
    }

    public String getClientVersion() {
        return "1.0";
    }

    public int getClientOsApiVersion() {
        return clientOsApiVersion;
    }

    public String getDrmClientId() {
        return mDrmClientId;
    }

    public PublicKey getDrmPublicKey() {
        return mDrmPublicKey;
    }

    public static synchronized DrmClientContext getInstance() {
        if (sInstance == null) {
            sInstance = new DrmClientContext();
        }
        return sInstance;
    }

    public ReqSignAlgType getReqSignAlg() {
        return reqSignAlg;
    }

    public RspSignAlgType getRspSignAlg() {
        return rspSignAlg;
    }

    public PublicKey getServerPubKey() {
        return mServerPubKey;
    }

    public String getShareKeyVersion() {
        return shareKeyVersion;
    }

    public SKEncryptAlgType getSkEncryptAlg() {
        return skEncryptAlg;
    }

    /**
     * 移除授权码
     *
     * @param licenseIds 授权码
     */
    public void removeCacheLicense(List<String> licenseIds) {
        // Each id is removed from both the license cache and the SK license set. Ids not present
        // in either map are ignored.
        for (String licenseId : licenseIds) {
            removeCacheLicense(licenseId);
            removeSKLicense(licenseId);
        }
    }

    private void removeSKLicense(String licenseId) {
        cachedSKLicenseSet.remove(licenseId);
        LogDrm.d(TAG, "key=" + licenseId + ", SK License removed from cache");
    }

    private void removeCacheLicense(String licenseId) {
        cacheLicenseMap.remove(licenseId);
    }

    /**
     * 设置上下文
     *
     * @param appContext 上下文
     */
    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * 缓存授权码
     *
     * @param licenseId 授权id
     * @param license   授权码
     * @throws HwDrmException 缓存授权码发生异常
     */
    public void setCacheLicense(String licenseId, License license) throws HwDrmException {
        // A null license is ignored, and any existing entry for licenseId stays in place.
        if (license == null) {
            return;
        }

        // A new wrapper replaces any earlier entry for the same id. Re-caching an id therefore
        // does not grow the map.
        CacheLicense cacheLicense = new CacheLicense();
        cacheLicense.setLicense(license);
        cacheLicenseMap.put(licenseId, cacheLicense);
        // Example: with five licenses cached, adding a sixth brings the size to six, which exceeds
        // the limit. The scan below then removes the one entry with the smallest getLastUsedTime,
        // which may be the entry just added.
        if (cacheLicenseMap.size() > getMaxCacheLicenseCount()) {
            // remove one least recently used license
            // 移除最近最久没有使用的license
            String leastUsedLicenseKey = null;
            CacheLicense leastUsedCacheLicense = null;
            for (Map.Entry<String, CacheLicense> entry : cacheLicenseMap.entrySet()) {
                // The first entry sets the starting minimum. Later entries replace it only if
                // strictly older, so on a tie the entry met first in the map's unspecified
                // iteration order is removed.
                if (leastUsedLicenseKey == null) {
                    leastUsedLicenseKey = entry.getKey();
                    leastUsedCacheLicense = entry.getValue();
                } else {
                    CacheLicense cachedLicenseValue = entry.getValue();
                    if (cachedLicenseValue == null || leastUsedCacheLicense == null) {
                        throw LogBuilder.buildException(TAG, "cached license is null",
                                200001,
                                "cached license is null");
                    }
                    if (cachedLicenseValue.getLastUsedTime() < leastUsedCacheLicense
                            .getLastUsedTime()) {
                        leastUsedLicenseKey = entry.getKey();
                        leastUsedCacheLicense = cachedLicenseValue;
                    }
                }
            }

            cacheLicenseMap.remove(leastUsedLicenseKey);
        }
    }

    public void setCkEncryptAlg(CKEncryptAlgType ckEncryptAlg) {
        this.ckEncryptAlg = ckEncryptAlg;
    }

    /**
     * 设置公钥信息
     *
     * @param drmPublicKey 公钥
     */
    public void setDrmPublicKey(PublicKey drmPublicKey) throws HwDrmException {
        mDrmPublicKey = drmPublicKey;
        // The client id is the SHA-256 of the key's encoded bytes, so a different key gives a new
        // id. The key is assigned first, so if hashing throws, mDrmPublicKey holds the new key
        // while mDrmClientId keeps the old id.
        mDrmClientId = CryptoUtil.sha256FromBytes(drmPublicKey.getEncoded());
    }

    public void setDrmServerPublicKey(PublicKey serverPubKey) {
        mServerPubKey = serverPubKey;
    }

    public void setRspSignAlg(RspSignAlgType rspSignAlg) {
        this.rspSignAlg = rspSignAlg;
    }

    public void setShareKeyVersion(String shareKeyVersion) {
        this.shareKeyVersion = shareKeyVersion;
    }

    public void setSkEncryptAlg(SKEncryptAlgType skEncryptAlg) {
        this.skEncryptAlg = skEncryptAlg;
    }
}
