/*
 * Checks the sniffer library's own activity and several manager calls the engine makes, each on a
 * simulated device from SnifferHost. The screen tests run the activity to resume and then pause,
 * and read the manager's LBS version and the registered sensor listeners at each point. The other
 * tests change the device first, by removing the gyroscope or giving camera "0" vendor
 * characteristics. They then create the manager through EngineExample.sniffer and read its pose,
 * calibration or frequency-lock results.
 */
package com.huawei.hwsniffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.huawei.hereto.engine.EngineExample;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * The library's own screen, and the engine's camera calibration and frequency-lock calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TargetSdkGpsStatusShadow.class)
public class HwSnifferManagerTest {
    /**
     * One shared instance held in a static field, so whatever a test leaves created must be
     * destroyed in tearDown.
     */
    private final HwSnifferManager manager = HwSnifferManager.mHwSnifferManager;

    @After
    public void tearDown() {
        // A non-null mSensorSniffers is taken as the sign that Create ran.
        if (manager.mSensorSniffers != null) { // Destroy expects a Create before it
            manager.Destroy();
        }
    }

    @Test
    public void theScreenCreatesTheManagerOnResumeAndDestroysItOnPause() {
        SnifferHost.newDevice();
        resumeThenPause();
    }

    /** A phone whose crowd-source service cannot be bound: the screen still pauses and the manager is released. */
    @Test
    public void theScreenPausesWhenTheCrowdSourceServiceWasNeverBound() {
        SnifferHost.newDevice();
        // Binding to that action fails and unbinding throws IllegalArgumentException, as for a
        // service that was never bound; the pause must still complete.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.huawei.lbs.CyberverseCrowdSource.CybsCrowdSourceService");
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        resumeThenPause();
    }

    private void resumeThenPause() {
        ActivityController<HwSnifferActivity> screen = Robolectric.buildActivity(HwSnifferActivity.class).setup();
        SensorManager sensors = screen.get().getSystemService(SensorManager.class);
        // The LBS version read while resumed must differ from the one read after the pause.
        assertEquals(HwLocationManager.LBS_VERSION_20191216, manager.getLbsVersion());
        // Five sensor listeners are registered while resumed, and the pause must remove every one.
        assertEquals(5, shadowOf(sensors).getListeners().size());
        // Waits for Wi-Fi scanning to start before pausing.
        SnifferHost.awaitScanning();

        screen.pause();
        assertEquals(HwLocationManager.LBS_VERSION_DONGGUAN, manager.getLbsVersion());
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        screen.stop().destroy();
    }

    /** On a phone without a gyroscope the sensors stay off: the engine's pose queries give nothing and Destroy runs. */
    @Test
    public void withoutAGyroscopeThePoseQueriesGiveNothing() {
        SensorManager sensors = SnifferHost.newDevice().getSystemService(SensorManager.class);
        // The gyroscope is removed before sniffer(false), so the manager is created on a device
        // that has none.
        shadowOf(sensors).removeSensor(sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
        assertSame(manager, new EngineExample().sniffer(false));

        // The array is seeded with ones, so zeros afterwards show that getEuler wrote to it.
        double[] euler = {1, 1, 1};
        manager.getEuler(euler);
        assertArrayEquals(new double[3], euler, 0);
        // No events are returned for the rotation vector, and no last gravity data is held.
        assertEquals(0, manager.getSensorEvent_Type(new HwSensorEvent[8], 8, Sensor.TYPE_ROTATION_VECTOR, 0));
        assertNull(manager.getLastData_Type(Sensor.TYPE_GRAVITY));
        manager.Destroy();
    }

    @Test
    public void theCameraCalibrationComesFromTheCamerasCharacteristics() {
        // Six ToF values: the first is read as R1 and the last as T3.
        float[] tof = {0.1f, 0.2f, 0.3f, 4f, 5f, 6f};
        float[] mainSub = new float[26];
        // The values 100 to 125 reveal each field's index: MAIN_FX reads 100 (index 0) and SUB_FX
        // reads 109 (index 9).
        for (int i = 0; i < mainSub.length; i++) {
            mainSub[i] = 100 + i;
        }
        withCamera0(tof, mainSub);
        assertSame(manager, new EngineExample().sniffer(false));

        HwCameraCalibration calibration = manager.getCameraMainTofSubCalibration();
        assertEquals(1, calibration.mValid);
        assertEquals(0.1f, calibration.mMainTofCalibration.R1, 0f);
        assertEquals(6f, calibration.mMainTofCalibration.T3, 0f);
        assertEquals(100f, calibration.mMainSubCalibration.DUAL_CAMERA_MAIN_FX, 0f);
        assertEquals(109f, calibration.mMainSubCalibration.DUAL_CAMERA_SUB_FX, 0f);
    }

    @Test
    public void aCalibrationOfTheWrongLengthIsNotValid() {
        // A ToF array of 5 values instead of 6 makes the whole calibration invalid, even with a
        // full main/sub array.
        withCamera0(new float[5], new float[26]);
        assertSame(manager, new EngineExample().sniffer(false));
        assertEquals(0, manager.getCameraMainTofSubCalibration().mValid);
    }

    @Test
    public void theFrequencyLockReportsThatNoServiceIsThere() {
        Activity activity = SnifferHost.newDevice();
        // No frequency service exists on the simulated device, so each bind attempt reports false,
        // and stop runs without a successful bind.
        assertFalse(manager.startBind2FreqService(activity, 1, 1, 1, 1));
        assertFalse(manager.startBind2FreqService(activity, 1, 1, 1, 1)); // tried again, not kept
        manager.stopBind2FreqService(activity);
    }

    /** Camera "0" reporting the vendor's ToF extrinsics and main/sub camera parameters. */
    private static Activity withCamera0(float[] tof, float[] mainSub) {
        Activity activity = SnifferHost.newDevice();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Keys are built from the names HwCameraUtil defines and typed float[], so the manager
        // finds them in camera "0"'s characteristics.
        shadowOf(characteristics).set(new CameraCharacteristics.Key<>(HwCameraUtil.CC_KEY_NAME_MAINTOF, float[].class), tof);
        shadowOf(characteristics).set(new CameraCharacteristics.Key<>(HwCameraUtil.CC_KEY_NAME_MAINSUB, float[].class),
                mainSub);
        shadowOf(activity.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        return activity;
    }
}
