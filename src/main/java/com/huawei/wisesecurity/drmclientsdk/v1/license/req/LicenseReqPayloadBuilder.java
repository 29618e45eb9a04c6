/*
 * Produces the JSON payload of a license request from two parts. contentInfo carries the key ID
 * passed to withKeyId, and build fills clientInfo from DrmClientContext. build stamps the current
 * time, client version, OS API version, the Base64 public key and a capability string, then
 * serializes the builder. toJson nests each part as its own JSON object.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.license.req;

import com.huawei.wisesecurity.drm.baselibrary.util.JSON;
import com.huawei.wisesecurity.drm.baselibrary.util.JSONParse;
import com.huawei.wisesecurity.drm.baselibrary.util.StringUtil;
import com.huawei.wisesecurity.drmclientsdk.v1.license.req.entity.ClientInfo;
import com.huawei.wisesecurity.drmclientsdk.v1.license.req.entity.ContentInfo;
import com.huawei.wisesecurity.drmclientsdk.v1.service.DrmClientContext;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseReqPayloadBuilder implements JSONParse {

  public ClientInfo clientInfo;

  public ContentInfo contentInfo;

  public LicenseReqPayloadBuilder() {
    // Both parts are created here so that withKeyId and build can set their fields without null
    // checks.
    clientInfo = new ClientInfo();
    contentInfo = new ContentInfo();
  }

  public String build() {
    DrmClientContext context = DrmClientContext.getInstance();
    // These values are written on every call, so a second build refreshes the timestamp.
    clientInfo.setClientTimestamp(StringUtil.getCurrentTimeStamp());
    clientInfo.setClientVersion(DrmClientContext.getInstance().getClientVersion());
    clientInfo.setClientOSVersion(context.getClientOsApiVersion());
    clientInfo.setClientPubKey(StringUtil
        .base64Encode(DrmClientContext.getInstance().getDrmPublicKey().getEncoded()));
    // The capability advertises the response signing algorithm, not the request algorithm used by
    // the header builder. LicenseParamChecker later requires this same code in the response
    // header.
    clientInfo.setClientCapability(new CapabilityBuilder()
        .withSKEncryptAlg(context.getSkEncryptAlg().getCode())
        .withCKEncryptAlg(context.getCkEncryptAlg().getCode())
        .withSignAlg(context.getRspSignAlg().getCode())
        .build());
    return JSON.toJSONString(this);
  }

  public ClientInfo getClientInfo() {
    return clientInfo;
  }

  public ContentInfo getContentInfo() {
    return contentInfo;
  }

  public void setClientInfo(ClientInfo clientInfo) {
    this.clientInfo = clientInfo;
  }

  public void setContentInfo(ContentInfo contentInfo) {
    this.contentInfo = contentInfo;
  }

  @Override
  public void toJson(JSONObject object) throws JSONException {
    object.putOpt("clientInfo", JSON.toJSONObject(clientInfo));
    object.putOpt("contentInfo", JSON.toJSONObject(contentInfo));
  }

  @Override
  public void toObj(JSONObject object) {
    clientInfo = JSON.parseObject(object.optJSONObject("clientInfo"), ClientInfo.class);
    contentInfo = JSON.parseObject(object.optJSONObject("contentInfo"), ContentInfo.class);
  }

  public LicenseReqPayloadBuilder withKeyId(String keyId) {
    if (null != keyId) {
      contentInfo.setKeyId(keyId);
    }
    return this;
  }

  /**
   * Formats the three algorithm codes as SKEncryptAlg=a|CKEncryptAlg=b|SignAlg=c. For codes 1, 2
   * and 3, build returns SKEncryptAlg=1|CKEncryptAlg=2|SignAlg=3, and any code left unset prints
   * as 0.
   */
  private static class CapabilityBuilder {

    public int skEncryptAlg;

    public int ckEncryptAlg;

    public int signAlg;

    public CapabilityBuilder() {
    }

    public String build() {
      StringBuilder sb = new StringBuilder();
      sb.append("SKEncryptAlg=").append(skEncryptAlg)
          .append("|")
          .append("CKEncryptAlg=").append(ckEncryptAlg)
          .append("|")
          .append("SignAlg=").append(signAlg);
      return sb.toString();
    }

    public CapabilityBuilder withCKEncryptAlg(int ckEncryptAlg) {
      this.ckEncryptAlg = ckEncryptAlg;
      return this;
    }

    public CapabilityBuilder withSKEncryptAlg(int skEncryptAlg) {
      this.skEncryptAlg = skEncryptAlg;
      return this;
    }

    public CapabilityBuilder withSignAlg(int signAlg) {
      this.signAlg = signAlg;
      return this;
    }

  }

}
