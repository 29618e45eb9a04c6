package com.huawei.ips;

import android.location.Location;

/**
 * Receives indoor location results together with the source that produced them.
 */
public interface HwIpsListener {
    /**
     * callback from ips manager
     *
     * @param source ips result source
     * @param location ips result info
     */
    void onIndoorLocationChanged(int source, Location location);
}
