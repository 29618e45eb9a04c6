/*
 * Collects the package name, app id and Bearer-prefixed API key from the AGConnect services
 * configuration once, at construction, using either the given context or AGConnect's own.
 */
package com.huawei.hereto.common;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.config.AGConnectServicesConfig;

/**
 * agconnect信息
 */
public class AgConnectInfo {
    public String packageName;
    public String applicationId;
    public String apiKey;

    public AgConnectInfo() {
        this(null);
    }

    public AgConnectInfo(Context context) {
        // A null context falls back to the AGConnect context; if that is null too, construction
        // fails with IllegalStateException.
        if (context == null) {
            context = AGConnectInstance.INSTANCE.getContext();
        }
        if (context == null) {
            throw new IllegalStateException("Context not found.");
        }
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);
        //存储了当前的包名
        packageName = context.getPackageName();
        if (packageName == null) {
            packageName = config.getString(AgConnectKeys.packageNameKey);
        }

        //获取appid,这里存储的是appid
        applicationId = config.getString(AgConnectKeys.appIdKey);
        //如果appid为空，则返回包名
        if (applicationId == null) {
            // Example: with no client/app_id entry, applicationId ends up equal to packageName.
            applicationId = packageName;
        }

        // StringBuilder appends a null value as the text null, so a missing key gives Bearer null.
        apiKey = new StringBuilder("Bearer ").append(config.getString(AgConnectKeys.apiKeyPath)).toString();
    }

    /**
     * Config paths that AppConfig also reads.
     */
    static final class AgConnectKeys {
        public static String apiKeyPath = "client/api_key";
        public static String appIdKey = "client/app_id";
        public static String packageNameKey = "client/package_name";
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getPackageName() {
        return packageName;
    }
}
