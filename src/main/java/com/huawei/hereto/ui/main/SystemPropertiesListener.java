/*
 * Tracks two system settings while its lifecycle owner is resumed: the navigation-bar-hidden flag
 * and the auto-rotate setting. The constructor chosen decides which callback is set, and
 * connectListener registers only the observer whose callback is present. On every resume, init
 * reads the navigation-bar flag first, so the callback is re-synced after a pause. Both content
 * observers are created up front, and both are unregistered on pause.
 */
package com.huawei.hereto.ui.main;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.tracking.listeners.NavigationBarObserver;
import app.tracking.listeners.RotationObserver;

/**
 * SystemPropertiesListener, Hide the navigation bar and determine the display direction.
 */
public class SystemPropertiesListener implements LifecycleObserver {
    public static final String TAG = "SystemPropertiesListener";
    /**
     * Key in Settings.Global. A missing value reads as 0, which is treated as shown.
     */
    public static final String EMUI_NAVIGATION_BAR_HIDE_SHOW = "navigationbar_is_min";
    public Context context;
    public OnNavigationBarListener onNavigationBarListener;
    public ContentObserver mNavigationBarObserver;
    public ContentObserver mRotationObserver;
    public OnRotationScreenListner onRotationScreenListner;

    /**
     * Both constructors always build both observers, each on a Handler of the creating thread, but
     * set only one of the two callbacks.
     */
    public SystemPropertiesListener(Context context, OnNavigationBarListener onNavigationBarListener) {
        mNavigationBarObserver = new NavigationBarObserver(this, new Handler());
        mRotationObserver = new RotationObserver(this, new Handler());
        this.context = context;
        this.onNavigationBarListener = onNavigationBarListener;
    }

    public SystemPropertiesListener(Context context, OnRotationScreenListner onRotationScreenListner) {
        mNavigationBarObserver = new NavigationBarObserver(this, new Handler());
        mRotationObserver = new RotationObserver(this, new Handler());
        this.context = context;
        this.onRotationScreenListner = onRotationScreenListner;
    }

    private void init() {
        // Check the navigation bar status during initialization.
        int hide = Settings.Global.getInt(context.getContentResolver(), EMUI_NAVIGATION_BAR_HIDE_SHOW, 0);
        if (onNavigationBarListener != null) {
            // Only the value 1 counts as hidden. Any other value, including the default 0, reports
            // shown.
            onNavigationBarListener.onNavigationBarHide(hide == 1 ? true : false);
        }
    }


    private void registerNavigationBarObserver() {
        // Descendant URIs of the key are observed too, while the rotation observer watches only
        // the exact key.
        context.getContentResolver().registerContentObserver(Settings.Global.getUriFor(EMUI_NAVIGATION_BAR_HIDE_SHOW), true, mNavigationBarObserver);
    }

    private void registerRoRationScreenObserver() {
        // The accelerometer_rotation key holds the system auto-rotate setting.
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor("accelerometer_rotation"), false, mRotationObserver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void connectListener() {
        init();
        if (onNavigationBarListener != null) {
            registerNavigationBarObserver();
        }
        if (onRotationScreenListner != null) {
            registerRoRationScreenObserver();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void disconnectListener() {
        // Both observers are unregistered regardless of which one was registered on resume.
        context.getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        context.getContentResolver().unregisterContentObserver(mRotationObserver);
    }

    public interface OnNavigationBarListener {
        void onNavigationBarHide(boolean hide);
    }

    public interface OnRotationScreenListner {
        void onRotationScreen();
    }
}
