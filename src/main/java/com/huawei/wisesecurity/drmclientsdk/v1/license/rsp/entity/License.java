/*
 * Models the license granted by the server: its type, the client id it was issued to, its
 * generation time, the nested KeyInfo and a usage policy. toObj sets the plain strings directly
 * and hands the two nested objects to JSON.parseObject. toJson writes the nested objects back
 * through JSON.toJSONObject under the same keys. DrmClientContext caches instances of this class
 * by license id, and CryptoService reads their keyInfo.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity;

import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkLicensePolicy;
import com.huawei.wisesecurity.drm.baselibrary.util.JSON;
import com.huawei.wisesecurity.drm.baselibrary.util.JSONParse;

import org.json.JSONException;
import org.json.JSONObject;

public class License implements JSONParse {
    public String licenseType;

    /**
     * The field and its JSON key use the spelling drmClientID, while the getter and setter use
     * drmClientId.
     */
    public String drmClientID;

    public String generateTime;

    public KeyInfo keyInfo;

    public DrmSdkLicensePolicy licensePolicy;

    /**
     * 获取DRM客户端ID
     *
     * @return DRM客户端ID
     */
    public String getDrmClientId() {
        return drmClientID;
    }

    /**
     * 获取权限创建时间
     *
     * @return 权限创建时间
     */
    public String getGenerateTime() {
        return generateTime;
    }

    /**
     * 获取密钥信息
     *
     * @return 密钥信息
     */
    public KeyInfo getKeyInfo() {
        return keyInfo;
    }

    /**
     * 获取内容使用策略
     *
     * @return 内容使用策略
     */
    public DrmSdkLicensePolicy getLicensePolicy() {
        return licensePolicy;
    }

    /**
     * 获取权限类型
     *
     * @return 权限类型
     */
    public String getLicenseType() {
        return licenseType;
    }

    /**
     * 设置 drmClientID
     *
     * @param drmClientId DRM客户端ID
     */
    public void setDrmClientId(String drmClientId) {
        drmClientID = drmClientId;
    }

    /**
     * 设置 license 生成时间
     *
     * @param generateTime 权限创建时间
     */
    public void setGenerateTime(String generateTime) {
        this.generateTime = generateTime;
    }

    /**
     * 设置 keyInfo
     *
     * @param keyInfo 权限中包含的密钥信息
     */
    public void setKeyInfo(KeyInfo keyInfo) {
        this.keyInfo = keyInfo;
    }

    /**
     * 设置 licensePolicy
     *
     * @param licensePolicy 权限策略
     */
    public void setLicensePolicy(DrmSdkLicensePolicy licensePolicy) {
        this.licensePolicy = licensePolicy;
    }

    /**
     * 设置 license 的类型
     *
     * @param licenseType license类型
     */
    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("licenseType", licenseType);
        jsonObject.putOpt("drmClientID", drmClientID);
        jsonObject.putOpt("generateTime", generateTime);
        // keyInfo and licensePolicy are each written as a nested JSON object under their own key,
        // so toObj can read them back with optJSONObject.
        jsonObject.putOpt("keyInfo", JSON.toJSONObject(keyInfo));
        jsonObject.putOpt("licensePolicy", JSON.toJSONObject(licensePolicy));
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        // With optString, a missing string key yields an empty string, not null.
        licenseType = jsonObject.optString("licenseType");
        drmClientID = jsonObject.optString("drmClientID");
        generateTime = jsonObject.optString("generateTime");
        // optJSONObject gives null for a missing or non-object entry, and that null is passed on
        // to JSON.parseObject unchanged.
        keyInfo = JSON.parseObject(jsonObject.optJSONObject("keyInfo"), KeyInfo.class);
        licensePolicy =
                JSON.parseObject(jsonObject.optJSONObject("licensePolicy"), DrmSdkLicensePolicy.class);
    }
}
