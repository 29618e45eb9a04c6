/*
 * Carries the key material of a license: a session key, an encrypted secret info string, the
 * algorithm codes for session and content key encryption, a key id and a map of content keys.
 * toJson and toObj use matching key names. CryptoService reads sessionKey, secretInfo and the
 * contentKey map from a cached license to build its decryption requests.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity;

import com.huawei.wisesecurity.drm.baselibrary.util.JSON;
import com.huawei.wisesecurity.drm.baselibrary.util.JSONParse;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyInfo implements JSONParse {
    public String sessionKey;

    public String secretInfo;

    public int skEncryptAlg;

    public int ckEncryptAlg;

    public String keyId;

    /**
     * Maps a content key id to a string that CryptoService.splitKeyInfo must be able to split into
     * exactly two colon-separated parts, an IV and a wrapped key, each Base64 encoded.
     */
    public Map<String, String> contentKey;

    public int getCkEncryptAlg() {
        return ckEncryptAlg;
    }

    public Map<String, String> getContentKey() {
        return contentKey;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getSecretInfo() {
        return secretInfo;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getSkEncryptAlg() {
        return skEncryptAlg;
    }

    public void setCkEncryptAlg(int ckEncryptAlg) {
        this.ckEncryptAlg = ckEncryptAlg;
    }

    public void setContentKey(Map<String, String> contentKey) {
        this.contentKey = contentKey;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setSecretInfo(String secretInfo) {
        this.secretInfo = secretInfo;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSkEncryptAlg(int skEncryptAlg) {
        this.skEncryptAlg = skEncryptAlg;
    }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("keyId", keyId);
        jsonObject.putOpt("skEncryptAlg", skEncryptAlg);
        jsonObject.putOpt("ckEncryptAlg", ckEncryptAlg);
        jsonObject.putOpt("sessionKey", sessionKey);
        jsonObject.putOpt("secretInfo", secretInfo);
        // The map is written as a nested JSON object under its own key, not merged into this
        // object.
        jsonObject.putOpt("contentKey", JSON.toJSONObject(contentKey));
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        keyId = jsonObject.optString("keyId");
        skEncryptAlg = jsonObject.optInt("skEncryptAlg");
        ckEncryptAlg = jsonObject.optInt("ckEncryptAlg");
        sessionKey = jsonObject.optString("sessionKey");
        secretInfo = jsonObject.optString("secretInfo");
        // optJSONObject returns null when contentKey is absent or is not an object, and that null
        // is passed on to JSON.parseStringMap.
        contentKey = JSON.parseStringMap(jsonObject.optJSONObject("contentKey"));
    }
}
