/*
 * Holds an int vertical flag and three double angles; the no-argument constructor zeroes all four,
 * and the other constructor sets them as given.
 */
package com.huawei.hwsniffer;

public class HwPlaceInfo {
    public HwPlaceInfo(){
        mIsVertical = 0;
        mAngleX = mAngleY = mAngleZ = 0;
    }
    public HwPlaceInfo(int isVertical,double angleX,double angleY,double angleZ){
        mIsVertical = isVertical;
        mAngleX = angleX;
        mAngleY = angleY;
        mAngleZ = angleZ;
    }

    public int mIsVertical;
    public double mAngleX;
    public double mAngleY;
    public double mAngleZ;
}
