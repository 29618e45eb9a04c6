/*
 * Keeps one process-wide instance for querying the device's network state. getInstance creates it
 * lazily with double-checked locking on a volatile field, and isDataCallEnabled reports whether an
 * active network is usable.
 */
package com.huawei.ips.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import common.util.text.builder.LogBuilder;

import com.huawei.ips.util.log.IpsLog;

/**
 * This class is used to manage the common information on the mobile phone.
 *
 */
public class IpsCommInfo {

    public static final String TAG = LogBuilder.create(IpsDef.BaseTag)
            .append(IpsCommInfo.class.getSimpleName()).toString();

    public static Context mContext;

    public static volatile IpsCommInfo sInstance;

    public IpsCommInfo(Context context) {
        mContext = context;
    }

    /**
     * Only the first call's context is kept; later calls get the same object whatever context they
     * pass, though the public constructor also overwrites the static context.
     */
    public static IpsCommInfo getInstance(Context context) {
        if (null == sInstance) {
            synchronized (IpsCommInfo.class) {
                if (null == sInstance) {
                    sInstance = new IpsCommInfo(context);
                }
            }
        }
        return sInstance;
    }

    //判断当前是否有可用的网络连接

    public boolean isDataCallEnabled() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivityManager) {
            IpsLog.e(TAG, "ConnectivityManager is null, return false.");
            return false;
        }

        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean muMobileDataEnable = false;
        // Any network type counts and all three conditions must hold; when there is no active
        // network the result is false.
        if (null != networkInfo && networkInfo.isAvailable() && networkInfo.isConnected()) {
            muMobileDataEnable = true;
        }
        IpsLog.i(TAG, "isDataCallEnabled : " + muMobileDataEnable);
        return muMobileDataEnable;
    }

}
