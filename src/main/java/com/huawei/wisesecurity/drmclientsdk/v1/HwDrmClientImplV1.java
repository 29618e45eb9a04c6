/*
 * Implements the version-1 DRM client. Each public operation validates its request with Checker
 * and then hands the work to DrmInitService, LicenseService, CryptoService or HwDrmLib. Any
 * exception that is not already an HwDrmException is logged and rethrown as HwDrmException code
 * 100001. The license, HMAC, secret-info and key methods also fill an HwDrmReportMsgBuilder:
 * status 0 on success, failure details in the catch block, and exactly one onEvent call in finally
 * whatever the outcome. The constructor stores the application context in the DrmClientContext
 * singleton and initialises the client before any other method runs; the encrypt and decrypt
 * methods send no report events.
 */
package com.huawei.wisesecurity.drmclientsdk.v1;

import android.content.Context;

import com.huawei.wisesecurity.drm.baselibrary.AbstractDrmClient;
import com.huawei.wisesecurity.drm.baselibrary.HwDrmLib;
import com.huawei.wisesecurity.drm.baselibrary.constant.HwDrmConstants;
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
import com.huawei.wisesecurity.drm.baselibrary.entity.HwDrmClientParam;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;
import com.huawei.wisesecurity.drm.baselibrary.report.HwDrmReportMsgBuilder;
import com.huawei.wisesecurity.drm.baselibrary.util.Checker;
import com.huawei.wisesecurity.drm.baselibrary.util.StringUtil;
import com.huawei.wisesecurity.drmclientsdk.v1.license.req.LicenseReqBuilder;
import com.huawei.wisesecurity.drmclientsdk.v1.service.CryptoService;
import com.huawei.wisesecurity.drmclientsdk.v1.service.DrmClientContext;
import com.huawei.wisesecurity.drmclientsdk.v1.service.DrmInitService;
import com.huawei.wisesecurity.drmclientsdk.v1.service.LicenseService;

import java.util.concurrent.TimeUnit;

/**
 * Client bound to one caller package. Its only instance state is packageName; everything else
 * passes through static service calls and the DrmClientContext singleton.
 */
public class HwDrmClientImplV1 extends AbstractDrmClient {
    /**
     * getClientVersion returns the literal 1, and every report builder is created with the literal
     * 1, not with this constant.
     */
    public static final int CLIENT_V1 = 1;

    public static final String TAG = "HwDrmClientImplV1";

    /**
     * Set once in the constructor from the supplied context and passed to every
     * HwDrmReportMsgBuilder, so each reported event names the calling package.
     */
    public String packageName;

    /**
     * super(...) must be the first statement, so it runs before the try block. If brands is null,
     * its NullPointerException escapes unwrapped instead of becoming code 100001. Validation of
     * brands happens only after the superclass has read its analytics URL.
     */
    public HwDrmClientImplV1(Context context, int clientVersion, HwDrmClientParam brands) throws HwDrmException {
        super(context, brands.getHiAnalyticsUrl());
        try {
            Checker.checkDrmSdkReqParam(brands);
            this.packageName = context.getPackageName();
            // The application context is stored, not the passed context, which may be short-lived
            // such as an activity. It goes into a process-wide singleton rather than this
            // instance.
            DrmClientContext.getInstance().setAppContext(context.getApplicationContext());
            // Initialises with the caller's clientVersion argument, which need not match the 1
            // this class reports.
            DrmInitService.initDrmClient(clientVersion, brands);
        } catch (Exception e) {
            // Shared error rule used throughout the class: an HwDrmException is rethrown as is and
            // keeps its own error code. Anything else is logged and replaced by code 100001 that
            // carries only the original message.
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        }
    }

    @Override
    public void destroyClient() {
        // Unlike the other operations, this does no validation or exception wrapping; whatever
        // HwDrmLib.destroyClient throws reaches the caller unchanged.
        HwDrmLib.destroyClient();
    }

    @Override
    public int getClientVersion() {
        // Hard-coded to 1, matching CLIENT_V1, regardless of the clientVersion passed to the
        // constructor.
        return 1;
    }

    @Override
    public void updateShareKey(String sdkWorkKeyId, String sdkWorkKey, String serviceCert) throws HwDrmException {
        try {
            // Passes the key id, key and certificate straight through without any Checker call
            // here, and sends no report event.
            DrmInitService.initShareKey(sdkWorkKeyId, sdkWorkKey, serviceCert);
        } catch (Exception e) {
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        }
    }

    @Override
    public DrmSdkGenerateLicenseResp generateLicenseReq(DrmSdkGenerateLicenseReq generateLicenseReq, long timeout, TimeUnit unit) throws HwDrmException {
        // Created before validation so that even a rejected request produces a report event; the
        // third argument labels the operation in that event.
        HwDrmReportMsgBuilder builder = new HwDrmReportMsgBuilder(packageName, 1, "generateLicenseReq");
        try {
            Checker.checkDrmSdkReqParam(generateLicenseReq);
            DrmSdkGenerateLicenseResp result = new DrmSdkGenerateLicenseResp();
            // The license request body is built from the key id alone; other fields of the request
            // object are not used here.
            String unEncodedLicenseReq = new LicenseReqBuilder().withKeyId(generateLicenseReq.getKeyId()).build();
            // The result is the body, a dot, and the base64url form of HwDrmLib.drmShareKeyDigest
            // over the body's UTF-8 bytes. For example, a body "abc" yields "abc." followed by the
            // encoded digest of bytes 61 62 63. A caller can split on the last dot to separate
            // body from digest.
            result.setLicenseReq(unEncodedLicenseReq + "." + StringUtil.base64UrlEncode(HwDrmLib.drmShareKeyDigest(unEncodedLicenseReq.getBytes(HwDrmConstants.UTF_8))));
            // Reached only after the response is fully built, so any failure above leaves the
            // status to be set to 1 by the catch block.
            builder.setStatusCode(0);
            return result;
        } catch (Exception e) {
            // Records the failure in the report before the exception is translated, so the event
            // carries the original error code or 100001.
            setReportBuilderWithException(e, builder);
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        } finally {
            // finally runs after a return value is computed or an exception is raised, so each
            // call emits exactly one event. The cost time is stamped just before build() so it is
            // included in the message.
            builder.setCostTime();
            onEvent(builder.getEventId(), builder.build());
        }
    }

    @Override
    public DrmSdkParseLicenseResp parseLicenseRsp(DrmSdkParseLicenseReq parseLicenseReq, long timeout, TimeUnit unit) throws HwDrmException {
        HwDrmReportMsgBuilder builder = new HwDrmReportMsgBuilder(packageName, 1, "parseLicenseRsp");
        try {
            Checker.checkDrmSdkReqParam(parseLicenseReq);
            DrmSdkParseLicenseResp parseLicenseResp = new DrmSdkParseLicenseResp();
            // Only the license field of LicenseService.parseLicense's result is copied into the
            // response; the rest of that object is discarded.
            parseLicenseResp.setLicense(LicenseService.parseLicense(parseLicenseReq.getLicenseResp()).getLicense());
            builder.setStatusCode(0);
            return parseLicenseResp;
        } catch (Exception e) {
            setReportBuilderWithException(e, builder);
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        } finally {
            builder.setCostTime();
            onEvent(builder.getEventId(), builder.build());
        }
    }

    @Override
    public DrmSdkEncryptResp encryptLocal(DrmSdkCryptoReq encryptReq, long timeout, TimeUnit unit) throws HwDrmException {
        try {
            Checker.checkDrmSdkReqParam(encryptReq);
            return encrypt(encryptReq);
        } catch (Exception e) {
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        }
    }

    @Override
    public DrmSdkEncryptResp encryptRemote(DrmSdkCryptoReq encryptReq, long timeout, TimeUnit unit) throws HwDrmException {
        try {
            Checker.checkDrmSdkReqParam(encryptReq);
            return encrypt(encryptReq);
        } catch (Exception e) {
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        }
    }

    /**
     * Validates a second time because this private helper is also reached from encryptRemote; both
     * callers have already checked, so the repeat is harmless.
     */
    private DrmSdkEncryptResp encrypt(DrmSdkCryptoReq encryptReq) throws HwDrmException {
        Checker.checkDrmSdkReqParam(encryptReq);
        // CryptoService.contentKeyCrypto is shared by three paths, told apart by its first
        // argument: 0 here, 1 in decrypt and 2 in calHmac. The other arguments are copied field by
        // field from the request.
        byte[] resultData = CryptoService.contentKeyCrypto(0, encryptReq.getLicenseId(), encryptReq.getKeyName(), encryptReq.getEncryptAlg(), encryptReq.getInputData(), encryptReq.getIv(), encryptReq.getAad());
        return new DrmSdkEncryptResp(resultData);
    }

    @Override
    public DrmSdkDecryptResp decryptLocal(DrmSdkCryptoReq decryptReq, long timeout, TimeUnit unit) throws HwDrmException {
        try {
            Checker.checkDrmSdkReqParam(decryptReq);
            return decrypt(decryptReq, timeout, unit);
        } catch (Exception e) {
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        }
    }

    @Override
    public DrmSdkDecryptResp decryptRemote(DrmSdkCryptoReq decryptReq, long timeout, TimeUnit unit) throws HwDrmException {
        try {
            Checker.checkDrmSdkReqParam(decryptReq);
            return decrypt(decryptReq, timeout, unit);
        } catch (Exception e) {
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        }
    }

    /**
     * Mirrors encrypt, except that it passes 1 as the first argument to contentKeyCrypto and wraps
     * the bytes in a decrypt response.
     */
    private DrmSdkDecryptResp decrypt(DrmSdkCryptoReq decryptReq, long timeout, TimeUnit unit) throws HwDrmException {
        Checker.checkDrmSdkReqParam(decryptReq);
        byte[] resultData = CryptoService.contentKeyCrypto(1, decryptReq.getLicenseId(), decryptReq.getKeyName(), decryptReq.getEncryptAlg(), decryptReq.getInputData(), decryptReq.getIv(), decryptReq.getAad());
        return new DrmSdkDecryptResp(resultData);
    }

    @Override
    public DrmSdkCalHmacResp calHmacLocal(DrmSdkCalHmacReq calHmacReq, long timeout, TimeUnit unit) throws HwDrmException {
        HwDrmReportMsgBuilder builder = new HwDrmReportMsgBuilder(packageName, 1, "calHmacLocal");
        try {
            Checker.checkDrmSdkReqParam(calHmacReq);
            // Status 0 is set before calHmac runs. If calHmac throws, the catch block overwrites
            // it with 1, so the reported status still reflects the real outcome.
            builder.setStatusCode(0);
            return calHmac(calHmacReq);
        } catch (Exception e) {
            setReportBuilderWithException(e, builder);
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        } finally {
            builder.setCostTime();
            onEvent(builder.getEventId(), builder.build());
        }
    }

    @Override
    public DrmSdkCalHmacResp calHmacRemote(DrmSdkCalHmacReq calHmacReq, long timeout, TimeUnit unit) throws HwDrmException {
        HwDrmReportMsgBuilder builder = new HwDrmReportMsgBuilder(packageName, 1, "calHmacRemote");
        try {
            Checker.checkDrmSdkReqParam(calHmacReq);
            builder.setStatusCode(0);
            return calHmac(calHmacReq);
        } catch (Exception e) {
            setReportBuilderWithException(e, builder);
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        } finally {
            builder.setCostTime();
            onEvent(builder.getEventId(), builder.build());
        }
    }

    private DrmSdkCalHmacResp calHmac(DrmSdkCalHmacReq calHmacReq) throws HwDrmException {
        Checker.checkDrmSdkReqParam(calHmacReq);
        // The HMAC path has no IV or additional data, so empty byte arrays, not null, are passed
        // in those positions, together with the request's HMAC algorithm.
        byte[] resultData = CryptoService.contentKeyCrypto(2, calHmacReq.getLicenseId(), calHmacReq.getKeyName(), calHmacReq.getHmacAlg(), calHmacReq.getInputData(), new byte[0], new byte[0]);
        return new DrmSdkCalHmacResp(resultData);
    }

    @Override
    public DrmSdkGetSecretInfoResp getSecretInfoLocal(DrmSdkGetSecretInfoReq getSecretReq, long timeout, TimeUnit unit) throws HwDrmException {
        HwDrmReportMsgBuilder builder = new HwDrmReportMsgBuilder(packageName, 1, "getSecretInfoLocal");
        try {
            Checker.checkDrmSdkReqParam(getSecretReq);
            // As in the HMAC methods, the success status is recorded early and replaced in the
            // catch block if getSecretInfo fails.
            builder.setStatusCode(0);
            return getSecretInfo(getSecretReq);
        } catch (Exception e) {
            setReportBuilderWithException(e, builder);
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        } finally {
            builder.setCostTime();
            onEvent(builder.getEventId(), builder.build());
        }
    }

    @Override
    public DrmSdkGetSecretInfoResp getSecretInfoRemote(DrmSdkGetSecretInfoReq getSecretReq, long timeout, TimeUnit unit) throws HwDrmException {
        HwDrmReportMsgBuilder builder = new HwDrmReportMsgBuilder(packageName, 1, "getSecretInfoRemote");
        try {
            Checker.checkDrmSdkReqParam(getSecretReq);
            builder.setStatusCode(0);
            return getSecretInfo(getSecretReq);
        } catch (Exception e) {
            setReportBuilderWithException(e, builder);
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        } finally {
            builder.setCostTime();
            onEvent(builder.getEventId(), builder.build());
        }
    }

    private DrmSdkGetSecretInfoResp getSecretInfo(DrmSdkGetSecretInfoReq getSecretReq) throws HwDrmException {
        Checker.checkDrmSdkReqParam(getSecretReq);
        // Only the license id from the request is used; CryptoService's result is wrapped directly
        // in the response.
        return new DrmSdkGetSecretInfoResp(CryptoService.getSecretInfo(getSecretReq.getLicenseId()));
    }

    @Override
    public DrmSdkGetContentKeyResp getContentKey(DrmSdkGetContentKeyReq getContentKeyReq, long timeout, TimeUnit unit) throws HwDrmException {
        HwDrmReportMsgBuilder builder = new HwDrmReportMsgBuilder(packageName, 1, "getContentKey");
        try {
            Checker.checkDrmSdkReqParam(getContentKeyReq);
            // The returned license is discarded; the call only decides the outcome. If it throws,
            // the error propagates through the catch block, otherwise the response reports return
            // code 0.
            LicenseService.getCachedLicense(getContentKeyReq.getLicenseId());
            DrmSdkGetContentKeyResp contentKeyResp = new DrmSdkGetContentKeyResp();
            // The response carries no key material; it carries only return code 0.
            contentKeyResp.setRtnCode(0);
            builder.setStatusCode(0);
            return contentKeyResp;
        } catch (Exception e) {
            setReportBuilderWithException(e, builder);
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        } finally {
            builder.setCostTime();
            onEvent(builder.getEventId(), builder.build());
        }
    }

    @Override
    public DrmSdkGetLocalLicenseResp getLocalLicense(DrmSdkGetLocalLicenseReq lcnseReq, long timeout, TimeUnit unit) throws HwDrmException {
        HwDrmReportMsgBuilder builder = new HwDrmReportMsgBuilder(packageName, 1, "getLocalLicense");
        try {
            Checker.checkDrmSdkReqParam(lcnseReq);
            DrmSdkGetLocalLicenseResp licenseResp = new DrmSdkGetLocalLicenseResp();
            // The whole request object, not a single field, is handed to LicenseService, which
            // decides how to select the license.
            licenseResp.setLicense(LicenseService.getLicense(lcnseReq));
            builder.setStatusCode(0);
            return licenseResp;
        } catch (Exception e) {
            setReportBuilderWithException(e, builder);
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        } finally {
            builder.setCostTime();
            onEvent(builder.getEventId(), builder.build());
        }
    }

    @Override
    public DrmSdkRemoveLocalLicenseResp removeLocalLicense(DrmSdkRemoveLocalLicenseReq removeLicenseReq, long timeout, TimeUnit unit) throws HwDrmException {
        HwDrmReportMsgBuilder builder = new HwDrmReportMsgBuilder(packageName, 1, "removeLocalLicense");
        try {
            Checker.checkDrmSdkReqParam(removeLicenseReq);
            DrmSdkRemoveLocalLicenseResp removeLicenseResp = new DrmSdkRemoveLocalLicenseResp();
            // The count returned by LicenseService.removeLocalLicense is copied into the response;
            // the code does not treat zero as an error.
            removeLicenseResp.setCount(LicenseService.removeLocalLicense(removeLicenseReq));
            builder.setStatusCode(0);
            return removeLicenseResp;
        } catch (Exception e) {
            setReportBuilderWithException(e, builder);
            if (!(e instanceof HwDrmException)) {
                LogDrm.e(TAG, e.getMessage());
                throw new HwDrmException(100001, e.getMessage());
            }
            throw e;
        } finally {
            builder.setCostTime();
            onEvent(builder.getEventId(), builder.build());
        }
    }

    /**
     * Fills the report for a failed call: status 1, the exception's own error code or 100001 for
     * any other type, and its message. For non-HwDrmException errors the message is logged here
     * and again by the caller before wrapping.
     */
    private void setReportBuilderWithException(Exception e, HwDrmReportMsgBuilder builder) {
        LogDrm.e(TAG, e.getMessage());
        builder.setStatusCode(1);
        if (e instanceof HwDrmException) {
            builder.setErrorCode(((HwDrmException) e).getErrorCode());
        } else {
            builder.setErrorCode(100001);
        }
        builder.setErrorMsg(e.getMessage());
    }
}
