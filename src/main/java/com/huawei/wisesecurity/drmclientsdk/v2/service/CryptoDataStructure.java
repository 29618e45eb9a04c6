/*
 * Fills the BaseCryptoData fields that HwDrmLib consumes, taking them from a cached license plus
 * one request. Each constructor looks up the LicenseCacheEntity by the request's license id in
 * HwDrmClientServiceV2, so that license must already be cached. setLicenseParam copies the session
 * key, its IV, the content-key algorithm and the named content key with its IV. Null byte arrays
 * are replaced by an empty array, and byte getters return ArrayUtil.arrayCopy of the field.
 */
package com.huawei.wisesecurity.drmclientsdk.v2.service;

import com.huawei.wisesecurity.drm.baselibrary.entity.BaseCryptoData;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkCalHmacReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkCryptoReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetSecretInfoReq;
import com.huawei.wisesecurity.drm.baselibrary.util.ArrayUtil;

/**
 * cryptoData
 */
public class CryptoDataStructure extends BaseCryptoData {
    /**
     * Instance field, so each object has its own empty array, shared by every field of that object
     * that had a null input.
     */
    public byte[] nullByte = new byte[0];

    public CryptoDataStructure(HwDrmClientServiceV2 service, DrmSdkCryptoReq request) {
        // A license id that is not cached gives null here, and setLicenseParam then fails with a
        // NullPointerException before any field is set.
        LicenseCacheEntity license = service.getLicenseInfo(request.getLicenseId());
        setLicenseParam(license, request.getKeyName());
        dataAlg = request.getEncryptAlg();
        srcData = checkNotNull(request.getInputData());
        dataIv = checkNotNull(request.getIv());
        dataAad = checkNotNull(request.getAad());
    }

    private byte[] checkNotNull(byte[] data) {
        if (data == null) {
            return nullByte;
        } else {
            return data;
        }
    }

    private void setLicenseParam(LicenseCacheEntity license, String keyName) {
        contentKeyAlg = license.getCkEncryptAlg();
        secSessionKey = checkNotNull(license.getSecSessionKey());
        sessionKeyIv = checkNotNull(license.getSessionKeyIv());
        // keyName must name a content key stored through addSecContentKey; an unknown name gives
        // null, and the getSecretInfo call below then throws.
        LicenseSecretBundleEntity secKeyEntity = license.getSecContentKey(keyName);
        secContentKey = checkNotNull(secKeyEntity.getSecretInfo());
        contentKeyIv = checkNotNull(secKeyEntity.getIv());
    }

    @Override
    public String getContentKeyAlg() {
        return contentKeyAlg;
    }

    @Override
    public byte[] getContentKeyIv() {
        return ArrayUtil.arrayCopy(contentKeyIv);
    }

    @Override
    public byte[] getDataAad() {
        return ArrayUtil.arrayCopy(dataAad);
    }

    @Override
    public String getDataAlg() {
        return dataAlg;
    }

    @Override
    public byte[] getDataIv() {
        return ArrayUtil.arrayCopy(dataIv);
    }

    @Override
    public byte[] getSecContentKey() {
        return ArrayUtil.arrayCopy(secContentKey);
    }

    @Override
    public byte[] getSecSessionKey() {
        return ArrayUtil.arrayCopy(secSessionKey);
    }

    @Override
    public byte[] getSessionKeyIv() {
        return ArrayUtil.arrayCopy(sessionKeyIv);
    }

    @Override
    public byte[] getSrcData() {
        return ArrayUtil.arrayCopy(srcData);
    }

    /**
     * HMAC requests carry no IV or AAD, so both fields are set to the empty array rather than left
     * null.
     */
    public CryptoDataStructure(HwDrmClientServiceV2 service, DrmSdkCalHmacReq request) {
        LicenseCacheEntity license = service.getLicenseInfo(request.getLicenseId());
        setLicenseParam(license, request.getKeyName());
        dataAlg = request.getHmacAlg();
        srcData = checkNotNull(request.getInputData());
        dataIv = nullByte;
        dataAad = nullByte;
    }

    /**
     * Works on the license's own secret bundle rather than on request data: the source bytes and
     * IV come from that bundle, and the content-key algorithm also serves as the data algorithm.
     */
    public CryptoDataStructure(HwDrmClientServiceV2 service, DrmSdkGetSecretInfoReq request) {
        LicenseCacheEntity license = service.getLicenseInfo(request.getLicenseId());
        contentKeyAlg = license.getCkEncryptAlg();
        secSessionKey = checkNotNull(license.getSecSessionKey());
        sessionKeyIv = checkNotNull(license.getSessionKeyIv());
        dataAlg = license.getCkEncryptAlg();
        // getSecSecretInfo is null unless setSecSecretInfo ran on this license, in which case this
        // line throws.
        srcData = checkNotNull(license.getSecSecretInfo().getSecretInfo());
        dataIv = checkNotNull(license.getSecSecretInfo().getIv());
    }
}
