/*
 * Listens to the platform LocationManager for GPS and network fixes and keeps the most recent ones
 * in a bounded buffer. Create checks permissions and providers, then registers this object for
 * updates; Destroy unregisters it and frees the buffer. Each incoming fix is appended under the
 * object lock and, when a listener is registered, passed on as an HwGPSLocation.
 * GetCurrentLocations drains the buffer, so repeated calls return only fixes that arrived since
 * the last drain. The buffer exists only between a successful Create and Destroy, and the buffer
 * methods need it.
 */
package com.huawei.hwsniffer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Vector;

public class HwLocationSniffer implements LocationListener {
    public static final String TAG = "CyHwSnifferLocation";

    public Activity mActivityContext;

    public static final int MAX_CAPACITY = 12;
    public Vector<Location> mLocations;

    public LocationManager mLocationManager;
    public boolean mGLPSupported = false;
    public boolean mNLPSupported = false;

    public static final long INTERVAL = 1000;
    public static final float METER_ACCURACY = 1.0f;
    public static final int REQUEST_CODE = 1001;

    public static final String CONTENT_TAG = "LOCA:";
    public static final int ONE_ITEM_SIZE = 1024;
    /**
     * 12 items of 1024 each, so 12288.
     */
    public static final int MAX_BUFFER_SIZE = MAX_CAPACITY * ONE_ITEM_SIZE;

    public HwGPSLocationChangedListener mGPSLocationChangedListener = null;

    public static String FormatHwGPSLocation(HwGPSLocation location)
    {
        String locationInfo = "UtcTime=" + location.mUtcTime
            + " Timestamp=" + location.mTimestamp
            + " Provider=" + location.mProvider
            + " Latitude=" + location.mLatitude
            + " Longitude=" + location.mLongitude
            + " Altitude=" + location.mAltitude
            + " Accuracy=" + location.mAccuracy
            + " Bearing=" + location.mBearing
            + " Speed=" + location.mSpeed
            + " floor=" + location.mFloor
            + " floorConfidence=" + location.mFloorConfidence
            + " buildingID=" + location.mBuildingID;

        return locationInfo;
    }

    public static String FormatHwLbsEvent(HwLbsEvent event)
    {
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
     * Builds one "LOCA:"-prefixed record ending in ";". GPS fixes report floor 0 and confidence 0;
     * other providers take floor from slot 0 and confidence from slot 1 of
     * HwLocationSnifferV2.updateFloorInfo.
     */
    public static String FormatLocation(Location location)
    {
        int buildVersion = Build.VERSION.SDK_INT;
        
        long elapsedRealTimeNanos = location.getElapsedRealtimeNanos();
        long time =  location.getTime();
        String provider =  location.getProvider();
        double latitude =  location.getLatitude();
        double longitude =  location.getLongitude();
        double altitude =  location.getAltitude();
        float acc =  location.getAccuracy();
        float bearing =  location.getBearing();
        float speed =  location.getSpeed();
        
        int[] databasePtr = new int[2];
        if (location.getProvider().compareToIgnoreCase(LocationManager.GPS_PROVIDER)==0) {
            databasePtr[0] = 0;
            databasePtr[1] = 0;
        }
        else {
            databasePtr = HwLocationSnifferV2.updateFloorInfo(location);
        }

        String locationInfo = CONTENT_TAG + "ts=" + elapsedRealTimeNanos
                + " time=" + time
                +  " provider=" + provider
                + " longitude=" + longitude
                + " latitude=" + latitude
                + " altitude=" + altitude
                + " accuracy=" + acc
                + " bearing=" + bearing
                + " speed=" + speed
                + " floor=" + databasePtr[0]
                + " floorConfidence=" + databasePtr[1]
                + ";";
        return locationInfo;
    }

    /**
     * Shares the object lock with GetCurrentLocations, so a drain never interleaves with an
     * append.
     */
    public synchronized void AddLocation(Location location)
    {
        int size = mLocations.size();
        
        // keep at most MAX_CAPACITY locations, dropping the oldest
        if (size >= MAX_CAPACITY)
        {
            // Example: with 12 fixes stored, a 13th removes the fix at index 0 and the size stays
            // 12.
            mLocations.remove(0);
        }

        mLocations.addElement(location);
    }

    /**
     * Each failure path clears and drops the buffer before returning false, leaving the object as
     * if Create had not run.
     */
    public boolean Create(Activity activity) {
        Log.i(TAG, "enter Create()");
        mActivityContext = activity;

        // Starts with room for MAX_CAPACITY and grows by the same amount, though AddLocation keeps
        // the size at that limit.
        mLocations = new Vector<Location>(MAX_CAPACITY, MAX_CAPACITY);
        Log.i(TAG, "start to get location service");
        mLocationManager = (LocationManager) mActivityContext.getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null) {
            mLocations.clear();
            mLocations = null;
            Log.i(TAG, "exit Create(), location service is null");
            return false;
        }

        int sdkVersion = Build.VERSION.SDK_INT;
        if (ContextCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) 
        {
            // requestPermissions only shows the prompt and returns before the user answers, so
            // this call fails and Create must be called again once access is granted; REQUEST_CODE
            // identifies the answer in the activity's result callback.
            ActivityCompat.requestPermissions(mActivityContext, new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION }, REQUEST_CODE);
            mLocations.clear();
            mLocations = null;
            Log.i(TAG, "exit Create(), location permission not granted");
            return false;
        }

        List<String> locationProviders = mLocationManager.getAllProviders();
        int size = 0;

        mGLPSupported = false;
        mNLPSupported = false;
        size = locationProviders.size();
        if (size <= 0) {
            mLocations.clear();
            mLocations = null;
            Log.i(TAG, "exit Create(), location provider: no provider");
            return false;
        }
        // Provider names are matched without regard to case; providers other than GPS and network
        // are only logged.
        for (int i=0; i<size; i++) {
            Log.i(TAG, "location provider " + i + " : " + locationProviders.get(i));
            if (locationProviders.get(i).compareToIgnoreCase(LocationManager.GPS_PROVIDER)==0) {
                mGLPSupported = true;
            }
            else if (locationProviders.get(i).compareToIgnoreCase(LocationManager.NETWORK_PROVIDER)==0) {
                mNLPSupported = true;
            }
        }

        // Updates arrive at most every 1000 ms and after at least 1 meter of movement; if neither
        // provider exists, Create still returns true but no fixes arrive.
        if (mGLPSupported) {
            Log.i(TAG, "request gps location updates");
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, INTERVAL, METER_ACCURACY, this);
        }

        if (mNLPSupported) {
            Log.i(TAG, "request network location updates");
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, INTERVAL, METER_ACCURACY, this);
        }

        Log.i(TAG, "exit Create(), return value is true");
        return true;
    }

    public void Destroy() {
        Log.i(TAG, "enter Destroy()");

        // removeUpdates takes the listener, so one call drops every registration for this object;
        // the flags and fields are then reset so Create can run again.
        if(mLocationManager != null && mGLPSupported) {
            Log.i(TAG, "remove gps location updates");
            mLocationManager.removeUpdates(this);
        }
        if(mLocationManager != null && mNLPSupported) {
            Log.i(TAG, "remove network location updates");
            mLocationManager.removeUpdates(this);
        }
        mActivityContext = null;
        mLocationManager = null;
        mGLPSupported = false;
        mNLPSupported = false;

        if (mLocations != null) {
            mLocations.clear();
            mLocations = null;
        }
        Log.i(TAG, "exit Destroy()");
    }

    /**
     * Every fix is buffered; conversion to HwGPSLocation happens only when a listener is
     * registered.
     */
    @Override
    public void onLocationChanged(Location newLocation) {
        FormatLocation(newLocation);
        AddLocation(newLocation);

        if (mGPSLocationChangedListener != null)
        {
            HwGPSLocation gpsLocation = new HwGPSLocation(newLocation);
            mGPSLocationChangedListener.onGPSLocationChanged(gpsLocation);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // where status: 0,OUT_OF_SERVICE; 1,TEMPORARILY_UNAVAILABLE; 2,AVAILABLE
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.i(TAG, "onProviderEnabled:"+provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.i(TAG, "onProviderDisabled: "+provider);
    }

    /**
     * Returns the buffered fixes oldest first and empties the buffer; the result is empty when
     * nothing arrived since the last call. The timeout argument plays no part in the result.
     */
    public synchronized Vector<Location> GetCurrentLocations(long timeout) {
        int size = mLocations.size();
        Vector<Location> vecLocations = new Vector<Location>();

        for (int i=0; i < size; i++) {
            vecLocations.add(mLocations.get(i));
        }
        mLocations.clear();

        return vecLocations;
    }

    /**
     * Same result as GetCurrentLocations.
     */
    public Vector<Location> GetCurrentData(long timeout) {
        return GetCurrentLocations(timeout);
    }

    public int GetMaxBufferSize() {
        return MAX_BUFFER_SIZE;
    }

    public String GetName() {
        return TAG;
    }

    /**
     * Holds one listener; a new registration replaces the previous one, and null stops forwarding.
     */
    public void RegiserHwGPSLocationChangedListener(HwGPSLocationChangedListener listener) {
        mGPSLocationChangedListener = listener;
    }


    public static void LogHwGPSLocation(HwGPSLocation[] location, int size) {
        for (int i = 0; i < size; ++i)
        {
        }
    }
}
