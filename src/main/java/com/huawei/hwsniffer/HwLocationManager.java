/*
 * Chooses between satellite (GLP) and network (NLP) location and serves one merged position,
 * steered by environment events from an LBS sniffer. Create sets up the location sniffer, a
 * background handler thread and then the first LBS sniffer variant whose Create succeeds. Each
 * event whose type differs from the last accepted one goes through onLbsEventChanged to
 * operateLocation on that thread, which starts or stops providers and records the event.
 * getLastLocationAndLbs reads the last event under mEventSyncObject and picks or averages the two
 * fixes. Destroy undoes Create, stopping the event source before the thread.
 */
package com.huawei.hwsniffer;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.huawei.ips.HwIpsManager;

public class HwLocationManager implements HwLBSSnifferExt2Intf.HwLbsListener
{
    public static final String TAG = "CyHwSnifferLocationMgr";
    public static final String TAGL = "CyLocationLog";

    public Activity mActivityContext = null;
    public HwLBSSnifferExt2Intf mLbsSniffer = null;
    public HwLocationSnifferV2Intf mLocationSniffer = null;
    public HwIpsManager mHwIpsMgr;

    public HandlerThread mBackgroundThread = null;
    public Handler mBackgroundHandler = null;
    /**
     * Lock for writes of mLastLbsEvent and mLastEnvType and for the read in getLastLbsEvent; these
     * are written both from the LBS callback and from the background thread.
     */
    public Object mEventSyncObject = new Object();
    public HwLbsEvent mLastLbsEvent = null;
    /**
     * Type code of the last accepted event as operateLocation reads it: 1 runs GLP only, 2 runs
     * NLP only, any other value runs both.
     */
    public int mLastEnvType = 0;
    /**
     * Set when the object is built and stamped into every event by operateLocation;
     * getLastLocationAndLbs also resets it to the current time whenever it logs, so it doubles as
     * a log throttle.
     */
    public long mStartTime = System.currentTimeMillis();
    public long currentTime = 0;

    public static int LBS_VERSION_DONGGUAN   = 1;
    public static int LBS_VERSION_20191030   = 2;
    public static int LBS_VERSION_20191216   = 3;

    /**
     * Records which LBS sniffer variant Create managed to start; see the fallback chain in Create.
     */
    public int mLbsVersion;
    public int countLocation = 0;
    /**
     * Anchor fix, taken from the first GLP fix seen in the mixed-provider branch while the
     * anchor's longitude is still below 0.1; the NLP-only branch falls back to it when the network
     * fix drifts too far.
     */
    public HwGPSLocation initialGPSLocation = new HwGPSLocation();

    public static String FormatHwLbsEvent(HwLbsEvent event)
    {
        Log.i(TAG, "enter FormatHwLbsEvent(event)");

        String eventInfo = "Env=" + event.mEnv
                + " EnvConfidence=" + event.mEnvConfidence
                + " Floor=" + event.mFloor
                + " FloorConfidence=" + event.mFloorConfidence
                + " ElapsedRealtime=" + event.mElapsedRealtime
                + " CurrentTime=" + event.mCurrentTime
                + " IoErrorCode=" + event.mIoErrorCode
                + " IpsErrorCode=" + event.mIpsErrorCode
                + " BuildingID = " + event.mBuildingID;
                
        return eventInfo;
    }

    /**
     * Returns false only if the location sniffer fails; a failure of every LBS sniffer variant
     * still returns true, with mLbsSniffer left null so the feedback methods do nothing.
     */
    public boolean Create(Activity activity)
    {
        mActivityContext = activity;
        
        mHwIpsMgr = new HwIpsManager(mActivityContext);
        mLbsVersion = LBS_VERSION_DONGGUAN; 
        mLocationSniffer = new HwLocationSnifferV3(mHwIpsMgr);

        if (!mLocationSniffer.Create(mActivityContext))
        {
            mLbsSniffer = null;
            mActivityContext = null;
            return false;
        }

        // operateLocation and updateLastLbsEvent read mLastLbsEvent fields, so a blank event must
        // be stored before the first call; passing that same event makes the env check pass and
        // starts providers for its type.
        mLastLbsEvent = new HwLbsEvent();
        mLastEnvType = 0;
        operateLocation(mLastLbsEvent);
        // The handler must exist before any LBS sniffer is created, because onLbsEventChanged
        // drops events while the thread or handler is null.
        startLocationOperationThread();
        
        mLbsSniffer = null;
        // Fallback chain: Ext4 success gives version 3, else Ext2 success gives version 1, else
        // Ext3 success gives version 2, else version 1 with no sniffer.
        mLbsSniffer = new HwLBSSnifferExt4(mHwIpsMgr);
        boolean bLbsSnifferCreadted = mLbsSniffer.Create(mActivityContext, this, 1000);
        Log.i(TAG, "exit Create HwLBSSnifferExt4, bLbsSnifferCreadted is " + bLbsSnifferCreadted);

        if (!bLbsSnifferCreadted)
        {
            mLbsSniffer = null;
            mLbsSniffer = new HwLBSSnifferExt2();
            Log.i(TAG, "enter Create HwLBSSnifferExt2");
            bLbsSnifferCreadted = mLbsSniffer.Create(mActivityContext, this, 1000);
            Log.i(TAG, "exit Create HwLBSSnifferExt4, bLbsSnifferCreadted is " + bLbsSnifferCreadted);

            if (!bLbsSnifferCreadted)
            {
                mLbsSniffer = null;
                mLbsSniffer = new HwLBSSnifferExt3();
                Log.i(TAG, "enter Create HwLBSSnifferExt3");
                bLbsSnifferCreadted = mLbsSniffer.Create(mActivityContext, this, 1000);
                Log.i(TAG, "exit Create HwLBSSnifferExt3, bLbsSnifferCreadted is " + bLbsSnifferCreadted);

                if (bLbsSnifferCreadted)
                {
                    mLbsVersion = LBS_VERSION_20191030;
                }
                else
                {
                    mLbsVersion = LBS_VERSION_DONGGUAN;
                    mLbsSniffer = null;
                }
            }
         else{
                mLbsVersion = LBS_VERSION_DONGGUAN;
            }
            Log.i(TAG, "exit Create HwLBSSnifferExt3, bLbsSnifferCreadted is " + bLbsSnifferCreadted);
        }
        else
        {
            mLbsVersion = LBS_VERSION_20191216;
        }

        return true;
    }

    /**
     * Stops the event source first, then the worker thread that runs operateLocation, then the
     * location sniffer that the worker drives; the fields are reset so Create can be called again.
     */
    public void Destroy()
    {
        if (mLbsSniffer != null)
        {
            mLbsSniffer.Destroy();
            mLbsSniffer = null;
        }
        stopLocationOperationThread();

        if(mLocationSniffer != null) {
            mLocationSniffer.Destroy();
            mLocationSniffer = null;
        }
        
        mLastLbsEvent = null;
        mLastEnvType = 0;
    }

    public int getLbsVersion()
    {
        return mLbsVersion;
    }
    
    /**
     * Forwarded only when an LBS sniffer was created; longitude is passed ahead of latitude in
     * this call and the two below.
     */
    public void feedbackLocation(double lat, double lng, double alt, float horizontalAccuracy, int floor, int floorConfidence)
    {
        if (mLbsSniffer != null)
        {
            mLbsSniffer.feedbackLocation(lng, lat, alt, horizontalAccuracy, floor, floorConfidence);
        }
    }

    public void feedbackLocationExt(long  elapsedRealtime, long  currTime, double lat, double lng, double alt, float horizontalAccuracy, int floor, int floorConfidence)
    {

        if (mLbsSniffer != null)
        {
            mLbsSniffer.feedbackLocationExt(elapsedRealtime, currTime, lng, lat, alt, horizontalAccuracy, floor, floorConfidence);
        }
    }
        
    public void feedbackLocationFinal(long elapsedRealtime, long currTime, double lat, double lng, double alt, float horizontalAccuracy, int floor, int floorConfidence, String buildingID, int ipsError, int IoError)
    {
        if (mLbsSniffer != null)
        {
            mLbsSniffer.feedbackLocationFinal(elapsedRealtime, currTime, lng, lat, alt, horizontalAccuracy, floor, floorConfidence, buildingID, ipsError, IoError);
        }
        else
        {
           Log.i(TAG,"exit feedbackLocationFinal() because mLbsSniffer is null");
        }
    }
    
    /**
     * When an event is stored, this returns that same object rather than a copy, so changes made
     * by the caller land in the stored event.
     */
    public HwLbsEvent getLastLbsEvent()
    {
        synchronized(mEventSyncObject)
        {
            return ((mLastLbsEvent == null) ? (new HwLbsEvent()) : mLastLbsEvent);
        }
    }
    
    /**
     * Fills lbsEvent[0] and location[0]; both arrays need at least one slot. The location source
     * depends on the type of the last accepted event.
     */
    public void getLastLocationAndLbs(final HwLbsEvent[] lbsEvent, final HwGPSLocation[] location)
    {
        HwLbsEvent clonedEvent = getLastLbsEvent();
        HwGPSLocation clonedLocation;

        int mLastLbsEventType = HwLbsEvent.getLbsEventType(clonedEvent);
        // These setters write into the object from getLastLbsEvent, which is the stored event
        // itself when one exists; the copy for the caller is taken only after they run.
        clonedEvent.setmIpsErrorCode(mLocationSniffer.getIpsError());
        clonedEvent.setmGPScount(mLocationSniffer.getGPScount());
        clonedEvent.setmLBScount(mLocationSniffer.getLBScount());
        
        lbsEvent[0] = new HwLbsEvent((HwLbsEvent)clonedEvent);
        if( mLastLbsEventType == 1)
        {
            clonedLocation = mLocationSniffer.getGlpLocation();
            location[0] = new HwGPSLocation((HwGPSLocation)clonedLocation);
        }
        else if (mLastLbsEventType == 2)
        {
            clonedLocation = mLocationSniffer.getNlpLocation();
            location[0] = new HwGPSLocation((HwGPSLocation)clonedLocation);

            // A network fix whose floor confidence is below 83 is replaced by the GLP fix even
            // though NLP is the active mode.
            if (clonedLocation.mFloorConfidence < 83)
            {
                clonedLocation = mLocationSniffer.getGlpLocation();
                location[0] = new HwGPSLocation((HwGPSLocation)clonedLocation);
            }
            else
            {
               // Drift check only once an anchor exists: if the network fix is more than 1 degree
               // from the anchor in longitude or latitude, the anchor is returned instead, e.g.
               // anchor longitude 113.5 and NLP longitude 115.0 differ by 1.5.
               if (initialGPSLocation.mLongitude > 0.1)
                {
                    if ((clonedLocation.mLongitude - initialGPSLocation.mLongitude > 1 ||
                            clonedLocation.mLongitude - initialGPSLocation.mLongitude < -1) ||
                            (clonedLocation.mLatitude - initialGPSLocation.mLatitude > 1 ||
                            clonedLocation.mLatitude - initialGPSLocation.mLatitude < -1))
                     {
                        location[0] = initialGPSLocation;
                     }
                }
            }
        }
        else
        {           
            // Mixed mode: both providers run, so the newer or more agreeable fix is chosen; every
            // result here gets 15 added to its accuracy.
            HwGPSLocation glpLocation = mLocationSniffer.getGlpLocation();
            HwGPSLocation nlpLocation = mLocationSniffer.getNlpLocation();
            if (initialGPSLocation.mLongitude < 0.1)
            {
                initialGPSLocation = glpLocation;
            }
            
            // When the two timestamps are more than 10,000,000,000 units apart, the newer fix
            // wins, but a newer network fix still loses to GLP when its floor confidence is below
            // 83.
            if (glpLocation.mTimestamp - nlpLocation.mTimestamp > 10000000000L ||
                glpLocation.mTimestamp - nlpLocation.mTimestamp < -10000000000L)
            {
                if (glpLocation.mTimestamp > nlpLocation.mTimestamp)
                {
                    glpLocation.mAccuracy += 15;
                    location[0] = new HwGPSLocation(glpLocation);            
                }
                else
                {
                    if (nlpLocation.mFloorConfidence < 83)
                    {
                        glpLocation.mAccuracy += 15;
                        location[0] = new HwGPSLocation(glpLocation); 
                    }
                    else
                    {
                        nlpLocation.mAccuracy += 15;
                        location[0] = new HwGPSLocation(nlpLocation); 
                    }
                }
             
            }
            else
            {
                // Close timestamps: the fixes are averaged only if network confidence is at least
                // 83 and both coordinates agree within 0.001 degrees; otherwise GLP is used.
                if (nlpLocation.mFloorConfidence < 83 || (Math.abs(nlpLocation.mLongitude - glpLocation.mLongitude) > 0.001) || (Math.abs(nlpLocation.mLatitude - glpLocation.mLatitude) > 0.001))
                {
                    glpLocation.mAccuracy += 15;
                    location[0] = new HwGPSLocation(glpLocation);
                }
                else
                {
                    clonedLocation = new HwGPSLocation(nlpLocation);
                
                    clonedLocation.mLongitude = getAverage(glpLocation.mLongitude, nlpLocation.mLongitude);
                    clonedLocation.mLatitude = getAverage(glpLocation.mLatitude, nlpLocation.mLatitude);
                    // Example: GLP accuracy 10 and NLP accuracy 20 average to 15, reported as 30;
                    // getAverage ignores a value below 0.1 and takes the other one.
                    clonedLocation.mAccuracy = (float)getAverage(glpLocation.mAccuracy, nlpLocation.mAccuracy) + 15;
                    
                    location[0] = new HwGPSLocation(clonedLocation);
                }
            }
        }

        // Logs at most about once per second, and only when the returned accuracy exceeds 40.
        currentTime = System.currentTimeMillis();
        if (currentTime - mStartTime > 1000)
        {
            mStartTime = currentTime;
            if (location[0].mAccuracy > 40)
            Log.i(TAG, "cylbsError accuracy is: " + location[0].mAccuracy);
        }

    }
    
    /**
     * True when exactly one of the new and stored events is null, or when the new event's type
     * differs from mLastEnvType.
     */
    public boolean isLbsEventTypeChanged(HwLbsEvent event)
    {
        if ((event == null && mLastLbsEvent != null) ||
            (event != null && mLastLbsEvent == null) ||
            (HwLbsEvent.getLbsEventType(event) != mLastEnvType))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    @Override
    public void onLbsEventChanged(HwLbsEvent event)
    {
        // Type changes need provider switching, which runs on the background thread; same-type
        // events only refresh the stored event on the calling thread.
        if (isLbsEventTypeChanged(event))
        {
            // Before startLocationOperationThread or after stopLocationOperationThread the event
            // is dropped, so mLastLbsEvent keeps its old value.
            if (mBackgroundThread == null || mBackgroundHandler == null)
            {
                return;
            }

            mBackgroundHandler.post(new LocationOperationRunnable(this, event));
        }
        else
        {
            // Just update the mLastLbsEvent
            updateLastLbsEvent(event, mLastEnvType);
        }    
    }

    /**
     * Runs on the background thread, apart from the one call in Create. Providers are switched
     * before updateLastLbsEvent records the event.
     */
    public void operateLocation(HwLbsEvent event)
    {
        event.setmStartTime(mStartTime);
        // A confident environment (90 or more) is not overturned by a different environment
        // reported at 90 or less; providers stay as they are and nothing is stored.
        if (mLastLbsEvent.mEnv != event.mEnv && mLastLbsEvent.mEnvConfidence >= 90 && event.mEnvConfidence <= 90)
        {
            return;
        }
        int lbsEventType = HwLbsEvent.getLbsEventType(event);
        // Type 1 runs GLP every 1000 ms, type 2 runs NLP every 5000 ms, and any other type runs
        // both, each with a 1.0 minimum distance.
        if (lbsEventType == 1) {
            mLocationSniffer.StopNlp();
            mLocationSniffer.StartGlp(1000L, 1.0F);
        }
        else if (lbsEventType == 2) {
            mLocationSniffer.StopGlp();
            mLocationSniffer.StartNlp(5000L, 1.0F);
        }
        else
        {
            mLocationSniffer.StartGlp(1000L, 1.0F);
            mLocationSniffer.StartNlp(5000L, 1.0F);
        }

        updateLastLbsEvent(event, lbsEventType);
    }

    /**
     * Accepts the event when the environment is unchanged or the stored confidence is below 90;
     * otherwise only when the new confidence is above 90. Example: stored env A at 95 and new env
     * B at 90 is ignored.
     */
    public void updateLastLbsEvent(HwLbsEvent event, int lbsEventType)
    {
        if (mLastLbsEvent.mEnv == event.mEnv || mLastLbsEvent.mEnvConfidence < 90)
        {
            synchronized(mEventSyncObject)
            {
                mLastLbsEvent = event;
                mLastEnvType = lbsEventType;
            }
            return;
        }
        if (event.mEnvConfidence > 90)
        {
            synchronized(mEventSyncObject)
            {
                mLastLbsEvent = event;
                mLastEnvType = lbsEventType;
            }
            return;
        }
    }
     /**
      * Values below 0.1 count as absent: getAverage(0.05, 31.2) returns 31.2, getAverage(31.2,
      * 31.4) returns 31.3.
      */
     public double getAverage(double gpsValue, double nlpValue) {
        if (gpsValue < 0.1)
        {
           return nlpValue;
        }
        else if (nlpValue < 0.1)
        {
            return gpsValue;
        }
        else
        {
            return (gpsValue +  nlpValue) / 2;
        }
    }

    public void startLocationOperationThread()
    {
        mBackgroundThread = new HandlerThread("locopt");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    public void stopLocationOperationThread()
    {
        if (mBackgroundThread != null)
        {
            // quitSafely still runs messages that are already due, so a pending operateLocation
            // finishes; join then waits for the thread. If the join is interrupted, both fields
            // keep their values.
            mBackgroundThread.quitSafely();
            try {
                mBackgroundThread.join();
                mBackgroundThread = null;
                mBackgroundHandler = null;
            } catch (InterruptedException e) {
                Log.i(TAG, "stopLocationOperationThread(), InterruptedException is catched");
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds one event and its manager so operateLocation runs on the handler thread; a null owner
     * makes run do nothing.
     */
    protected static class LocationOperationRunnable implements Runnable
    {
        public HwLocationManager mOwner;
        public HwLbsEvent mLbsEvent;
        
        public LocationOperationRunnable(HwLocationManager owner, HwLbsEvent event)
        {
            mOwner = owner;
            mLbsEvent = event;
        }
        
        public void operateLocation()
        {
            if (mOwner != null)
            {
                mOwner.operateLocation(mLbsEvent);
            }
        }
        
        @Override
        public void run()
        {
            operateLocation();
        }
    };
}
