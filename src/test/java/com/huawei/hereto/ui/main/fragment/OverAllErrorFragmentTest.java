/*
 * Checks the overlay the main activity shows over its screens. The error toast reports one problem
 * at a time, with no network ranked before disabled GPS, and it clears as each problem is put
 * right; the engine's loading view and prompts show and hide on its messages. Each test starts a
 * fresh process as a returning visitor at home. network() and gps() change the shadowed system
 * service, then broadcast the matching system action and idle so the app's receivers react before
 * the next check.
 */
package com.huawei.hereto.ui.main.fragment;

import static com.huawei.hereto.ui.main.AppStart.idle;
import static com.huawei.hereto.ui.main.AppStart.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.huawei.hereto.R;
import com.huawei.hereto.engine.EngineExample;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.AppStart;
import com.huawei.hereto.ui.main.MainActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The overlay over every screen: the first problem in order, the engine's loading and prompts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OverAllErrorFragmentTest {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    private MainActivity activity;

    @Before
    public void toHome() throws Exception {
        AppStart.newProcess();
        AppStart.returningVisitor();
        activity = AppStart.home();
    }

    /**
     * Returns null when the toast layout is hidden, so a test can assert that no problem is shown.
     */
    private String toast() {
        return shown(activity, R.id.layoutErrorToast)
                ? ((TextView) activity.findViewById(R.id.errorToastTextView)).getText().toString() : null;
    }

    private void network(boolean connected) {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // A null active network means offline, while a connected Wi-Fi info means online.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    private void gps(boolean enabled) {
        LocationManager location = activity.getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        activity.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        idle();
    }

    @Test
    public void theToastTellsTheFirstProblem() {
        // No fix yet: GPS unavailable, until the device has one.
        assertEquals(activity.getString(R.string.gps_unavailable), toast());
        // Once the device is in the park a fix exists, and the toast must clear.
        AppStart.inThePark();
        idle();
        assertEquals(null, toast());

        network(false);
        // With network and GPS both off, only the network toast shows; turning the network back on
        // reveals the GPS toast behind it.
        gps(false);
        assertEquals(activity.getString(R.string.no_network_toast), toast());
        network(true);
        assertEquals(activity.getString(R.string.gps_enable), toast());
        gps(true);
        assertEquals(null, toast());

        // Out of the service area.
        activity.locationViewModel.outOfServiceArea();
        idle();
        assertEquals(activity.getString(R.string.out_of_area), toast());
    }

    @Test
    public void theEnginesLoadingAndPromptsShow() {
        // The messages go through a fresh EngineExample's hub, and the overlay on the already open
        // activity must answer them.
        EngineExample engine = new EngineExample();
        // Argument 0 shows the loading view, and 1 hides it.
        engine.hub().loadUnityResAni(0);
        idle();
        assertTrue(shown(activity, R.id.base_loading));
        engine.hub().loadUnityResAni(1);
        idle();
        assertFalse(shown(activity, R.id.base_loading));

        // Code 10 shows the camera-closed prompt, and code 15 removes it.
        engine.hub().fireErrors(10);
        idle();
        assertTrue(shown(activity, R.id.tv_prompt_over_rl));
        assertEquals(activity.getString(R.string.camera_close),
                ((TextView) activity.findViewById(R.id.tv_prompt_over)).getText().toString());
        engine.hub().fireErrors(15);
        idle();
        assertFalse(shown(activity, R.id.tv_prompt_over_rl));
    }
}
