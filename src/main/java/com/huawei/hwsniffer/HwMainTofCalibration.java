/*
 * Unpacks R1 to R3 and then T1 to T3 from the first six elements of a float array; a shorter array
 * throws ArrayIndexOutOfBoundsException.
 */
package com.huawei.hwsniffer;

public class HwMainTofCalibration {
    public float R1;
    public float R2;
    public float R3;
    public float T1;
    public float T2;
    public float T3;

    public HwMainTofCalibration(float[] value){
        R1 = value[0];
        R2 = value[1];
        R3 = value[2];
        T1 = value[3];
        T2 = value[4];
        T3 = value[5];
    }
}
