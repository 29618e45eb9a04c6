/*
 * A plain value record for one sensor reading, which can also carry a second reading in the x2,
 * y2, z2 and ts2 fields. The constructors build an empty event, a copy of another event, a single
 * reading, a reading with both triples given, or a merge of an accelerometer event with a
 * gyroscope event for the paired sniffer.
 */
package com.huawei.hwsniffer;

public class HwSensorEvent {
    public int          mType;
    public int          mAccuracy;
    public long         mTimestamp;
    public float        mX;
    public float        mY;
    public float        mZ;
    public float        mX2;
    public float        mY2;
    public float        mZ2;
    public String       mName;
    public long         mTimestamp2;

    public HwSensorEvent(){ mType = 0; mAccuracy = 0; mTimestamp = 0; mX = 0; mY = 0; mZ = 0; mX2 = 0; mY2 = 0; mZ2 = 0; mName = "unknown"; mTimestamp2 = 0; }
    /**
     * Copies every field, so mName must be non-null, because new String(null) throws
     * NullPointerException.
     */
    public HwSensorEvent(HwSensorEvent hwSensorEvent){
        mType = hwSensorEvent.mType;
        mAccuracy = hwSensorEvent.mAccuracy;
        mTimestamp = hwSensorEvent.mTimestamp;
        mX = hwSensorEvent.mX;
        mY = hwSensorEvent.mY;
        mZ = hwSensorEvent.mZ;
        mX2 = hwSensorEvent.mX2;
        mY2 = hwSensorEvent.mY2;
        mZ2 = hwSensorEvent.mZ2;
        mName = new String(hwSensorEvent.mName);
        mTimestamp2 = hwSensorEvent.mTimestamp2;
    }
    public HwSensorEvent(int type,int accuracy,long ts,float x,float y,float z,String name){ mType = type; mAccuracy = accuracy; mTimestamp = ts; mX = x; mY = y; mZ = z; mX2 = 0; mY2 = 0; mZ2 = 0; mName = name; mTimestamp2 = 0; }
    public HwSensorEvent(int type,int accuracy,long ts,float x,float y,float z,float x2,float y2,float z2,long ts2,String name){ mType = type; mAccuracy = accuracy; mTimestamp = ts; mX = x; mY = y; mZ = z; mX2 = x2; mY2 = y2; mZ2 = z2; mName = name; mTimestamp2 = ts2; }
    /**
     * Takes type, accuracy, timestamp and x/y/z from the first event, and puts the second event's
     * x/y/z into x2/y2/z2 and its timestamp into mTimestamp2; the second event's accuracy is
     * dropped.
     */
    public HwSensorEvent(HwSensorEvent sensorEventA,HwSensorEvent sensorEventG,int type,String name){ mType = type; mAccuracy = sensorEventA.mAccuracy; mTimestamp = sensorEventA.mTimestamp; mX = sensorEventA.mX; mY = sensorEventA.mY; mZ = sensorEventA.mZ; mX2 = sensorEventG.mX; mY2 = sensorEventG.mY; mZ2 = sensorEventG.mZ; mName = name; mTimestamp2 = sensorEventG.mTimestamp; }
}
