/*
 * Holds one license's key material in the form HwDrmLib needs. Setters take Base64 strings and
 * store the decoded bytes, and bundle strings are parsed into LicenseSecretBundleEntity objects.
 * Content keys are kept in a map by key name, and byte getters return ArrayUtil.arrayCopy of the
 * fields. timeStamp is the ECDH stamp that HwDrmClientServiceV2 compares to decide whether the
 * entry is still current.
 */
package com.huawei.wisesecurity.drmclientsdk.v2.service;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.ArrayUtil;
import com.huawei.wisesecurity.drm.baselibrary.util.StringUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * LicenseCacheEntity
 */
public class LicenseCacheEntity {
    public byte[] secSessionKey;

    public byte[] sessionKeyIv;

    /**
     * ConcurrentHashMap rejects null keys, so a null keyName makes put or get throw
     * NullPointerException.
     */
    public Map<String, LicenseSecretBundleEntity> secContentKeyMap = new ConcurrentHashMap<>();

    public LicenseSecretBundleEntity secSecretInfo;

    public String ckEncryptAlg;

    public long timeStamp;

    /**
     * A repeated keyName replaces the earlier bundle; a malformed bundle string throws before the
     * map changes.
     */
    public void addSecContentKey(String keyName, String secContentKey) throws HwDrmException {
        LicenseSecretBundleEntity value = new LicenseSecretBundleEntity(secContentKey);
        secContentKeyMap.put(keyName, value);
    }

    public String getCkEncryptAlg() {
        return ckEncryptAlg;
    }

    /**
     * Returns null for a name that was never added, which isContentKeyCached treats as not cached.
     */
    public LicenseSecretBundleEntity getSecContentKey(String keyName) {
        return secContentKeyMap.get(keyName);
    }

    public LicenseSecretBundleEntity getSecSecretInfo() {
        return secSecretInfo;
    }

    public byte[] getSecSessionKey() {
        return ArrayUtil.arrayCopy(secSessionKey);
    }

    public byte[] getSessionKeyIv() {
        return ArrayUtil.arrayCopy(sessionKeyIv);
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setCkEncryptAlg(String ckEncryptAlg) {
        this.ckEncryptAlg = ckEncryptAlg;
    }

    public void setSecSecretInfo(String secSecretInfo) throws HwDrmException {
        this.secSecretInfo = new LicenseSecretBundleEntity(secSecretInfo);
    }

    /**
     * Decoding happens here, so any HwDrmException from a bad string is raised while caching
     * rather than at crypto time.
     */
    public void setSecSessionKey(String sessionKey) throws HwDrmException {
        this.secSessionKey = StringUtil.base64Decode(sessionKey);
    }

    public void setSessionKeyIv(String sessionKeyIv) throws HwDrmException {
        this.sessionKeyIv = StringUtil.base64Decode(sessionKeyIv);
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
