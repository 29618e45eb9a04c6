/*
 * Watches connectivity changes only while its lifecycle owner is started. The receiver is
 * registered on ON_START and unregistered on ON_STOP. It is built with this listener, which gives
 * it access to the OnNetworkChangedListener supplied by the caller.
 */
package com.huawei.hereto.ui.main;

import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.tracking.listeners.NetworkChangeReceiver;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * Network listener
 */
public class NetworkListener implements LifecycleObserver {
    public Context context;
    public SafeBroadcastReceiver mNetworkReceiver;
    public OnNetworkChangedListener onNetworkChangedListener;

    public NetworkListener(Context context, OnNetworkChangedListener onNetworkChangedListener) {
        // The receiver gets this listener before context and callback are assigned. It only needs
        // them once the registration in connectListener delivers a broadcast.
        mNetworkReceiver = new NetworkChangeReceiver(NetworkListener.this);
        this.context = context;
        this.onNetworkChangedListener = onNetworkChangedListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void connectListener() {
        if (mNetworkReceiver != null) {
            // This is the system connectivity-change broadcast action.
            IntentFilter networkFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(mNetworkReceiver, networkFilter);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void disconnectListener() {
        if (mNetworkReceiver != null) {
            // Must follow a matching register, because unregisterReceiver throws for a receiver
            // that is not registered. The ON_START/ON_STOP pairing keeps that order.
            context.unregisterReceiver(mNetworkReceiver);
        }
    }

    public interface OnNetworkChangedListener {
        void onNetworkConnected(boolean b);
    }
}
