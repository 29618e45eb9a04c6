/*
 * Pairs a response License with a lastUsedTime stamp; both stay unset (null and 0) until the
 * setters or public fields are written.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.entity;

import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity.License;

public class CacheLicense {

  public License license;

  public long lastUsedTime;

  public long getLastUsedTime() {
    return lastUsedTime;
  }

  public License getLicense() {
    return license;
  }

  public void setLastUsedTime(long lastUsedTime) {
    this.lastUsedTime = lastUsedTime;
  }

  public void setLicense(License license) {
    this.license = license;
  }
}
