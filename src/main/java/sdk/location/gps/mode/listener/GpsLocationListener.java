package sdk.location.gps.mode.listener;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.huawei.location.rmioidentify.mode.GPSSatelliteMode;

/**
 * GPS location listener of the satellite mode. The mode reads satellites, not fixes: requesting GPS
 * updates keeps the GPS engine running so that satellite status keeps coming, and the fixes
 * themselves are not used.
 */
public class GpsLocationListener implements LocationListener {
    public final GPSSatelliteMode mode;

    public GpsLocationListener(GPSSatelliteMode mode) {
        this.mode = mode;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
