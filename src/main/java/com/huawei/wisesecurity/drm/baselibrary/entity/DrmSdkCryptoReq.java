/*
 * Carries one encrypt or decrypt call, which RequestBuildUtil maps onto the litedrm kit's request
 * object; checkParams is meant to pass before that mapping. Each array field goes through
 * ArrayUtil.arrayCopy in its getter and setter, but every field is public, so direct access skips
 * that step.
 */
package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.constant.HwDrmConstants;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.ArrayUtil;
import com.huawei.wisesecurity.drm.baselibrary.util.Checker;

/**
 * Encryption or decryption of inputData with the content key keyName of a licence. blockSize splits
 * the data into blocks for the remote calls.
 */
public class DrmSdkCryptoReq implements DrmSdkReq {
    public String licenseId;

    public String keyName;

    public String encryptAlg;

    public byte[] iv;

    public byte[] aad;

    public byte[] inputData;

    /**
     * Passed unchanged to the kit request's blockSize, while inputData itself is not put in the
     * request: only its length is.
     */
    public int[] blockSize;

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getEncryptAlg() {
        return encryptAlg;
    }

    public void setEncryptAlg(String encryptAlg) {
        this.encryptAlg = encryptAlg;
    }

    public byte[] getIv() {
        return ArrayUtil.arrayCopy(iv);
    }

    public void setIv(byte[] iv) {
        this.iv = ArrayUtil.arrayCopy(iv);
    }

    public byte[] getAad() {
        return ArrayUtil.arrayCopy(aad);
    }

    public void setAad(byte[] aad) {
        this.aad = ArrayUtil.arrayCopy(aad);
    }

    public byte[] getInputData() {
        return ArrayUtil.arrayCopy(inputData);
    }

    public void setInputData(byte[] inputData) {
        this.inputData = ArrayUtil.arrayCopy(inputData);
    }

    public int[] getBlockSize() {
        return ArrayUtil.arrayCopy(blockSize);
    }

    public void setBlockSize(int[] blockSize) {
        this.blockSize = ArrayUtil.arrayCopy(blockSize);
    }

    @Override
    public void checkParams() throws HwDrmException {
        Checker.checkNonEmpty(licenseId, "licenseId");
        Checker.checkNonEmpty(keyName, "keyName");
        Checker.checkInCollection(encryptAlg, HwDrmConstants.CRYPTO_ALGS, "encryptAlg");
        Checker.checkByteArrayIsEmpty(iv, "iv");
        Checker.checkByteArrayIsEmpty(inputData, "inputData");
    }
}
