/*
 * Stand-in for the visual-positioning fix report of the device's crowd-source VPS service
 * (com.huawei.lbs, package com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp): the same report as
 * the VPS service's com.huawei.lbs.vps.VpsLocation, parcelled the same way; its creator is the app's
 * lbs.crowdsource.parcel.VpsLocationCreator.
 */
package com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp;

import android.location.Location;
import android.os.Parcelable;

public class VpsLocation extends com.huawei.lbs.vps.VpsLocation {
    public static final Parcelable.Creator<VpsLocation> CREATOR = new lbs.crowdsource.parcel.VpsLocationCreator();

    public VpsLocation(int env, int envConfidence, int floor, int floorConfidence, Location location) {
        super(env, envConfidence, floor, floorConfidence, location);
    }
}
