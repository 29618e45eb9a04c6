/*
 * Boots the app process. onCreate first brings up the shared singletons (environment, server
 * settings, shared data, account, config and analytics), using the application context where
 * needed. It then registers an ActivityTimeTracker, so that tracker receives the lifecycle events
 * of every activity in the process.
 */
package com.huawei.hereto.ui;

import android.app.Application;

import app.tracking.ActivityTimeTracker;

import com.huawei.hereto.common.AccountManager;
import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.http.ServerConfigure;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

/**
 * Application main process
 */

public class HereToApplication extends Application {
    public static int activityCount;
    public long startTime;
    public long endTime;
    /**
     * Built when the application object is constructed, but it only receives callbacks after
     * onCreate registers it, once all singletons are initialized.
     */
    public ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityTimeTracker(this);

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the singleton modules needed at startup
        AppEnvironment.instance.init(this);
        ServerConfigure.instance.init();
        SharedDataManager.instance.init(this);
        AccountManager.ACCOUNT_MANAGER.init(this);
        AppConfig.APP_CONFIG.init();
        HiAnalyticToolsManager.manager.init(this);

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

}
