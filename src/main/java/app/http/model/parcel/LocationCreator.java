/*
 * Parcelable.Creator that rebuilds Location objects from a Parcel through the Location(Parcel)
 * constructor; newArray returns a Location array with null slots.
 */
package app.http.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hereto.http.model.Location;

public final class LocationCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel (Parcel source) {
        return new Location(source);
    }

    @Override
    public Object[] newArray (int size) {
        return new Location[size];
    }
}
