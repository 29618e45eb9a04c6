package app.http.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hereto.http.model.QueryPoiListResp;

/**
 * Rebuilds QueryPoiListResp.PoiAdditionalAttr objects from a Parcel. Arrays start filled with null.
 */
public final class PoiAdditionalAttrParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel (Parcel source) {
        return new QueryPoiListResp.PoiAdditionalAttr(source);
    }

    @Override
    public Object[] newArray (int size) {
        return new QueryPoiListResp.PoiAdditionalAttr[size];
    }
}
