/*
 * Rebuilds an LbsEnvInfo from a parcel for Parcelable unmarshalling.
 */
package lbs.crowdsource.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp.LbsEnvInfo;

public final class LbsEnvInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Reads four ints and then two longs; arguments evaluate left to right, so the writer must
        // write them in that same order.
        return new LbsEnvInfo(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel
                .readLong(), parcel.readLong());
    }

    @Override
    public Object[] newArray(int size) {
        return new LbsEnvInfo[size];
    }
}
