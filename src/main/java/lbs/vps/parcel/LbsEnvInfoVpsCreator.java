/*
 * Rebuilds the vps-package LbsEnvInfo from a parcel.
 */
package lbs.vps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.lbs.vps.LbsEnvInfo;

public final class LbsEnvInfoVpsCreator implements Parcelable.Creator {

    public LbsEnvInfoVpsCreator() {
        super();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Reads four ints then two longs, evaluated left to right, so the written order must match
        // the constructor's parameter order.
        return new LbsEnvInfo(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel
                .readLong(), parcel.readLong());
    }

    @Override
    public Object[] newArray(int size) {
        return new LbsEnvInfo[size];
    }
}
