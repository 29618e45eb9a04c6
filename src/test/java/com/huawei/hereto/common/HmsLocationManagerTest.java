/*
 * Grants both location permissions and enables the GPS provider, then starts HmsLocationManager
 * and feeds it a simulated device fix through Robolectric's LocationManager shadow. The manager
 * should expose that fix as its last location and set its GPS LiveData to true. After stop, a
 * second fix must leave the last location unchanged.
 */
package com.huawei.hereto.common;

import static com.huawei.hereto.ui.main.AppStart.fix;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Location: the device's fixes reach HmsLocationManager through the location kit while it runs. */
@RunWith(RobolectricTestRunner.class)
public class HmsLocationManagerTest {

    @Test
    public void deviceFixesReachTheManagerUntilItStops() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LocationManager device = app.getSystemService(LocationManager.class);
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HmsLocationManager manager = new HmsLocationManager(app);
        MutableLiveData<Boolean> gps = new MutableLiveData<>();
        manager.setGpsLiveData(gps);

        manager.start();
        // Idling the main looper runs its pending work, so whatever start posted finishes before
        // the fix is simulated.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(device).simulateLocation(fix(31.23, 121.47));
        shadowOf(Looper.getMainLooper()).idle();

        Location location = manager.getLastLocation();
        assertEquals(31.23, location.getLatitude(), 1e-9);
        assertEquals(121.47, location.getLongitude(), 1e-9);
        // The LiveData holds no value until the manager sets one; assertTrue on an unset value
        // would fail on unboxing null.
        assertTrue(gps.getValue());

        manager.stop();
        shadowOf(device).simulateLocation(fix(22.54, 114.06));
        shadowOf(Looper.getMainLooper()).idle();
        // The latitude is still 31.23 from the first fix, not 22.54, because the stopped manager
        // no longer receives fixes.
        assertEquals(31.23, manager.getLastLocation().getLatitude(), 1e-9);
    }
}
