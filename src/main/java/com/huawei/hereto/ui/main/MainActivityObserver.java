/*
 * Ties app-wide work to the main activity's visible lifetime. ON_START starts the account token
 * refresh task. ON_STOP stops both the HMS location service and token refreshing.
 */
package com.huawei.hereto.ui.main;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hereto.common.AccountManager;
import com.huawei.hereto.common.HmsLocationManager;

/**
 * MainActivity lifecycle observer.
 */
public class MainActivityObserver implements LifecycleObserver {

    /**
     * ON_START lifecycle method.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        AccountManager.ACCOUNT_MANAGER.startTokenRefreshTask();
    }

    /**
     * ON_STOP lifecycle method.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        //Stop the HMS Location service
        HmsLocationManager.getInstances(null).stop();
        AccountManager.ACCOUNT_MANAGER.stopTokenRefreshTask();
    }
}
