/*
 * Drives the sniffer manager the way the engine does, through EngineExample.sniffer, on a
 * simulated device from SnifferHost. It feeds the manager satellite status, GPS fixes and Wi-Fi
 * scans through Robolectric shadows. An IpsCloudServer answers the manager's cloud requests, and
 * its trust store settings go into the system properties; the crowd-source service is set up and
 * bound by component name. Each test polls with SnifferHost.await until the state read back
 * through lbs() and position() meets its condition, then checks values. tearDown destroys the
 * manager, stops the server and restores the properties, because the manager is one shared
 * instance.
 */
package com.huawei.hwsniffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.huawei.hereto.engine.EngineExample;
import com.huawei.ips.HwIpsListener;
import com.huawei.ips.HwIpsManager;
import com.huawei.ips.HwIpsRequest;
import com.huawei.ips.indoorlocation.IndoorLocationManager;
import com.huawei.lbs.geoLocCollectMgr.cyberversecs.CybsCrowdSourceService;

import ipscloud.IpsCloudServer;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The engine's location calls: indoor/outdoor from the satellites, the position (GPS outdoors, the
 * cloud's Wi-Fi fix indoors, both fused when undecided) and the feedback to the crowd-source service.
 * The device feeds satellite status, GPS fixes and Wi-Fi scans; the cloud is its replacement server,
 * trusted through the trust store setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TargetSdkGpsStatusShadow.class)
public class HwSnifferLocationTest {
    /** Reference point HALL-A floor 2 at (20 m, 15 m) of the cloud's radio map, and what is heard there. */
    private static final double HALL_LAT = 22.6531347;
    /**
     * Coordinates the Wi-Fi fix must land within 2 m of.
     */
    private static final double HALL_LON = 114.0601947;
    /**
     * Insertion-ordered, so every scan lists the access points in the same order.
     */
    private static final Map<String, Integer> HALL_FLOOR2 = new LinkedHashMap<>();

    static {
        // Eight access points known to the radio map; the last four are heard 18 dB stronger than
        // the first four (-70 against -88).
        String[] aps = {"00:1a:2b:3c:4d:01", "00:1a:2b:3c:4d:02", "00:1a:2b:3c:4d:03", "00:1a:2b:3c:4d:04",
                "00:1a:2b:3c:4d:11", "00:1a:2b:3c:4d:12", "00:1a:2b:3c:4d:13", "00:1a:2b:3c:4d:14"};
        int[] rssi = {-88, -88, -86, -86, -70, -70, -68, -68};
        for (int i = 0; i < aps.length; i++) {
            HALL_FLOOR2.put(aps[i], rssi[i]);
        }
        HALL_FLOOR2.put("a4:5e:60:00:00:99", -52); // a phone hotspot the radio map does not know
    }

    /**
     * One shared instance held in a static field, so its state carries between tests unless
     * tearDown destroys it.
     */
    private final HwSnifferManager manager = HwSnifferManager.mHwSnifferManager;
    private final Properties savedProperties = (Properties) System.getProperties().clone();
    private Activity activity;
    private EngineExample engine;
    private LocationManager locations;
    private IpsCloudServer cloud;
    private CybsCrowdSourceService crowdSource;

    @Before
    public void setUp() throws Exception {
        activity = SnifferHost.newDevice();
        engine = new EngineExample();
        locations = activity.getSystemService(LocationManager.class);
        // The server listens on the port named in the app's release cloud URL, so the manager's
        // requests to that URL reach it.
        cloud = IpsCloudServer.start(URI.create(activity.getString(R.string.release_cloud_url)).getPort());
        // Adds the server's trust store to the system properties so HTTPS connections accept its
        // certificate.
        System.getProperties().putAll(IpsCloudServer.trustStoreSettings());
        crowdSource = Robolectric.setupService(CybsCrowdSourceService.class);
        // Binding to that component returns the service's binder directly, so the manager's
        // reports reach crowdSource and show up in getReceived.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.huawei.lbs", CybsCrowdSourceService.class.getName()), crowdSource.onBind(null));
    }

    @After
    public void tearDown() {
        // The manager is destroyed before the server stops and the properties are restored, so the
        // next test starts from a destroyed manager.
        manager.Destroy();
        cloud.stop();
        System.setProperties(savedProperties);
    }

    @Test
    public void satellitesTellIndoorsFromOutdoorsWithConfidence() {
        // sniffer(true) must hand back the shared manager, so the results are read from the same
        // object the engine uses.
        assertSame(manager, engine.sniffer(true));
        // Zero satellites are expected to read as indoors; the poll waits for confidence above 90,
        // and the confidence is then exactly 99.
        SnifferHost.await("indoors", () -> sendSatellites(0), () -> lbs().mEnv == HwLbsEvent.ENV_TYPE_INDOOR
                && lbs().mEnvConfidence > 90);
        assertEquals(99, lbs().mEnvConfidence);

        // Twenty satellites turn the reading to outdoors with the same confidence of 99.
        SnifferHost.await("outdoors", () -> sendSatellites(20), () -> lbs().mEnv == HwLbsEvent.ENV_TYPE_OUTDOOR);
        assertEquals(99, lbs().mEnvConfidence);
        assertEquals(3, manager.getLbsVersion());
    }

    @Test
    public void satellitesAroundTheThresholdLeaveItUndecided() {
        assertSame(manager, engine.sniffer(true));
        // Fifteen satellites give confidence 50 and an unknown environment.
        SnifferHost.await("a detection", () -> sendSatellites(15), () -> lbs().mEnvConfidence == 50);
        assertEquals(HwLbsEvent.ENV_TYPE_UNKNOWN, lbs().mEnv);
    }

    @Test
    public void outdoorsThePositionIsTheGpsFix() {
        assertSame(manager, engine.sniffer(true));
        SnifferHost.await("an outdoor GPS fix", () -> {
            sendSatellites(20);
            sendGpsFix(31.2304, 121.4737, 6f);
        }, () -> lbs().mEnv == HwLbsEvent.ENV_TYPE_OUTDOOR && position().mLatitude != 0);
        HwGPSLocation fix = position();
        // The indoor test expects provider 1 for the cloud's Wi-Fi fix, and this one expects 0 for
        // the GPS fix.
        assertEquals(0, fix.mProvider);
        assertEquals(31.2304, fix.mLatitude, 1e-9);
        assertEquals(121.4737, fix.mLongitude, 1e-9);
    }

    @Test
    public void indoorsThePositionIsTheCloudsWifiFix() {
        // The scan is set before the manager starts, so its first Wi-Fi scan already finds the
        // hall's access points.
        setScan(HALL_FLOOR2);
        assertSame(manager, engine.sniffer(true));
        // The poll also waits for the crowd-source service to receive a fix, because that fix is
        // read further down.
        SnifferHost.await("an indoor Wi-Fi fix", () -> sendSatellites(0), () -> lbs().mEnv == HwLbsEvent.ENV_TYPE_INDOOR
                && position().mProvider == 1 && !crowdSource.getReceived().isEmpty());
        HwGPSLocation fix = position();
        assertEquals(2, fix.mFloor);
        assertEquals(100, fix.mFloorConfidence);
        assertEquals("HALL-A", fix.mBuildingID);
        // Location.distanceBetween measures on the WGS84 ellipsoid, and the message gives the
        // distance if the check fails.
        assertTrue("metres off: " + metres(fix, HALL_LAT, HALL_LON), metres(fix, HALL_LAT, HALL_LON) < 2);
        assertTrue(fix.mAccuracy >= 3);

        // the cloud's fix also went to the crowd-source service, with its floor
        Bundle sent = crowdSource.getReceived().get(0).getExtras();
        // The cloud's fix goes out with source 2, while the engine's own feedback in
        // feedbackGoesToTheCrowdSourceWithFloorAndState goes out with source 1.
        assertEquals(2, sent.getInt("source"));
        assertEquals(2, sent.getInt("floor"));
    }

    @Test
    public void undecidedTheGpsAndCloudFixesAreFused() {
        setScan(HALL_FLOOR2);
        assertSame(manager, engine.sniffer(true));
        // no satellite status at all: the environment stays unknown and both providers run
        SnifferHost.await("the cloud fix", () -> { }, () -> !crowdSource.getReceived().isEmpty());
        Location cloudFix = crowdSource.getReceived().get(0);
        // The GPS fix lies 0.0004° north and 0.0006° west of the cloud's, so a plain average
        // differs from either input.
        double gpsLat = cloudFix.getLatitude() + 0.0004;
        double gpsLon = cloudFix.getLongitude() - 0.0006;
        SnifferHost.await("the GPS fix", () -> sendGpsFix(gpsLat, gpsLon, 10f), () -> position().mLatitude > 1);

        HwGPSLocation fused = position();
        // Confidence 0 means no satellite status arrived, unlike the 50 for an undecided satellite
        // count.
        assertEquals(0, lbs().mEnvConfidence);
        // The fused latitude is the plain mean: for a cloud latitude c, (c + 0.0004 + c) / 2 = c +
        // 0.0002.
        assertEquals((gpsLat + cloudFix.getLatitude()) / 2, fused.mLatitude, 1e-9);
        assertEquals((gpsLon + cloudFix.getLongitude()) / 2, fused.mLongitude, 1e-9);
        // Fused accuracy is the mean of the two accuracies plus 15; with 10 m from GPS and, for
        // example, 4 m from the cloud, that is (10 + 4) / 2 + 15 = 22 m.
        assertEquals((10f + cloudFix.getAccuracy()) / 2 + 15, fused.mAccuracy, 1e-4);
    }

    @Test
    public void tooFewKnownAccessPointsGiveNoWifiFix() {
        // Only two access points from the radio map plus the unknown hotspot, too few for the
        // cloud to compute a fix.
        Map<String, Integer> twoKnown = new LinkedHashMap<>();
        twoKnown.put("00:1a:2b:3c:4d:11", -70);
        twoKnown.put("00:1a:2b:3c:4d:12", -70);
        twoKnown.put("a4:5e:60:00:00:99", -52);
        setScan(twoKnown);
        assertSame(manager, engine.sniffer(true));
        // The manager passes the cloud's error code through in mIpsErrorCode.
        SnifferHost.await("the cloud's answer", () -> { }, () -> lbs().mIpsErrorCode == IpsCloudServer.ERROR_TOO_FEW_APS);
        // Without a fix the floor confidence stays 0 and nothing reaches the crowd-source service.
        assertEquals(0, position().mFloorConfidence);
        assertTrue(crowdSource.getReceived().isEmpty());
    }

    @Test
    public void aCloudWithAnUntrustedCertificateIsRefused() {
        // Restores the properties without the server's trust store, so the server's certificate is
        // not accepted.
        System.setProperties((Properties) savedProperties.clone()); // the default trust store only
        setScan(HALL_FLOOR2);
        assertSame(manager, engine.sniffer(true));
        // The poll ends when the manager records the expected error code for the failed request.
        SnifferHost.await("the failed request", () -> { }, () -> lbs().mIpsErrorCode == 620106);
        assertEquals(0, position().mFloorConfidence);
        assertTrue(crowdSource.getReceived().isEmpty());
    }

    @Test
    public void feedbackGoesToTheCrowdSourceWithFloorAndState() {
        assertSame(manager, engine.sniffer(true));
        // Reaching indoors first lets the feedback carry the environment and its confidence of 99,
        // checked below as IoSta and IoStaConfidence.
        SnifferHost.await("indoors", () -> sendSatellites(0), () -> lbs().mEnv == HwLbsEvent.ENV_TYPE_INDOOR
                && lbs().mEnvConfidence > 90);

        // One boot time and one wall-clock time are passed to both calls that take them, so they
        // can be compared exactly.
        long bootTime = SystemClock.elapsedRealtimeNanos();
        long time = System.currentTimeMillis();
        // Each call moves latitude and longitude on by 0.0001, so report i lies at base + i ×
        // 0.0001 and the order of arrival can be checked.
        manager.feedbackLocation(31.2304, 121.4737, 12.5, 4f, 3, 90);
        manager.feedbackLocationExt(bootTime, time, 31.2305, 121.4738, 12.5, 4f, 3, 90);
        manager.feedbackLocationFinal(bootTime, time, 31.2306, 121.4739, 12.5, 4f, 3, 90, "HALL-A", 50, 1);
        // Waits for at least three reports, since only the first three are checked.
        SnifferHost.await("three fixes", () -> { }, () -> crowdSource.getReceived().size() >= 3);

        List<Location> sent = new ArrayList<>(crowdSource.getReceived());
        for (int i = 0; i < 3; i++) {
            Location fix = sent.get(i);
            assertEquals("gvps", fix.getProvider());
            assertEquals(31.2304 + i * 0.0001, fix.getLatitude(), 1e-9);
            assertEquals(121.4737 + i * 0.0001, fix.getLongitude(), 1e-9);
            Bundle extras = fix.getExtras();
            assertEquals(1, extras.getInt("source"));
            assertEquals(3, extras.getInt("floor"));
            assertEquals(HwLbsEvent.ENV_TYPE_INDOOR, extras.getInt("IoSta"));
            assertEquals(99, extras.getInt("IoStaConfidence"));
            // Only the Ext and Final variants take times, so the first report is skipped here.
            if (i > 0) {
                // the feedback's wall-clock time and boot time, each in its place
                assertEquals(time, fix.getTime());
                assertEquals(bootTime, fix.getElapsedRealtimeNanos());
            }
        }
        // Only the Final variant carries a model id, the building id passed to it.
        assertEquals("HALL-A", sent.get(2).getExtras().getString("modelId"));
    }

    @Test
    public void aLocationSnifferCreatedAgainAfterDestroyScansAgain() {
        // The location sniffer is built directly on an HwIpsManager, bypassing the shared manager.
        HwLocationSnifferV3 sniffer = new HwLocationSnifferV3(new HwIpsManager(activity));
        assertTrue(sniffer.Create(activity));
        // Create must succeed again after Destroy, and StartNlp must then reach a Wi-Fi scan,
        // which awaitScanning waits for.
        sniffer.Destroy();
        assertTrue(sniffer.Create(activity));
        sniffer.StartNlp(1000L, 1.0F);
        SnifferHost.awaitScanning();
        sniffer.Destroy();
    }

    @Test
    public void aScanThatComesBackTakesItsTimeoutOffTheQueue() {
        // An empty scan, so the scan comes back with no access points.
        setScan(new LinkedHashMap<>());
        IndoorLocationManager indoor = new IndoorLocationManager(activity, Looper.getMainLooper());
        HwIpsRequest request = new HwIpsRequest();
        request.setInterval(60_000L);
        request.setProvider(1);
        request.setExtra(new Bundle());
        List<Integer> errors = new ArrayList<>();
        HwIpsListener listener = (error, location) -> errors.add(error);
        indoor.setIpsRequest(request, listener);
        // Waits until the manager has queued the timeout message for its pending scan.
        SnifferHost.await("a scan's timeout", () -> { },
                () -> indoor.mIndoorLocHandler.hasMessages(IndoorLocationManager.INDOOR_LOCATION_PROCESS_EXCEP));

        // Delivering the scan results must take that timeout message off the handler's queue, as
        // the last assertion checks.
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is removed before the checks so that nothing more is added to errors.
        indoor.removeHwIpsNavigating(listener);
        assertEquals(Arrays.asList(620104), errors); // the scan found no access point
        assertFalse(indoor.mIndoorLocHandler.hasMessages(IndoorLocationManager.INDOOR_LOCATION_PROCESS_EXCEP));
    }

    /**
     * The manager fills the first slot of a one-element array with its current event.
     */
    private HwLbsEvent lbs() {
        HwLbsEvent[] out = new HwLbsEvent[1];
        manager.getLbsLocation(out, 1, 0);
        return out[0];
    }

    /**
     * The manager fills the first slot of a one-element array with its current position.
     */
    private HwGPSLocation position() {
        HwGPSLocation[] out = new HwGPSLocation[1];
        manager.getGpsLocation(out, 1, 0);
        return out[0];
    }

    /**
     * Distance in metres from the fix to a point; Location.distanceBetween writes it into d[0].
     */
    private static double metres(HwGPSLocation fix, double lat, double lon) {
        float[] d = new float[1];
        Location.distanceBetween(fix.mLatitude, fix.mLongitude, lat, lon, d);
        return d[0];
    }

    /** n GPS satellites high in the sky with a strong signal, all used in the fix. */
    private void sendSatellites(int n) {
        // Each satellite i gets svid i, 45 dB-Hz, 70° elevation and azimuth 17i° (340° for the
        // twentieth), with ephemeris, almanac and used-in-fix set and no carrier frequency or
        // baseband C/N0.
        GnssStatus.Builder status = new GnssStatus.Builder();
        for (int i = 1; i <= n; i++) {
            status.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 45f, 70f, 17f * i, true, true, true, false, 0f,
                    false, 0f);
        }
        // The shadow delivers the status to the GNSS status callbacks registered with the
        // LocationManager.
        shadowOf(locations).simulateGnssStatus(status.build());
    }

    private void sendGpsFix(double lat, double lon, float accuracy) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(accuracy);
        // Both times are set because Location.isComplete requires time and elapsed realtime as
        // well as provider and accuracy.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(fix);
    }

    /** What the next Wi-Fi scans find: BSSID and level in dBm. */
    private void setScan(Map<String, Integer> heard) {
        List<ScanResult> results = new ArrayList<>();
        for (Map.Entry<String, Integer> ap : heard.entrySet()) {
            ScanResult result = new ScanResult();
            result.BSSID = ap.getKey();
            result.level = ap.getValue();
            // ScanResult.timestamp counts microseconds since boot, hence the division of
            // nanoseconds by 1000.
            result.timestamp = SystemClock.elapsedRealtimeNanos() / 1000;
            results.add(result);
        }
        // The WifiManager shadow returns these results from getScanResults until they are set
        // again.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setScanResults(results);
    }
}
