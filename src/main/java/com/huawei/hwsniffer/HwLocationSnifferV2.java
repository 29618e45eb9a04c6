/*
 * Keeps the latest GPS and network fixes from the Android LocationManager so a caller can poll
 * them. Create must run first: it takes the activity, gets the location service, asks for location
 * permissions if they are missing and records which of the two providers exist. StartGlp and
 * StartNlp then register one LocationListenerImpl each, and its callbacks push fixes into
 * updateLocation. getGlpLocation and getNlpLocation read those fixes under the same lock,
 * mLocationSyncObject. StopGlp, StopNlp and Destroy unregister the listeners and clear that state.
 */
package com.huawei.hwsniffer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

public class HwLocationSnifferV2 extends HwLocationSnifferV2Intf {
    public static final String TAG = "CyHwSnifferLocationV2";

    // location object
    public Activity mActivityContext = null;
    /**
     * Null until Create succeeds, and null again after Destroy or a failed Create; both Start
     * methods return early while it is null.
     */
    public LocationManager mLocationManager = null;
    /**
     * Set only by Create's provider scan; a Start method does nothing while its flag is false.
     */
    public boolean mGlpSupported = false;
    public boolean mNlpSupported = false;

    // location data
    public Location mGlpLocation = null;
    /**
     * Latest fix from each provider, written by listener callbacks through updateLocation and read
     * by the getters, both under mLocationSyncObject; null means no fix is held.
     */
    public Location mNlpLocation = null;
    /**
     * Non-null only while updates are registered, so it also serves as the started flag that makes
     * a second StartGlp or StartNlp a no-op.
     */
    public LocationListenerImpl mGlpLocationListener = null;
    public LocationListenerImpl mNlpLocationListener = null;
    /**
     * Lock shared by updateLocation and the two getters, so a getter never builds its result while
     * a callback is replacing the fix.
     */
    public Object mLocationSyncObject = new Object();

    public HwLocationSnifferV2() {
    }

    // public:
    @Override
    public boolean Create(Activity activityContext) {
        Log.i(TAG, "enter Create()");

        // seg init
        mGlpSupported = false;
        // Clears state from any earlier session so a repeated Create starts from nothing; the
        // listener fields are dropped here without removeUpdates, which only StopGlp and StopNlp
        // call.
        mNlpSupported = false;

        mGlpLocation = null;
        mNlpLocation = null;
        mGlpLocationListener = null;
        mNlpLocationListener = null;

        // record data
        mActivityContext = activityContext;

        // get location service
        Log.i(TAG, "start to get location service");
        mLocationManager = (LocationManager) mActivityContext.getSystemService(Context.LOCATION_SERVICE);
        // Without the location service the activity reference is released and false is returned,
        // before any permission or provider work.
        if (null == mLocationManager) {
            mActivityContext = null;
            Log.i(TAG, "exit Create(), location service is null");
            return false;
        }
        // check permission
        if ( ContextCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            // Both permissions must be granted, and if either is missing both are requested; the
            // request is asynchronous, so Create carries on and StartGlp and StartNlp check again.
            String[] PermissionNeeded = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            ActivityCompat.requestPermissions(mActivityContext, PermissionNeeded, REQUEST_CODE);
        }
        List<String> allProvider = mLocationManager.getAllProviders();
        int nProviderNumber = allProvider.size();
        // An empty provider list fails creation and also drops the manager, so later Start calls
        // return at their first check.
        if ( nProviderNumber <= 0) {
            mLocationManager = null;
            mActivityContext = null;
            Log.i(TAG, "exit Create(), location provider: no provider");
            return false;
        }
        else {
            // LocationProvider provider
            for (int i = 0; i < nProviderNumber; ++i) {
                Log.i(TAG, "location provider " + i + " : " + allProvider.get(i));
                // Names are compared case-insensitively and any name other than gps or network is
                // ignored, so Create can return true with both flags still false.
                if (0 == allProvider.get(i).compareToIgnoreCase(LocationManager.GPS_PROVIDER)) {
                    mGlpSupported = true;
                } else if (0 == allProvider.get(i).compareToIgnoreCase(LocationManager.NETWORK_PROVIDER)) {
                    mNlpSupported = true;
                } else {
                    // ignore
                }
            }
        }

        Log.i(TAG, "exit Create(), return value is true");
        return true;
    }
    @Override
    public void Destroy() {
        Log.i(TAG, "enter Destroy()");

        // remove listening
        StopNlp();
        // The Stop calls run before the manager is nulled because they call removeUpdates on it.
        StopGlp();

        // reset data
        mLocationManager = null;
        mActivityContext = null;

        mGlpSupported = false;
        mNlpSupported = false;

        Log.i(TAG, "exit Destroy()");
    }
    @Override
    public void StartGlp(long timeMinTime, float distMinDistance) {
        Log.i(TAG, "enter StartGlp(), interval=" + timeMinTime + " meter=" + distMinDistance);

        if (mLocationManager == null) {
            Log.i(TAG, "exit StartGlp() because location manager is null");
            return;
        }

        if (mGlpLocationListener != null) {
            Log.i(TAG, "exit StartGlp() because glp is started already");
            return;
        }

        if (mGlpSupported) {
            // request location updates
            mGlpLocationListener = new LocationListenerImpl(this, 0);
            if ( ContextCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                String[] PermissionNeeded = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                // This request is asynchronous too; no updates are requested until a later
                // StartGlp finds the permission granted.
                ActivityCompat.requestPermissions(mActivityContext, PermissionNeeded, REQUEST_CODE);
                mGlpLocationListener = null;
                Log.i(TAG, "exit StartGlp() because location permission is not granted");
                return;
            }
            Log.i(TAG, "request gps location updates");
            // From here updates arrive on the listener with provider type 0, which updateLocation
            // stores in mGlpLocation.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, timeMinTime, distMinDistance, mGlpLocationListener);
            Log.i(TAG, "exit StartGlp()");
        }
        else {
            Log.i(TAG, "exit StartGlp() because glp is not supported");
            Log.i(TAG, "exit StartGlp() because glp is not supported");
            return;
        }
    }
    @Override
    public void StartNlp(long timeMinTime, float distMinDistance) {
        Log.i(TAG, "enter StartNlp(), interval=" + timeMinTime + " meter=" + distMinDistance);

        if (mLocationManager == null) {
            Log.i(TAG, "exit StartNlp() because location manager is null");
            return;
        }

        if (mNlpLocationListener != null) {
            Log.i(TAG, "exit StartNlp() because nlp is started already");
            return;
        }

        if (mNlpSupported) {
            // request location updates
            mNlpLocationListener = new LocationListenerImpl(this, 1);
            if ( ContextCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                String[] PermissionNeeded = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                ActivityCompat.requestPermissions(mActivityContext, PermissionNeeded, REQUEST_CODE);
                mNlpLocationListener = null;
                Log.i(TAG, "exit StartNlp() because location permission is not granted");
                return;
            }
            Log.i(TAG, "request network location updates");
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, timeMinTime, distMinDistance, mNlpLocationListener);
            Log.i(TAG, "exit StartNlp()");
        }
        else {
            Log.i(TAG, "exit StartNlp() because nlp is not supported");
            return;
        }
    }
    @Override
    public void StopGlp() {
        Log.i(TAG, "enter StopGlp()");

        // remove listener
        if (mGlpLocationListener != null) {
            // Guarded by the listener check, so StopGlp before any start, or called twice, only
            // clears the stored fix.
            mLocationManager.removeUpdates(mGlpLocationListener);
            mGlpLocationListener = null;
        }

        // reset data
        mGlpLocation = null;

        Log.i(TAG, "exit StopGlp()");
    }
    @Override
    public void StopNlp() {
        Log.i(TAG, "enter StopNlp()");

        // remove listener
        if (null != mNlpLocationListener) {
            // Same pattern as StopGlp, for the network listener and mNlpLocation.
            mLocationManager.removeUpdates(mNlpLocationListener);
            mNlpLocationListener = null;
        }

        // reset data
        mNlpLocation = null;

        Log.i(TAG, "exit StopNlp()");
    }
    @Override
    public HwGPSLocation getGlpLocation() {
        synchronized(mLocationSyncObject) {
            // Returns a new HwGPSLocation on each call, built from the held Location, or from 0L
            // when no fix is held; 0 is also the GPS provider type used by updateLocation.
            return (null==mGlpLocation) ? new HwGPSLocation(0L) : new HwGPSLocation(mGlpLocation);
        }
    }
    @Override
    public HwGPSLocation getNlpLocation() {
        synchronized(mLocationSyncObject) {
            // Same as getGlpLocation for the network fix, with 1L when no fix is held.
            return (null==mNlpLocation) ? new HwGPSLocation(1L) : new HwGPSLocation(mNlpLocation);
        }
    }

    // public static:
    public static int[] updateFloorInfo(Location location){
        // Returns {floor, floorAcc} from the location's extras Bundle, with floorAcc truncated by
        // the int cast, so 3.7f becomes 3; Bundle getters give 0 for missing keys, and a null
        // location or null extras give {0, 0}.
        int[] floorinfo = new int[2];

        if(location != null){
            Bundle floor = location.getExtras();
            if (floor != null) {
                floorinfo[0] = floor.getInt("floor");
                floorinfo[1] = (int) floor.getFloat("floorAcc");
                return floorinfo;
            }
        }
        floorinfo[0] = 0;
        floorinfo[1] = 0;
        return floorinfo;
    }

    // provider type 0 is gps, 1 is network
    @Override
    public void updateLocation(int nProviderType, Location sniffedLocation) {
        synchronized(mLocationSyncObject) {
            // Type 0 writes the GPS fix, 1 writes the network fix, and any other value is dropped;
            // a null sniffedLocation, sent by onProviderDisabled, clears the fix so the getters
            // return their empty form.
            if(nProviderType == 0) {
                mGlpLocation = sniffedLocation;
            }
            else if(nProviderType == 1) {
                mNlpLocation = sniffedLocation;
            }
            else {
                // skip
            }
        }
    }

    // inner class:
    public static class LocationListenerImpl implements LocationListener {
        // public:
        public LocationListenerImpl(HwLocationSnifferV2 owner, int providerType) {
            // Each listener holds only its owner and the provider type chosen in StartGlp (0) or
            // StartNlp (1), which is all it needs to route its callbacks.
            mOwner = owner;
            mProviderType = providerType;
        }

        // "location listener" interface:
        @Override
        public void onLocationChanged(Location location) {
            if (null == mOwner) {
                return;
            }
            mOwner.updateLocation(mProviderType, location);
        }
        @Override
        public void onProviderDisabled(String provider) {
            Log.i(TAG, "onProviderDisabled: " + provider);
            if (null == mOwner) {
                return;
            }
            // A disabled provider clears the stored fix instead of leaving a stale one for the
            // getters.
            mOwner.updateLocation(mProviderType, null);
        }
        @Override
        public void onProviderEnabled(String provider) {
            Log.i(TAG, "onProviderEnabled:" + provider);
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        /**
         * The default type -1 matches neither branch in updateLocation, so a listener left with it
         * would store nothing.
         */
        public HwLocationSnifferV2 mOwner = null;
        public int mProviderType = -1;
    }
}
