/*
 * Stand-in for the environment report of the device's crowd-source VPS service (com.huawei.lbs,
 * package com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp): the same report as the VPS service's
 * com.huawei.lbs.vps.LbsEnvInfo, parcelled the same way; its creator is the app's
 * lbs.crowdsource.parcel.LbsEnvInfoCreator.
 */
package com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp;

import android.os.Parcelable;

public class LbsEnvInfo extends com.huawei.lbs.vps.LbsEnvInfo {
    public static final Parcelable.Creator<LbsEnvInfo> CREATOR = new lbs.crowdsource.parcel.LbsEnvInfoCreator();

    public LbsEnvInfo(int env, int envConfidence, int floor, int floorConfidence, long elapsedRealtime,
            long currentTime) {
        super(env, envConfidence, floor, floorConfidence, elapsedRealtime, currentTime);
    }

    public LbsEnvInfo(LbsEnvInfo other) {
        super(other);
    }
}
