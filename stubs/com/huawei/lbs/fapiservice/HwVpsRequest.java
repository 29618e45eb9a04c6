/*
 * Stand-in for the detection request of the device's location service FapiService (com.huawei.lbs):
 * the period in milliseconds and the detection mode. Parcelled as the long, then the int; its
 * creator is the app's lbs.fapi.parcel.HwVpsRequestCreator.
 */
package com.huawei.lbs.fapiservice;

import android.os.Parcel;
import android.os.Parcelable;

public class HwVpsRequest implements Parcelable {
    public static final Parcelable.Creator<HwVpsRequest> CREATOR = new lbs.fapi.parcel.HwVpsRequestCreator();

    private final long periodMs;
    private final int detectMode;

    public HwVpsRequest(long periodMs, int detectMode) {
        this.periodMs = periodMs;
        this.detectMode = detectMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(periodMs);
        out.writeInt(detectMode);
    }
}
