/*
 * Stand-in for the location report of the device's VPS service (com.huawei.lbs, package
 * com.huawei.lbs.vps): the same four ints and fix as its VpsLocation, parcelled the same way; its
 * creator is the app's lbs.vps.parcel.LbsLocationCreator.
 */
package com.huawei.lbs.vps;

import android.location.Location;
import android.os.Parcelable;

public class LbsLocation extends VpsLocation {
    public static final Parcelable.Creator<LbsLocation> CREATOR = new lbs.vps.parcel.LbsLocationCreator();

    public LbsLocation(int env, int envConfidence, int floor, int floorConfidence, Location location) {
        super(env, envConfidence, floor, floorConfidence, location);
    }
}
