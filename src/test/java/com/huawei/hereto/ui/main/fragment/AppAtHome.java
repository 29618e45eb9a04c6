package com.huawei.hereto.ui.main.fragment;

import static com.huawei.hereto.ui.main.AppStart.fix;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.tracking.listeners.UnityPlayerActivity;

import com.bumptech.glide.Glide;
import com.huawei.hereto.R;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.common.HmsLocationManager;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.engine.Device;
import com.huawei.hereto.engine.EngineExample;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.MainActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app on a supported device at a GPS fix, started as a user starts it after agreeing and
 * seeing the guide once: splash, then home. The engine example plays the engine's part. As a rule,
 * it closes the app after the test, so that nothing of it runs on into the next one.
 */
final class AppAtHome extends ExternalResource {
    static final double PARK_LAT = 31.2305;
    static final double PARK_LNG = 121.4752;

    MainActivity activity;
    EngineExample engine;
    NavController nav;
    ActivityController<MainActivity> controller;

    @Override
    protected void after() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    AppAtHome start(double latitude, double longitude) throws Exception {
        // The host, the location manager, the area check and the view model factory (which keeps
        // the first Application it saw) are process-wide: reset as when the process starts afresh.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        UnityPlayerActivity.singletonUnityPlayerActivity = null;
        HmsLocationManager.hmsLocationManager = null;
        Glide.tearDown();
        AppEnvironment.instance.setAreaCheckStarted(false);
        Device.supported("ANA-AL00", "2.10.0");
        // the application, started with the test, read the model before it was set
        AppEnvironment.instance.terminalType = "ANA-AL00";
        Device.grantPermissions();
        shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(gps()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(latitude, longitude));
        SharedDataManager.instance.setAgreeUserAgreementStatus(true);
        SharedDataManager.instance.setPrivacyVersion("3");
        SharedDataManager.instance.setAppNewFeatureVersion("1");

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        engine = new EngineExample();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        pass(SplashFragment.TIME_SHOW_SPLASH_PAGE_MS);
        until(() -> at(R.id.homeFragment));
        return this;
    }

    private static LocationManager gps() {
        return RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
    }


    /** The device gets a new GPS fix. */
    void moveTo(double latitude, double longitude) {
        shadowOf(gps()).simulateLocation(fix(latitude, longitude));
    }

    boolean at(int destination) {
        return nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == destination;
    }

    /** Navigates as the app's own code does, then waits for the destination's view. */
    <T extends Fragment> T go(int action, Bundle args) throws Exception {
        Fragment before = screen();
        nav.navigate(action, args);
        return next(before);
    }

    /** Waits for the screen that follows the given one to show its view. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T next(Fragment before) throws Exception {
        until(() -> screen() != before && screen().getView() != null);
        return (T) screen();
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper, with the servers answering, until the condition holds. */
    void until(Callable<Boolean> condition) throws Exception {
        ServiceAnswer.idleUntil(condition);
    }

    /** Lets the given time pass on the main looper. */
    void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
