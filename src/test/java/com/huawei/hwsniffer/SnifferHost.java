package com.huawei.hwsniffer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import app.tracking.listeners.UnityPlayerActivity;

import com.huawei.ips.indoordetection.IndoorDetectManager;
import com.huawei.ips.indoorlocation.IndoorLocationManager;
import com.huawei.ips.indoorlocation.online.CloudConnect;
import com.huawei.ips.indoorlocation.online.OnlineLocationProvider;
import com.huawei.ips.util.IpsCommInfo;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;

/**
 * The device and the process the sensing library runs in, as the tests set them up: Robolectric plays
 * a phone with the five sensors, location on with GPS and network providers, the permissions granted
 * and the app signed; the engine's host activity (the app's UnityPlayerActivity) comes from Robolectric,
 * the engine example class makes the engine's calls, and they run on the main Looper.
 */
final class SnifferHost {
    /** The app's signing certificate; the cloud's radio-map.json accepts apps signed with it. */
    static final byte[] SIGNING_CERT = "HereTo release signing certificate".getBytes(StandardCharsets.UTF_8);

    static final int[] SENSORS = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_GRAVITY,
            Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ROTATION_VECTOR};

    private SnifferHost() {
    }

    /**
     * A phone where the app was just started: the library's process-wide singletons are empty again
     * (each test is a new process, though Robolectric keeps static fields between tests).
     */
    static Activity newDevice() {
        IndoorLocationManager.sInstance = null;
        IndoorDetectManager.sInstance = null;
        OnlineLocationProvider.sInstance = null;
        IpsCommInfo.sInstance = null;
        CloudConnect.token.set("");

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(SIGNING_CERT)};
        UnityPlayerActivity.singletonUnityPlayerActivity = null;
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        SensorManager sensors = activity.getSystemService(SensorManager.class);
        for (int type : SENSORS) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        ShadowLocationManager locations = shadowOf(activity.getSystemService(LocationManager.class));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return activity;
    }

    /**
     * Waits until the library's first Wi-Fi scan is under way (its scan receiver registered, 10 ms
     * after Create), as a session runs that long before it ends: Destroy unregisters that receiver.
     */
    static void awaitScanning() {
        Intent scanResults = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        await("the first Wi-Fi scan", () -> { },
                () -> shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(scanResults));
    }

    /**
     * Waits up to 60 s, running the main Looper and feeding the device (sensors, fixes, scans) every
     * 50 ms, as a phone keeps delivering them, until the condition holds.
     */
    static void await(String what, Runnable feed, BooleanSupplier done) {
        long end = System.nanoTime() + 60_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                fail("timed out waiting for " + what);
            }
            feed.run();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
