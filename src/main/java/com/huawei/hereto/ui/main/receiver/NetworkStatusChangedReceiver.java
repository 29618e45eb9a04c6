/*
 * Broadcast receiver that asks SysUtil on each broadcast whether the network is available. It
 * tells its one listener only when that answer differs from the last one it saw.
 */
package com.huawei.hereto.ui.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.hereto.utils.SysUtil;

/**
 * desc   : 网络监听接收者
 */
public class NetworkStatusChangedReceiver extends BroadcastReceiver {

    /**
     * Starts false, so a first broadcast that finds the network up reports true, while a first one
     * that finds it down reports nothing.
     */
    public boolean mIsNetworkConnected = false;
    public OnNetworkChangedListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNetworkAvailable = SysUtil.isNetworkAvailable(context);
        if (mIsNetworkConnected != isNetworkAvailable) {
            mIsNetworkConnected = isNetworkAvailable;
            if (mListener != null) {
                mListener.onNetworkConnected(mIsNetworkConnected);
            }
        }
    }

    /**
     * @desc 设置网络状态改变监听事件
     */
    public void setNetworkChangedListener(OnNetworkChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * desc   : 网络状态改变监听
     */
    public interface OnNetworkChangedListener {
        public void onNetworkConnected(boolean isConnected);
    }
}
