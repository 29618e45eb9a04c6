/*
 * Supplies one best current position to the app and reports whether a usable fix exists. It
 * chooses between fixes pushed from the Unity side and fixes from the fused location service. The
 * shared instance registers a Unity listener when it is built. start checks permissions and seeds
 * hmsLocation from the system's last known GPS fix. Once location settings pass, it subscribes
 * mLocationCallback to 10-second updates on the main looper, and stop unsubscribes.
 * getLastLocation reads this shared state, and setGpsAvailable mirrors availability into an
 * optional LiveData.
 */
package com.huawei.hereto.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import app.config.callback.LocationResultCallback;

import com.huawei.hereto.ui.main.unity.UnityMessageHub;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.SettingsClient;

import java.util.ArrayList;
import java.util.List;

public class HmsLocationManager {

    public static final String TAG = HmsLocationManager.class.getSimpleName();

    /**
     * Volatile so that the double-checked locking in getInstances sees a fully built instance
     * without taking the lock.
     */
    public static volatile HmsLocationManager hmsLocationManager;
    public static Object objLock = new Object();

    public Context mContext;

    public LocationManager locationManager;
    public boolean isGpsEnabled = true;
    public String mLocateType;
    /**
     * Latest Unity fix, replaced whole by the listener below on every Unity message; null until
     * the first one arrives.
     */
    public UnityLocationInfo unityLocation;
    public boolean isGpsAvailable = false;
    /**
     * Fused-service fix that getLastLocation falls back to; seeded in start and possibly null.
     */
    public Location hmsLocation;
    /**
     * Last fix that getLastLocation accepted as fresh; returned again when no fresh fix qualifies.
     */
    public Location lastLocation;
    public boolean hmsLocationStarted = false;

    /**
     * Each Unity message builds a new UnityLocationInfo; the timestamp argument is not kept,
     * because the constructor records the receipt time instead.
     */
    public UnityMessageHub.UnityLocationListeners unityLocationListeners = (double longitude, double latitude, double timestamp, double accuracy) -> unityLocation = new UnityLocationInfo(longitude, latitude, timestamp, accuracy);

    private static class UnityLocationInfo {
        public double longitude;
        public double latitude;
        public double accuracy;
        /**
         * Receipt time from SystemClock.elapsedRealtimeNanos, on the same clock as
         * Location.getElapsedRealtimeNanos used for the fused fix.
         */
        public long timestamp;

        public UnityLocationInfo(double longitude, double latitude, double timestamp, double accuracy) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.accuracy = accuracy;
            this.timestamp = SystemClock.elapsedRealtimeNanos();
        }

        public double getAccuracy() {
            String Unity_Location_accuracy = "Unity Location accuracy:" + accuracy;
            return this.accuracy;
        }
    }

    public MutableLiveData<Boolean> gpsLiveData;

    public FusedLocationProviderClient fusedLocationProviderClient;
    public SettingsClient settingsClient;
    public LocationRequest mLocationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationCallback mLocationCallback;

    /**
     * Double-checked locking: the unlocked test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each building one. The
     * context of the first call is kept.
     */
    public static HmsLocationManager getInstances(Context context) {
        if (hmsLocationManager == null) {
            synchronized (objLock) {
                if (hmsLocationManager == null) {
                    hmsLocationManager = new HmsLocationManager(context);
                }
            }
        }
        return hmsLocationManager;
    }

    public HmsLocationManager(Context context) {
        init(context);
    }

    /**
     * GPS serves both as the provider asked for last known fixes and as the provider name on the
     * synthesised Location objects.
     */
    private void init(Context context) {
        mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mLocateType = LocationManager.GPS_PROVIDER;
        isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        registerUnityLocation();
        fusedLocationProviderClient = new FusedLocationProviderClient(context);
        settingsClient = new SettingsClient(context);
        mLocationRequest = new LocationRequest();
        // High-accuracy updates at a 10-second interval; this same request is checked against the
        // settings and then used for the subscription.
        mLocationRequest.setInterval(10000).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        List<LocationRequest> sourceList = new ArrayList<>();
        sourceList.add(mLocationRequest);
        locationSettingsRequest = new LocationSettingsRequest(sourceList, false, false, null);
        mLocationCallback = new LocationResultCallback(this);
    }


    /**
     * If the hub has no instance yet, no listener is set and unityLocation stays null, so
     * getLastLocation can only use the fused fix.
     */
    private void registerUnityLocation() {
        UnityMessageHub unityMessageHub = UnityMessageHub.getInstance();
        if (unityMessageHub != null) {
            unityMessageHub.setUnityLocationListeners(this.unityLocationListeners);
        }
    }

    /**
     * Updates are requested only after the settings check succeeds. Removing the callback first
     * drops any earlier subscription of the same callback. A failed check clears
     * hmsLocationStarted, possibly after start has already set it true, because these listeners
     * run later.
     */
    private void getHmsLocation() {
        SettingsClient settingsClient = this.settingsClient;
        LocationSettingsRequest locationSettingsRequest = this.locationSettingsRequest;
        settingsClient.checkLocationSettings(locationSettingsRequest).addOnSuccessListener(locationSettingsResponse -> {
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper()).addOnSuccessListener(aVoid -> {
            });
        }).addOnFailureListener(e -> {
            hmsLocationStarted = false;
        });
    }

    /**
     * Posts to the LiveData only when the value changes or was never set, so observers see one
     * event per transition; postValue may be called from any thread.
     */
    public final void setGpsAvailable(boolean gpsAvailable) {
        isGpsAvailable = gpsAvailable;
        if (gpsLiveData == null){
            return;
        }
        if (gpsLiveData.getValue() == null || gpsLiveData.getValue().booleanValue() != gpsAvailable){
            gpsLiveData.postValue(gpsAvailable);
        }
    }

    /**
     * Both fine and coarse permission are required; without either, a (0, 0) location is returned
     * and availability set false, while lastLocation stays unchanged.
     */
    public Location getLastLocation(){
        isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            Location lastKnownLocation = new Location(mLocateType);
            lastKnownLocation.setLongitude(0);
            lastKnownLocation.setLatitude(0);
            setGpsAvailable(false);
            return lastKnownLocation;
        }
        Location filteredLocation = null;

        // A Unity fix wins if its accuracy is under 350 and it arrived under 10 minutes ago:
        // nanoseconds divided by 1,000,000 give milliseconds, compared with 600,000. For example,
        // a fix received 5 minutes ago is 300,000 ms old and is used.
        if (unityLocation != null && unityLocation.getAccuracy() < 350 && (SystemClock.elapsedRealtimeNanos() - unityLocation.timestamp) / 1000000 < 10 * 60 * 1000) {
            filteredLocation = new Location(mLocateType);
            filteredLocation.setLongitude(unityLocation.longitude);
            filteredLocation.setLatitude(unityLocation.latitude);
            setGpsAvailable(true);
            String Unity_Location_lat = "Unity Location: lat:" + unityLocation.latitude + "  lon:" + unityLocation.longitude;
        } else if (hmsLocation != null && hmsLocation.getAccuracy() < 350 && (SystemClock.elapsedRealtimeNanos() - hmsLocation.getElapsedRealtimeNanos()) / 1000000 < 20 * 60 * 1000){
            filteredLocation = hmsLocation;
            setGpsAvailable(true);
            String Unity_Location_lat1 = "hms Location: lat:" + hmsLocation.getLatitude() + "  lon:" + hmsLocation.getLongitude();
        }
        // No fresh fix: availability turns false, and the last accepted fix is returned if there
        // is one, else a (0, 0) location.
        if (filteredLocation == null){
            setGpsAvailable(false);
            Location lastKnownLocation = new Location(mLocateType);
            lastKnownLocation.setLongitude(0);
            lastKnownLocation.setLatitude(0);
            return this.lastLocation == null ? lastKnownLocation : this.lastLocation;
        }else {
            // Remembered so that a later call without a fresh fix can still return it.
            lastLocation = filteredLocation;
            return filteredLocation;
        }

    }

    public boolean isGpsAvailable() {
        return isGpsAvailable;
    }

    public boolean isGpsEnabled() {
        return isGpsEnabled;
    }

    public boolean isHmsLocationStarted() {
        return hmsLocationStarted;
    }

    public void setGpsLiveData(MutableLiveData<Boolean> gpsLiveData) {
        this.gpsLiveData = gpsLiveData;
    }

    /**
     * isGpsEnabled is refreshed on each start; without both permissions the method returns before
     * subscribing, and hmsLocationStarted keeps its earlier value.
     */
    public void start() {
        isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            setGpsAvailable(false);
            return;
        }
        String str = TAG;
        // The system's last known GPS fix gives getLastLocation a fallback before the first update
        // arrives; it may be null.
        hmsLocation = locationManager.getLastKnownLocation(mLocateType);
        getHmsLocation();
        // Set right after the asynchronous request begins, before the settings check has answered.
        hmsLocationStarted = true;
    }
    public void stop() {
        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback).addOnSuccessListener(aVoid -> {

        }).addOnFailureListener(e -> {

        });
        // Cleared at once, without waiting for the result of the removal.
        hmsLocationStarted = false;
    }
}
