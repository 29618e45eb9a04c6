/*
 * Declares the client's lifecycle and key setup calls, then the licence and content-key
 * operations. Each operation takes a request entity plus a timeout and its unit, returns a
 * response entity and reports failure as HwDrmException. Encryption, decryption, HMAC and secret
 * info come as Local and Remote pairs, while licence generation, parsing, local-licence lookup and
 * removal, and getContentKey have a single form.
 */
package com.huawei.wisesecurity.drm.baselibrary;

import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkCalHmacReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkCalHmacResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkCryptoReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkDecryptResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkEncryptResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGenerateLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGenerateLicenseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetContentKeyReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetContentKeyResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetLocalLicenseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetSecretInfoReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetSecretInfoResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkParseLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkParseLicenseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkRemoveLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkRemoveLocalLicenseResp;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;

import java.util.concurrent.TimeUnit;

/**
 * The DRM client that HwDrm hands out: licences (request, parse, local store) and the content-key
 * operations. "Local" operations run in the native library, "Remote" ones in the DRM service. Every
 * call waits at most timeout in timeUnit.
 */
public interface HwDrmClient {
    /**
     * Takes no arguments and returns nothing; it cannot report failure through the return value.
     */
    void destroyClient();

    int getClientVersion();

    /**
     * The three strings go in together as one update, and a rejected update surfaces as
     * HwDrmException.
     */
    void updateShareKey(String keyVersion, String key, String keyIv) throws HwDrmException;

    DrmSdkGenerateLicenseResp generateLicenseReq(DrmSdkGenerateLicenseReq req, long timeout, TimeUnit timeUnit)
        throws HwDrmException;

    DrmSdkParseLicenseResp parseLicenseRsp(DrmSdkParseLicenseReq req, long timeout, TimeUnit timeUnit)
        throws HwDrmException;

    /**
     * encryptLocal and encryptRemote take the same DrmSdkCryptoReq as the decrypt pair, and
     * HwDrmConstants.CRYPTO_ALGS lists the data algorithms they accept.
     */
    DrmSdkEncryptResp encryptLocal(DrmSdkCryptoReq req, long timeout, TimeUnit timeUnit) throws HwDrmException;

    DrmSdkEncryptResp encryptRemote(DrmSdkCryptoReq req, long timeout, TimeUnit timeUnit) throws HwDrmException;

    /**
     * The decrypt pair shares its request type with the encrypt pair but returns a
     * DrmSdkDecryptResp.
     */
    DrmSdkDecryptResp decryptLocal(DrmSdkCryptoReq req, long timeout, TimeUnit timeUnit) throws HwDrmException;

    DrmSdkDecryptResp decryptRemote(DrmSdkCryptoReq req, long timeout, TimeUnit timeUnit) throws HwDrmException;

    /**
     * The request's checkParams needs licenseId, keyName, hmacAlg and inputData to be non-empty.
     */
    DrmSdkCalHmacResp calHmacLocal(DrmSdkCalHmacReq req, long timeout, TimeUnit timeUnit) throws HwDrmException;

    DrmSdkCalHmacResp calHmacRemote(DrmSdkCalHmacReq req, long timeout, TimeUnit timeUnit) throws HwDrmException;

    DrmSdkGetSecretInfoResp getSecretInfoLocal(DrmSdkGetSecretInfoReq req, long timeout, TimeUnit timeUnit)
        throws HwDrmException;

    DrmSdkGetSecretInfoResp getSecretInfoRemote(DrmSdkGetSecretInfoReq req, long timeout, TimeUnit timeUnit)
        throws HwDrmException;

    /**
     * getContentKey has no Local or Remote variant, unlike the crypto operations.
     */
    DrmSdkGetContentKeyResp getContentKey(DrmSdkGetContentKeyReq req, long timeout, TimeUnit timeUnit)
        throws HwDrmException;

    DrmSdkGetLocalLicenseResp getLocalLicense(DrmSdkGetLocalLicenseReq req, long timeout, TimeUnit timeUnit)
        throws HwDrmException;

    DrmSdkRemoveLocalLicenseResp removeLocalLicense(DrmSdkRemoveLocalLicenseReq req, long timeout,
        TimeUnit timeUnit) throws HwDrmException;
}
