/*
 * Builds the Bearer API key from the AGConnect configuration and asks CyberverseService for the
 * APK config, handing this instance to an AppConfigCallback. init throws IllegalStateException
 * when AGConnect has no context yet.
 */
package com.huawei.hereto.common;

import android.content.Context;

import app.config.callback.AppConfigCallback;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hereto.http.model.GetConfigResp;
import com.huawei.hereto.http.services.CyberverseService;

public class AppConfig {

    public static final String TAG = "AppConfig";

    public static final AppConfig APP_CONFIG = new AppConfig();

    public String apiKey;

    /**
     * This class never writes config, so getConfig returns null until code outside the class
     * assigns this public field.
     */
    public GetConfigResp.ApkConfig config;


    private void setConfig(){
        CyberverseService.getInstance().queryApkConfig(apiKey, new AppConfigCallback(this));
    }

    public static AppConfig getInstance() {
        return APP_CONFIG;
    }


    /**
     * 刷新config配置
     */
    public void init(){
        Context context = AGConnectInstance.INSTANCE.getContext();
        if (context == null) {
            throw new IllegalStateException("Context not found.");
        }
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);

        if (context.getPackageName() == null) {
            config.getString(AgConnectInfo.AgConnectKeys.packageNameKey);
        }

        config.getString(AgConnectInfo.AgConnectKeys.appIdKey);

        //apikey
        apiKey = "Bearer " + config.getString(AgConnectInfo.AgConnectKeys.apiKeyPath);
        setConfig();
    }

    public void refreshConfig(){
        // Each call re-reads the key and sends a new config request.
        init();
    }


    public String getApiKey() {
        return apiKey;
    }

    public GetConfigResp.ApkConfig getConfig() {
        return config;
    }
}
