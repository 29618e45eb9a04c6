/*
 * Rebuilds a VpsLocation from a parcel that holds four ints followed by a nested Location.
 */
package lbs.crowdsource.parcel;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp.VpsLocation;

public final class VpsLocationCreator implements Parcelable.Creator {

    public VpsLocationCreator() {
        super();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The Location is read with Location's own class loader and cast; the write side must use
        // the same field order, or every later field shifts.
        return new VpsLocation(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), ((Location)parcel.readParcelable(Location.class.getClassLoader())));
    }

    @Override
    public Object[] newArray(int size) {
        return new VpsLocation[size];
    }
}
