/*
 * Holds calibration values for a main and a sub camera, copied once from a flat float array in a
 * fixed order. The constructor is the only code that fills the public fields, and it neither
 * checks nor converts anything, so the meaning and units of each value come from whoever builds
 * the array.
 */
package com.huawei.hwsniffer;

public class HwMainSubCalibration {
    //mainCamera
    public float DUAL_CAMERA_MAIN_FX;
    public float DUAL_CAMERA_MAIN_FY;
    public float DUAL_CAMERA_MAIN_CX;
    public float DUAL_CAMERA_MAIN_CY;
    public float DUAL_CAMERA_MAIN_K1;
    public float DUAL_CAMERA_MAIN_K2;
    public float DUAL_CAMERA_MAIN_K3;
    public float DUAL_CAMERA_MAIN_P1;
    public float DUAL_CAMERA_MAIN_P2;
    //subCamera
    public float DUAL_CAMERA_SUB_FX;
    public float DUAL_CAMERA_SUB_FY;
    public float DUAL_CAMERA_SUB_CX;
    public float DUAL_CAMERA_SUB_CY;
    public float DUAL_CAMERA_SUB_K1;
    public float DUAL_CAMERA_SUB_K2;
    public float DUAL_CAMERA_SUB_K3;
    public float DUAL_CAMERA_SUB_P1;
    public float DUAL_CAMERA_SUB_P2;
    public float DUAL_CAMERA_R1;
    public float DUAL_CAMERA_R2;
    public float DUAL_CAMERA_R3;
    public float DUAL_CAMERA_T1;
    public float DUAL_CAMERA_T2;
    public float DUAL_CAMERA_T3;
    //picture wxh
    public float DUAL_CAMERA_WIDTH;
    public float DUAL_CAMERA_HEIGHT;
    /**
     * Needs at least 26 elements, because the highest index read is 25; a shorter array throws
     * ArrayIndexOutOfBoundsException before every field is set, and any extra elements are
     * ignored.
     */
    public HwMainSubCalibration(float[] value){
        DUAL_CAMERA_MAIN_FX = value[0];
        DUAL_CAMERA_MAIN_FY = value[1];
        DUAL_CAMERA_MAIN_CX = value[2];
        DUAL_CAMERA_MAIN_CY = value[3];
        DUAL_CAMERA_MAIN_K1 = value[4];
        DUAL_CAMERA_MAIN_K2 = value[5];
        DUAL_CAMERA_MAIN_K3 = value[6];
        DUAL_CAMERA_MAIN_P1 = value[7];
        DUAL_CAMERA_MAIN_P2 = value[8];

        DUAL_CAMERA_SUB_FX = value[9];
        DUAL_CAMERA_SUB_FY = value[10];
        DUAL_CAMERA_SUB_CX = value[11];
        DUAL_CAMERA_SUB_CY = value[12];
        DUAL_CAMERA_SUB_K1 = value[13];
        DUAL_CAMERA_SUB_K2 = value[14];
        DUAL_CAMERA_SUB_K3 = value[15];
        DUAL_CAMERA_SUB_P1 = value[16];
        DUAL_CAMERA_SUB_P2 = value[17];

        // Indices 18 to 23 fill the R triple and then the T triple.
        DUAL_CAMERA_R1 = value[18];
        DUAL_CAMERA_R2 = value[19];
        DUAL_CAMERA_R3 = value[20];
        DUAL_CAMERA_T1 = value[21];
        DUAL_CAMERA_T2 = value[22];
        DUAL_CAMERA_T3 = value[23];

        DUAL_CAMERA_WIDTH = value[24];
        DUAL_CAMERA_HEIGHT = value[25];
    }
}
