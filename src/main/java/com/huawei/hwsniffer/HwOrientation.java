/*
 * Holds azimuth, pitch and roll as doubles; every constructor goes through init, and any angle
 * that is not passed in is set to 0.
 */
package com.huawei.hwsniffer;

public class HwOrientation {
    public HwOrientation(){ init(0,0,0); }
    public void init(double azimuth,double pitch,double roll){
        mAzimuth = azimuth;
        mPitch = pitch;
        mRoll = roll;
    }
    public HwOrientation(double azimuth,double pitch,double roll){ init(azimuth,pitch,roll); }
    public HwOrientation(double azimuth){ init(azimuth,0,0); }

    public double mAzimuth;
    public double mPitch;
    public double mRoll;
}
