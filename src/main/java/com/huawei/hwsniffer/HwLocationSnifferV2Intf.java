/*
 * Base class that sets the API the location sniffers implement and holds shared constants and
 * string formatters. Its instance methods are placeholders: Create returns false, the getters
 * return null, the counters return -1 and getIpsError returns 99, so a subclass has to override
 * whatever its caller uses. The static FormatLocation and FormatHwGPSLocation each turn a fix into
 * a single line of space-separated key=value pairs.
 */
package com.huawei.hwsniffer;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

public class HwLocationSnifferV2Intf {
    public static final String TAG = "HwLocationSnifferV2Intf";

    // sdk version
    public static final boolean USE_SDK1_1 = true;

    // debug
    public static final int ifDebug = 0;
    public static final int ifRelease = 1;
	
    // request code
    public static final int REQUEST_CODE = 1001;

    // predefined location request parameter
    public static final long INTERVAL_GLP = 1000L;
    public static final long INTERVAL_GLP_FAST = 1000L;
    public static final long INTERVAL_NLP = 5000L;
    public static final long INTERVAL_NLP_FAST = 2000L;
    public static final int METER_GLP = 1;
    public static final int METER_NLP = 1;


    public static final int TRUST_LBS_FLOOR_CONFI = 83;
    public static final int TRUST_LBS_IOCHANGE_CONFI = 90;
    public static final double GPS_DIFFERENCE_RANGE = 0.001;
    public static final double GPS_DIFFERENCE_PROVINCE_RANGE = 1.0;

    public static final float SWITCHING_ACC_ENLARGE = 15.0f;

    public static final long INDEX2TIMESTAMP = 1000000L;

    public HwLocationSnifferV2Intf() {
    }

    public boolean Create(Activity activityContext) {
        return false;
    }
    public void Destroy() {
    }
    public void StartGlp(long timeMinTime, float distMinDistance) {
    }
    public void StartNlp(long timeMinTime, float distMinDistance) {
    }
    public void StopGlp() {
    }
    public void StopNlp() {
    }
    public HwGPSLocation getGlpLocation() {
        return null;
    }
    public HwGPSLocation getNlpLocation() {
        return null;
    }
    public int getGPScount() { return -1;}
    public int getLBScount() { return -1;}
    public int getIpsError() { return 99;}
    /**
     * Empty here; HwLocationSnifferV3 overrides it to store the code that getIpsError returns.
     */
    public void updateError(int nError){

    }
    /**
     * Called by listener callbacks with provider type 0 for GPS and 1 for network; the base
     * ignores every call.
     */
    public void updateLocation(int nProviderType, Location sniffedLocation) {
    }
    public static String FormatLocation(Location location) {
        int[] floorinfo;
        // location must be non-null, and so must its provider, which is compared below.
        long ts = location.getElapsedRealtimeNanos();

        long utcTime = location.getTime();

        String provider = location.getProvider();
        double pLatitude = location.getLatitude();
        double pLongitude = location.getLongitude();
        double pAltitude = location.getAltitude();
        float pAccuracy = location.getAccuracy();
        float pBearing = location.getBearing();
        float pSpeed = location.getSpeed();

        // Floor data is read only for providers other than GPS, through
        // HwLocationSnifferV2.updateFloorInfo, so a GPS fix always shows Floor=0
        // FloorConfidence=0.
        if (location.getProvider().compareToIgnoreCase(LocationManager.GPS_PROVIDER) != 0) {
            floorinfo = HwLocationSnifferV2.updateFloorInfo(location);
        } else {
            floorinfo = new int[2];
            floorinfo[0] = 0;
            floorinfo[1] = 0;
        }
        //the extra elements
        Bundle extra = location.getExtras();
        String buildingID;
        // Null extras give the literal Initial ID, while extras without a modelId key give null,
        // which the concatenation prints as the text null.
        if (extra != null) {
            buildingID = extra.getString("modelId");
        } else {
            buildingID = "Initial ID";
        }
        String ret = "";
        // Longitude comes before Latitude here, the reverse of FormatHwGPSLocation, so lines from
        // the two formatters do not match field by field.
        ret += "ts=" + ts + " utcTime=" + utcTime + " Provider=" + provider +
                " Longitude=" + pLongitude + " Latitude=" + pLatitude + " Altitude=" + pAltitude
                + " Accuracy=" + pAccuracy + " Bearing=" + pBearing + " Speed=" + pSpeed
                + " Floor=" + floorinfo[0] + " FloorConfidence=" + floorinfo[1] + " BuildingID=" + buildingID;
        return ret;
    }

    public static String FormatHwGPSLocation(HwGPSLocation location) {
        long ts = 0;
        long utcTime = 0;
        String provider;
        double pLatitude, pLongitude, pAltitude;
        float pAccuracy, pBearing, pSpeed;
        int pFloor;
        int pFloorConfi;
        String pBuildingID;

        // location must be non-null; its fields are copied one by one without checks.
        ts = location.mTimestamp;
        utcTime = location.mUtcTime;

        // String.valueOf turns mProvider into text whatever its field type, and prints null for a
        // null object.
        provider = String.valueOf(location.mProvider);
        pLatitude = location.mLatitude;
        pLongitude = location.mLongitude;
        pAltitude = location.mAltitude;
        pAccuracy = location.mAccuracy;
        pBearing = location.mBearing;
        pSpeed = location.mSpeed;
        pFloor = location.mFloor;
        pFloorConfi = location.mFloorConfidence;
        pBuildingID = location.mBuildingID;

        String ret = "";
        ret += "utcTime=" + utcTime + " Timestamp=" + ts + " Provider=" + provider + " Latitude=" + pLatitude +
                " Longitude=" + pLongitude + " Altitude=" + pAltitude + " Accuracy=" + pAccuracy + " Bearing=" + pBearing +
                " Speed=" + pSpeed + " Floor=" + pFloor + " FloorConfidence=" + pFloorConfi + " BuildingID=" + pBuildingID;
        return ret;
    }

    /**
     * Same logic as HwLocationSnifferV2.updateFloorInfo: {floor, (int) floorAcc} from the extras,
     * or {0, 0} when there is no location or no extras.
     */
    public static int[] updateFloorInfo(Location location){
        int[] floorinfo = new int[2];

        if(location != null){
            Bundle floor = location.getExtras();
            if (floor != null) {
                floorinfo[0] = floor.getInt("floor");
                floorinfo[1] = (int) floor.getFloat("floorAcc");

                return floorinfo;
            }
        }
        floorinfo[0] = 0;
        floorinfo[1] = 0;
        return floorinfo;
    }
}
