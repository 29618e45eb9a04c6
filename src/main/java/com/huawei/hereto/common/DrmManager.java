/*
 * Decrypts resources with a device DRM client, fetching a licence through the app's own service
 * when none is found on the device. getDecryptResource drives the whole path. It clears stored
 * licences for the key id and looks one up. If none is found, it has the client build a licence
 * request, sends it through CyberverseService, parses the reply into a licence and loads its
 * content key. It then decrypts with that licence. All helpers share the one client created in the
 * constructor and throw HwDrmException on a non-zero return code, which getDecryptResource catches
 * to return an empty array.
 */
package com.huawei.hereto.common;

import android.content.Context;

import com.huawei.hereto.http.model.QueryLicenseRespReq;
import com.huawei.hereto.http.model.QueryLicenseRespResp;
import com.huawei.hereto.http.services.CyberverseService;
import com.huawei.wisesecurity.drm.baselibrary.HwDrmClient;
import com.huawei.wisesecurity.drm.baselibrary.entity.BaseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkCryptoReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkDecryptResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkEncryptResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGenerateLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGenerateLicenseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetContentKeyReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetLocalLicenseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkLicense;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkParseLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkParseLicenseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkRemoveLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkRemoveLocalLicenseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.HwDrmClientParam;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drmclientsdk.HwDrm;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DrmManager {

    public static final String TAG = DrmManager.class.getSimpleName();
    /**
     * Number of leading bytes of each encrypted resource that hold the CBC initialisation vector;
     * 16 is the AES block size.
     */
    public static final int IV_LENGTH = 16;
    /**
     * Used by both encryptLocal and decryptLocal, so the two agree on cipher mode and padding.
     */
    public static final String ENCRYPT_ALG_AES_CBC = "AES/CBC/PKCS5Padding";
    /**
     * Client shared by every DRM call in this class, created once in the constructor.
     */
    public HwDrmClient hwDrmClient;
    /**
     * Instance handed out by getInstance, created on its first call.
     */
    public static DrmManager drmManager;
    public Context context;


    /**
     * Builds the client with default parameters; an HwDrmException from client creation is caught
     * here rather than passed to the caller.
     */
    public DrmManager(Context context){
        this.context = context;
        HwDrmClientParam param = new HwDrmClientParam();
        try {
            this.hwDrmClient = HwDrm.getDrmClient(context, param);
        } catch (HwDrmException e) {
        }
    }
    /**
     * Synchronized so that concurrent first calls create only one instance; the context of that
     * first call is kept and later context arguments are ignored.
     */
    public static synchronized DrmManager getInstance(Context context){
        if (drmManager == null){
            drmManager = new DrmManager(context);
        }
        return drmManager;
    }


    /**
     *  从服务器获取，解密资源
     */
    public byte[] getDecryptResource(byte[] resourse, final String keyId) {
        String getDecryptResource = "getDecryptResource start context value is : " + context;
        try {
            // Stored licences for this key are cleared first, with a cutoff one minute ahead (see
            // removeLocalLicense), before any lookup is made.
            removeLocalLicense(hwDrmClient, keyId);
            // The lookup timestamp uses the same yyyyMMddHHmmss format as the removal cutoff, but
            // at the current time rather than one minute ahead.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
            String timeStamp = sdf.format(System.currentTimeMillis());
            DrmSdkLicense[] licenses = getLocalLicense(hwDrmClient, keyId, timeStamp);
            DrmSdkLicense license;
            // No local licence: the client builds a request, the server answers it, the client
            // parses the answer into a licence, and the content key of that new licence is loaded
            // before decryption.
            if (licenses == null || licenses.length == 0) {
                final DrmSdkGenerateLicenseResp licenseReq = getLicenseReq(hwDrmClient, keyId);
                String licenseReqResp = getLicenseResp(licenseReq, keyId);
                license = getNewLicense(hwDrmClient, licenseReqResp);

                getContentKey(hwDrmClient, license.getLicenseId());

            } else {
                // When several licences match, only the first one in the client's array is used.
                license = licenses[0];
            }
            // Both branches arrive here with a licence; the key id is also passed on as the key
            // name of the decrypt request.
            DrmSdkDecryptResp decryptResp = decryptLocal(hwDrmClient, license.getLicenseId(), resourse, keyId);
            return decryptResp.getOutputData();
        } catch (HwDrmException e) {
            // Any DRM failure on the path, including a null server reply in getLicenseResp, yields
            // an empty array instead of an exception, so callers must check the length of the
            // result.
            return new byte[]{};
        }
    }
    /**
     * Asks the client to load the content key of the given licence, waiting up to 10 seconds; a
     * non-zero return code becomes an HwDrmException carrying the client's error reason.
     */
    private void getContentKey(HwDrmClient drmClient, String licenseId) throws HwDrmException {
        DrmSdkGetContentKeyReq contentKeyReq = new DrmSdkGetContentKeyReq();
        contentKeyReq.setLicenseId(licenseId);
        try {
            BaseResp getContentKeyResp = drmClient.getContentKey(contentKeyReq, 10, TimeUnit.SECONDS);
            if (getContentKeyResp.getRtnCode() != 0) {
                getContentKeyResp.getErrorReason();
                throw new HwDrmException(getContentKeyResp.getErrorReason());
            }
        } catch (HwDrmException e) {
            throw e;
        }
    }
    /**
     * Removes the licences stored for the key id up to the cutoff timestamp, waiting up to 30
     * seconds; any client error propagates to getDecryptResource.
     */
    private void removeLocalLicense(HwDrmClient drmClient, String keyId) throws HwDrmException {
        DrmSdkRemoveLocalLicenseReq removeReq = new DrmSdkRemoveLocalLicenseReq();
        removeReq.setKeyId(keyId);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        // The removal timestamp is one minute ahead of now, formatted as yyyyMMddHHmmss with ASCII
        // digits, as the licence times it is compared with.
        String futureTimeStamp = sdf.format(System.currentTimeMillis() + (60 * 1000));
        removeReq.setTimeStamp(futureTimeStamp);
        try {
            DrmSdkRemoveLocalLicenseResp drmSdkRemoveLocalLicenseResp = drmClient.removeLocalLicense(removeReq, 30, TimeUnit.SECONDS);
            String removeCount = "DrmSdkRemoveLocalLicenseResp count: " + drmSdkRemoveLocalLicenseResp.getCount();
        } catch (HwDrmException e) {
            throw e;
        }
    }
    /**
     * Expects data laid out as the IV followed by the ciphertext, and decrypts it with AES/CBC
     * under the given licence and key name, waiting up to 20 seconds.
     */
    private DrmSdkDecryptResp decryptLocal(HwDrmClient hwDrmClient, String licenseId, byte[] data, String keyId) throws HwDrmException {

        DrmSdkCryptoReq decryptReq = new DrmSdkCryptoReq();


        decryptReq.setLicenseId(licenseId);
        decryptReq.setEncryptAlg(ENCRYPT_ALG_AES_CBC);
        decryptReq.setKeyName(keyId);

        // Example: a 48-byte resource gives a 16-byte IV (bytes 0 to 15) and 32 bytes of
        // ciphertext (bytes 16 to 47). Data shorter than 16 bytes makes the next copy throw
        // ArrayIndexOutOfBoundsException, which is not an HwDrmException.
        byte[] iv = Arrays.copyOfRange(data, 0, IV_LENGTH);
        byte[] clipInputData = Arrays.copyOfRange(data, IV_LENGTH, data.length);
        decryptReq.setIv(iv);
        decryptReq.setInputData(clipInputData);

        try {
            DrmSdkDecryptResp resp = hwDrmClient.decryptLocal(decryptReq, 20, TimeUnit.SECONDS);
            return resp;
        } catch (HwDrmException e) {
            throw e;
        }

    }
    /**
     * Queries the licences stored on the device for the key id at the given timestamp, waiting up
     * to 10 seconds; return code 0 yields the licence array, and any other code yields an
     * HwDrmException.
     */
    private DrmSdkLicense[] getLocalLicense(HwDrmClient hwDrmClient, String keyId, String timeStamp) throws HwDrmException {

        DrmSdkGetLocalLicenseReq getLocalLicenseReq = new DrmSdkGetLocalLicenseReq();

        getLocalLicenseReq.setKeyId(keyId);


        getLocalLicenseReq.setTimeStamp(timeStamp == null ? "" : timeStamp);


        try {
            // Validates the request locally, so a rejected request throws before the client is
            // called.
            getLocalLicenseReq.checkParams();
        } catch (HwDrmException e) {
            throw e;
        }

        try {
            DrmSdkGetLocalLicenseResp getLocalLicenseResp = hwDrmClient.getLocalLicense(
                    getLocalLicenseReq, 10, TimeUnit.SECONDS);
            if (getLocalLicenseResp.getRtnCode() == 0) {
                DrmSdkLicense[] licenses = getLocalLicenseResp.getLicense();
                return licenses;
            } else {
                getLocalLicenseResp.getErrorReason();
                throw new HwDrmException(getLocalLicenseResp.getErrorReason());

            }
        } catch (HwDrmException e) {
            throw e;

        }
    }
    /**
     * Counterpart of decryptLocal: here the IV goes in its own request field, whereas decryptLocal
     * reads it from the first 16 bytes of its input data.
     */
    public DrmSdkEncryptResp encryptLocal(HwDrmClient hwDrmClient, String licenseId, byte[] data, String keyId, byte[] iv) throws HwDrmException {

        DrmSdkCryptoReq encryptReq = new DrmSdkCryptoReq();

        encryptReq.setKeyName(keyId);
        encryptReq.setIv(iv);
        encryptReq.setEncryptAlg(ENCRYPT_ALG_AES_CBC);
        encryptReq.setLicenseId(licenseId);
        encryptReq.setInputData(data);
        try {
            DrmSdkEncryptResp encryptResp = hwDrmClient.encryptLocal(encryptReq, 20, TimeUnit.SECONDS);
            return encryptResp;
        } catch (HwDrmException e) {
            throw e;
        }
    }
    /**
     * Has the client build a licence request for the key id, waiting up to 10 seconds; the request
     * inside the returned response is what getLicenseResp sends on.
     */
    private DrmSdkGenerateLicenseResp getLicenseReq(HwDrmClient hwDrmClient, String keyId)
            throws HwDrmException {

        DrmSdkGenerateLicenseReq generateLicenseReq = new DrmSdkGenerateLicenseReq();
        generateLicenseReq.setKeyId(keyId);
        try {
            DrmSdkGenerateLicenseResp licenseResp = hwDrmClient.generateLicenseReq(generateLicenseReq, 10, TimeUnit.SECONDS);
            return licenseResp;
        } catch (HwDrmException e) {
            throw e;
        }
    }
    /**
     * Passes the key id and the device-built request to CyberverseService, with the configured API
     * key as the app id, and returns the licence response text that getNewLicense parses.
     */
    private String getLicenseResp(DrmSdkGenerateLicenseResp generateLicenseResp, String keyId) throws HwDrmException {
        String appId = AppConfig.APP_CONFIG.getApiKey();
        QueryLicenseRespReq queryLicenseRespReq = new QueryLicenseRespReq(keyId, generateLicenseResp.getLicenseReq());
        QueryLicenseRespResp response = CyberverseService.getInstance().queryLicenseRespSyn(appId, queryLicenseRespReq);
        // A null reply becomes an HwDrmException, so getDecryptResource's catch returns an empty
        // array.
        if (response == null) {
            throw new HwDrmException("Failed to getLicenseResp.");
        }
        return response.getLicenseResp();
    }

    /**
     * Has the client parse the server's licence response into a licence, waiting up to 10 seconds;
     * a non-zero return code becomes an HwDrmException with a fixed message rather than the
     * client's reason.
     */
    private DrmSdkLicense getNewLicense(HwDrmClient hwDrmClient, String licenseRsp) throws HwDrmException {

        DrmSdkParseLicenseReq parseLicenseReq = new DrmSdkParseLicenseReq();
        parseLicenseReq.setLicenseResp(licenseRsp);

        try {
            DrmSdkParseLicenseResp parseLicenseResp = hwDrmClient.parseLicenseRsp(parseLicenseReq, 10, TimeUnit.SECONDS);

            if (parseLicenseResp.getRtnCode() == 0) {
                DrmSdkLicense license = parseLicenseResp.getLicense();
                return license;
            } else {
                parseLicenseResp.getErrorReason();

                throw new HwDrmException("Failed to getNewLicense.");
            }


        } catch (HwDrmException e) {
            throw e;
        }

    }
}
