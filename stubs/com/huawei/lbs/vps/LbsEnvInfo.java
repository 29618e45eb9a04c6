/*
 * Stand-in for the environment report of the device's VPS service (com.huawei.lbs, package
 * com.huawei.lbs.vps): indoor/outdoor environment and floor with their confidences, and when they
 * were found. Parcelled as four ints, then two longs; its creator is the app's
 * lbs.vps.parcel.LbsEnvInfoVpsCreator.
 */
package com.huawei.lbs.vps;

import android.os.Parcel;
import android.os.Parcelable;

public class LbsEnvInfo implements Parcelable {
    public static final Parcelable.Creator<LbsEnvInfo> CREATOR = new lbs.vps.parcel.LbsEnvInfoVpsCreator();

    private final int env;
    private final int envConfidence;
    private final int floor;
    private final int floorConfidence;
    private final long elapsedRealtime;
    private final long currentTime;

    public LbsEnvInfo(int env, int envConfidence, int floor, int floorConfidence, long elapsedRealtime,
            long currentTime) {
        this.env = env;
        this.envConfidence = envConfidence;
        this.floor = floor;
        this.floorConfidence = floorConfidence;
        this.elapsedRealtime = elapsedRealtime;
        this.currentTime = currentTime;
    }

    public LbsEnvInfo(LbsEnvInfo other) {
        this(other.env, other.envConfidence, other.floor, other.floorConfidence, other.elapsedRealtime,
                other.currentTime);
    }

    public int getEnv() {
        return env;
    }

    public int getEnvConfidence() {
        return envConfidence;
    }

    public int getFloor() {
        return floor;
    }

    public int getFloorConfidence() {
        return floorConfidence;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(env);
        out.writeInt(envConfidence);
        out.writeInt(floor);
        out.writeInt(floorConfidence);
        out.writeLong(elapsedRealtime);
        out.writeLong(currentTime);
    }
}
