/*
 * Rebuilds an HwVpsIoStatus from a parcel.
 */
package lbs.fapi.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.lbs.fapiservice.HwVpsIoStatus;

public final class HwVpsIoStatusCreator implements Parcelable.Creator {
    public HwVpsIoStatusCreator() {
        super();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Fields are read into locals in order, three ints and then a Bundle, and must match the
        // order in which they were written.
        int first = parcel.readInt();
        int second = parcel.readInt();
        int third = parcel.readInt();
        Bundle bundle = parcel.readBundle();
        return new HwVpsIoStatus(first, second, third, bundle);
    }

    @Override
    public Object[] newArray(int size) {
        // Elements of the returned array start out null.
        return new HwVpsIoStatus[size];
    }
}
