/*
 * Feeds sensor samples through Robolectric's sensor manager into the shared HwSnifferManager and
 * checks what it hands back: accelerometer samples paired with gyroscope samples, last samples per
 * sensor, and orientation and pose derived from the gravity and magnetic field. Each test gets a
 * fresh device and process singletons from SnifferHost.newDevice, starts the manager through the
 * engine example's sniffer call, and ends it with Destroy. Timestamps are in nanoseconds, built
 * from MS.
 */
package com.huawei.hwsniffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.huawei.hereto.engine.EngineExample;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * The engine's sensor calls: Create starts the sensors, the samples come back through getSensorEvent_*
 * and getLastData_*, and orientation and pose are computed from them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TargetSdkGpsStatusShadow.class)
public class HwSnifferSensorsTest {
    /**
     * Nanoseconds per millisecond, so 100 * MS * i is i times 100 ms in sensor-event time.
     */
    private static final long MS = 1_000_000L;
    /** The earth's field for a phone lying flat with its top towards the east (x south, y east, z up). */
    private static final float[] FIELD_TOP_EAST = {-22f, 0f, -40f};
    private static final float G = SensorManager.GRAVITY_EARTH;

    /**
     * One static instance serves every test, so the session each test starts must be destroyed
     * after it.
     */
    private final HwSnifferManager manager = HwSnifferManager.mHwSnifferManager;
    private Activity activity;
    private EngineExample engine;
    private SensorManager sensors;

    @Before
    public void setUp() {
        // Registers the five sensors the send helper looks up; without them getDefaultSensor gives
        // null.
        activity = SnifferHost.newDevice();
        engine = new EngineExample();
        sensors = activity.getSystemService(SensorManager.class);
    }

    @After
    public void tearDown() {
        // Ends the session and unregisters its scan receiver so the next test starts from no
        // session.
        manager.Destroy();
    }

    @Test
    public void createStartsTheSensorsAndTheirSamplesComeBack() {
        assertSame(manager, engine.sniffer(true));
        // Lets the first Wi-Fi scan get under way before the session ends in tearDown.
        SnifferHost.awaitScanning();
        // Gyroscope samples at 0, 100 and 200 ms with x of 0, 0.1 and 0.2, each followed 5 ms
        // later by an accelerometer sample, giving three pairs.
        for (int i = 0; i < 3; i++) {
            send(Sensor.TYPE_GYROSCOPE, 100 * MS * i, 0.1f * i, 0.2f, 0.3f);
            send(Sensor.TYPE_ACCELEROMETER, 100 * MS * i + 5 * MS, 0f, 0f, G);
        }
        send(Sensor.TYPE_GRAVITY, 7 * MS, 0f, 0f, G);
        send(Sensor.TYPE_MAGNETIC_FIELD, 8 * MS, FIELD_TOP_EAST);
        send(Sensor.TYPE_ROTATION_VECTOR, 9 * MS, 0.1f, 0.2f, 0.3f, 0.9f, 0.5f);

        HwSensorEvent[] pairs = new HwSensorEvent[8];
        // Type 0 returns the pairs; the third pairs the 205 ms accelerometer sample (mTimestamp,
        // mZ) with the 200 ms gyroscope sample (mTimestamp2, mX2).
        assertEquals(3, manager.getSensorEvent_Type(pairs, 8, 0, 0));
        assertEquals(205 * MS, pairs[2].mTimestamp);
        assertEquals(G, pairs[2].mZ, 0f); // accelerometer
        assertEquals(200 * MS, pairs[2].mTimestamp2);
        assertEquals(0.2f, pairs[2].mX2, 1e-6f); // gyroscope
        assertEquals(0, manager.getSensorEvent_Type(pairs, 8, 0, 0)); // drained

        HwSensorEvent[] rotation = new HwSensorEvent[1];
        // The rotation vector's five values come back with the fourth and fifth in mX2 and mY2.
        assertEquals(1, manager.getSensorEvent_Type(rotation, 1, Sensor.TYPE_ROTATION_VECTOR, 0));
        assertEquals(0.9f, rotation[0].mX2, 0f);
        assertEquals(0.5f, rotation[0].mY2, 0f);
        assertEquals(G, manager.getLastData_Type(Sensor.TYPE_GRAVITY).mZ, 0f);
        // Index 2 gives the magnetic sample, whose z was -40.
        assertEquals(-40f, manager.getLastData_Index(2).mZ, 0f);

        HwOrientation orientation = manager.getOrientation();
        // Gravity straight along z with the field's top towards the east gives an azimuth of 90
        // and no pitch or roll; getEuler gives the same three angles.
        assertEquals(90, orientation.mAzimuth, 1e-3);
        assertEquals(0, orientation.mPitch, 1e-3);
        assertEquals(0, orientation.mRoll, 1e-3);
        double[] euler = new double[3];
        manager.getEuler(euler);
        assertArrayEquals(new double[] {90, 0, 0}, euler, 1e-3);
    }

    @Test
    public void theAccelerometerPairsOnlyWithAGyroSampleInItsWindowAndTheNewestAreKept() {
        assertSame(manager, engine.sniffer(false));
        send(Sensor.TYPE_GYROSCOPE, 100 * MS, 1f, 1f, 1f);
        // The gap is 20 ms, past the 16 ms window, so no pair is formed and type 0 has no last
        // sample.
        send(Sensor.TYPE_ACCELEROMETER, 120 * MS, 0f, 0f, G); // 20 ms after the gyro: outside 16 ms
        HwSensorEvent[] out = new HwSensorEvent[8];
        assertEquals(0, manager.getSensorEvent_Type(out, 8, 0, 0));
        assertNull(manager.getLastData_Type(0));

        for (int i = 1; i <= 5; i++) {
            send(Sensor.TYPE_GYROSCOPE, 1000 * MS * i, i, 0f, 0f);
            // Each accelerometer sample is exactly 16 ms before its gyroscope sample, so the
            // window's edge still pairs; asking for at most 2 returns the newest two, with
            // gyroscope x of 4 and 5.
            send(Sensor.TYPE_ACCELEROMETER, 1000 * MS * i - 16 * MS, 0f, 0f, G);
        }
        assertEquals(2, manager.getSensorEvent_Type(out, 2, 0, 0));
        assertEquals(4f, out[0].mX2, 0f);
        assertEquals(5f, out[1].mX2, 0f);
    }

    @Test
    public void thePoseFollowsTheGravityGivenAgainstTheMagneticField() {
        assertSame(manager, engine.sniffer(false));
        float[] upright = {0f, G, 0f};
        // without a magnetic sample nothing is computed
        assertEquals(0, manager.getPoseFlag(upright, 10f));
        assertEquals(0, manager.getHandsetAngle(upright, new double[3]));
        send(Sensor.TYPE_MAGNETIC_FIELD, MS, FIELD_TOP_EAST);

        assertArrayEquals(new double[] {0, 90}, manager.getPhonePose(upright), 1e-3);
        assertEquals(1, manager.isVerticalPlaced(upright, 10f));
        assertEquals(0, manager.isVerticalPlaced(new float[] {0f, 0f, G}, 10f));
        assertEquals(1, manager.getPoseFlag(upright, 10f));
        // Gravity along -x, -y and +x gives flags 2, 3 and 4, besides 1 for +y.
        assertEquals(2, manager.getPoseFlag(new float[] {-G, 0f, 0f}, 10f));
        assertEquals(3, manager.getPoseFlag(new float[] {0f, -G, 0f}, 10f));
        assertEquals(4, manager.getPoseFlag(new float[] {G, 0f, 0f}, 10f));

        // tilted 8 degrees: vertical within 10 degrees, not within 5; leaning back turns the x angle
        // negative
        float[] leaningBack = {0f, (float) (G * Math.cos(Math.toRadians(8))), (float) (G * Math.sin(Math.toRadians(8)))};
        assertEquals(1, manager.getPoseFlag(leaningBack, 10f));
        assertEquals(0, manager.getPoseFlag(leaningBack, 5f));
        double[] angles = new double[3];
        assertEquals(1, manager.getHandsetAngleAndIsVerticalPlaced(leaningBack, 10f, angles));
        assertEquals(8, angles[0], 1e-3);
        assertEquals(-90, angles[1], 1e-3);
        // The Ext form takes the components separately; with z negated the y angle comes out 90
        // instead of -90, and 8 degrees is not vertical within 5.
        HwPlaceInfo place = manager.getHandsetAngleAndIsVerticalPlacedExt(0f, leaningBack[1], -leaningBack[2], 5f);
        assertEquals(0, place.mIsVertical);
        assertEquals(8, place.mAngleX, 1e-3);
        assertEquals(90, place.mAngleY, 1e-3);
    }

    @Test
    public void aSensorIndexPastTheLastGivesNothing() {
        assertSame(manager, engine.sniffer(false));
        // SENSORTYPES.length is one past the last valid index.
        assertNull(manager.getLastData_Index(HwSnifferManager.SENSORTYPES.length));
        assertEquals(0, manager.getSensorEvent_Index(HwSnifferManager.SENSORTYPES.length, 0, new HwSensorEvent[1], 1));
    }

    private void send(int type, long timestampNs, float... values) {
        // The sensor must have been added by newDevice; the event goes to every listener
        // registered for it.
        Sensor sensor = sensors.getDefaultSensor(type);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setTimestamp(timestampNs).setValues(values).build(), sensor);
    }
}
