/*
 * Checks whether apps are installed and opens either the app or its store page.
 * launchAppFromHuaweiMarket ties the pieces together: it uses checkAppInstalled to choose between
 * starting the app from its launch intent and opening its detail page in the app market, and logs
 * a product event with HiAnalyticToolsManager on either path. ActivityNotFoundException from a
 * launch is caught and dropped, so callers get no signal that nothing opened.
 */
package com.huawei.hereto.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import java.util.List;

/**
 * 跳转指定 app 的工具类
 *
 */
public class LaunchAppUtil {
    public static final String HUAWEI_LEN_PACKAGE_NAME = "com.huawei.hereto";
    public static final String HUAWEI_LEN_CLASS_NAME = "com.huawei.hereto.ui.splash.MainActivity";

    public static final String HUAWEI_MARKET_PACKAGE_NAME = "com.huawei.appmarket";

    // 个人中心包名
    public static final String HUAWEI_CENTER_PACKAGE_NAME = "com.huawei.mycenter";

    public static final String HUAWEI_HWID_PACKAGE_NAME = "com.huawei.hwid";

    public static final String ARENGINE_PKG = "com.huawei.arengine.service";

    public static final String HUAWEI_HWID_CLASS_NAME = "com.huawei.hwid20.AccountCenter.CenterActivity";

    /**
     * check whether the application is installed.
     *
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't present, which
            // leaves packageInfo null and the result false.
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }

        return packageInfo != null;
    }

    /**
     * 获取已安装app的版本号
     */
    public static String getAppVersionName(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }
        try {
            // Returns null for an empty name or for a package that isn't found; versionName itself
            // may also be null.
            return context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * 跳到应用市场详情页
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }

    /**
     * launch the app if installed, otherwise open its detail page in the app market.
     *
     * @param context context
     * @param pkg specified pkg
     */
    public static void launchAppFromHuaweiMarket(Context context, String pkg) {
        if (checkAppInstalled(context, pkg)) {
            //App is installed
            HiAnalyticToolsManager.manager.setProductEvent("10080");
            startActivityByUser(context, pkg);

        } else {
            // When neither the app nor the market is installed, nothing happens and no event is
            // logged.
            if (!checkAppInstalled(context, HUAWEI_MARKET_PACKAGE_NAME)) {
                return;
            }
            //App is not installed
            HiAnalyticToolsManager.manager.setProductEvent("10070");
            launchAppDetail(context, pkg, HUAWEI_MARKET_PACKAGE_NAME);
        }
    }

    /**
     * 获取应用的启动activity类名
     *
     * @param context
     * @param pkgName
     */
    public static String getLaunchClassName(Context context, String pkgName) {
        Intent resolureIntent = new Intent(Intent.ACTION_MAIN, null);
        resolureIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = context.getPackageManager();
        // Scans every launcher activity on the device and returns the first one whose package
        // matches, or "" when none does.
        List<ResolveInfo> list = pm.queryIntentActivities(resolureIntent, 0);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            if (info.activityInfo.packageName.equals(pkgName)) {
                return info.activityInfo.name;
            }
        }
        return "";
    }

    /**
     * 启动对应app
     *
     * @param context
     * @param pkgName
     */
    public static void startActivityByUser(Context context, String pkgName) {
        try {
            // getLaunchIntentForPackage returns null for a package with no launcher entry, and
            // that case returns quietly.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }

    /**
     * 通过类名启动指定activity
     *
     * @param context
     * @param pkgName
     */
    public static void startActivityByUser(Context context, String pkgName, String className) {
        try {
            // Builds an explicit intent from the package and class and adds no NEW_TASK flag. Only
            // ActivityNotFoundException is caught, so other startActivity failures, such as
            // SecurityException, propagate.
            Intent intent = new Intent();
            intent.setClassName(pkgName, className);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }
}
