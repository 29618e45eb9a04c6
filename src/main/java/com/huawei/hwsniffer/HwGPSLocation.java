/*
 * Holds one location fix in flat public fields. A fix can be built from an Android Location,
 * copied from another fix, or filled with zeros. Every constructor funnels into initialize, which
 * sets all twelve instance fields at once and can also be called later to overwrite an existing
 * object. The Location constructor classifies the fix as GPS (provider 0) or anything else
 * (provider 1). Only for non-GPS fixes does it add floor data from
 * HwLocationSnifferV2.updateFloorInfo and a building ID from the location extras.
 */
package com.huawei.hwsniffer;

import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

public class HwGPSLocation {
    public static final String TAG = "HwGPSLocation";

    /**
     * Wall-clock time from Location.getTime, in milliseconds since the epoch.
     */
    public long mUtcTime;
    /**
     * Elapsed realtime since boot in nanoseconds, from getElapsedRealtimeNanos.
     */
    public long mTimestamp;
    /**
     * 0 for the GPS provider, 1 for every other provider name.
     */
    public long mProvider;

    public double mLongitude;
    public double mLatitude;
    public double mAltitude;
    public float mSpeed;
    public float mBearing;
    public float mAccuracy;
    public int mFloor;
    public int mFloorConfidence;
    public String mBuildingID;

    public HwGPSLocation() {
        initialize(0L, 0L, 0L,
                0.0, 0.0, 0.0,
                0.0f, 0.0f, 0.0f,
                0, 0, "ID1212");
    }

    public HwGPSLocation(Location location) {
        int apiVersion = Build.VERSION.SDK_INT;
        long providerLongValue;

        long ts = location.getElapsedRealtimeNanos();

        // The name comparison ignores case, so a provider reported as "GPS" still counts as GPS
        // and gets provider 0.
        if (!(location.getProvider().compareToIgnoreCase(LocationManager.GPS_PROVIDER) == 0)) {
            providerLongValue = 1;
        } else {
            providerLongValue = 0;
        }

        int floor[] = {0, 0};
        String buildingId = "";
        // GPS fixes get floor 0, confidence 0 and an empty building ID.
        if (providerLongValue == 0) {
            floor[0] = 0;
            floor[1] = 0;
            buildingId = "";
        } else {
            // Index 0 of the returned array becomes mFloor and index 1 becomes mFloorConfidence.
            floor = HwLocationSnifferV2.updateFloorInfo(location);
            Bundle extras = location.getExtras();
            if (extras != null) {
                // Bundle.getString yields null when the key is absent, so mBuildingID can be null
                // here. With no extras at all it stays empty.
                buildingId = extras.getString("modelId");
            }
        }

        // The arguments run latitude, longitude, then accuracy, bearing, speed, which differs from
        // the order the fields are declared in.
        initialize(location.getTime(), ts, providerLongValue,
                location.getLatitude(), location.getLongitude(), location.getAltitude(),
                location.getAccuracy(), location.getBearing(), location.getSpeed(),
                floor[0], floor[1],
                buildingId);
    }

    /**
     * Copies field by field; the building ID string reference is shared, and strings cannot
     * change.
     */
    public HwGPSLocation(HwGPSLocation location) {
        initialize(location.mUtcTime, location.mTimestamp, location.mProvider,
                location.mLatitude, location.mLongitude, location.mAltitude,
                location.mAccuracy, location.mBearing, location.mSpeed,
                location.mFloor, location.mFloorConfidence,
                location.mBuildingID);
    }

    /**
     * Creates an empty fix with only the provider code set, using the same defaults as the
     * no-argument constructor.
     */
    public HwGPSLocation(long provider) {
        initialize(0L, 0L, provider,
                0.0, 0.0, 0.0,
                0.0f, 0.0f, 0.0f,
                0, 0, "ID1212");
    }

    public HwGPSLocation(long utcTime, long timestamp, long provider, double latitude, double longitude,
                  double altitude, float accuracy, float bearing, float speed, int floor, int floorConfidence, String buildingID) {
        initialize(utcTime, timestamp, provider, latitude, longitude, altitude, accuracy, bearing, speed, floor, floorConfidence, buildingID);
    }

    /**
     * Overwrites every field, so a reused instance keeps nothing from its earlier fix.
     */
    public void initialize(long utcTime, long timestamp, long provider, double latitude, double longitude,
                           double altitude, float accuracy, float bearing, float speed, int floor, int floorConfidence, String buildingID) {
        mUtcTime = utcTime;
        mTimestamp = timestamp;
        mProvider = provider;
        mLatitude = latitude;
        mLongitude = longitude;
        mAltitude = altitude;
        mAccuracy = accuracy;
        mBearing = bearing;
        mSpeed = speed;
        mFloor = floor;
        mFloorConfidence = floorConfidence;
        mBuildingID = buildingID;
    }
}
