/*
 * Sniffer variant that keeps GPS fixes from LocationManager but takes its network-side fixes from
 * indoor positioning through the HwIpsManager given to the constructor. Create scans providers and
 * asks for permissions, and StartGlp registers a LocationListenerImpl. StartNlp instead builds a
 * HwIpsRequest and registers a HwIpsListenerImpl. Both listeners feed updateLocation, which stores
 * the fix and counts callbacks under mLocationSyncObject, and the indoor listener also passes its
 * error code to updateError under mIpsErrorSyncObject. Callers poll the fixes, the counters and
 * the last error through the getters.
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

import com.huawei.ips.HwIpsListener;
import com.huawei.ips.HwIpsManager;
import com.huawei.ips.HwIpsRequest;

import java.util.List;

public class HwLocationSnifferV3 extends HwLocationSnifferV2Intf {
    public static final String TAG = "CyHwSnifferLocationV3";
    public static final String TAGA = "CyLocationRecord";

    // location object
    public Activity mActivityContext = null;
    /**
     * Null until Create succeeds and after Destroy; both Start methods return early while it is
     * null, even though the indoor path does not call it.
     */
    public LocationManager mLocationManager = null;
    /**
     * Set only by the constructor. Create does not set it, so Destroy keeps it.
     */
    public HwIpsManager mIpsManager;
    public boolean mGlpSupported = false;
    /**
     * This flag gates StartNlp even though indoor updates go through mIpsManager, so without a
     * network provider no indoor fixes arrive.
     */
    public boolean mNlpSupported = false;

    // location data
    public Location mGlpLocation = null;
    public Location mNlpLocation = null;
    /**
     * Non-null only while GPS updates are registered; mIpsListener plays the same role for the
     * indoor side.
     */
    public LocationListenerImpl mGlpLocationListener = null;
    public Object mLocationSyncObject = new Object();

    public HwIpsRequest mIpsRequest;
    /**
     * Set by StartNlp and cleared by StopNlp; while it is non-null a second StartNlp returns at
     * once.
     */
    public HwIpsListener mIpsListener;
    /**
     * Separate lock for mErrorCode, so error updates do not wait on location updates.
     */
    public Object mIpsErrorSyncObject = new Object();

    /**
     * Keeps this initial value until the first indoor callback reports an error code.
     */
    public int mErrorCode = 1212;
    public int mFloorPosition = 0;
    public int mFloorConfi = 0;

    /**
     * Callback counts, raised in updateLocation on every call of type 0 or 1, including calls with
     * a null location; neither Create nor Destroy resets them.
     */
    public int mGPScount = 0;
    public int mLBScount = 0;

    public HwLocationSnifferV3(HwIpsManager ipsManager) {
        mIpsManager = ipsManager;
    }

    @Override
    public boolean Create(Activity activityContext) {
        mGlpSupported = false;
        mNlpSupported = false;

        mGlpLocation = null;
        mNlpLocation = null;

        mGlpLocationListener = null;
        mIpsRequest = null;
        mIpsListener = null;

        mActivityContext = activityContext;

        // get location service
        mLocationManager = (LocationManager) mActivityContext.getSystemService(Context.LOCATION_SERVICE);
        // Failure releases the activity and returns false before any permission or provider work.
        if (null == mLocationManager) {
            mActivityContext = null;
            return false;
        }

        // check permission
        if ( ContextCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            // Both permissions are requested if either is missing, without waiting for the answer;
            // StartGlp checks again before registering.
            String[] PermissionNeeded = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            ActivityCompat.requestPermissions(mActivityContext, PermissionNeeded, REQUEST_CODE);
        }

        // provider number
        List<String> allProvider = mLocationManager.getAllProviders();
        int nProviderNumber = allProvider.size();
        // An empty provider list fails Create and nulls the manager, which turns both Start
        // methods into no-ops.
        if ( nProviderNumber <= 0) {
            mLocationManager = null;
            mActivityContext = null;
            return false;
        }
        else {
            // which provider is supported
            for (int i = 0; i < nProviderNumber; ++i) {
                // Only the gps and network names, compared case-insensitively, set the flags;
                // every other provider is ignored.
                if (0 == allProvider.get(i).compareToIgnoreCase(LocationManager.GPS_PROVIDER)) {
                    mGlpSupported = true;
                } else if (0 == allProvider.get(i).compareToIgnoreCase(LocationManager.NETWORK_PROVIDER)) {
                    mNlpSupported = true;
                } else {
                    // ignore
                }
            }
        }

        return true;
    }
    @Override
    public void Destroy() {
        // remove listening
        StopNlp();
        // The Stop calls run before mLocationManager is nulled, since StopGlp calls removeUpdates
        // on it.
        StopGlp();

        // reset data
        mLocationManager = null;
        mActivityContext = null;

        mGlpSupported = false;
        mNlpSupported = false;
    }
    @Override
    public void StartGlp(long timeMinTime, float distMinDistance) {

        if (mLocationManager == null) {
            return;
        }

        if (mGlpLocationListener != null) {
            return;
        }

        if (mGlpSupported) {
            // request location updates
            mGlpLocationListener = new LocationListenerImpl(this, 0);
            // The permission request is asynchronous; updates are requested only once a later
            // call finds the permission granted.
            if ( ContextCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                String[] PermissionNeeded = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                ActivityCompat.requestPermissions(mActivityContext, PermissionNeeded, REQUEST_CODE);
                mGlpLocationListener = null;
                return;
            }
            // Updates then arrive on LocationListenerImpl with type 0, and updateLocation stores
            // them in mGlpLocation.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, timeMinTime, distMinDistance, mGlpLocationListener);

        }
        else {
            return;
        }
    }
    @Override
    public void StartNlp(long timeMinTime, float distMinDistance) {
        if (mLocationManager == null) {
            return;
        }

        // Unlike StartGlp, no permission check is made here before indoor updates are requested.
        if (mIpsListener != null) {
            return;
        }

        if (mNlpSupported) {

            mIpsRequest = new HwIpsRequest();
            // Initialize the basic parameter setting
            mIpsRequest.setInterval(timeMinTime);
            mIpsRequest.setProvider(1);
            // IPS cloud parameters are read from string resources
            String ipsCloudUrl = mActivityContext.getResources().getString(R.string.release_cloud_url);
            String ipsAppID = mActivityContext.getResources().getString(R.string.release_appid);

            // The cloud URL and app ID reach the request as extras under the keys ipsCloudUrl and
            // appID.
            Bundle bundleExtra = new Bundle();
            bundleExtra.putString("ipsCloudUrl", ipsCloudUrl);
            bundleExtra.putString("appID", ipsAppID);
            mIpsRequest.setExtra(bundleExtra);

            // request location updates
            mIpsListener = new HwIpsListenerImpl(this, 1);
            // Callbacks then go to HwIpsListenerImpl with type 1, which updates both the error
            // code and mNlpLocation.
            mIpsManager.requestHwIndoorLocationUpdates(mIpsRequest, mIpsListener);

        }
        else {
            return;
        }
    }
    @Override
    public void StopGlp() {
        // remove listener
        if (mGlpLocationListener != null) {
            mLocationManager.removeUpdates(mGlpLocationListener);
            mGlpLocationListener = null;
        }

        // reset data
        mGlpLocation = null;
    }
    @Override
    public void StopNlp() {
        // remove listener
        if (null != mIpsListener) {
            // Removes the same listener object that was registered, and the request is cleared
            // afterwards so the next StartNlp builds a new one.
            mIpsManager.removeHwIndoorLocationUpdates(mIpsListener);
            mIpsListener = null;
        }

        // reset data
        mIpsRequest = null;
        mNlpLocation = null;

    }
    @Override
    public HwGPSLocation getGlpLocation() {
        synchronized(mLocationSyncObject) {
            // A new HwGPSLocation on each call, built from the held GPS fix, or from 0L when none
            // is held.
            return (null==mGlpLocation) ? new HwGPSLocation(0L) : new HwGPSLocation(mGlpLocation);
        }
    }
    @Override
    public HwGPSLocation getNlpLocation() {
        synchronized(mLocationSyncObject) {
            // Indoor fix, or 1L when none is held; an indoor callback with a null location clears
            // the held fix, so this then returns the empty form.
            return (null==mNlpLocation) ? new HwGPSLocation(1L) : new HwGPSLocation(mNlpLocation);
        }
    }
    @Override
    public int getGPScount(){
        return mGPScount;
    }
    @Override
    public int getLBScount(){
        return mLBScount;
    }
    @Override
    public int getIpsError(){
        return  mErrorCode;
    }

    // provider type 0 is gps, 1 is indoor network
    @Override
    public void updateLocation(int nProviderType, Location sniffedLocation) {
        synchronized(mLocationSyncObject) {
            // The counters rise on every callback, so after 10 indoor callbacks of which 3 carry a
            // null location, getLBScount returns 10 while getNlpLocation reflects only the last
            // one.
            if(nProviderType == 0) {
                mGPScount++;
                mGlpLocation = sniffedLocation;
            }
            else if(nProviderType == 1) {
                mLBScount++;
                mNlpLocation = sniffedLocation;
            }
            else {
                // skip
            }
        }
    }
    @Override
    public void updateError(int IpsError) {
        synchronized(mIpsErrorSyncObject) {
                // Each call overwrites the stored code, so only the error from the most recent
                // indoor callback is visible.
                mErrorCode = IpsError;
        }
    }

    // inner class:
    public static class LocationListenerImpl implements LocationListener {
        public LocationListenerImpl(HwLocationSnifferV3 owner, int providerType) {
            mOwner = owner;
            mProviderType = providerType;
        }

        // "location listener" interface:
        @Override
        public void onLocationChanged(Location location) {
            if (null == mOwner) {
                return;
            }
            // The fix is stored before the log line, which carries no location data.
            mOwner.updateLocation(mProviderType, location);
            Log.i(TAG, "enter initialize1.0");
        }
        @Override
        public void onProviderDisabled(String provider) {
            if (null == mOwner) {
                return;
            }
            // A disabled GPS provider clears mGlpLocation but still raises mGPScount.
            mOwner.updateLocation(mProviderType, null);
        }
        @Override
        public void onProviderEnabled(String provider) {
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public HwLocationSnifferV3 mOwner = null;
        public int mProviderType = -1;
    }


    public static class HwIpsListenerImpl implements HwIpsListener {
        // public:
        public HwIpsListenerImpl(HwLocationSnifferV3 owner, int providerType) {
            mOwner = owner;
            mProviderType = providerType;
        }

        // "indoor location listener" interface:
        @Override
        public void onIndoorLocationChanged(int error, Location location) {
            if (null == mOwner) {
                return;
            }
            Log.i(TAG, "RECEIVING cyLBS onIndoorLocationChanged: IpsError: "+  error);

            // This check only chooses the log message; the error and the possibly null location
            // are passed on either way.
            if (location == null || error != 0) {
                Log.i(TAG, "RECEIVING cyLBS null Location due to IpsError: " + error);
            } else {
                Log.i(TAG, "RECEIVING cyLBS onIndoorLocationChanged: Location: ");
            }

            // The error is stored before the location and under a different lock, so a reader can
            // briefly see the new error alongside the old fix.
            mOwner.updateError(error);
            mOwner.updateLocation(mProviderType, location);

        }

        public HwLocationSnifferV3 mOwner = null;
        public int mProviderType = -1;
    }

    public static int[] updateFloorInfo(Location location) {
        // Same logic as the other updateFloorInfo copies: {floor, (int) floorAcc} from the extras,
        // so a floorAcc of 2.9f gives 2, or {0, 0} when there is no location or no extras.
        int[] floorinfo = new int[2];

        if (location != null) {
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
}
