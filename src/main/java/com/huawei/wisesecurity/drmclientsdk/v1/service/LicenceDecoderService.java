/*
 * Turns a server license string in JWT form into a stored license. It splits and base64url-decodes
 * the header and payload, parses them as JSON, runs field checks, and verifies the RSA signature
 * with the server key and algorithm in DrmClientContext. It then transforms the session key
 * through the native library and saves the license in both the database and the cache under a new
 * generated ID. decode depends on DrmInitService having set the server key and algorithms first.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.service;

import com.huawei.wisesecurity.drm.baselibrary.HwDrmLib;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkLicense;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;
import com.huawei.wisesecurity.drm.baselibrary.util.JSON;
import com.huawei.wisesecurity.drm.baselibrary.util.StringUtil;
import com.huawei.wisesecurity.drmclientsdk.v1.dao.LicenseDBHelper;
import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.LicenseParamChecker;
import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity.DecodeLicenseRsp;
import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity.Header;
import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity.KeyInfo;
import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity.License;
import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity.Payload;

import org.json.JSONException;

/**
 * license解析工具类
 *
 */
public class LicenceDecoderService {
    public static final String TAG = "LicenceDecoderService";

    /**
     * 从响应结果中生成服务器返回的license结果
     *
     * @param licenseId license ID
     * @param license 响应 license结果
     * @return 服务器返回的license结果
     */
    public static DrmSdkLicense createLicenseFromRspLicense(String licenseId, License license) {
        // The result carries only the policy and the ID, not the key info.
        DrmSdkLicense drmSdkLicense = new DrmSdkLicense();
        drmSdkLicense.setPolicy(license.getLicensePolicy());
        drmSdkLicense.setLicenseId(licenseId);
        return drmSdkLicense;
    }

    /**
     * 将响应 license的json字符串解析成响应的对象
     *
     * @param licenseStr 响应 license的json字符串
     * @return 将licence的解析成对象的实例
     * @throws HwDrmException DRM异常信息
     */
    public static DecodeLicenseRsp decode(String licenseStr) throws HwDrmException {
        // Raises 200002 unless there are exactly three parts, so the indexes 0 to 2 used below
        // always exist.
        String[] itemList = handleJwtString(licenseStr);
        // parse header and payload from Json
        String header = StringUtil.base64UrlDecode2String(itemList[0]);
        String payload = StringUtil.base64UrlDecode2String(itemList[1]);
        Header header2;
        Payload payload2;
        // Malformed JSON in either part is reported as error 500002.
        try {
            header2 = JSON.parseObject(header, Header.class);
            payload2 = JSON.parseObject(payload, Payload.class);
        } catch (JSONException e) {
            String message = new StringBuilder("parse License to object get JSONException : ")
                    .append(e.getMessage())
                    .toString();
            LogDrm.e(TAG, message);
            throw new HwDrmException(500002, message);
        }
        LogDrm.d(TAG, "parse header and payload OK");
        // The field checks run before the signature check.
        LicenseParamChecker.check(header2, payload2);

        // verify signature of header and payload.
        DrmClientContext drmContext = DrmClientContext.getInstance();
        // The signature is checked over the still-encoded "header.payload" text, not the decoded
        // JSON, and a mismatch raises 200002.
        LicenseService.verifySignature(itemList, DrmClientContext.getInstance().getServerPubKey(),
                drmContext.getRspSignAlg().getCode());

        License license = payload2.getLicense();

        KeyInfo keyInfo = license.getKeyInfo();
        // A license without key info is rejected with 200005 before anything is stored.
        if (keyInfo == null) {
            LogDrm.e(TAG, "keyInfo is null");
            throw new HwDrmException(200005, "keyInfo is null");
        }

        // 用DRM SDK内部key来加密sessionKey
        keyInfo.setSessionKey(HwDrmLib.drmTransformEncrypt(drmContext.getSkEncryptAlg().getCode(),
                drmContext.getCkEncryptAlg().getName(), keyInfo.getSessionKey()));

        // insert license to database
        String licenseId = LicenseService.generateLicenseId();
        // The ID is the current milliseconds, a dash and 8 random hex characters, for example
        // "1234567890123-0a1b2c3d". The stored license already holds the transformed session key.
        LicenseDBHelper.insertLicense(licenseId, license);
        LogDrm.d(TAG, "insert License to database OK");
        // cache license
        drmContext.setCacheLicense(licenseId, license);
        LogDrm.d(TAG, "cache License OK");

        // return license value
        DecodeLicenseRsp rspLicense = new DecodeLicenseRsp();
        rspLicense.setLicenseId(licenseId);
        rspLicense.setLicense(license);
        return rspLicense;
    }

    /**
     * header.payload.signature
     * 每一部分都使用BASE64URL方式编码
     * B64U(header)+"."+B64U(payload)+"."+B64U(signature)
     */
    public static String[] handleJwtString(String licenseStr) throws HwDrmException {
        // The dot is escaped because split takes a regex. Trailing empty parts are dropped, so
        // "a.b." yields two items and fails, while "a..c" yields three and passes this check.
        String[] itemList = licenseStr.split("\\.");
        if (itemList.length != 3) {
            String message =
                    new StringBuilder("JWT format error: spilted length ").append(itemList.length)
                            .toString();
            LogDrm.e(TAG, message);
            throw new HwDrmException(200002, message);
        }
        // A copy is returned, so callers get their own array.
        return itemList.clone();
    }
}
