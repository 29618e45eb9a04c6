/*
 * Each static method fills a new litedrm request object from the getters of one SDK request and
 * returns it for the caller to send. Encrypt and decrypt share fillCryptoReq. For encrypt, decrypt
 * and calHmac the input bytes are not placed in the request: only their length and a duplicated
 * descriptor of memoryFile are, so the data the service works on must be in that file.
 */
package com.huawei.wisesecurity.drmclientsdk.v2.utils;

import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;

import com.huawei.hms.support.api.entity.litedrm.CalHmacRequ;
import com.huawei.hms.support.api.entity.litedrm.DecryptRequ;
import com.huawei.hms.support.api.entity.litedrm.EncryptRequ;
import com.huawei.hms.support.api.entity.litedrm.GenerateLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.GetContentKeyRequ;
import com.huawei.hms.support.api.entity.litedrm.GetLocalLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.GetSecretInfoRequ;
import com.huawei.hms.support.api.entity.litedrm.ParseLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.RemoveLocalLicenseRequ;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkCalHmacReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkCryptoReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGenerateLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetContentKeyReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetSecretInfoReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkParseLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkRemoveLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.ArrayUtil;
import com.huawei.wisesecurity.drm.baselibrary.util.MemoryFileUtil;
import com.huawei.wisesecurity.drm.baselibrary.util.StringUtil;

import java.io.IOException;

/**
 * Turns the SDK's requests into the litedrm kit's. Byte fields go as base64 with their lengths; the
 * data of encrypt, decrypt and calHmac goes through the shared memory file, whose descriptor the
 * request carries. None of these returns null.
 */
public class RequestBuildUtil {
    /**
     * memSize is set only on the encrypt request, as shareMemSize; the decrypt request gets no
     * such value.
     */
    public static EncryptRequ buildHmsEncryptReq(DrmSdkCryptoReq req, MemoryFile memoryFile, int memSize)
        throws HwDrmException, IOException {
        EncryptRequ hmsReq = new EncryptRequ();
        fillCryptoReq(hmsReq, req, memoryFile);
        hmsReq.setShareMemSize(memSize);
        return hmsReq;
    }

    public static DecryptRequ buildHmsDecryptReq(DrmSdkCryptoReq req, MemoryFile memoryFile)
        throws HwDrmException, IOException {
        DecryptRequ hmsReq = new DecryptRequ();
        fillCryptoReq(hmsReq, req, memoryFile);
        return hmsReq;
    }

    /**
     * Typed on DecryptRequ so that both crypto builders can call it, which means EncryptRequ is a
     * DecryptRequ subtype.
     */
    private static void fillCryptoReq(DecryptRequ hmsReq, DrmSdkCryptoReq req, MemoryFile memoryFile)
        throws HwDrmException, IOException {
        hmsReq.setLicenseId(req.getLicenseId());
        hmsReq.setKeyName(req.getKeyName());
        hmsReq.setEncryptAlg(req.getEncryptAlg());
        // iv and aad each go as base64 of the Bundle's data plus the Bundle's size, so the service
        // gets the length next to the encoded bytes.
        ArrayUtil.Bundle iv = ArrayUtil.combineData(req.getIv());
        hmsReq.setIv(StringUtil.base64Encode(iv.getData()));
        hmsReq.setIvSize(iv.getDataSize());
        ArrayUtil.Bundle aad = ArrayUtil.combineData(req.getAad());
        hmsReq.setAad(StringUtil.base64Encode(aad.getData()));
        hmsReq.setAadSize(aad.getDataSize());
        hmsReq.setBlockSize(req.getBlockSize());
        // Only the length of inputData is sent; the bytes are read through the shared memory file.
        hmsReq.setDataLen(req.getInputData().length);
        // dup gives the request its own ParcelFileDescriptor for the memory file's descriptor; its
        // IOException propagates to the caller.
        hmsReq.setShareMemFD(ParcelFileDescriptor.dup(MemoryFileUtil.getShareMemFD(memoryFile)));
    }

    public static CalHmacRequ buildHmsCalHmacReq(DrmSdkCalHmacReq req, MemoryFile memoryFile)
        throws HwDrmException, IOException {
        CalHmacRequ hmsReq = new CalHmacRequ();
        hmsReq.setLicenseId(req.getLicenseId());
        hmsReq.setKeyName(req.getKeyName());
        hmsReq.setHmacAlg(req.getHmacAlg());
        // As with the crypto requests, only the data length and a duplicated descriptor are set,
        // and no IV, AAD or block sizes are sent.
        hmsReq.setDataLen(req.getInputData().length);
        hmsReq.setShareMemFD(ParcelFileDescriptor.dup(MemoryFileUtil.getShareMemFD(memoryFile)));
        return hmsReq;
    }

    public static GenerateLicenseRequ buildHmsGenerateLicenseReqReq(DrmSdkGenerateLicenseReq req) {
        GenerateLicenseRequ hmsReq = new GenerateLicenseRequ();
        hmsReq.setKeyId(req.getKeyId());
        return hmsReq;
    }

    public static ParseLicenseRequ buildHmsParseLicenseRspReq(DrmSdkParseLicenseReq req) {
        ParseLicenseRequ hmsReq = new ParseLicenseRequ();
        hmsReq.setLicenseResp(req.getLicenseResp());
        return hmsReq;
    }

    /**
     * sdkPubKey is the client's ECDH public key: the service wraps the keys for it.
     */
    public static GetContentKeyRequ buildHmsGetContentKeyReq(DrmSdkGetContentKeyReq req, String sdkPubKey) {
        GetContentKeyRequ hmsReq = new GetContentKeyRequ();
        hmsReq.setLicenseId(req.getLicenseId());
        // keyName may be null here, because checkParams requires only licenseId; it is passed on
        // as is.
        hmsReq.setKeyName(req.getKeyName());
        hmsReq.setPeerKey(sdkPubKey);
        return hmsReq;
    }

    /**
     * Overload of buildHmsCalHmacReq picked by its DrmSdkGetSecretInfoReq argument; it builds the
     * secret-info request and copies only licenseId.
     */
    public static GetSecretInfoRequ buildHmsCalHmacReq(DrmSdkGetSecretInfoReq req) {
        GetSecretInfoRequ hmsReq = new GetSecretInfoRequ();
        hmsReq.setLicenseId(req.getLicenseId());
        return hmsReq;
    }

    public static GetLocalLicenseRequ buildHmsGetLocalLicenseReq(DrmSdkGetLocalLicenseReq req) {
        GetLocalLicenseRequ hmsReq = new GetLocalLicenseRequ();
        hmsReq.setKeyId(req.getKeyId());
        // timeStamp is copied unchanged, whether it is empty or set.
        hmsReq.setTimeStamp(req.getTimeStamp());
        return hmsReq;
    }

    /**
     * Overload of buildHmsGetLocalLicenseReq picked by its DrmSdkRemoveLocalLicenseReq argument;
     * it builds the removal request.
     */
    public static RemoveLocalLicenseRequ buildHmsGetLocalLicenseReq(DrmSdkRemoveLocalLicenseReq req) {
        RemoveLocalLicenseRequ hmsReq = new RemoveLocalLicenseRequ();
        hmsReq.setKeyId(req.getKeyId());
        hmsReq.setTimeStamp(req.getTimeStamp());
        // keyId, timeStamp and licenseIds are all copied, so this method does not choose between
        // removal by ids and removal by keyId.
        hmsReq.setLicenseIds(req.getLicenseIds());
        return hmsReq;
    }
}
