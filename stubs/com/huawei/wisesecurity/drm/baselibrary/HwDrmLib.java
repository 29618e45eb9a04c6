// Stand-in for the DRM client SDK's native library (the JNI wrapper HwDrmLib over its .so): the
// client's keys and the content-key crypto, done with the JDK's crypto. Keys live in this process
// only; what the V1 client stores is wrapped under a root key derived from the device's build
// fingerprint (HMAC key, RSA private exponent) or under its RSA key (master key). Content is
// decrypted only with the wrapped keys that a licence brings: nothing here makes a content key.
package com.huawei.wisesecurity.drm.baselibrary;

import android.os.Build;
import android.util.Base64;

import com.huawei.wisesecurity.drm.baselibrary.constant.HwDrmConstants;
import com.huawei.wisesecurity.drm.baselibrary.entity.BaseCryptoData;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

public final class HwDrmLib {
    private static final String WRAP_ALG = "AES/GCM/NoPadding";

    private static final String HMAC_ALG = "HmacSHA256";

    private static final int MODE_ENCRYPT = 0;

    private static final int MODE_DECRYPT = 1;

    private static final int MODE_HMAC = 2;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** V2: the client's ECDH key pair, and the key agreed with the DRM service's public key. */
    private static KeyPair eccKeyPair;

    private static byte[] ecdhKey;

    /** V1: the device's root key, the app's share key, and the client's HMAC, RSA and master keys. */
    private static byte[] rootKey;

    private static byte[] shareKey;

    private static byte[] hmacKey;

    private static RSAPublicKey rsaPublicKey;

    private static RSAPrivateKey rsaPrivateKey;

    private static byte[] masterKey;

    private HwDrmLib() {
    }

    public static synchronized void drmInitClient() throws HwDrmException {
        destroyClient();
    }

    /** Forgets every key. */
    public static synchronized void destroyClient() {
        eccKeyPair = null;
        ecdhKey = null;
        rootKey = null;
        shareKey = null;
        hmacKey = null;
        rsaPublicKey = null;
        rsaPrivateKey = null;
        masterKey = null;
    }

    // ---- V2: ECDH with the DRM service ----

    /** A new P-256 key pair; returns its public key (base64 X.509). */
    public static synchronized String drmGenerateECCKeyPair() throws HwDrmException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            eccKeyPair = generator.generateKeyPair();
            return b64(eccKeyPair.getPublic().getEncoded());
        } catch (GeneralSecurityException e) {
            throw new HwDrmException(100001, "generate ECC key pair failed: " + e.getMessage());
        }
    }

    /** Agrees the key that wraps the session keys: SHA-256 of the ECDH secret with peerKey. */
    public static synchronized void drmSetEcdhKey(String peerKey) throws HwDrmException {
        if (eccKeyPair == null) {
            throw new HwDrmException(100001, "no ECC key pair");
        }
        try {
            PublicKey peer = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(unb64(peerKey)));
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(eccKeyPair.getPrivate());
            agreement.doPhase(peer, true);
            ecdhKey = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new HwDrmException(100002, "bad ECDH peer key: " + e.getMessage());
        }
    }

    // ---- content keys ----

    /**
     * mode 0 encrypts, 1 decrypts, 2 computes the HMAC (dataAlg names the Mac) of srcData with the
     * content key. The session key is unwrapped with the ECDH key (version 2) or the master key
     * (version 1), then the content key with the session key.
     */
    public static synchronized byte[] drmContentKeyCrypto(int version, int mode, BaseCryptoData data)
        throws HwDrmException {
        byte[] sessionKey = unwrapSessionKey(version, data);
        byte[] contentKey = crypt(data.getContentKeyAlg(), Cipher.DECRYPT_MODE, sessionKey,
            data.getContentKeyIv(), data.getSecContentKey(), null);
        try {
            switch (mode) {
                case MODE_ENCRYPT:
                    return crypt(data.getDataAlg(), Cipher.ENCRYPT_MODE, contentKey, data.getDataIv(),
                        data.getSrcData(), data.getDataAad());
                case MODE_DECRYPT:
                    return crypt(data.getDataAlg(), Cipher.DECRYPT_MODE, contentKey, data.getDataIv(),
                        data.getSrcData(), data.getDataAad());
                case MODE_HMAC:
                    return hmac(data.getDataAlg(), contentKey, data.getSrcData());
                default:
                    throw new HwDrmException(100002, "unknown crypto mode " + mode);
            }
        } finally {
            Arrays.fill(contentKey, (byte) 0);
        }
    }

    /** The licence's secret information, decrypted with its session key. */
    public static synchronized byte[] drmDecryptSecInfo(int version, BaseCryptoData data) throws HwDrmException {
        return crypt(data.getDataAlg(), Cipher.DECRYPT_MODE, unwrapSessionKey(version, data), data.getDataIv(),
            data.getSrcData(), null);
    }

    /** An empty sessionKeyIv means the IV leads the wrapped key, as drmTransformEncrypt writes it. */
    private static byte[] unwrapSessionKey(int version, BaseCryptoData data) throws HwDrmException {
        byte[] key = version == 1 ? masterKey : ecdhKey;
        if (key == null) {
            throw new HwDrmException(200003, "no key to unwrap the session key");
        }
        byte[] wrapped = data.getSecSessionKey();
        byte[] iv = data.getSessionKeyIv();
        if (iv == null || iv.length == 0) {
            int ivLength = Math.min(ivLength(data.getContentKeyAlg()), wrapped.length);
            iv = Arrays.copyOf(wrapped, ivLength);
            wrapped = Arrays.copyOfRange(wrapped, ivLength, wrapped.length);
        }
        return crypt(data.getContentKeyAlg(), Cipher.DECRYPT_MODE, key, iv, wrapped, null);
    }

    // ---- V1: the client's own keys ----

    /** The root key comes from the device: the same device gets the same key. */
    public static synchronized void drmGenerateRootKey() throws HwDrmException {
        rootKey = Arrays.copyOf(sha256(("drm-root-key|" + Build.FINGERPRINT).getBytes(HwDrmConstants.UTF_8)), 16);
    }

    /** The app's share key and IV (base64), which sign the licence requests. */
    public static synchronized void drmSetShareKey(String key, String keyIv) throws HwDrmException {
        if (key == null || key.isEmpty() || keyIv == null || keyIv.isEmpty()) {
            throw new HwDrmException(100002, "share key or IV is empty");
        }
        shareKey = unb64(key);
    }

    /** The HMAC over a licence request, with the share key. */
    public static synchronized byte[] drmShareKeyDigest(byte[] data) throws HwDrmException {
        return hmac(HMAC_ALG, require(shareKey, "share key"), data);
    }

    /** A new HMAC key, returned wrapped under the root key as {iv, key} (base64). */
    public static synchronized String[] drmGenerateHmacKey() throws HwDrmException {
        hmacKey = random(32);
        return wrap(hmacKey);
    }

    public static synchronized void drmSetHmacKey(String iv, String wrappedKey) throws HwDrmException {
        hmacKey = unwrap(iv, wrappedKey, 500007);
    }

    /** The HMAC that guards a stored licence (base64). */
    public static synchronized String drmCalLicenseHmac(String license) throws HwDrmException {
        return b64(hmac(HMAC_ALG, require(hmacKey, "HMAC key"), license.getBytes(HwDrmConstants.UTF_8)));
    }

    /**
     * A new RSA key pair: {modulus (hex), public exponent (hex), private exponent wrapped under the
     * root key, HMAC of the record and the device id}.
     */
    public static synchronized String[] drmGenerateRSAKeyPair(int type, String deviceIdType, String deviceId)
        throws HwDrmException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            rsaPublicKey = (RSAPublicKey) pair.getPublic();
            rsaPrivateKey = (RSAPrivateKey) pair.getPrivate();
        } catch (GeneralSecurityException e) {
            throw new HwDrmException(100001, "generate RSA key pair failed: " + e.getMessage());
        }
        String modulus = rsaPublicKey.getModulus().toString(16);
        String exponent = rsaPublicKey.getPublicExponent().toString(16);
        String[] wrapped = wrap(rsaPrivateKey.getPrivateExponent().toByteArray());
        String privateExponent = wrapped[0] + wrapped[1];
        return new String[] {modulus, exponent, privateExponent,
            rsaRecordHmac(modulus, exponent, privateExponent, type, deviceIdType, deviceId)};
    }

    /** Restores the stored key pair; returns null as the stored record needs no change. */
    public static synchronized String drmSetRSAKeyPair(String modulus, String exponent, String privateExponent,
        String recordHmac, int type, String deviceIdType, String deviceId) throws HwDrmException {
        if (!rsaRecordHmac(modulus, exponent, privateExponent, type, deviceIdType, deviceId).equals(recordHmac)) {
            throw new HwDrmException(100001, "RSA key record does not match its HMAC");
        }
        int ivChars = b64(new byte[12]).length();
        byte[] d = unwrap(privateExponent.substring(0, ivChars), privateExponent.substring(ivChars), 100001);
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            BigInteger n = new BigInteger(modulus, 16);
            rsaPublicKey = (RSAPublicKey) factory.generatePublic(new RSAPublicKeySpec(n, new BigInteger(exponent, 16)));
            rsaPrivateKey = (RSAPrivateKey) factory.generatePrivate(new RSAPrivateKeySpec(n, new BigInteger(d)));
        } catch (GeneralSecurityException | NumberFormatException e) {
            throw new HwDrmException(100001, "bad RSA key record: " + e.getMessage());
        }
        return null;
    }

    private static String rsaRecordHmac(String modulus, String exponent, String privateExponent, int type,
        String deviceIdType, String deviceId) throws HwDrmException {
        String record = modulus + "|" + exponent + "|" + privateExponent + "|" + type + "|" + deviceIdType + "|"
            + deviceId;
        return b64(hmac(HMAC_ALG, require(hmacKey, "HMAC key"), record.getBytes(HwDrmConstants.UTF_8)));
    }

    /** A new master key, returned RSA-encrypted (skAlg) with its HMAC: {key, HMAC} (base64). */
    public static synchronized String[] drmGenerateMasterKey(int skAlg) throws HwDrmException {
        masterKey = random(16);
        String encrypted = b64(rsa(skAlg, Cipher.ENCRYPT_MODE, require(rsaPublicKey, "RSA key"), masterKey));
        return new String[] {encrypted, b64(hmac(HMAC_ALG, require(hmacKey, "HMAC key"), unb64(encrypted)))};
    }

    public static synchronized void drmSetMasterKey(int skAlg, String encrypted, String keyHmac)
        throws HwDrmException {
        byte[] wrapped = unb64(encrypted);
        if (!b64(hmac(HMAC_ALG, require(hmacKey, "HMAC key"), wrapped)).equals(keyHmac)) {
            throw new HwDrmException(500007, "master key does not match its HMAC");
        }
        masterKey = rsa(skAlg, Cipher.DECRYPT_MODE, require(rsaPrivateKey, "RSA key"), wrapped);
    }

    /**
     * A licence's session key, RSA-encrypted (skAlg) for this client, re-encrypted under the master
     * key with ckAlgName; returns base64 of IV and key.
     */
    public static synchronized String drmTransformEncrypt(int skAlg, String ckAlgName, String sessionKey)
        throws HwDrmException {
        byte[] plain = rsa(skAlg, Cipher.DECRYPT_MODE, require(rsaPrivateKey, "RSA key"), unb64(sessionKey));
        byte[] iv = random(ivLength(ckAlgName));
        byte[] wrapped = crypt(ckAlgName, Cipher.ENCRYPT_MODE, require(masterKey, "master key"), iv, plain, null);
        Arrays.fill(plain, (byte) 0);
        byte[] out = Arrays.copyOf(iv, iv.length + wrapped.length);
        System.arraycopy(wrapped, 0, out, iv.length, wrapped.length);
        return b64(out);
    }

    // ---- helpers ----

    private static String[] wrap(byte[] key) throws HwDrmException {
        byte[] iv = random(12);
        return new String[] {b64(iv), b64(crypt(WRAP_ALG, Cipher.ENCRYPT_MODE, require(rootKey, "root key"), iv,
            key, null))};
    }

    private static byte[] unwrap(String iv, String wrappedKey, int errorCode) throws HwDrmException {
        try {
            return crypt(WRAP_ALG, Cipher.DECRYPT_MODE, require(rootKey, "root key"), unb64(iv), unb64(wrappedKey),
                null);
        } catch (HwDrmException e) {
            throw new HwDrmException(errorCode, "stored key cannot be unwrapped: " + e.getMessage());
        }
    }

    private static byte[] crypt(String alg, int mode, byte[] key, byte[] iv, byte[] data, byte[] aad)
        throws HwDrmException {
        try {
            Cipher cipher = Cipher.getInstance(alg);
            boolean gcm = alg.contains("GCM");
            cipher.init(mode, new SecretKeySpec(key, "AES"), gcm ? new GCMParameterSpec(128, iv)
                : new IvParameterSpec(iv));
            if (gcm && aad != null && aad.length > 0) {
                cipher.updateAAD(aad);
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            throw new HwDrmException(200003, alg + " failed: " + e.getMessage());
        }
    }

    private static byte[] hmac(String alg, byte[] key, byte[] data) throws HwDrmException {
        try {
            Mac mac = Mac.getInstance(alg);
            mac.init(new SecretKeySpec(key, alg));
            return mac.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            throw new HwDrmException(100002, alg + " failed: " + e.getMessage());
        }
    }

    /** The SK algorithm codes: 1 OAEP SHA-256/MGF1 SHA-1, 2 PKCS#1, 3 OAEP SHA-1, 4 OAEP SHA-256. */
    private static byte[] rsa(int skAlg, int mode, Key key, byte[] data) throws HwDrmException {
        try {
            Cipher cipher;
            if (skAlg == 2) {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(mode, key);
            } else if (skAlg == 1 || skAlg == 3 || skAlg == 4) {
                cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
                cipher.init(mode, key, new OAEPParameterSpec(skAlg == 3 ? "SHA-1" : "SHA-256", "MGF1",
                    skAlg == 4 ? MGF1ParameterSpec.SHA256 : MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
            } else {
                throw new HwDrmException(100002, "unknown SK algorithm " + skAlg);
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new HwDrmException(200003, "RSA failed: " + e.getMessage());
        }
    }

    private static int ivLength(String alg) {
        return alg != null && alg.contains("GCM") ? 12 : 16;
    }

    private static <T> T require(T key, String name) throws HwDrmException {
        if (key == null) {
            throw new HwDrmException(100001, name + " is not set");
        }
        return key;
    }

    private static byte[] sha256(byte[] data) throws HwDrmException {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new HwDrmException(100001, e.getMessage());
        }
    }

    private static byte[] random(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] unb64(String text) throws HwDrmException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new HwDrmException(500001, "base64 decode error");
        }
    }
}
