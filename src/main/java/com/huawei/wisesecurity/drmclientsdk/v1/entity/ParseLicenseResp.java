/*
 * Extends the base response with the parsed DrmSdkLicense it carries.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.entity;

import com.huawei.wisesecurity.drm.baselibrary.entity.BaseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkLicense;

/**
 * 许可证解析返回类
 */
public class ParseLicenseResp extends BaseResp {

  public DrmSdkLicense license;

  public DrmSdkLicense getLicense() {
    return this.license;
  }

  public void setLicense(DrmSdkLicense license) {
    this.license = license;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Appends |license=[...] after the base text; a null license prints as null inside the
    // brackets.
    sb.append(super.toString()).append("|license=[").append(this.license).append("]");
    return sb.toString();
  }
}
