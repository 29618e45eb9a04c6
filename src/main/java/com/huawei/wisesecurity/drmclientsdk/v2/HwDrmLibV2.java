/*
 * Thin static facade over HwDrmLib: each method forwards to the matching HwDrmLib call, and the
 * two crypto calls add DRM_VERISON as the version argument so callers never pass it. Callers build
 * a CryptoDataStructure from cached license data and hand it to these calls.
 */
package com.huawei.wisesecurity.drmclientsdk.v2;

import com.huawei.wisesecurity.drm.baselibrary.HwDrmLib;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drmclientsdk.v2.service.CryptoDataStructure;

/**
 * HwDrmLibV2
 */
public class HwDrmLibV2 {
    /**
     * Passed as the version argument to both HwDrmLib crypto calls, so changing it changes what
     * every caller of this class sends.
     */
    public static final int DRM_VERISON = 2;

    /**
     * cipher is forwarded unchanged after the version, and any HwDrmException from HwDrmLib
     * reaches the caller.
     */
    public static byte[] drmContentKeyCrypto(CryptoDataStructure cryptoData, int cipher)
            throws HwDrmException {
        return HwDrmLib.drmContentKeyCrypto(DRM_VERISON, cipher, cryptoData);
    }

    public static void drmInitClient() throws HwDrmException {
        HwDrmLib.drmInitClient();
    }

    public static void drmDestroyClient() {
        HwDrmLib.destroyClient();
    }

    public static String drmGenerateECCKeyPair() throws HwDrmException {
        return HwDrmLib.drmGenerateECCKeyPair();
    }

    public static void drmSetEcdhKey(String ecdhKey) throws HwDrmException {
        HwDrmLib.drmSetEcdhKey(ecdhKey);
    }

    public static byte[] drmDecryptSecInfo(CryptoDataStructure cryptoData) throws HwDrmException {
        return HwDrmLib.drmDecryptSecInfo(DRM_VERISON, cryptoData);
    }
}
