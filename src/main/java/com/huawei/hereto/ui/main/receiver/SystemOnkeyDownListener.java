/*
 * Lifecycle observer that listens for system-dialog-close and screen on/off broadcasts while its
 * owner lives. The constructor builds the receiver and filter, ON_CREATE registers them on the
 * given context and ON_DESTROY unregisters them. A close-dialog broadcast whose reason is homekey
 * or recentapps becomes a BACKGROUND or RECENT_APP code for the single listener. Other reasons and
 * both screen broadcasts are ignored.
 */
package com.huawei.hereto.ui.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class SystemOnkeyDownListener implements LifecycleObserver {
    public Context mContext;
    public OnKeyDownReceiver mOnKeyDownReceiver;
    public IntentFilter intentFilter;
    public OnkeyDownListener mOnkeyDownListener;

    /**
     * Codes passed to OnKeyDownHome; the receiver below sends BACKGROUND for the home key and
     * RECENT_APP for recent apps.
     */
    public interface OnkeyDownListener {
        /**
         * 按下Home 按钮事件
         */
        int SCREEN_ON =1;
        int BACKGROUND= 2;
        int RECENT_APP = 3;

        void OnKeyDownHome(int type);
    }

    public SystemOnkeyDownListener(Context context, OnkeyDownListener onkeyDownListener) {
        this.mOnkeyDownListener = onkeyDownListener;
        this.mContext = context;
        mOnKeyDownReceiver = new OnKeyDownReceiver();
        // 创建intentFilter，并添加接收类型
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

    }

    /**
     * 开始监听home 键
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void connectListener() {
        // Runs on the owner's ON_CREATE. unregisterReceiver in disconnectListener throws
        // IllegalArgumentException if this registration never happened, so the two must stay
        // paired on the same context.
        mContext.registerReceiver(mOnKeyDownReceiver, intentFilter);
    }

    /**
     * 停止监听
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void disconnectListener() {
        mContext.unregisterReceiver(mOnKeyDownReceiver);
    }

    private class OnKeyDownReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                // The reason extra may be absent, hence the null check; a reason that matches
                // neither string produces no callback.
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        mOnkeyDownListener.OnKeyDownHome(OnkeyDownListener.BACKGROUND);
                    } else if (reason.equals("recentapps")) {
                        mOnkeyDownListener.OnKeyDownHome(OnkeyDownListener.RECENT_APP);
                    }
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                // 屏幕点亮时不做处理
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                // 屏幕熄灭时不做处理
            }
        }
    }
}
