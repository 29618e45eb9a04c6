// Stand-in for the location kit's LocationCallback: receives the fixes that were asked for.
package com.huawei.hms.location;

public abstract class LocationCallback {
    public abstract void onLocationResult(LocationResult result);
}
