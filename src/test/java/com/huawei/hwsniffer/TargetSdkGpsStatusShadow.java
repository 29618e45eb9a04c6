package com.huawei.hwsniffer;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Host setup for the satellite-status calls (GpsStatus listeners and getGpsStatus). A device allows
 * them to apps that target R (30) or lower and refuses them above; Robolectric refuses them on every
 * SDK above 30, whatever the app targets. This shadow follows the app's target SDK, as a device does,
 * and delivers them the way a device does: each listener gets GPS_EVENT_SATELLITE_STATUS for every
 * GnssStatus sent (ShadowLocationManager.simulateGnssStatus), and getGpsStatus reads the last one.
 */
@Implements(LocationManager.class)
public class TargetSdkGpsStatusShadow extends ShadowLocationManager {
    private final Map<GpsStatus.Listener, GnssStatus.Callback> transports = new ConcurrentHashMap<>();
    private volatile GnssStatus lastStatus = new GnssStatus.Builder().build();

    @Implementation
    protected boolean addGpsStatusListener(final GpsStatus.Listener listener) {
        refuseAboveR();
        GnssStatus.Callback transport = new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                lastStatus = status;
                listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
            }
        };
        transports.put(listener, transport);
        return registerGnssStatusCallback(transport, new Handler(Looper.myLooper()));
    }

    @Implementation
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        refuseAboveR();
        GnssStatus.Callback transport = transports.remove(listener);
        if (transport != null) {
            unregisterGnssStatusCallback(transport);
        }
    }

    @Implementation
    protected GpsStatus getGpsStatus(GpsStatus status) {
        refuseAboveR();
        return GpsStatus.create(lastStatus, 0);
    }

    private static void refuseAboveR() {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.R) {
            throw new UnsupportedOperationException("GpsStatus APIs not supported, please use GnssStatus APIs instead");
        }
    }
}
