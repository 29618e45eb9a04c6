/*
 * Wraps one analytics SDK instance in a process-wide singleton and turns page, click, product and
 * timing calls into parameter maps sent as stream events. init builds that instance once, from
 * three configurations that share one collect URL. Every other method uses the instance directly,
 * so init must run first or those calls throw NullPointerException. Each event map holds the apk
 * UUID, terminal type and open flag in that insertion order, plus one call-specific field.
 * setProductEvent also keeps a per-day record in SharedDataManager so the daily-start event is
 * sent at most once per stored day.
 */
package com.huawei.hereto.utils.hianalytics;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.http.ServerConfigure;
import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class HiAnalyticToolsManager implements HiAnalyticConstant{

    public final static String             TAG                = "HiAnalyticToolsManager";

    public final static boolean          IS_NEED_MAINTAIN   = false;

    /**
     * Created eagerly when the class loads, so getInstance does not return null.
     */
    public static HiAnalyticToolsManager manager            = new HiAnalyticToolsManager();

    /**
     * Null until init runs; nothing in this class clears it afterwards.
     */
    public HiAnalyticsInstance instance;

    public static HiAnalyticToolsManager getInstance() {
        return manager;
    }

    public void init(Context context) {

        // Makes init idempotent: a second call keeps the first instance and its configurations,
        // even if the context or collect URL has changed since.
        if (instance != null) {
            return;
        }

        // The collect URL is read once here and shared by all three configurations below.
        String collectUrl = ServerConfigure.instance.getAnalyticsCollectUrl();

        //维测配置
        HiAnalyticsConfig maintConf = new HiAnalyticsConfig.Builder()
                .setCollectURL(collectUrl)
                .setImei("")
                .setAndroidId(AppEnvironment.instance.getAppId())
                .setEnableAndroidID(true)
                .setEnableImei(true)
                .build();

        //运营配置
        HiAnalyticsConfig operConf = new HiAnalyticsConfig.Builder()
                .setCollectURL(collectUrl)
                .setImei("")
                .setAndroidId(AppEnvironment.instance.getAppId())
                .setEnableAndroidID(true)
                .setEnableImei(true)
                .build();

        //差分配置
        HiAnalyticsConfig diffConf = new HiAnalyticsConfig.Builder()
                .setCollectURL(collectUrl)
                .build();

        // The maintenance and operation configurations are built identically, with an empty IMEI
        // string and the app id supplied as the Android id. The diff configuration sets only the
        // URL. create registers all three under CREATE_TAG.
        instance = new HiAnalyticsInstance
                .Builder(context)
                .setMaintConf(maintConf)
                .setOperConf(operConf)
                .setDiffConf(diffConf)
                .create(CREATE_TAG);

    }

    /**
     * @param context 应用上下文
     * @param name    页面名称
     */
    public void onPause(Context context, String name) {

        // Pause and resume send the same four keys, so both ends of a page visit carry the same
        // page name.
        LinkedHashMap<String, String> linkedMap = new LinkedHashMap<>();

        linkedMap.put(MAP_IMEI, AppEnvironment.instance.getApkUuid());
        linkedMap.put(MAP_MODEL, AppEnvironment.instance.getTerminalType());
        linkedMap.put(MAP_PAGE_NAME, name);
        linkedMap.put(MAP_FLAG, SharedDataManager.instance.getOpenFlag());

        instance.onPause(context, linkedMap);

    }

    /**
     * @param context 应用上下文
     * @param name    页面名称
     */
    public void onResume(Context context, String name) {
        LinkedHashMap<String, String> linkedMap = new LinkedHashMap<>();
        linkedMap.put(MAP_IMEI, AppEnvironment.instance.getApkUuid());
        linkedMap.put(MAP_MODEL, AppEnvironment.instance.getTerminalType());
        linkedMap.put(MAP_PAGE_NAME, name);
        linkedMap.put(MAP_FLAG, SharedDataManager.instance.getOpenFlag());

        instance.onResume(context, linkedMap);

    }

    /**
     * Reports a click under the caller's event id and stores the click name under MAP_CLICK in
     * place of a page name.
     */
    public void setClickEvent(String eventId, String eventName) {

        LinkedHashMap<String, String> linkedMap = new LinkedHashMap<>();
        linkedMap.put(MAP_IMEI, AppEnvironment.instance.getApkUuid());
        linkedMap.put(MAP_MODEL, AppEnvironment.instance.getTerminalType());
        linkedMap.put(MAP_CLICK, eventName);
        linkedMap.put(MAP_FLAG, SharedDataManager.instance.getOpenFlag());

        instance.onStreamEvent(TYPE_TAG_0, eventId, linkedMap);

    }

    /**
     * Asks the SDK to report events of stream type now; no method in this class calls it.
     */
    public void setOnReport() {
        instance.onReport(TYPE_TAG_0);
    }

    public void setProductEvent(String eventName) {

        // Only the daily-start event is deduplicated; any other name is sent on every call.
        if (TextUtils.equals(EVENT_100100, eventName)) {

            // The day key is the local date written as year, month and day with no separators.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String currentTime = format.format(new Date());

            // If the stored day equals today, the event is dropped. Otherwise today is stored
            // before sending, so of two calls on the same day the first sends and the second
            // returns here.
            if (SharedDataManager.instance.getActiveTime().equals(currentTime)) {
                return;
            } else {
                SharedDataManager.instance.setActiveTime(currentTime);
            }

        }

        LinkedHashMap<String, String> linkedMap = new LinkedHashMap<>();
        linkedMap.put(MAP_IMEI, AppEnvironment.instance.getApkUuid());
        linkedMap.put(MAP_MODEL, AppEnvironment.instance.getTerminalType());
        linkedMap.put(MAP_FLAG, SharedDataManager.instance.getOpenFlag());

        instance.onStreamEvent(TYPE_TAG_0, eventName, linkedMap);

        String message = "setProductEvent<==>" + eventName;

    }

    /**
     * Builds the same map as a product event plus MAP_TIME holding values, with no per-day check.
     */
    public void setTimeEvent(String eventName, String values) {

        LinkedHashMap<String, String> linkedMap = new LinkedHashMap<>();
        linkedMap.put(MAP_IMEI, AppEnvironment.instance.getApkUuid());
        linkedMap.put(MAP_MODEL, AppEnvironment.instance.getTerminalType());
        linkedMap.put(MAP_FLAG, SharedDataManager.instance.getOpenFlag());
        linkedMap.put(MAP_TIME, values);

        instance.onStreamEvent(TYPE_TAG_0, eventName, linkedMap);

        String message = "setTimeEvent<==>" + eventName + "---" + values;

    }


}
