/*
 * Sets up the DRM client's crypto state in a fixed order. It picks algorithms by OS API level into
 * the DrmClientContext singleton, starts the native library and root key, and sets the share key.
 * It then loads or creates the HMAC key, RSA key pair and master key, and finally parses the
 * server public key. Newly created keys are saved in the key table as one dot-joined string, and
 * later runs split that string back into its parts. initMasterKey reads the SK algorithm from the
 * context, so initAlgorithm must run before it.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.service;

import android.text.TextUtils;

import com.huawei.wisesecurity.drm.baselibrary.HwDrmLib;
import com.huawei.wisesecurity.drm.baselibrary.entity.HwDrmClientParam;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;
import com.huawei.wisesecurity.drmclientsdk.v1.config.CKEncryptAlgType;
import com.huawei.wisesecurity.drmclientsdk.v1.config.RspSignAlgType;
import com.huawei.wisesecurity.drmclientsdk.v1.config.SKEncryptAlgType;
import com.huawei.wisesecurity.drmclientsdk.v1.dao.KeyTabletDBHelper;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * DRM客户端初始化
 *
 */
public class DrmInitService {
    public static final String TAG = "DrmInitService";

    /**
     * Shared mutable text holding the message of the most recent failure raised here; every call
     * that fails overwrites it.
     */
    public static String errorMsg;

    public static final String HMAC_KEY_NAME = "drmHmacKey";

    public static final String MASTER_KEY_NAME = "drmMasterKey";

    public static final String RSA_KEY_NAME = "drmPublicKey";

    /**
     * Joins the parts of a stored key record. Because String.split takes a regex, readers escape
     * it as "\\.". Parts must therefore contain no dot, or the part-count checks fail.
     */
    public static final String KEY_INFO_SPLIT = ".";

    /**
     * 初始化算法
     */
    public static void initAlgorithm() {
        DrmClientContext drmContext = DrmClientContext.getInstance();
        // 初始化客户端加密敏感信息算法
        int clientOsApiVersion = drmContext.getClientOsApiVersion();
        // API level 22 or lower gets PKCS#1 v1.5 encryption, and 23 or higher gets OAEP with
        // SHA-256; for example, level 22 selects PKCS1Padding.
        if (clientOsApiVersion < 23) {
            drmContext.setSkEncryptAlg(SKEncryptAlgType.RSA_ECB_PKCS1Padding);
        } else {
            drmContext.setSkEncryptAlg(SKEncryptAlgType.RSA_ECB_OAEPWithSHA256AndMGF1WithSHA256Padding);
        }

        // 初始化客户端 内存中使用算法（对称）
        drmContext.setCkEncryptAlg(CKEncryptAlgType.CKEncryptAlg_AES128_GCM_NoPadding);

        // 初始化rsa签名算法（非对称）
        if (clientOsApiVersion < 24) {
            // The signature cutoff is 24, not 23, so a level-23 device uses OAEP encryption but
            // PKCS#1 v1.5 signatures.
            drmContext.setRspSignAlg(RspSignAlgType.RspSignAlg_SHA256withRSA_PKCS1);
        } else {
            // use rsa pss padding
            drmContext.setRspSignAlg(RspSignAlgType.RspSignAlg_SHA256withRSA_PSS);
        }
    }

    /**
     * 初始化DRM客户端
     *
     * @param type DRM密钥类型
     * @param drmClientParam DRM客户端参数
     */
    public static void initDrmClient(int type, HwDrmClientParam drmClientParam) throws HwDrmException {
        // Logging is set up first so that every later step can log.
        LogDrm.init(drmClientParam, "drmSdkV1");
        LogDrm.i(TAG, "initDrmClient V1");

        // initialize drm-algorithm
        LogDrm.i(TAG, "initAlgorithm...");
        // Must come before initMasterKey, which reads the SK algorithm code from the context.
        initAlgorithm();

        // initialize drm-lib
        LogDrm.i(TAG, "drmInitClient...");
        HwDrmLib.drmInitClient();

        // generate drm root key
        LogDrm.i(TAG, "drmGenerateRootKey...");
        HwDrmLib.drmGenerateRootKey();

        // initialize shareKey
        LogDrm.i(TAG, "initShareKey...");
        // The share key version, key and IV are installed before the HMAC, RSA and master keys are
        // loaded or generated.
        initShareKey(drmClientParam.getKeyVersion(), drmClientParam.getKey(), drmClientParam.getKeyIv());

        // initialize hmac key
        LogDrm.i(TAG, "initHmacKey...");
        initHmacKey();

        // load rsa key pair
        LogDrm.i(TAG, "initRSAKeyPair...");
        // The type and device fields are passed through both to key generation and to reloading an
        // existing pair.
        initRSAKeyPair(type, drmClientParam.getDeviceIdType(), drmClientParam.getDeviceId());

        // load master key
        LogDrm.i(TAG, "initMasterKey...");
        initMasterKey();

        // load server public key.
        LogDrm.i(TAG, "initServerPublicKey...");
        // Expects X.509-encoded RSA key bytes; any other format aborts init with an
        // HwDrmException.
        initServerPublicKey(drmClientParam.getServerPublicKey());

        // init finish.
        LogDrm.d(TAG, "drm init OK");
    }

    /**
     * On first run, or when the stored record is empty, it generates a key and saves the two
     * returned parts as "part0.part1". Otherwise it splits the record and passes both parts back
     * to the native library.
     */
    public static void initHmacKey() throws HwDrmException {
        // load hmac key info from database
        String key = KeyTabletDBHelper.getKey(HMAC_KEY_NAME);
        if (TextUtils.isEmpty(key)) {
            // generate hmac key
            String[] keys = HwDrmLib.drmGenerateHmacKey();
            // save hmac key info to database
            KeyTabletDBHelper.insertKey(HMAC_KEY_NAME,
                    new StringBuilder(keys[0]).append(KEY_INFO_SPLIT).append(keys[1]).toString());
        } else {
            // decrypt hmac key.
            String[] hmacKeyInfo = key.split("\\" + KEY_INFO_SPLIT);
            // A record such as "a.b.c" gives three parts and fails. Because split drops trailing
            // empty strings, "a." gives one part and also fails.
            if (hmacKeyInfo.length != 2) {
                errorMsg = "load hmac key info failed";
                LogDrm.e(TAG, errorMsg);
                throw new HwDrmException(500007, errorMsg);
            }
            HwDrmLib.drmSetHmacKey(hmacKeyInfo[0], hmacKeyInfo[1]);
        }
    }

    /**
     * Follows the same load-or-generate pattern as the HMAC key, but both generating and setting
     * the key need the SK encryption algorithm code from the context.
     */
    public static void initMasterKey() throws HwDrmException {
        DrmClientContext drmContext = DrmClientContext.getInstance();
        // load master key from database
        String key = KeyTabletDBHelper.getKey(MASTER_KEY_NAME);
        if (TextUtils.isEmpty(key)) {
            LogDrm.d(TAG, "generate master key");
            // generate master key
            String[] keys =
                    HwDrmLib.drmGenerateMasterKey(drmContext.getSkEncryptAlg().getCode());
            // save master key to database
            KeyTabletDBHelper.insertKey(MASTER_KEY_NAME,
                    new StringBuilder(keys[0]).append(KEY_INFO_SPLIT).append(keys[1]).toString());
        } else {
            LogDrm.d(TAG, "decrypt master key");
            // decrypt master key.
            String[] masterKeyInfo = key.split("\\" + KEY_INFO_SPLIT);
            HwDrmLib.drmSetMasterKey(drmContext.getSkEncryptAlg().getCode(), masterKeyInfo[0],
                    masterKeyInfo[1]);
        }
    }

    /**
     * 初始化rsa公钥及私钥
     *
     * @param type RSA密钥类型
     * @param deviceIdType 设备ID类型
     * @param deviceId 设备ID
     * @throws HwDrmException DRM异常信息
     */
    public static void initRSAKeyPair(int type, String deviceIdType, String deviceId)
            throws HwDrmException {
        // load drm key info(encrypted) from database
        String rsaKey = KeyTabletDBHelper.getKey(RSA_KEY_NAME);
        // Both branches assign these, because the modulus and public exponent strings are needed
        // after the branch to build the Java public key.
        String[] rsaKeyPair;
        String encryptedRSAModuleStr;
        String encryptedRSAPrivateExponentStr;
        String encryptedRSAPublicExpStr;
        String encryptedDrmHmacStr;
        // When there is no record, a new pair is generated from the type and device details. All
        // four returned parts are stored in order, and parts 0 and 1 are later parsed as the hex
        // modulus and exponent.
        if (TextUtils.isEmpty(rsaKey)) {
            rsaKeyPair = HwDrmLib.drmGenerateRSAKeyPair(type, deviceIdType, deviceId);
            encryptedRSAModuleStr = rsaKeyPair[0];
            encryptedRSAPublicExpStr = rsaKeyPair[1];
            encryptedRSAPrivateExponentStr = rsaKeyPair[2];
            encryptedDrmHmacStr = rsaKeyPair[3];
            String rsaInfo = new StringBuilder(encryptedRSAModuleStr).append(KEY_INFO_SPLIT)
                    .append(encryptedRSAPublicExpStr)
                    .append(KEY_INFO_SPLIT)
                    .append(encryptedRSAPrivateExponentStr)
                    .append(KEY_INFO_SPLIT)
                    .append(encryptedDrmHmacStr)
                    .toString();
            KeyTabletDBHelper.insertKey(RSA_KEY_NAME, rsaInfo);
        } else {
            // decrypt drm key info(encrypted)
            rsaKeyPair = rsaKey.split("\\" + KEY_INFO_SPLIT);
            // A stored record must have exactly four dot-separated parts; otherwise error 100001
            // is raised.
            if (rsaKeyPair.length != 4) {
                errorMsg = "load rsa key info failed";
                LogDrm.e(TAG, errorMsg);
                throw new HwDrmException(100001, errorMsg);
            }

            encryptedRSAModuleStr = rsaKeyPair[0];
            encryptedRSAPublicExpStr = rsaKeyPair[1];
            encryptedRSAPrivateExponentStr = rsaKeyPair[2];
            String encryptedHmacStr = rsaKeyPair[3];

            String encryptedStr = HwDrmLib.drmSetRSAKeyPair(encryptedRSAModuleStr,
                    encryptedRSAPublicExpStr, encryptedRSAPrivateExponentStr, encryptedHmacStr, type,
                    deviceIdType, deviceId);
            // A non-null result is written back in the third slot with the other three parts
            // unchanged. A null result leaves the stored record as it was.
            if (encryptedStr != null) {
                // replace current privatekey in keyTable
                KeyTabletDBHelper.insertKey(RSA_KEY_NAME,
                        new StringBuilder().append(encryptedRSAModuleStr)
                                .append(KEY_INFO_SPLIT)
                                .append(encryptedRSAPublicExpStr)
                                .append(KEY_INFO_SPLIT)
                                .append(encryptedStr)
                                .append(KEY_INFO_SPLIT)
                                .append(encryptedHmacStr)
                                .toString());
            }
        }

        // parse rsa public key for other usage
        try {
            // Both parts are read as base-16 integers; for example, an exponent string "10001"
            // becomes 65537.
            RSAPublicKeySpec publicKeySpec =
                    new RSAPublicKeySpec(new BigInteger(encryptedRSAModuleStr, 16),
                            new BigInteger(encryptedRSAPublicExpStr, 16));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(publicKeySpec);
            // LicenseService's client ID check compares the license's client ID with the SHA-256
            // of this key's encoded form.
            DrmClientContext.getInstance().setDrmPublicKey(publicKey);
        } catch (GeneralSecurityException e) {
            LogDrm.e(TAG, e.getMessage());
            throw new HwDrmException(100001, e.getMessage());
        }
    }

    // 初始化服务器公钥
    public static void initServerPublicKey(byte[] serverPublicKey) throws HwDrmException {
        try {
            // serverPublicKey must be a DER-encoded X.509 SubjectPublicKeyInfo for an RSA key.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(serverPublicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            DrmClientContext.getInstance().setDrmServerPublicKey(publicKey);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            StringBuilder errMsg = new StringBuilder("initServerPublicKey failed, ");
            errMsg.append(e.getMessage());
            LogDrm.e(TAG, errMsg.toString());
            // Unlike the other failures in this class, this exception carries only a message and
            // no numeric code.
            throw new HwDrmException(errMsg.toString());
        }
    }

    // load share key info. Used for encrypt other key info.
    public static void initShareKey(String shareKeyVersion, String shareKey, String shareKeyIv)
            throws HwDrmException {
        // The version is kept in the context, while the key and IV go only to the native library.
        DrmClientContext.getInstance().setShareKeyVersion(shareKeyVersion);
        HwDrmLib.drmSetShareKey(shareKey, shareKeyIv);
    }
}
