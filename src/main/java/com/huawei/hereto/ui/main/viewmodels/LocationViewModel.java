/*
 * Tracks whether GPS is on, whether the device is inside the service area, and the screen-rotation
 * mode, exposing state as LiveData. Construction hands isGpsAvailable to HmsLocationManager and
 * registers a hub listener for VPS arrival results plus a receiver for provider changes; onCleared
 * undoes all three. The area check is a loop guarded by the AppEnvironment area-check flag.
 * isServiceAvailableByGPS queries with the last location, and the result entry points
 * inServiceArea and outOfServiceArea update state. They then call checkServiceAreaAgain, which
 * schedules the next query after detectInterval milliseconds.
 */
package com.huawei.hereto.ui.main.viewmodels;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bridge.callbacks.DistanceCallback;
import app.bridge.callbacks.LocationServiceAreaCallback;

import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.common.HmsLocationManager;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.http.model.GetDistanceReq;
import com.huawei.hereto.http.model.GetResourceListReq;
import com.huawei.hereto.http.services.CyberverseService;
import com.huawei.hereto.ui.main.unity.AndroidUnityBridge;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LocationViewModel extends AndroidViewModel {
    public static final String TAG = "LocationViewModel";

    public GpsStatusReceiver receiver = new GpsStatusReceiver();
    /**
     * While true, setScreenOrientation does nothing; setHomeSafeTipsShowed and
     * unlockScreenPortrait clear it.
     */
    public boolean isNeedLockScreenPortrait = true;
    public MutableLiveData<Boolean> serviceAreaFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> isGpsEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> isGpsAvailable = new MutableLiveData<>();
    public MutableLiveData<Boolean> isListenRotationScreen = new MutableLiveData<>();
    public boolean isHomeSafeShowed;
    /**
     * Consecutive out-of-area results; reset to 0 by inServiceArea and read by setDetectInterval.
     */
    public int failCount = 0;
    public long failDurationMax = 30000L;
    /**
     * Delay in milliseconds before the next area query: 2000 by default, or the configured cycle
     * after an in-area result.
     */
    public int detectInterval = 2000;
    public boolean inServiceArea = true;

    /**
     * Handle of the pending delayed query; overwritten by each checkServiceAreaAgain and disposed
     * by stopCheckServiceArea.
     */
    public Disposable disposable;

    /**
     * Length of the current run of failed VPS arrivals and the time that run began; both are reset
     * by a successful arrival.
     */
    public int mVpsFailureCount = 0;
    public long mVpsFailureMoment = 0L;

    public boolean mVpsStartedFlag = false;

    public LocationViewModel(@NonNull Application application) {
        super(application);
        HmsLocationManager.getInstances(application).setGpsLiveData(isGpsAvailable);
        registerServiceAreaStatus();
        registerGpsStatusReceiver();
    }

    public LiveData<Boolean> getIsGpsAvailable() {
        return isGpsAvailable;
    }

    public LiveData<Boolean> getIsGpsEnabled() {
        return isGpsEnabled;
    }

    public LiveData<Boolean> getIsListenRotationScreen() {
        return isListenRotationScreen;
    }

    public LiveData<Boolean> getServiceAreaFlag() {
        return serviceAreaFlag;
    }

    public boolean isHomeGuideShowed() {
        return SharedDataManager.instance.isHomeGuideShowed();
    }

    public boolean isHomeSafeTipsShowed() {
        return isHomeSafeShowed;
    }

    /**
     * Forces rotation mode 1 only once the safety tips were shown; before that, only the flag
     * changes.
     */
    public void lockScreenPortrait() {
        isNeedLockScreenPortrait = true;
        if (isHomeSafeShowed) {
            AndroidUnityBridge.getInstance().switchScreenRotation(1);
        }
    }

    @Override
    public void onCleared() {
        // The last two calls clear the references held by the singletons, so they stop pointing at
        // this model's LiveData and listener.
        getApplication().unregisterReceiver(receiver);
        HmsLocationManager.getInstances(null).setGpsLiveData(null);
        UnityMessageHub.getInstance().setServiceAreaStatusListeners(null);
    }

    public void setHomeGuideShowed() {
        SharedDataManager.instance.setHomeGuideShowed();
    }

    /**
     * Clearing the portrait lock before setScreenOrientation is what lets that call act; otherwise
     * it would return at once.
     */
    public void setHomeSafeTipsShowed(Context context) {
        isHomeSafeShowed = true;
        isNeedLockScreenPortrait = false;
        setScreenOrientation(context);
    }

    /**
     * Mirrors the system auto-rotate setting: a value of 1 gives rotation mode 0, and anything
     * else gives mode 1, the same mode lockScreenPortrait uses. If the setting is absent, the mode
     * is left as it is.
     */
    public void setScreenOrientation(Context context) {
        if (isNeedLockScreenPortrait) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            int isOpenAutoRotation = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (isOpenAutoRotation == 1) {
                AndroidUnityBridge.getInstance().switchScreenRotation(0);
            } else {
                AndroidUnityBridge.getInstance().switchScreenRotation(1);
            }
        } catch (Settings.SettingNotFoundException e) {
            return;
        }
    }


    public void startCheckServiceArea() {
        // The loop starts only after the safety tips and never twice at once, since the flag set
        // here is the one each later step checks.
        if (isHomeSafeShowed && !AppEnvironment.instance.isAreaCheckStarted()) {
            AppEnvironment.instance.setAreaCheckStarted(true);
            isServiceAvailableByGPS();
        }
    }

    public void stopCheckServiceArea() {
        // Disposing cancels a delay still pending. A query already sent still gets its result, but
        // checkServiceAreaAgain then sees the cleared flag and schedules nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        AppEnvironment.instance.setAreaCheckStarted(false);
    }

    public void unlockScreenPortrait() {
        isNeedLockScreenPortrait = false;
        if (isHomeSafeShowed) {
            setScreenOrientation(getApplication());
        }
    }

    /**
     * Example: results false, false, true give count 1 with the moment recorded, then count 2 with
     * the same moment, then 0 and 0L. The moment therefore marks the start of the current failure
     * run.
     */
    public UnityMessageHub.ServiceAreaStatusListeners serviceAreaStatusListeners =
            arriveFlag -> {
                mVpsStartedFlag = true;
                if (arriveFlag) {
                    // reset to 0
                    mVpsFailureCount = 0;
                    mVpsFailureMoment = 0L;
                } else { // fail - add 1
                    mVpsFailureCount++;
                    if (mVpsFailureCount == 1) { // the first, count the moment
                        mVpsFailureMoment = System.currentTimeMillis();
                    }
                }
            };

    public final void checkServiceAreaAgain() {
        if (!AppEnvironment.instance.isAreaCheckStarted()) {
            return;
        }
        // query the service area again after the detect interval
        disposable = Observable.just("hello").delay(detectInterval, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(test -> isServiceAvailableByGPS());
    }

    private class GpsStatusReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Compares with the last posted value, so only a real change, or the first broadcast,
            // restarts location updates and posts. Repeated broadcasts with the same state are
            // ignored.
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isGpsEnabled.getValue() == null || isGpsEnabled.getValue() != gpsEnabled) {
                if (gpsEnabled) {
                    // after GPS is turned on, refresh request
                    HmsLocationManager.getInstances(null).start();
                }
                String tips = "GPS changed - " + gpsEnabled;
                isGpsEnabled.postValue(gpsEnabled);
            }
        }
    }

    public final void inServiceArea() {
        failCount = 0;
        inServiceArea = true;
        AppEnvironment.instance.setInServiceArea(true);
        // A configured cycle is used only when positive; a missing config or a value of 0 or less
        // falls back to 2000 ms.
        if (AppConfig.APP_CONFIG.getConfig() != null && AppConfig.APP_CONFIG.getConfig().getServiceDetectCycle() > 0) {
            detectInterval = AppConfig.APP_CONFIG.getConfig().getServiceDetectCycle();
        } else {
            detectInterval = 2000;
        }
        // One event is sent for the very first result, while the LiveData still holds no value,
        // and another for a change from out of the area. An unchanged result sends none.
        if (serviceAreaFlag.getValue() == null) {
            HiAnalyticToolsManager.manager.setProductEvent("1036");
        }
        if (serviceAreaFlag.getValue() != null && serviceAreaFlag.getValue() != inServiceArea) {
            HiAnalyticToolsManager.manager.setProductEvent("1034");
        }
        serviceAreaFlag.postValue(inServiceArea);
        checkServiceAreaAgain();
    }

    /**
     * Query service area by GPS
     */
    private void isServiceAvailableByGPS() {
        // Returns without querying once the flag is cleared, so a call arriving after
        // stopCheckServiceArea ends the loop.
        if (!AppEnvironment.instance.isAreaCheckStarted()) {
            return;
        }
        String apiKey = AppConfig.APP_CONFIG.getApiKey();
        Location location = HmsLocationManager.getInstances(null).getLastLocation();
        GetResourceListReq req = new GetResourceListReq(0, location.getLongitude(), location.getLatitude());
        CyberverseService.getInstance().queryResourceList(apiKey, req, new LocationServiceAreaCallback(this));
    }

    public final void outOfServiceArea() {
        // Example: the first failure after being inside sets failCount to 1, so setDetectInterval
        // picks 2000 ms. From the second failure on, with GPS available, the distance query is
        // sent, and the next check is scheduled right away with whatever detectInterval holds.
        failCount++;
        inServiceArea = false;
        AppEnvironment.instance.setInServiceArea(false);
        setDetectInterval();
        if (serviceAreaFlag.getValue() == null) {
            HiAnalyticToolsManager.manager.setProductEvent("1037");
        }
        if (serviceAreaFlag.getValue() != null && serviceAreaFlag.getValue() != inServiceArea) {
            HiAnalyticToolsManager.manager.setProductEvent("1035");
        }
        serviceAreaFlag.postValue(inServiceArea);
        checkServiceAreaAgain();
    }


    private void registerGpsStatusReceiver() {
        // restore gps status when app starting
        isGpsEnabled.postValue(HmsLocationManager.getInstances(getApplication()).isGpsEnabled());
        getApplication().registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    private void registerServiceAreaStatus() {
        UnityMessageHub unityMessageHub = UnityMessageHub.getInstance();
        if (unityMessageHub != null) {
            unityMessageHub.setServiceAreaStatusListeners(serviceAreaStatusListeners);
        }
    }

    private void setDetectInterval() {
        // Sending the distance query leaves detectInterval unchanged here; it only hands this
        // model and the last location to DistanceCallback.
        if (failCount == 1 || !HmsLocationManager.getInstances(null).isGpsAvailable()) {
            detectInterval = 2000;
            return;
        }
        String apiKey = AppConfig.APP_CONFIG.getApiKey();
        Location location = HmsLocationManager.getInstances(null).getLastLocation();
        GetDistanceReq req = new GetDistanceReq(location.getLongitude(), location.getLatitude());
        CyberverseService.getInstance().queryDistance(apiKey, req, new DistanceCallback(this));
    }

}
