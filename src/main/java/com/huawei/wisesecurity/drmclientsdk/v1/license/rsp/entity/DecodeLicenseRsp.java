package com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity;

/**
 * Plain holder pairing a license with its id and result code. Unlike the other response entities,
 * it has no JSON mapping of its own.
 */
public class DecodeLicenseRsp {
    public String licenseId;

    /**
     * Defaults to 0 until set.
     */
    public int resultCode;

    public License license;

    /**
     * 获取 license
     *
     * @return licence
     */
    public License getLicense() {
        return license;
    }

    /**
     * 获取 licence id
     *
     * @return licenceId
     */
    public String getLicenseId() {
        return licenseId;
    }

    /**
     * 获取结果码
     *
     * @return resultCode
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * 设置 license
     *
     * @param license license
     */
    public void setLicense(License license) {
        this.license = license;
    }

    /**
     * 设置 licenseId
     *
     * @param licenseId licenseId
     */
    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    /**
     * 设置 resultCode
     *
     * @param resultCode resultCode
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
