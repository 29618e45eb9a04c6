/*
 * Receives HMS location updates and records each one on the HmsLocationManager given at
 * construction, marking GPS as available and storing the result's last location.
 */
package app.config.callback;

import com.huawei.hereto.common.HmsLocationManager;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationResult;

import java.util.Objects;

public class LocationResultCallback extends LocationCallback {
    public final HmsLocationManager locationManager;
    public LocationResultCallback (final HmsLocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public void onLocationResult (LocationResult result) {
        // A null result returns early and leaves both the GPS flag and the stored location
        // unchanged.
        if (Objects.isNull(result)) {
            return;
        }
        locationManager.setGpsAvailable(true);
        locationManager.hmsLocation = result.getLastLocation();
    }
}
