/*
 * Stand-in for the detection result of the device's location service FapiService (com.huawei.lbs):
 * state, environment type, confidence and extras, as its callback reports them. Parcelled as the
 * three ints, then the Bundle; its creator is the app's lbs.fapi.parcel.HwVpsIoStatusCreator.
 */
package com.huawei.lbs.fapiservice;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class HwVpsIoStatus implements Parcelable {
    public static final Parcelable.Creator<HwVpsIoStatus> CREATOR = new lbs.fapi.parcel.HwVpsIoStatusCreator();

    private final int state;
    private final int envType;
    private final int confidence;
    private final Bundle extras;

    public HwVpsIoStatus(int state, int envType, int confidence, Bundle extras) {
        this.state = state;
        this.envType = envType;
        this.confidence = confidence;
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(state);
        out.writeInt(envType);
        out.writeInt(confidence);
        out.writeBundle(extras);
    }
}
