/*
 * Mutable holder for an indoor location request: the interval, a provider value (HwIpsManager
 * defines PROVIDER_DEFAULT 0 and PROVIDER_HD_NETWORK 1) and an extra Bundle. The no-argument
 * constructor leaves these as 0, 0 and null.
 */
package com.huawei.ips;

import android.os.Bundle;

public class HwIpsRequest {
    public long mInterval;
    public int mProvider;
    public Bundle mExtra;

    /**
     * construct method
     * @param interval request interval
     * @param provider location provider
     * @param extra extra data
     */
    public HwIpsRequest(long interval, int provider, Bundle extra) {
        mInterval = interval;
        mProvider = provider;
        // The Bundle is kept as the same reference, so later changes the caller makes to it show
        // through getExtra.
        mExtra = extra;
    }
    public HwIpsRequest(){}

    public Bundle getExtra() {
        return mExtra;
    }

    public long getInterval() {
        return mInterval;
    }

    public int getProvider() {
        return mProvider;
    }

    public void setExtra(Bundle extra) {
        mExtra = extra;
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void setProvider(int provider) {
        mProvider = provider;
    }
}
