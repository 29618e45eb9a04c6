/*
 * Holds one license record as six strings: license ID, key ID, start and end times, the license
 * body and a MAC value. The fields are public and also reachable through getters and setters. The
 * times are kept exactly as given, with no parsing or checking.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.entity;

public class BaseLicense {

  public String licenseId;

  public String keyId;

  public String startTime;

  public String endTime;

  public String license;

  public String hMac;

  public BaseLicense(String licenseId, String keyId, String startTime, String endTime,
      String license, String mac) {
    this.licenseId = licenseId;
    this.keyId = keyId;
    this.startTime = startTime;
    this.endTime = endTime;
    this.license = license;
    // The constructor's mac argument is stored in hMac, which gethMac and sethMac expose.
    this.hMac = mac;
  }

  public String getEndTime() {
    return endTime;
  }

  public String getKeyId() {
    return keyId;
  }

  public String getLicense() {
    return license;
  }

  public String getLicenseId() {
    return licenseId;
  }

  public String getStartTime() {
    return startTime;
  }

  public String gethMac() {
    return hMac;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setKeyId(String keyId) {
    this.keyId = keyId;
  }

  public void setLicense(String license) {
    this.license = license;
  }

  public void setLicenseId(String licenseId) {
    this.licenseId = licenseId;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void sethMac(String mac) {
    this.hMac = mac;
  }

  /**
   * Leaves every field null until the setters or the public fields are written.
   */
  public BaseLicense() {
  }

}
