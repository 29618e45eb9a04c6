/*
 * Rebuilds the vps-package VpsLocation from a parcel.
 */
package lbs.vps.parcel;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.lbs.vps.VpsLocation;

public final class VpsLocationVpsCreator implements Parcelable.Creator {

    public VpsLocationVpsCreator() {
        super();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Four ints are read first, then a Location via Location's class loader; the write side
        // must follow that same order.
        return new VpsLocation(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), ((Location)parcel.readParcelable(Location.class.getClassLoader())));
    }

    @Override
    public Object[] newArray(int size) {
        return new VpsLocation[size];
    }
}
