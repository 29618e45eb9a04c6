/*
 * Rebuilds an LbsLocation from a parcel that holds four ints and then a nested Location.
 */
package lbs.vps.parcel;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.lbs.vps.LbsLocation;

public final class LbsLocationCreator implements Parcelable.Creator {

    public LbsLocationCreator() {
        super();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The Location is unparcelled with its own class loader and cast; reading out of order
        // would shift every later field.
        return new LbsLocation(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), ((Location)parcel.readParcelable(Location.class.getClassLoader())));
    }

    @Override
    public Object[] newArray(int size) {
        return new LbsLocation[size];
    }

}
