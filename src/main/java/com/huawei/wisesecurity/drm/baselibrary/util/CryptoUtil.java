package com.huawei.wisesecurity.drm.baselibrary.util;

import com.huawei.wisesecurity.drm.baselibrary.constant.HwDrmConstants;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;

/**
 * Crypto UTIL
 *
 */
public class CryptoUtil {
    /***
     * SHA-256 Algorithm
     */
    public static final String SHA_256 = "SHA-256";

    /**
     * logs tag
     */
    public static final String TAG = "CryptoUtil";

    /**
     * SHA-256 hash
     *
     * @param data byte[]
     * @return byte[]
     * @throws HwDrmException SHA-256 digest exception
     */
    public static byte[] sha256(byte[] data) throws HwDrmException {
        try {
            // getInstance returns a new digest on every call, so no digest state is shared between
            // calls or threads.
            MessageDigest digest = MessageDigest.getInstance(SHA_256);
            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            // The message is stored in the static errorMsg and also carried by the thrown
            // exception.
            errorMsg = "fail to digest, NoSuchAlgorithmException: " + e.getMessage();
            LogDrm.e("DigestUtil", errorMsg);
            throw new HwDrmException(100001, errorMsg);
        }
    }

    /**
     * Base64-encoded SHA-256 hash
     *
     * @param data byte[]
     * @return String Base64 of the SHA-256 hash
     */
    public static String sha256FromBytes(byte[] data) throws HwDrmException {
        // Encodes the 32-byte SHA-256 digest with StringUtil.base64Encode.
        return StringUtil.base64Encode(sha256(data));
    }

    /**
     * Error Msg
     */
    public static String errorMsg;

    /**
     * verify RSA Signature
     *
     * @param input String
     * @param pubKey PublicKey
     * @param algorithm String
     * @param signature byte[]
     * @return verify result
     * @throws HwDrmException Parameter exception
     */
    public static boolean verifyRSASignature(String input, PublicKey pubKey, String algorithm, byte[] signature)
        throws HwDrmException {
        try {
            // The signature is checked over the UTF-8 bytes of input, so the signer must have used
            // the same encoding.
            byte[] inputBytes = input.getBytes(HwDrmConstants.UTF_8);
            Signature signer = Signature.getInstance(algorithm);
            signer.initVerify(pubKey);
            signer.update(inputBytes);
            // A mismatch returns false. Only failures such as an unknown algorithm, an unusable
            // key or a malformed signature throw.
            return signer.verify(signature);
        } catch (GeneralSecurityException e) {
            errorMsg = "verifyRSASignature get Exception, " + e.getMessage();
            LogDrm.e(TAG, errorMsg);
            throw new HwDrmException(100001, errorMsg);
        }
    }
}
