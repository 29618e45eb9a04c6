/*
 * Samples the accelerometer and the gyroscope together and pairs their readings by timestamp. One
 * listener class sends gyroscope readings to a gyro queue and accelerometer readings to an accel
 * queue. Each accelerometer arrival matches the heads of the two queues and pushes merged events
 * into an output queue. GetCurrentData drains that output queue, and getLastData returns a copy of
 * the newest merged event. Destroy unregisters both listeners and empties all the queues.
 */
package com.huawei.hwsniffer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Vector;

public class HwSensorSnifferAG extends HwSensorSniffer {
    static public final String TAG = "CyHwSensorSnifferAG";
    /**
     * The cap for each of the three queues; when a queue is full its oldest entry is removed
     * before the new one is added, so at most eight events are kept.
     */
    static public final int MAX_CAPACITY = 8;
    
    public Vector<HwSensorEvent> mSensorEventsAG = null;
    public Vector<HwSensorEvent> mSensorEventsG = null;
    public Vector<HwSensorEvent> mSensorEventsA = null;
    public HwSensorEvent mLastEvent = null;
    /**
     * Guards the gyro and accel input queues, while the output queue and mLastEvent use
     * mSyncObjectAG. Pairing holds this lock and then takes mSyncObjectAG inside AddSenserEvent,
     * so any code that takes both locks should keep that order.
     */
    public Object mSyncOjbect = new Object();
    public Object mSyncObjectAG = new Object();

    public Context mActivity = null;
    public int mSensorType = 0;  // 0: ag
    public int mSamplingPeriodUs = 16000;
    /**
     * The pairing tolerance in nanoseconds, equal to the full sampling period: 16000 us times 1000
     * gives 16,000,000 ns. Create recomputes it from the caller's period.
     */
    public long mSamplingPeriodNsHalf = mSamplingPeriodUs * 1000L;
    public long mSamplingPeriodNsHalfMin = 0 - mSamplingPeriodNsHalf;
    public String mName = "AG";

    public SensorManager   mSensorManager = null;
    public Sensor          mSensorA = null;
    public Sensor          mSensorG = null;

    public SensorEventListener mSensorEventListenerA = null;
    public SensorEventListener mSensorEventListenerG = null;

    private final class AgSensorListener implements SensorEventListener {
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                HwSensorEvent sensorEvent = new HwSensorEvent(Sensor.TYPE_GYROSCOPE,event.accuracy,event.timestamp,event.values[0],event.values[1],event.values[2],"TYPE_GYROSCOPE");
                onSenserEventG(sensorEvent);
            } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                HwSensorEvent sensorEvent = new HwSensorEvent(Sensor.TYPE_ACCELEROMETER,event.accuracy,event.timestamp,event.values[0],event.values[1],event.values[2],"TYPE_ACCELEROMETER");
                onSensorEventA(sensorEvent);
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            if(sensor.getType() == Sensor.TYPE_GYROSCOPE){
            } else if(sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            }
        }
    }

    public HwSensorSnifferAG(){
        mLastEvent = null;
        mSensorEventsAG = new Vector<HwSensorEvent>(MAX_CAPACITY,MAX_CAPACITY);
        mSensorEventsG = new Vector<HwSensorEvent>(MAX_CAPACITY,MAX_CAPACITY);
        mSensorEventsA = new Vector<HwSensorEvent>(MAX_CAPACITY,MAX_CAPACITY);
    }

    public void AddSenserEvent(HwSensorEvent hwSensorEvent){
        // Reached with mSyncOjbect already held from onSensorEventA; it also stores a copy as the
        // newest event for getLastData.
        synchronized (mSyncObjectAG){
            if(mSensorEventsAG.size() >= MAX_CAPACITY) {
                mSensorEventsAG.remove(0);
            }
            mSensorEventsAG.addElement(hwSensorEvent);
            updateLastEventInterval(hwSensorEvent);
        }
    }

    /**
     * Accepts only sensor type 0. Each failure path nulls the manager, sensor, listener and
     * context fields. If the accelerometer registration fails, the gyroscope listener that was
     * already registered is unregistered, so a false return leaves no listener active. The queues
     * are cleared first so that readings from an earlier session are never paired.
     */
    public boolean Create(Context activity, int sensorType, int samplingPeriodUs, String name){
        mActivity = activity;
        if(sensorType != 0){
            mActivity = null;
            return false;
        }
        mSensorType = sensorType;
        mSamplingPeriodUs = samplingPeriodUs;
        mSamplingPeriodNsHalf = mSamplingPeriodUs * 1000L;
        mSamplingPeriodNsHalfMin = 0 - mSamplingPeriodNsHalf;
        mName = name;
        mSensorEventsG.clear();
        mSensorEventsAG.clear();
        mSensorEventsA.clear();
        mLastEvent = null;

        mSensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        if(mSensorManager == null){
            mActivity = null;
            return  false;
        }
        mSensorG = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if(mSensorG == null){
            mSensorManager = null;
            mActivity = null;
            return  false;
        }
        mSensorA = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if(mSensorA == null){
            mSensorG = null;
            mSensorManager = null;
            mActivity = null;
            return  false;
        }

        mSensorEventListenerG = new AgSensorListener();
        boolean isOK = mSensorManager.registerListener(mSensorEventListenerG, mSensorG, samplingPeriodUs);
        if(!isOK){
            mSensorG = null;
            mSensorManager = null;
            mActivity = null;
            mSensorEventListenerG = null;
            return  false;
        }

        mSensorEventListenerA = new AgSensorListener();
        isOK = mSensorManager.registerListener(mSensorEventListenerA, mSensorA, samplingPeriodUs);
        if(!isOK){
            mSensorManager.unregisterListener(mSensorEventListenerG);
            mSensorG = null;
            mSensorManager = null;
            mActivity = null;
            mSensorEventListenerG = null;
            mSensorEventListenerA = null;
            return  false;
        }

        return true;
    }

    /**
     * Unregisters the listeners and then clears the queues. The sensor fields are touched only
     * when mSensorManager is set, so a second call, or a call after a failed Create, skips the
     * unregistering.
     */
    public void Destroy(){
        if(mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListenerA);
            mSensorManager.unregisterListener(mSensorEventListenerG);
            mSensorEventListenerA = null;
            mSensorEventListenerG = null;
            mSensorA = null;
            mSensorG = null;
            mSensorManager = null;
        }
        if(mSensorEventsG != null) {
            mSensorEventsG.clear();
        }
        if(mSensorEventsAG != null) {
            mSensorEventsAG.clear();
        }
        if(mSensorEventsA != null) {
            mSensorEventsA.clear();
        }
        mLastEvent = null;
        mActivity = null;
    }

    public Vector<HwSensorEvent> GetCurrentData(long timestap){
        return GetCurrentSensorEvents(timestap);
    }

    /**
     * Copies the output queue into a new Vector and clears it under mSyncObjectAG, so each merged
     * event is returned by one call only; the timestamp argument is not used, and an empty queue
     * gives an empty Vector.
     */
    public Vector<HwSensorEvent> GetCurrentSensorEvents(long timestap){
        synchronized (mSyncObjectAG) {
            Vector<HwSensorEvent> currentSensorEvents = new Vector<HwSensorEvent>();
            final int iSize = mSensorEventsAG.size();
            for(int iSensoer = 0; iSensoer < iSize; ++iSensoer){
                currentSensorEvents.add(mSensorEventsAG.get(iSensoer));
            }
            mSensorEventsAG.clear();
            return currentSensorEvents;
        }
    }

    public HwSensorEvent getLastData(){
        return getLastEventInterval();
    }

    /**
     * Returns a copy so that callers cannot change the stored event; the result is null until the
     * first merged event arrives.
     */
    public HwSensorEvent getLastEventInterval(){
        synchronized (mSyncObjectAG){
            return (mLastEvent != null) ? new HwSensorEvent(mLastEvent) : null;
        }
    }

    public void onSenserEventG(HwSensorEvent sensorEvent){
        synchronized (mSyncOjbect) {
            if(mSensorEventsG.size() >= MAX_CAPACITY) {
                mSensorEventsG.remove(0);
            }
            mSensorEventsG.addElement(sensorEvent);
        }
    }

    // Pairs queued accelerometer and gyroscope events whose timestamps lie within the sampling window
    public void onSensorEventA(HwSensorEvent sensorEvent){
        synchronized (mSyncOjbect) {
            if(mSensorEventsA.size() >= MAX_CAPACITY) {
                mSensorEventsA.remove(0);
            }
            mSensorEventsA.addElement(sensorEvent);

            // An example with the default 16,000,000 ns tolerance and an accel reading at
            // 100,000,000. A gyro reading at 90,000,000 gives a delta of 10,000,000, which is in
            // range, so the two are merged. A gyro reading at 120,000,000 gives -20,000,000, so
            // the accel head is dropped. A gyro reading at 70,000,000 gives 30,000,000, so the
            // gyro head is dropped. Each pass removes at least one head, so the loop ends.
            while (mSensorEventsG.size() != 0 && mSensorEventsA.size() != 0){
                HwSensorEvent accEvent = mSensorEventsA.get(0);
                HwSensorEvent gyroEvent = mSensorEventsG.get(0);
                long deltaTime = accEvent.mTimestamp - gyroEvent.mTimestamp;
                if(deltaTime < mSamplingPeriodNsHalfMin){
                    mSensorEventsA.remove(0);
                } else if(deltaTime <= mSamplingPeriodNsHalf){
                    mSensorEventsG.remove(0);
                    mSensorEventsA.remove(0);
                    AddSenserEvent(new HwSensorEvent(accEvent,gyroEvent,mSensorType,mName));
                } else {
                    mSensorEventsG.remove(0);
                }
            }
        }
    }

    /**
     * Not synchronized itself; callers must hold mSyncObjectAG, as AddSenserEvent does.
     */
    public void updateLastEventInterval(HwSensorEvent sensorEvent){
        mLastEvent = new HwSensorEvent(sensorEvent);
    }

    public String GetName(){
        return TAG;
    }
};
