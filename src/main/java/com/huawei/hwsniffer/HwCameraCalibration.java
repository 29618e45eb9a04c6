/*
 * Pairs the two camera calibration parameter sets, each built from a raw float array, with an
 * mValid flag that is 1 when both arrays were supplied and 0 for the empty form.
 */
package com.huawei.hwsniffer;

public class HwCameraCalibration {
    public HwMainTofCalibration mMainTofCalibration;
    public HwMainSubCalibration mMainSubCalibration;
    public int mValid;

    public HwCameraCalibration(float[] mainTof, float[] mainSub) {
        mMainTofCalibration = new HwMainTofCalibration(mainTof);
        mMainSubCalibration = new HwMainSubCalibration(mainSub);
        mValid = 1;
    }

    public HwCameraCalibration() {
        mMainTofCalibration = null;
        mMainSubCalibration = null;
        mValid = 0;
    }
}
