/*
 * Joins the Base64URL-encoded header JSON and payload JSON with a dot to form the getLicense
 * request string.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.license.req;

import com.huawei.wisesecurity.drm.baselibrary.util.StringUtil;

public class LicenseReqBuilder {

  public String keyId;

  /**
   * 构建 getLicense 需要的参数
   */
  public String build() {
    StringBuilder sb = new StringBuilder();
    String header = new LicenseReqHeaderBuilder().build();
    String payload = new LicenseReqPayloadBuilder().withKeyId(keyId).build();
    sb.append(StringUtil.base64UrlEncode(header)).append(".")
        .append(StringUtil.base64UrlEncode(payload));
    return sb.toString();
  }

  public LicenseReqBuilder withKeyId(String keyId) {
    // Null is ignored and any earlier value is kept; a keyId that is still null is then skipped by
    // the payload builder too.
    if (null != keyId) {
      this.keyId = keyId;
    }
    return this;
  }
}
