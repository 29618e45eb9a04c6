/*
 * Request entity holding a licence id, key name, HMAC algorithm and input bytes. The byte array
 * passes through ArrayUtil.arrayCopy on both read and write, and checkParams runs the fields
 * through Checker.
 */
package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.ArrayUtil;
import com.huawei.wisesecurity.drm.baselibrary.util.Checker;

/**
 * HMAC of inputData with the content key keyName of a licence.
 */
public class DrmSdkCalHmacReq implements DrmSdkReq {
    public String licenseId;

    public String keyName;

    public String hmacAlg;

    public byte[] inputData;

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

    public String getHmacAlg() {
        return hmacAlg;
    }

    public void setHmacAlg(String hmacAlg) {
        this.hmacAlg = hmacAlg;
    }

    public byte[] getInputData() {
        // Unlike the string getters, this goes through ArrayUtil.arrayCopy.
        return ArrayUtil.arrayCopy(inputData);
    }

    public void setInputData(byte[] inputData) {
        this.inputData = ArrayUtil.arrayCopy(inputData);
    }

    @Override
    public void checkParams() throws HwDrmException {
        Checker.checkNonEmpty(licenseId, "licenseId");
        Checker.checkNonEmpty(keyName, "keyName");
        Checker.checkNonEmpty(hmacAlg, "hmacAlg");
        Checker.checkByteArrayIsEmpty(inputData, "inputData");
    }
}
