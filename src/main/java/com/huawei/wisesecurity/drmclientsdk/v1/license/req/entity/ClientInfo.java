/*
 * Carries the client details sent in a license request payload: public key, timestamp, version, OS
 * API version and capability string. toJson and toObj map each field to a JSON key of the same
 * name.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.license.req.entity;

import com.huawei.wisesecurity.drm.baselibrary.util.JSONParse;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientInfo implements JSONParse {

  public String clientPubKey;

  public String clientTimestamp;

  public String clientVersion;

  public int clientOSAPIVersion;

  public String clientCapability;

  public ClientInfo() {
  }

  public String getClientCapability() {
    return clientCapability;
  }

  /**
   * The OS version getter and setter read and write clientOSAPIVersion, which is also the name of
   * the JSON key.
   */
  public int getClientOSVersion() {
    return clientOSAPIVersion;
  }

  public String getClientPubKey() {
    return clientPubKey;
  }

  public String getClientTimestamp() {
    return clientTimestamp;
  }

  public String getClientVersion() {
    return clientVersion;
  }

  public void setClientCapability(String clientCapability) {
    this.clientCapability = clientCapability;
  }

  public void setClientOSVersion(int clientOSVersion) {
    this.clientOSAPIVersion = clientOSVersion;
  }

  public void setClientPubKey(String clientPubKey) {
    this.clientPubKey = clientPubKey;
  }

  public void setClientTimestamp(String clientTimestamp) {
    this.clientTimestamp = clientTimestamp;
  }

  public void setClientVersion(String clientVersion) {
    this.clientVersion = clientVersion;
  }

  @Override
  public void toJson(JSONObject object) throws JSONException {
    // putOpt leaves out null strings, while clientOSAPIVersion, an int, is always written.
    object.putOpt("clientPubKey", clientPubKey);
    object.putOpt("clientTimestamp", clientTimestamp);
    object.putOpt("clientVersion", clientVersion);
    object.putOpt("clientOSAPIVersion", clientOSAPIVersion);
    object.putOpt("clientCapability", clientCapability);
  }

  @Override
  public void toObj(JSONObject object) {
    // Absent keys give empty strings rather than null, and 0 for the OS API version.
    clientPubKey = object.optString("clientPubKey");
    clientTimestamp = object.optString("clientTimestamp");
    clientVersion = object.optString("clientVersion");
    clientOSAPIVersion = object.optInt("clientOSAPIVersion");
    clientCapability = object.optString("clientCapability");
  }

}
