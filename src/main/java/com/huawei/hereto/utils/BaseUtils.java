/*
 * Static helpers that report device and build details (brand, model, Android release, EMUI
 * version), plus the current wall-clock time and a new random UUID on each call.
 */
package com.huawei.hereto.utils;

import android.annotation.SuppressLint;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class BaseUtils {

    /**
     * 获取EMUI版本号
     */
    public static String getEMUIVersion() {
        // emui版本号
        String emuiVersion = "";
        try {
            @SuppressLint("PrivateApi")
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // SystemProperties is not public SDK API, so get(String) is reached by reflection;
            // because it is static, the clazz passed as the receiver to invoke is ignored. Any
            // reflection failure returns the empty string instead of throwing.
            Method method = clazz.getDeclaredMethod("get", String.class);
            return (String) method.invoke(clazz, "ro.build.version.emui");
        } catch (ClassNotFoundException | IllegalAccessException
                        | InvocationTargetException | NoSuchMethodException e) {
            final String message = e.getMessage();
            return emuiVersion;
        }
    }

    /**
     * 获取品牌
     */
    public static String getBRAND() {
        return Build.BRAND;
    }

    /**
     * 获取上传时间
     */
    public static long getUploadTime() {
        return System.currentTimeMillis();
    }

    /**
     * 获取安卓版本
     */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取型号
     */
    public static String getModel() {
        return Build.MODEL;
    }


    public static String getUUid() {
        return UUID.randomUUID().toString();
    }
}
