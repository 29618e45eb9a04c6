/*
 * Loads service.properties from the app's assets once, when the class is first used, and serves
 * its values by key.
 */
package com.huawei.hereto.utils;

import android.text.TextUtils;

import common.util.text.builder.LogBuilder;

import com.huawei.hereto.common.AppEnvironment;

import java.io.InputStream;
import java.util.Properties;

/**
 * 配置文件管理类
 *
 */
public class PropertiesUtil {
    // 文件
    public static Properties properties = new Properties();

    static {
        // Needs AppEnvironment's context to be set before first use. Any exception here is caught
        // and leaves properties empty, so every getValue returns "".
        try {
            InputStream inputStream = AppEnvironment.instance.getContext().getAssets().open("service.properties");
            try {
                properties.load(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            LogBuilder.start("PropertiesUtil---error,").append(e.getMessage()).toString();
        }
    }

    /**
     * 获得参数
     *
     * @param name
     */
    public static String getValue(String name) {
        if (properties != null) {
            String value = properties.getProperty(name);
            // Missing and empty values both become "", so callers never get null.
            if (TextUtils.isEmpty(value)) {
                return "";
            } else {
                return value;
            }
        } else {
            return "";
        }
    }
}
