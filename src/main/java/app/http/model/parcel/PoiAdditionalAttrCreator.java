package app.http.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hereto.http.model.QueryPoiListResp;

/**
 * Rebuilds QueryPoiListResp.DetailUrl objects from a Parcel. Arrays from newArray start filled
 * with null.
 */
public final class PoiAdditionalAttrCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel (Parcel source) {
        return new QueryPoiListResp.DetailUrl(source);
    }

    @Override
    public Object[] newArray (int size) {
        return new QueryPoiListResp.DetailUrl[size];
    }
}
