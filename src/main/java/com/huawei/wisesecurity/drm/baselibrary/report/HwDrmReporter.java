/*
 * Sends DRM event maps to a HiAnalytics instance, but only when a user-consent check allows it.
 * The constructor builds one instance whose operation and maintenance channels share a single
 * config. onEvent records each map on both channels, and onReport flushes both. Before either one
 * acts, hasError decides whether reporting is blocked. It relies on isChinaROM, which reads system
 * properties by reflection and falls back to the default locale. On other devices it reads a
 * secure setting and caches it in the static IS_OOBE, which all instances share.
 */
package com.huawei.wisesecurity.drm.baselibrary.report;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Reporting entry
 *
 */
public class HwDrmReporter {
    /**
     * Reporting tag
     */
    public static final String REPORT_SERVICE_TAG = "litedrm";

    /**
     * logs tag
     */
    public static final String TAG = "HwDrmReporter";

    /**
     * Maintained base identifier.
     */
    public static final int HIANALYTICS_MAINTENANCE = 1;

    /**
     * Operation basis identifier.
     */
    public static final int HIANALYTICS_OPERATION = 0;

    /**
     * Not initialized identifier.
     */
    public static final int NOT_INITIAL = -1;

    /**
     * mContext
     */
    public Context mContext;

    /**
     * Report services and drivers HianAlytics
     */
    public HiAnalyticsInstance analyticsInstance = null;

    /**
     * Indicates OOBE switch status.
     */
    public static int IS_OOBE = NOT_INITIAL;

    /**
     * HianAlytics Construction method
     *
     * @param context context of the caller
     * @param url the reported URL
     */
    public HwDrmReporter(Context context, String url) {
        // The context is kept only for hasError, which blocks all reporting while the context is
        // null.
        this.mContext = context;
        // UUID collection is turned off, and this one config object serves as both the operation
        // and the maintenance config, so both channels post to url.
        HiAnalyticsConfig build = new HiAnalyticsConfig.Builder().setCollectURL(url).setEnableUUID(false).build();
        analyticsInstance = new HiAnalyticsInstance.Builder(context).setOperConf(build)
            .setMaintConf(build).create(REPORT_SERVICE_TAG);
    }

    /**
     * getLocalCountry
     *
     * @return String
     */
    public static String getLocalCountry() {
        // The result stays empty when there is no default locale; isChinaROM treats an empty
        // country as unknown.
        String country = "";
        Locale locale = Locale.getDefault();
        if (locale != null) {
            country = locale.getCountry();
        }
        return country;
    }

    /**
     * getProductLocal
     *
     * @return String
     */
    public static String getProductLocal() {
        return getSystemProperties("ro.product.locale", "");
    }

    /**
     * getProductRegion
     *
     * @return String
     */
    public static String getProductRegion() {
        return getSystemProperties("ro.product.locale.region", "");
    }

    /**
     * getSystemProperties
     *
     * @param key String
     * @param defValue String
     * @return String
     */
    public static String getSystemProperties(String key, String defValue) {
        try {
            // SystemProperties is reached by reflection; because get is static, the receiver
            // passed to invoke is ignored.
            Class<?> forName = Class.forName("android.os.SystemProperties");
            return (String) forName.getDeclaredMethod("get", new Class[] {String.class, String.class})
                .invoke(forName, new Object[] {key, defValue});
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException
            | InvocationTargetException | ClassCastException e) {
            // Any reflection failure is logged with its key and becomes defValue, so
            // getProductRegion and getProductLocal return an empty string instead of throwing.
            LogDrm.e(TAG, "An exception occurred while reading: getSystemProperties:" + key);
            return defValue;
        }
    }

    /**
     * true: enabledUserExperience flag is not opened false: enabledUserExperience flag is opened
     *
     * @return boolean
     */
    private boolean hasError() {
        // A true result means reporting must be skipped; onEvent and onReport both return early on
        // it.
        if (mContext == null) {
            return true;
        }
        // The setting is read only on a non-China device while IS_OOBE still holds NOT_INITIAL;
        // once a value is cached, later calls from any instance take the else branch.
        if (!isChinaROM() && IS_OOBE == NOT_INITIAL) {
            LogDrm.i(TAG, "not ChinaROM");
            try {
                IS_OOBE = Settings.Secure.getInt(mContext.getContentResolver(), "hw_app_analytics_state");
                LogDrm.i(TAG, "hw_app_analytics_state value is " + IS_OOBE);
            } catch (Settings.SettingNotFoundException e) {
                LogDrm.i(TAG, "Get OOBE failed");
                // A missing setting blocks reporting without caching anything, so IS_OOBE stays
                // NOT_INITIAL and the setting is read again on the next call.
                return true;
            }
            return IS_OOBE != 1;
        } else {
            // This branch covers a China ROM or a cached value: only a cached 0 blocks, so a China
            // device whose IS_OOBE is still NOT_INITIAL reports.
            return IS_OOBE == 0;
        }
    }

    /**
     * isChinaROM
     *
     * @return boolean
     */
    public static boolean isChinaROM() {
        // The first non-empty source decides. The region property must equal cn, the locale
        // property need only contain cn in any case (zh-CN gives true), and the default locale
        // country comes last; if all three are empty the result is false.
        String productRegion = getProductRegion();
        if (!TextUtils.isEmpty(productRegion)) {
            return "cn".equalsIgnoreCase(productRegion);
        }
        String productLocal = getProductLocal();
        if (!TextUtils.isEmpty(productLocal)) {
            return productLocal.toLowerCase(Locale.US).contains("cn");
        }
        String localCountry = getLocalCountry();
        if (!TextUtils.isEmpty(localCountry)) {
            return "cn".equalsIgnoreCase(localCountry);
        }
        return false;
    }

    /**
     * onEvent
     *
     * @param eventId String
     * @param linkedHashMap LinkedHashMap
     */
    public void onEvent(String eventId, LinkedHashMap<String, String> linkedHashMap) {
        if (null == analyticsInstance) {
            LogDrm.i(TAG, "onEvent null == analyticsInstance");
            return;
        }
        // Check whether the HA is enabled.
        if (hasError()) {
            LogDrm.i(TAG, "onEvent isEnabledUserExperience is false");
            return;
        }
        // The same map is recorded under channel type 0 (operation) and type 1 (maintenance).
        analyticsInstance.onEvent(HIANALYTICS_OPERATION, eventId, linkedHashMap);
        analyticsInstance.onEvent(HIANALYTICS_MAINTENANCE, eventId, linkedHashMap);
    }

    /**
     * onReport
     */
    public void onReport() {
        if (null == analyticsInstance) {
            LogDrm.i(TAG, "onReport null == analyticsInstance");
            return;
        }
        // Check whether the HA is enabled.
        if (hasError()) {
            LogDrm.i(TAG, "onReport isEnabledUserExperience is false");
            return;
        }
        // Flushes both channels, matching the two records made by onEvent.
        analyticsInstance.onReport(HIANALYTICS_OPERATION);
        analyticsInstance.onReport(HIANALYTICS_MAINTENANCE);
    }
}
