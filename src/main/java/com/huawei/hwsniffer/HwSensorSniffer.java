/*
 * The base sniffer type, with a factory and a formatting helper. CreateSensorSniffer picks the
 * paired accelerometer-gyroscope subclass for sensor type 0 and the single-sensor subclass for any
 * other type, and returns the sniffer only if its Create succeeds. The base methods return fixed
 * defaults that both subclasses override; the base Create always reports success.
 */
package com.huawei.hwsniffer;

import android.content.Context;

import java.util.Vector;

public class HwSensorSniffer {
    public HwSensorSniffer(){
    }
    public boolean Create(Context context, int sensorType, int samplingPeriodUs, String name){
        return true;
    }
    public void Destroy(){
    }
    public Vector<HwSensorEvent> GetCurrentData(long timestap){
        return null;
    }
    public HwSensorEvent getLastData(){
        return null;
    }
    public String GetName(){
        return "";
    }
    /**
     * Returns null when Create fails, so callers must check the result before using it.
     */
    static public HwSensorSniffer CreateSensorSniffer(Context context, int sensorType, int samplingPeriodUs, String name){
        HwSensorSniffer sensorSniffer;
        if(sensorType == 0){
            sensorSniffer = new HwSensorSnifferAG();
        } else {
            sensorSniffer = new HwSensorSnifferNormal();
        }
        if(sensorSniffer.Create(context,sensorType,samplingPeriodUs,name) == false){
            return null;
        }
        return sensorSniffer;
    }
    /**
     * Builds one log line with the name, type, accuracy, both timestamps and both triples, with no
     * trailing newline.
     */
    static public String FormatHwSensorEvent(HwSensorEvent sensorEvent){
        String logLine =  sensorEvent.mName + " type: " + sensorEvent.mType + " accuracy: " + sensorEvent.mAccuracy + " ts: " + sensorEvent.mTimestamp;
        logLine += ( " x: " + sensorEvent.mX + " y: " + sensorEvent.mY + " z: " + sensorEvent.mZ);
        logLine += ( " ts2: " + sensorEvent.mTimestamp2 );
        logLine += ( " x2: " + sensorEvent.mX2 + " y2: " + sensorEvent.mY2 + " z2: " + sensorEvent.mZ2);
        return logLine;
    }
    static public void LogHwSensorEvents(final HwSensorEvent sensorEvents[],int num){
        int iIndex;
        for (iIndex = 0; iIndex < num; ++iIndex){
        }
    }
}
