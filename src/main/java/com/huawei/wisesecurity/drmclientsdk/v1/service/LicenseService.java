package com.huawei.wisesecurity.drmclientsdk.v1.service;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.wisesecurity.drm.baselibrary.HwDrmLib;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkLicense;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkRemoveLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;
import com.huawei.wisesecurity.drm.baselibrary.util.CryptoUtil;
import com.huawei.wisesecurity.drm.baselibrary.util.JSON;
import com.huawei.wisesecurity.drm.baselibrary.util.StringUtil;
import com.huawei.wisesecurity.drmclientsdk.v1.config.RspSignAlgType;
import com.huawei.wisesecurity.drmclientsdk.v1.dao.LicenseDBHelper;
import com.huawei.wisesecurity.drmclientsdk.v1.entity.BaseLicense;
import com.huawei.wisesecurity.drmclientsdk.v1.entity.CacheLicense;
import com.huawei.wisesecurity.drmclientsdk.v1.entity.ParseLicenseResp;
import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity.DecodeLicenseRsp;
import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity.License;

import java.security.PublicKey;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * Provide the function of removing local licenses,
 * retrieving local licenses, and verifying signatures.
 *
 */
public class LicenseService {
    public static final String TAG = "LicenseService";

    /**
     * Length of the pattern yyyyMMddHHmmss: 4+2+2+2+2+2 = 14 characters.
     */
    public static final int DATE_LENGTH = 14;

    /**
     * Passed as the length argument to generateRandomHexString for the license id suffix.
     */
    public static final int RANDOM_LEN = 8;

    /**
     * Holds the static checks behind verifySignature, verifyHmac and parseLicense.
     */
    private static class Verifier {
        public Verifier() {
        }

        /**
         * verify signature.
         *
         * @param itemList input data
         * @param key public key
         * @param signMethod signature method code
         * @throws HwDrmException signature verification failed
         */
        public static void verifyLicenseSignature(String[] itemList, PublicKey key, int signMethod)
                throws HwDrmException {
            // The signed input is the encoded header and payload joined by "." as received.
            // Re-encoding the parsed JSON would not reproduce it.
            String targetStr = new StringBuilder().append(itemList[0]).append(".").append(itemList[1]).toString();
            byte[] signature = StringUtil.base64UrlDecode2Byte(itemList[2]);
            boolean result = CryptoUtil.verifyRSASignature(targetStr, key,
                    RspSignAlgType.getAlgoName(signMethod), signature);
            if (!result) {
                Log.e(TAG, "verify license signature result: false");
                throw new HwDrmException(200002, "verify license signature result: false");
            } else {
                Log.d(TAG, "verify license signature result : true ");
            }
        }

        /**
         * HMAC is calculated for license using client_key.
         *
         * @param targetStr license
         * @param targetHmac HMAC value
         * @return the verification result whether the hash value is correct
         */
        public static boolean verifyHmac(String targetStr, String targetHmac) throws HwDrmException {
            String calculatedHmac = HwDrmLib.drmCalLicenseHmac(targetStr);
            // targetHmac must be non-null. If the native library returns null, the result is
            // false.
            return targetHmac.equals(calculatedHmac);
        }

        /**
         * SHA256 is used to calculate hash value for clientID in license, the value should be
         * equal to that calculated using sha256.
         *
         * @param decodeLicenseRsp license content
         * @throws HwDrmException input value is null or verify failed
         */
        public static void verifyDrmClientId(DecodeLicenseRsp decodeLicenseRsp) throws HwDrmException {
            // The client id must equal the SHA-256 of the encoded DRM public key set by
            // initRSAKeyPair, so DRM init has to have completed first.
            if (decodeLicenseRsp.getLicense().getDrmClientId() == null) {
                LogDrm.e(TAG, "fail to verify, drmClientID is null");
                throw new HwDrmException(200002,
                        "fail to verify, drmClientID is null");
            }
            String clientId = decodeLicenseRsp.getLicense().getDrmClientId();
            DrmClientContext drmClientContext = DrmClientContext.getInstance();
            PublicKey pubKey = drmClientContext.getDrmPublicKey();
            String calculatedClientId = CryptoUtil.sha256FromBytes(pubKey.getEncoded());
            if (!calculatedClientId.equals(clientId)) {
                Log.e(TAG, "fail to verify, drmClientID error");
                throw new HwDrmException(200002,
                        "fail to verify, drmClientID error");
            }
        }
    }

    /**
     * check timeStamp from getLicense req.
     *
     * @param timeStamp timeStamp from getlicense request
     * @throws HwDrmException check failed
     */
    public static void checkLicenseTimeStamp(String timeStamp) throws HwDrmException {
        if (TextUtils.isEmpty(timeStamp)) {
            String description = "timeStamp is null orEq empty";
            LogDrm.e(TAG, description);
            throw new HwDrmException(200001, description);
        }

        // The length is checked before parsing, so trailing text the date parser would ignore
        // cannot pass.
        if (timeStamp.length() != DATE_LENGTH) {
            String errorDetail = "timeStamp len is invalid";
            LogDrm.e(TAG, errorDetail);
            throw new HwDrmException(200001, errorDetail);
        }

        try {
            // Rejects non-digit characters except a leading sign. The non-lenient parse then
            // rejects out-of-range fields such as month 13 or hour 25.
            Long.parseLong(timeStamp);  // used to check only.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            format.setLenient(false);
            format.parse(timeStamp);
        } catch (ParseException | NumberFormatException e) {
            String errorDetail = "timeStamp is invalid";
            LogDrm.e(TAG, errorDetail);
            throw new HwDrmException(200001, errorDetail);
        }
    }

    /**
     * generate license id as flow.
     *
     * @return License id
     */
    public static String generateLicenseId() {
        // Format is "<epoch millis>-<random hex>". Uniqueness rests on the random suffix when two
        // ids share a millisecond.
        return new StringBuilder(String.valueOf(System.currentTimeMillis()))
                .append("-")
                .append(StringUtil.generateRandomHexString(RANDOM_LEN))
                .toString();
    }

    /**
     * get cache license by licenseId
     *
     * @param licenseId license id
     * @return cacheLicense
     * @throws HwDrmException get license from database failed
     */
    public static CacheLicense getCachedLicense(String licenseId) throws HwDrmException {
        DrmClientContext drmClientContext = DrmClientContext.getInstance();
        // get license from cache first.
        CacheLicense cacheLicense = drmClientContext.getCachedLicense(licenseId);
        // A cache hit refreshes the last-used time and skips the database.
        if (cacheLicense != null) {
            cacheLicense.setLastUsedTime(System.currentTimeMillis());
            return cacheLicense;
        }

        // get license from database
        LogDrm.d(TAG, "get license from cache failed, try to load license from database");
        BaseLicense baseLicense = LicenseDBHelper.getLicense(licenseId);

        // license is null.
        if (baseLicense == null || baseLicense.getLicense() == null) {
            LogDrm.e(TAG, "license is null");
            throw new HwDrmException(200001, "license is null");
        }

        // parse license json string.
        License license;
        try {
            license = JSON.parseObject(baseLicense.getLicense(), License.class);
        } catch (JSONException e) {
            LogDrm.e(TAG, "parse license json failed");
            throw new HwDrmException(200001, "parse license json failed");
        }

        // insert licence to cache
        CacheLicense cachedLicense = new CacheLicense();
        cachedLicense.setLicense(license);
        cachedLicense.setLastUsedTime(System.currentTimeMillis());
        // insert cache
        drmClientContext.setCacheLicense(licenseId, cachedLicense.getLicense());
        return cachedLicense;
    }

    /**
     * get local offline licenses
     *
     * @param queryLicParam local request
     * @return local license array
     * @throws HwDrmException offline request DB failed
     */
    public static DrmSdkLicense[] getLicense(DrmSdkGetLocalLicenseReq queryLicParam)
            throws HwDrmException {
        try {
            // get local licenses from Database
            List<BaseLicense> baseLicenseList = LicenseDBHelper.getLicense(queryLicParam.getKeyId(),
                    queryLicParam.getTimeStamp());
            // No matching rows yields an empty array, not null.
            DrmSdkLicense[] licenseArr = new DrmSdkLicense[baseLicenseList.size()];
            for (int i = 0; i < baseLicenseList.size(); i++) {
                BaseLicense baseLicense = baseLicenseList.get(i);
                // One row with bad JSON fails the whole call with 500002.
                License licenseParam = JSON.parseObject(baseLicense.getLicense(), License.class);
                licenseArr[i] =
                        LicenceDecoderService.createLicenseFromRspLicense(baseLicense.getLicenseId(), licenseParam);
            }
            return licenseArr.clone();
        } catch (JSONException e) {
            LogDrm.e(TAG, "json error, parse license failed");
            throw new HwDrmException(500002, "json error, parse license failed");
        }
    }

    /**
     * drm客户端 license解析
     *
     * @param licenseStr license 解析结果
     * @return license解析信息
     * @throws HwDrmException HwDrmException
     */
    public static ParseLicenseResp parseLicense(String licenseStr) throws HwDrmException {
        ParseLicenseResp parseLicenseResp = new ParseLicenseResp();
        // decode stores and caches the license before the client-id check below runs.
        DecodeLicenseRsp decodeLicenseRsp = LicenceDecoderService.decode(licenseStr);
        parseLicenseResp.setLicense(LicenceDecoderService.createLicenseFromRspLicense(
                decodeLicenseRsp.getLicenseId(), decodeLicenseRsp.getLicense()));
        Verifier.verifyDrmClientId(decodeLicenseRsp);
        return parseLicenseResp;
    }

    /**
     * remove local offline licenses by queryParam.
     *
     * @param removeLicenseParam queryParam
     * @return count of delete
     * @throws HwDrmException offline request DB failed.
     */
    public static int removeLocalLicense(DrmSdkRemoveLocalLicenseReq removeLicenseParam)
            throws HwDrmException {
        int deleteCount;
        // Non-empty license ids select deletion by id. Otherwise deletion is by key id and
        // timestamp.
        if (removeLicenseParam != null && removeLicenseParam.getLicenseIds().length > 0) {
            deleteCount = LicenseDBHelper.deleteLicense(removeLicenseParam.getLicenseIds());
        } else {
            deleteCount =
                    LicenseDBHelper.deleteLicense(removeLicenseParam.getKeyId(),
                            removeLicenseParam.getTimeStamp());
        }

        if (deleteCount > 0) {
            // Cache entries are evicted only for the ids listed in the request, and only when at
            // least one row was deleted.
            List<String> nameList = new ArrayList<>(removeLicenseParam.getLicenseIds().length);
            Collections.addAll(nameList, removeLicenseParam.getLicenseIds());
            DrmClientContext drmClientContext = DrmClientContext.getInstance();
            drmClientContext.removeCacheLicense(nameList);
        }
        return deleteCount;
    }

    /**
     * verify hamc value.
     *
     * @param targetStr the license verified [header.payload]
     * @param targetHmac the hmac of license
     * @return hmac result.
     * @throws HwDrmException interface exception
     */
    public static boolean verifyHmac(String targetStr, String targetHmac) throws HwDrmException {
        return Verifier.verifyHmac(targetStr, targetHmac);
    }

    /**
     * verify signature
     *
     * @param itemList raw licence infor
     * @param publicKey public key
     * @param signMethod signature algorithm
     * @throws HwDrmException signature verification failed
     */
    public static void verifySignature(String[] itemList, PublicKey publicKey, int signMethod) throws HwDrmException {
        // The success log runs only when verification did not throw.
        Verifier.verifyLicenseSignature(itemList, publicKey, signMethod);
        LogDrm.d(TAG, " header verify signAlg success");
    }
}
