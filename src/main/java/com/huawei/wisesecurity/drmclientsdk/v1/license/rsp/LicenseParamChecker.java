/*
 * Validates a parsed license response against the values this client sent and holds in
 * DrmClientContext. check runs the header checks first, then the payload checks, and logs success
 * only after both return. Each Checker call receives a dotted path, such as
 * payload.license.keyInfo.keyId, that names the field it tests.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.license.rsp;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmParamException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;
import com.huawei.wisesecurity.drm.baselibrary.util.Checker;
import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity.Header;
import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity.Payload;
import com.huawei.wisesecurity.drmclientsdk.v1.service.DrmClientContext;

public class LicenseParamChecker {

  public static final int NONCE_LENGTH = 24;

  public static final String TAG = "LicenseParamChecker";

  public static void check(Header header, Payload payload) throws HwDrmException {
    checkHeader(header, DrmClientContext.getInstance());
    checkPayload(header, payload, DrmClientContext.getInstance());
    LogDrm.d(TAG, "verify License parameter OK");
  }

  public static void checkHeader(Header header, DrmClientContext context)
      throws HwDrmParamException {
    String p = "header";
    Checker.checkNonNull(header, p);
    // The null checks come first, so the version and nonce exist before they are compared or
    // measured.
    Checker.checkNonNull(header.getVersion(), p + ".version");
    Checker.checkNonNull(header.getNonce(), p + ".nonce");
    // The response must echo the client version, keep its nonce to at most NONCE_LENGTH characters
    // and carry the response signing algorithm code. That code is the one the request advertised
    // as SignAlg in its capability string.
    Checker.checkStringEqual(header.getVersion(), context.getClientVersion(), p + ".version");
    Checker.checkStringLengthUpperLimit(header.getNonce(), NONCE_LENGTH, p + ".nonce");
    Checker.checkIntegerEqual(header.getSignAlg(), context.getRspSignAlg().getCode(),
        p + ".signAlg");
  }

  public static void checkPayload(Header header, Payload payload, DrmClientContext context)
      throws HwDrmParamException {
    String p = "payload";
    // Each object is checked for null before its getters are used, in the order payload,
    // serverInfo, license, keyInfo and licensePolicy.
    Checker.checkNonNull(payload, p);
    Checker.checkNonNull(payload.getServerInfo(), p + ".serverInfo");
    Checker.checkDateFormat(payload.getServerInfo().getServerTimeStamp(), false,
        p + ".serverInfo.serverTimeStamp");
    Checker.checkNonNull(payload.getLicense(), p + ".license");
    Checker.checkNonEmpty(payload.getLicense().getDrmClientId(), p + ".license.drmClientID");
    // The client ID must be non-empty and must equal the ID the context holds, which ties the
    // license to this client.
    Checker.checkStringEqual(payload.getLicense().getDrmClientId(), context.getDrmClientId(),
        p + ".license.drmClientID");
    Checker.checkNonEmpty(payload.getLicense().getGenerateTime(), p + ".license.generateTime");
    Checker.checkNonEmpty(payload.getLicense().getLicenseType(), p + ".license.licenseType");
    Checker.checkNonNull(payload.getLicense().getKeyInfo(), p + ".license.keyInfo");
    // Both encryption algorithm codes must match the context's codes, which are the same ones the
    // request sent as SKEncryptAlg and CKEncryptAlg.
    Checker.checkIntegerEqual(payload.getLicense().getKeyInfo().getCkEncryptAlg(),
        context.getCkEncryptAlg().getCode(), p + ".license.keyInfo.ckEncryptAlg");
    Checker.checkIntegerEqual(payload.getLicense().getKeyInfo().getSkEncryptAlg(),
        context.getSkEncryptAlg().getCode(), p + ".license.keyInfo.skEncryptAlg");
    Checker.checkNonEmpty(payload.getLicense().getKeyInfo().getKeyId(),
        p + ".license.keyInfo.keyId");
    Checker.checkNonEmpty(payload.getLicense().getKeyInfo().getSessionKey(),
        p + ".license.keyInfo.sessionKey");
    Checker.checkNonNull(payload.getLicense().getLicensePolicy(), p + ".license.licensePolicy");
    // These date checks pass false for generateTime and the server timestamp, but true for the
    // start and end times.
    Checker.checkDateFormat(payload.getLicense().getGenerateTime(), false,
        p + ".license.licensePolicy.generateTime");
    Checker.checkDateFormat(payload.getLicense().getLicensePolicy().getStartTime(), true,
        p + ".license.licensePolicy.startTime");
    Checker.checkDateFormat(payload.getLicense().getLicensePolicy().getEndTime(), true,
        p + ".license.licensePolicy.endTime");
  }

}
