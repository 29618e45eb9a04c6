/*
 * Rebuilds an HwVpsRequest from a parcel.
 */
package lbs.fapi.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.lbs.fapiservice.HwVpsRequest;

public final class HwVpsRequestCreator implements Parcelable.Creator {

    public HwVpsRequestCreator() {
        super();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Reads a long and then an int; the writer must put them in that order.
        return new HwVpsRequest(parcel.readLong(), parcel.readInt());
    }

    @Override
    public Object[] newArray(int size) {
        return new HwVpsRequest[size];
    }
}
