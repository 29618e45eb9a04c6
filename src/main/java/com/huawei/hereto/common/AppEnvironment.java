/*
 * Captures device, package, locale and install-id values once, from the first context passed to
 * init, and serves them through getters afterwards. The install id is kept in the ApkInfo shared
 * preferences so it survives restarts, while getRequestId makes a fresh UUID on every call. The
 * two flags inServiceArea and isAreaCheckStarted start false and change only when callers use
 * their setters.
 */
package com.huawei.hereto.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hereto.utils.SysUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

/**
 * 应用环境类, 所有相关的环境变量通过这个集中类来获取
 *
 */
public class AppEnvironment {
    public static final String APK_UUID = "apkUuid";
    public static final String DEFAULT_APP_ID = "arcyberverse";
    public static final String DEFAULT_ROM_VERSION = "others";

    public boolean inServiceArea;

    public boolean isAreaCheckStarted;

    public String appId;
    public String packageName;
    public String packageVersion;
    public int packageVersionCode;
    public String romVersion;
    public String emuiVersion;
    public String terminalType;
    public String androidVersion;
    public String lang;
    public String homeCountry;
    public String apkUuid;

    public Context mContext;
    public PackageManager packageManager;
    public SharedPreferences sharedPreferences;

    /**
     * Eagerly created shared instance; each getter returns a default (null, 0 or false) until init
     * has run.
     */
    public static AppEnvironment instance = new AppEnvironment();

    public static String getUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * getAppEnv
     *
     * @return AppEnvironment
     */
    public static AppEnvironment getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Later calls return at once, so the first context wins and the values are never
        // recomputed.
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext();
        packageManager = mContext.getPackageManager();
        // The preferences must exist before checkApkUuid runs below.
        sharedPreferences = mContext.getSharedPreferences("ApkInfo", Context.MODE_PRIVATE);
        this.appId = DEFAULT_APP_ID;
        this.packageName = mContext.getPackageName();
        // packageName is set on the line above because both version lookups query the package
        // manager by it.
        this.packageVersion = checkPackageVersion();
        this.packageVersionCode = checkPackageVersionCode();
        this.romVersion = DEFAULT_ROM_VERSION;
        this.emuiVersion = checkEmuiVersion();
        this.terminalType = Build.MODEL;
        this.androidVersion = Build.VERSION.RELEASE;
        // Language and country are read from the default locale at init time only, so a later
        // locale change is not reflected.
        this.lang = Locale.getDefault().getLanguage();
        this.homeCountry = Locale.getDefault().getCountry();
        this.apkUuid = checkApkUuid();
    }

    private String getStringValue(String key) {
        // Returns an empty string when the preferences are not yet opened or the key is absent.
        String value = "";
        if (sharedPreferences != null) {
            value = sharedPreferences.getString(key, "");
        }
        return value;
    }

    private void putStringValue(String key, String value) {
        if (sharedPreferences != null) {
            // apply writes to disk asynchronously, while the in-memory preferences see the value
            // at once.
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    private String checkPackageVersion() {
        // Falls back to an empty version name if the package cannot be found.
        String ret = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.packageName, 0);
            ret = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        return ret;
    }

    private int checkPackageVersionCode() {
        // Falls back to version code 1 if the package cannot be found.
        int ret = 1;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            ret = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        return ret;
    }

    private String checkApkUuid() {
        String apkId;
        apkId = getStringValue(APK_UUID);
        // Example: on first launch the stored value is empty, so a random UUID is generated and
        // saved; later launches read back that same UUID.
        if (TextUtils.isEmpty(apkId)) {
            apkId = getUuid();
            putStringValue(APK_UUID, apkId);
        }
        return apkId;
    }

    private String checkEmuiVersion() {
        // The default others stays when any reflection step fails; otherwise the result of the
        // property lookup replaces it.
        String ret = "others";
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored.
            ret = (String) getMethod.invoke(systemPropertiesClass, "ro.build.version.emui");
        } catch (ClassNotFoundException e) {
            e.getMessage();
        } catch (NoSuchMethodException e) {
            e.getMessage();
        } catch (InvocationTargetException e) {
            e.getMessage();
        } catch (IllegalAccessException e) {
            e.getMessage();
        }
        return ret;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getApkUuid() {
        return apkUuid;
    }

    public String getAppId() {
        return appId;
    }

    public Context getContext() {
        return mContext;
    }

    public String getEmuiVersion() {
        return emuiVersion;
    }

    public String getHomeCountry() {
        return homeCountry;
    }

    public String getLang() {
        return lang;
    }

    public boolean getNetworkState() {
        // Uses the context stored by init, so it depends on init having been called.
        return SysUtil.isNetworkAvailable(mContext);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public int getPackageVersionCode() {
        return packageVersionCode;
    }

    public String getRequestId() {
        // A new random UUID on each call, unlike the persistent apkUuid.
        return getUuid();
    }

    public String getRomVersion() {
        return romVersion;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public boolean isInServiceArea() {
        return inServiceArea;
    }

    public void setInServiceArea(boolean inServiceArea) {
        this.inServiceArea = inServiceArea;
    }

    public boolean isAreaCheckStarted() {
        return isAreaCheckStarted;
    }

    public void setAreaCheckStarted(boolean areaCheckStarted) {
        this.isAreaCheckStarted = areaCheckStarted;
    }
}
