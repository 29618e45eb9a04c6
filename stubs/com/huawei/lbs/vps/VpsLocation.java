/*
 * Stand-in for the visual-positioning fix report of the device's VPS service (com.huawei.lbs, package
 * com.huawei.lbs.vps): four ints (in the order of its environment report: environment, its
 * confidence, floor, its confidence) and the fix. Parcelled in that order; its creator is the app's
 * lbs.vps.parcel.VpsLocationVpsCreator.
 */
package com.huawei.lbs.vps;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class VpsLocation implements Parcelable {
    public static final Parcelable.Creator<VpsLocation> CREATOR = new lbs.vps.parcel.VpsLocationVpsCreator();

    private final int env;
    private final int envConfidence;
    private final int floor;
    private final int floorConfidence;
    private final Location location;

    public VpsLocation(int env, int envConfidence, int floor, int floorConfidence, Location location) {
        this.env = env;
        this.envConfidence = envConfidence;
        this.floor = floor;
        this.floorConfidence = floorConfidence;
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(env);
        out.writeInt(envConfidence);
        out.writeInt(floor);
        out.writeInt(floorConfidence);
        out.writeParcelable(location, flags);
    }
}
