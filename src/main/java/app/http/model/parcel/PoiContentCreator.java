/*
 * Parcelable.Creator that rebuilds QueryPoiListResp.PoiContent objects from a Parcel through the
 * PoiContent(Parcel) constructor; newArray returns a PoiContent array with null slots.
 */
package app.http.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hereto.http.model.QueryPoiListResp;

public final class PoiContentCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel (Parcel source) {
        return new QueryPoiListResp.PoiContent(source);
    }

    @Override
    public Object[] newArray (int size) {
        return new QueryPoiListResp.PoiContent[size];
    }
}
