/*
 * Runs the crypto operations that use a cached license's keys: it decrypts the license's secret
 * info, or encrypts or decrypts caller data with one of its content keys. Both operations get the
 * license from LicenseService and Base64-decode its session key. Each then splits an iv:key string
 * with splitKeyInfo, fills a BaseCryptoData and passes it to HwDrmLib with version 1. The content
 * key algorithm is read from the shared DrmClientContext, so the last value given to
 * setCkEncryptAlg applies to every call.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.service;

import android.text.TextUtils;

import common.util.text.builder.LogBuilder;

import com.huawei.wisesecurity.drm.baselibrary.HwDrmLib;
import com.huawei.wisesecurity.drm.baselibrary.entity.BaseCryptoData;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.StringUtil;
import com.huawei.wisesecurity.drmclientsdk.v1.entity.CacheLicense;

import java.util.Map;

/**
 * 内容密钥服务层，为上层提供秘态信息解密、内容加密、内容解密服务
 *
 */
public class CryptoService {
    public static final String TAG = "CryptoService";

    /**
     * Version number passed to every HwDrmLib call in this class.
     */
    public static final int DRM_VERSION_V1 = 1;

    /**
     * 解密秘态信息
     *
     * @param licenseId 该contentKeyId对应的licenseId
     * @return 解密之后的秘态信息
     * @throws HwDrmException 解密秘态信息过程发生异常
     */
    public static byte[] getSecretInfo(String licenseId) throws HwDrmException {
        DrmClientContext drmClientContext = DrmClientContext.getInstance();
        CacheLicense cachedLicense = LicenseService.getCachedLicense(licenseId);
        byte[] secSessionKey = StringUtil.base64Decode(cachedLicense.getLicense()
                .getKeyInfo()
                .getSessionKey());
        if (cachedLicense.getLicense().getKeyInfo().getSecretInfo() == null) {
            throw LogBuilder.buildException(TAG, "secretInfo is null",
                    200004, " secretInfo is null");
        }
        // secretInfo must look like "a:b". The IV is decoded from a (index 0) and the encrypted
        // secret from b (index 1).
        String[] keyInfoIvKeyArr = splitKeyInfo(cachedLicense.getLicense()
                .getKeyInfo()
                .getSecretInfo());
        byte[] secretInfo = StringUtil.base64Decode(keyInfoIvKeyArr[1]);
        byte[] iv = StringUtil.base64Decode(keyInfoIvKeyArr[0]);
        BaseCryptoData cryptoData = new BaseCryptoData();
        // Both the content key algorithm and the data algorithm are set to the context's content
        // key algorithm. The session key IV is an empty array.
        cryptoData.setContentKeyAlg(drmClientContext.getCkEncryptAlg().getName());
        cryptoData.setDataAlg(drmClientContext.getCkEncryptAlg().getName());
        cryptoData.setSecSessionKey(secSessionKey);
        cryptoData.setSessionKeyIv(new byte[0]);
        cryptoData.setSrcData(secretInfo);
        cryptoData.setDataIv(iv);
        return HwDrmLib.drmDecryptSecInfo(DRM_VERSION_V1, cryptoData);
    }

    /**
     * 解密内容/加密数据
     *
     * @param cryptoMode 加解密模式
     * @param licenseId  该contentKeyId对应的licenseId
     * @param contentKeyId        内容密钥ID
     * @param dataAlg    加密算法配置
     * @param data       需要加解密的内容
     * @param dataIv     加密IV数据
     * @param dataAad    加密AAD数据
     * @return 输入的内容为加密内容返回值为解密数据，输入的内容为解密内容返回值为加密数据
     * @throws HwDrmException 加解密过程发生异常
     */
    public static byte[] contentKeyCrypto(int cryptoMode, String licenseId,
                                          String contentKeyId, String dataAlg, byte[] data, byte[] dataIv, byte[] dataAad)
            throws HwDrmException {
        DrmClientContext drmClientContext = DrmClientContext.getInstance();
        CacheLicense cachedLicense = LicenseService.getCachedLicense(licenseId);
        byte[] secSessionKey = StringUtil.base64Decode(cachedLicense.getLicense()
                .getKeyInfo()
                .getSessionKey());
        Map<String, String> contentKeys = cachedLicense.getLicense()
                .getKeyInfo()
                .getContentKey();
        String firstKeyId;
        // A null or empty content key map throws code 200003. For a contentKeyId not in the map,
        // Map.get returns null, and splitKeyInfo then rejects it with code 200005.
        if (contentKeys != null && contentKeys.size() > 0) {
            firstKeyId = contentKeys.get(contentKeyId);
        } else {
            throw LogBuilder.buildException(TAG, "Content key is null",
                    200003, "Content key is null");
        }

        // Each content key entry is an IV and a wrapped key, split and decoded in the same order
        // as the secret info.
        String[] keyInfoIvKeyArr = splitKeyInfo(firstKeyId);
        byte[] contentKey = StringUtil.base64Decode(keyInfoIvKeyArr[1]);
        byte[] iv = StringUtil.base64Decode(keyInfoIvKeyArr[0]);

        BaseCryptoData cryptoData = new BaseCryptoData();
        cryptoData.setContentKeyAlg(drmClientContext.getCkEncryptAlg().getName());
        // Unlike in getSecretInfo, the data algorithm, data IV and AAD all come from the caller.
        // Only the content key algorithm comes from the context.
        cryptoData.setDataAlg(dataAlg);
        cryptoData.setSecSessionKey(secSessionKey);
        cryptoData.setSessionKeyIv(new byte[0]);
        cryptoData.setSecContentKey(contentKey);
        cryptoData.setContentKeyIv(iv);
        cryptoData.setSrcData(data);
        cryptoData.setDataIv(dataIv);
        cryptoData.setDataAad(dataAad);
        // cryptoMode tells HwDrmLib whether to encrypt or decrypt, and the same request layout
        // serves both.
        return HwDrmLib.drmContentKeyCrypto(DRM_VERSION_V1, cryptoMode, cryptoData);
    }

    /**
     * 拆分秘钥信息
     *
     * @param keyIfo 秘钥信息
     * @return 拆分结果
     */
    public static String[] splitKeyInfo(String keyIfo) throws HwDrmException {
        // Null, empty and wrongly shaped values all throw code 200005. "a:b" gives [a, b], while
        // "a" and "a:b:c" throw. "a:" also throws, because split drops trailing empty strings.
        // ":b" passes, with an empty first part.
        String[] keyInfoIvKeyArr;
        if (!TextUtils.isEmpty(keyIfo)) {
            keyInfoIvKeyArr = keyIfo.split(":");
            if (keyInfoIvKeyArr.length != 2) {
                throw LogBuilder.buildException(TAG, "key info value arr length is illegal",
                        200005,
                        "key info value arr length is illegal");
            }
        } else {
            throw LogBuilder.buildException(TAG, "key info value is null",
                    200005, "key info value is null");
        }
        return keyInfoIvKeyArr;
    }
}
