/*
 * Produces the JSON header of a license request. build fills the client version, a fresh random
 * nonce, the request signing algorithm code and the shared key version from the DrmClientContext
 * singleton, then serializes itself. toJson and toObj map the same four fields to and from keys of
 * the same names.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.license.req;

import com.huawei.wisesecurity.drm.baselibrary.util.JSON;
import com.huawei.wisesecurity.drm.baselibrary.util.JSONParse;
import com.huawei.wisesecurity.drm.baselibrary.util.StringUtil;
import com.huawei.wisesecurity.drmclientsdk.v1.service.DrmClientContext;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseReqHeaderBuilder implements JSONParse {

  public String version;

  public String nonce;

  public int signAlg;

  public String keyVersion;

  public LicenseReqHeaderBuilder() {
  }

  /**
   * 构建 getLicense请求参数的 Header 部分，并将 Header 转换为 Json 字符串
   */
  public String build() {
    DrmClientContext context = DrmClientContext.getInstance();
    version = context.getClientVersion();
    // Each build call overwrites all four fields, including any values set through the setters,
    // and draws a new nonce. The response check later caps header.nonce at 24 characters.
    nonce = StringUtil.generateRandomHexString(12);
    signAlg = context.getReqSignAlg().getCode();
    keyVersion = context.getShareKeyVersion();
    return JSON.toJSONString(this);
  }

  public String getKeyVersion() {
    return keyVersion;
  }

  public String getNonce() {
    return nonce;
  }

  public int getSignAlg() {
    return signAlg;
  }

  public String getVersion() {
    return version;
  }

  public void setKeyVersion(String keyVersion) {
    this.keyVersion = keyVersion;
  }

  public void setNonce(String nonce) {
    this.nonce = nonce;
  }

  public void setSignAlg(int signAlg) {
    this.signAlg = signAlg;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  @Override
  public void toJson(JSONObject object) throws JSONException {
    // putOpt skips null values, so an unset string field is left out of the JSON, while signAlg,
    // an int, is always written.
    object.putOpt("version", version);
    object.putOpt("nonce", nonce);
    object.putOpt("signAlg", signAlg);
    object.putOpt("keyVersion", keyVersion);
  }

  @Override
  public void toObj(JSONObject object) {
    // Missing keys become empty strings, and a missing signAlg becomes 0.
    version = object.optString("version");
    nonce = object.optString("nonce");
    signAlg = object.optInt("signAlg");
    keyVersion = object.optString("keyVersion");
  }
}
