/*
 * Samples one Android sensor of any type and keeps up to twenty readings. The listener turns each
 * reading into an event, adds it to the capped queue and stores a copy as the newest event.
 * GetCurrentData drains the queue, and getLastData returns a copy of the newest event. Create
 * allocates the queue, so it must succeed before the other methods are used; Destroy unregisters
 * the listener and releases the queue.
 */
package com.huawei.hwsniffer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Vector;

public class HwSensorSnifferNormal extends HwSensorSniffer {
    static public final String TAG = "CyHwSensorSnifferNormal";
    /**
     * When the queue is full, the oldest reading is removed before the new one is added, so the
     * queue never holds more than twenty readings.
     */
    static public final int MAX_CAPACITY = 20;
    public Vector<HwSensorEvent> mSensorEvents;
    public Context mActivity = null;
    public int mSensorType = Sensor.TYPE_GYROSCOPE;
    public int mSamplingPeriodUs = 1000 * 1000;
    public String mName = "unknown sensor";

    public Sensor          mSensor = null;
    public SensorEventListener mSensorEventListener = null;
    public SensorManager   mSensorManager = null;
    public HwSensorEvent   mLastEvent = null;
    
    private final class NormalSensorListener implements SensorEventListener {
        public void onSensorChanged(SensorEvent event) {
            HwSensorEvent sensorEvent;
            // Rotation-vector readings keep two extra values, with values[3] going to mX2 and
            // values[4] to mY2; other sensor types keep only the first three values.
            if(mSensorType == Sensor.TYPE_ROTATION_VECTOR){
                sensorEvent = new HwSensorEvent(mSensorType,event.accuracy,event.timestamp,event.values[0],event.values[1],event.values[2],event.values[3],event.values[4],0,0,mName);
            } else {
                sensorEvent = new HwSensorEvent(mSensorType,event.accuracy,event.timestamp,event.values[0],event.values[1],event.values[2],mName);
            }
            AddSenserEvent(sensorEvent);
            updateLastEventInterval(sensorEvent);
            HwSensorSniffer.FormatHwSensorEvent(sensorEvent);
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    public HwSensorSnifferNormal() {
    }

    /**
     * Synchronized on this instance, which is the same lock that the draining method and the
     * newest-event methods use.
     */
    public synchronized void AddSenserEvent(HwSensorEvent hwSensorEvent){
        if(mSensorEvents.size() >= MAX_CAPACITY) {
            mSensorEvents.remove(0);
        }
        mSensorEvents.addElement(hwSensorEvent);
    }

    /**
     * Unlike the paired sniffer, this accepts any sensor type and looks up the default sensor of
     * that type. It returns false if the sensor service or the sensor is missing, or if
     * registration fails, and nulls the manager and sensor on those paths.
     */
    public boolean Create(Context activity, int sensorType, int samplingPeriodUs, String name){
        mActivity = activity;
        mSensorType = sensorType;
        mSamplingPeriodUs = samplingPeriodUs;
        mName = name;

        mSensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        if(mSensorManager == null){
            return  false;
        }

        mSensor = mSensorManager.getDefaultSensor(mSensorType);
        if(mSensor == null){
            mSensorManager = null;
            return  false;
        }

        mLastEvent = null;
        // Allocated only after the sensor is found, so a Create that fails earlier leaves the
        // previous queue, or null, in place.
        mSensorEvents = new Vector<HwSensorEvent>(MAX_CAPACITY,MAX_CAPACITY);

        mSensorEventListener = new NormalSensorListener();
        boolean isOK = mSensorManager.registerListener(mSensorEventListener, mSensor, samplingPeriodUs);
        if(!isOK){
            mSensor = null;
            mSensorManager = null;
            mSensorEvents = null;
            return  false;
        }

        return true;
    }

    public void Destroy(){
        if(mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
            mSensorEventListener = null;
            mSensor = null;
            mSensorManager = null;
        }
        if(mSensorEvents != null){
            mSensorEvents.clear();
            mSensorEvents = null;
        }
        mLastEvent = null;
    }

    public Vector<HwSensorEvent> GetCurrentData(long timestap){
        return GetCurrentSensorEvents(timestap);
    }

    /**
     * Copies and clears the queue under the instance lock, so each reading is returned once; the
     * timestamp argument is not used.
     */
    synchronized public Vector<HwSensorEvent> GetCurrentSensorEvents(long timestap){
        Vector<HwSensorEvent> currentSensorEvents = new Vector<HwSensorEvent>();
        final int iSize = mSensorEvents.size();
        for(int iSensoer = 0; iSensoer < iSize; ++iSensoer){
            currentSensorEvents.add(mSensorEvents.get(iSensoer));
        }
        mSensorEvents.clear();
        return currentSensorEvents;
    }

    public HwSensorEvent getLastData(){
        return getLastEventInterval();
    }

    synchronized public HwSensorEvent getLastEventInterval(){
        return (mLastEvent != null) ? new HwSensorEvent(mLastEvent) : null;
    }

    synchronized public void updateLastEventInterval(HwSensorEvent sensorEvent){
        mLastEvent = new HwSensorEvent(sensorEvent);
    }

    public String GetName(){
        return TAG;
    }
};
