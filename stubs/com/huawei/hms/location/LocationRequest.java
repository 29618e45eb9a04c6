// Stand-in for the location kit's LocationRequest: how often and how precisely fixes are wanted.
package com.huawei.hms.location;

public class LocationRequest {
    /** Fixes from satellites (the GPS provider); any other priority takes the network provider. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 60 * 60 * 1000L;

    int priority;

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    String provider() {
        return priority == PRIORITY_HIGH_ACCURACY ? android.location.LocationManager.GPS_PROVIDER
                : android.location.LocationManager.NETWORK_PROVIDER;
    }
}
