package com.huawei.hereto.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.tracking.listeners.UnityPlayerActivity;

import com.bumptech.glide.Glide;
import com.huawei.hereto.R;
import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.common.HmsLocationManager;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.engine.Device;
import com.huawei.hereto.engine.EngineExample;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.HereToApplication;
import com.huawei.hereto.utils.PropertiesUtil;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts MainActivity as the launcher does, for the tests of the screens it hosts. Test classes
 * that use it start the application lazily ({@code @LazyApplication(ON)}), so that the device is
 * set up before the app reads it, and call {@link #newProcess()} before each test.
 */
public final class AppStart {
    /** Riverside Park, the service area of the backend stand-in's data. */
    public static final double LATITUDE = 31.2305;
    public static final double LONGITUDE = 121.4752;

    /** Activities launched in this process, for {@link #closeAll()}. */
    private static final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    private AppStart() {
    }

    /**
     * A fresh process for the next application: the process-wide singletons that an earlier test's
     * application and activity set up once are made anew. Call before the application starts.
     */
    public static void newProcess() {
        launched.clear();
        AppEnvironment.instance = new AppEnvironment();
        AppConfig.APP_CONFIG.config = null;
        SharedDataManager.instance = new SharedDataManager();
        HiAnalyticToolsManager.manager = new HiAnalyticToolsManager();
        HmsLocationManager.hmsLocationManager = null;
        UnityPlayerActivity.singletonUnityPlayerActivity = null;
        HereToApplication.activityCount = 0;
        // The image loader, bound to the first application it saw.
        Glide.tearDown();
        // The factory that hands view models their application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /**
     * Closes the screens this test launched. One left alive would still lay out, and load its
     * images through the torn-down image loader, in the next test's frames.
     */
    public static void closeAll() {
        for (ActivityController<MainActivity> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
    }

    public static MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(controller);
        return controller.get();
    }

    /** A supported device with a returning visitor. */
    public static void returningVisitor() {
        returningVisitor("ANA-AL00", "2.10.0");
    }

    /**
     * A device of the given model and AR engine version (null: not installed), whose visitor agreed
     * to the current documents (the backend's privacy version 3), saw the guide and allowed the
     * permissions.
     */
    public static void returningVisitor(String model, String arEngineVersion) {
        if (arEngineVersion == null) {
            ShadowBuild.setModel(model);
            RuntimeEnvironment.getApplication();
        } else {
            Device.supported(model, arEngineVersion);
        }
        SharedDataManager.instance.setAgreeUserAgreementStatus(true);
        SharedDataManager.instance.setPrivacyVersion("3");
        SharedDataManager.instance.setAppNewFeatureVersion(PropertiesUtil.getValue("GUIDE_VERSION"));
        SharedDataManager.instance.setCheckPermission(true);
        Device.grantPermissions();
    }

    /** Launches, lets the splash hand over after its second and waits for home. */
    public static MainActivity home() throws Exception {
        MainActivity activity = launch();
        idle(1000);
        ServiceAnswer.idleUntil(() -> destination(activity) == R.id.homeFragment
                && activity.findViewById(R.id.bottom_sheet_search) != null);
        return activity;
    }

    /** The device's last GPS fix is in the park (the app reads it when its location starts). */
    public static void inThePark() {
        LocationManager device = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(device).simulateLocation(fix(LATITUDE, LONGITUDE));
    }

    /**
     * Home in the park, as a visitor who saw the home guide: the engine's camera gets ready and
     * the safety tip is accepted.
     */
    public static MainActivity homeReady() throws Exception {
        SharedDataManager.instance.setHomeGuideShowed();
        inThePark();
        MainActivity activity = home();
        new EngineExample().cameraReady();
        ServiceAnswer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_safe_sure_home).performClick();
        idle();
        return activity;
    }

    public static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    public static int destination(MainActivity activity) {
        return activity.mNavController.getCurrentDestination().getId();
    }

    public static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Runs what the main thread has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the main thread has due within the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
