/*
 * Builds indoor positioning requests from Wi-Fi scan results and turns the responses into Android
 * Location updates. startOnlinePosition converts a scan list into an IpsLocationRequest through
 * combineRequest, stores it in mReq and starts a new thread running connRunnable. tempResponse
 * takes an IpsLocationResponse, keeps the last position with a nonzero latitude and short
 * histories of global and local positions, and posts either a Location or an error code to
 * mIndoorLocHandler. mLastLoc and the two history lists are the state shared by both paths:
 * responses update them and the next request carries them back as extra info.
 */
package com.huawei.ips.indoorlocation.online;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.huawei.ips.indoorlocation.IndoorLocationManager;
import com.huawei.ips.indoorlocation.param.ExtraInfo;
import com.huawei.ips.indoorlocation.param.IpsLocation;
import com.huawei.ips.indoorlocation.param.IpsLocationRequest;
import com.huawei.ips.indoorlocation.param.IpsLocationResponse;
import com.huawei.ips.indoorlocation.param.IpsWifiExtraInfo;
import com.huawei.ips.indoorlocation.param.IpsWifiInfo;
import com.huawei.ips.indoorlocation.param.RequestExtraInfo;
import com.huawei.ips.util.log.IpsLog;

import ips.indoor.online.OnlineLocationTask;
import ips.indoor.online.WifiScanLevelComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OnlineLocationProvider {
    /**
     * Only the starting capacity of the working lists in combineRequest; they still grow past 16
     * entries, up to WIFI_AP_MAX_NUM_DEFAULT.
     */
    public static final int DEFAULT_LIST_SIZE = 16;

    public static final double DOUBLE_DEFAULT = 0.0;

    /**
     * Used in both directions: combineRequest divides elapsedRealtimeNanos by it for the request
     * boottime, and uploadIpsLocation multiplies the boot time it is given by it again, so
     * 5,000,000 becomes 5,000 and then 5,000,000.
     */
    public static final int NANOS_TO_MILLI = 1000;

    public static final String HW_IPS_FLOOR = "floor";

    public static final String HW_IPS_FLOOR_ACC = "floorAcc";

    public static final String HW_IPS_MOUDULE_ID = "modelId";

    public static final String HW_NLP_IPS_PROVIDER = "HwIps";

    /**
     * Log Tag
     */
    public static final String TAG = "HwIps_" + OnlineLocationProvider.class.getSimpleName();

    /**
     * Upper bound on access points per request; a scan of 120 results sends only the first 80 in
     * comparator order.
     */
    public static final int WIFI_AP_MAX_NUM_DEFAULT = 80;

    /**
     * Because trimming happens before the append and tests size greater than this value, each
     * history list holds at most five entries: at size 4 nothing is removed and the add makes 5,
     * and at size 5 the oldest is removed and the add makes 5 again.
     */
    public static final int LOCATION_LIST_MAX_SIZE = 4;

    public static final int LIST_FIRST_INDEX = 0;

    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * instance.
     */
    public static volatile OnlineLocationProvider sInstance = null;

    /**
     * online Runnable
     */
    public Runnable connRunnable = new OnlineLocationTask(this);

    /**
     * request the location message.
     */
    public IpsLocationRequest mReq = null;

    public final Comparator<ScanResult> mScanResultComparator = new WifiScanLevelComparator(this);

    public boolean mDebugEnable = IpsLog.getInstance().getDebugSwitch();

    public Handler mIndoorLocHandler;

    /**
     * the last location message.
     */
    public IpsLocation mLastLoc = null;

    /**
     * Recent global positions, oldest first. combineRequest puts this same list object into the
     * request rather than a copy, so later responses change what an earlier request refers to.
     */
    public ArrayList<IpsLocation> mGlobalLastLocList = null;

    public ArrayList<IpsLocation> mLocalLastLocList = null;

    public Context mContext;

    /**
     * mLastLoc starts as an empty IpsLocation with latitude 0, so requests carry no extra info
     * until a response with a nonzero latitude and longitude has been stored.
     */
    public OnlineLocationProvider(Context context, Handler indoorLocHandler) {
        mContext = context;
        mIndoorLocHandler = indoorLocHandler;
        mLastLoc = new IpsLocation();
        mGlobalLastLocList = new ArrayList<IpsLocation>(5);
        mLocalLastLocList = new ArrayList<IpsLocation>(5);
    }

    private IpsLocationRequest combineRequest(final List<ScanResult> scanResults) {

        // Copies the input so that the sort below does not reorder the caller's list.
        List<ScanResult> wifis = new ArrayList<ScanResult>(DEFAULT_LIST_SIZE);
        for (ScanResult scanResult : scanResults) {
            wifis.add(scanResult);
        }

        Collections.sort(wifis, mScanResultComparator);

        ArrayList<IpsWifiInfo> apGroup = new ArrayList<IpsWifiInfo>(DEFAULT_LIST_SIZE);

        // collect the AP information in sorted order, up to the maximum AP count
        for (ScanResult ap : wifis) {
            if (apGroup.size() >= WIFI_AP_MAX_NUM_DEFAULT) {
                break;
            }

            IpsWifiInfo ipsWifiInfo = new IpsWifiInfo();
            // The BSSID is turned into a number here, so a malformed BSSID makes the whole request
            // fail with an exception.
            ipsWifiInfo.setMac(getApMacForLong(ap.BSSID));
            ipsWifiInfo.setRssi(ap.level);
            ipsWifiInfo.setTime(ap.timestamp);
            apGroup.add(ipsWifiInfo);
        }

        IpsLocationRequest ipsReq = new IpsLocationRequest();
        // Boot time and wall-clock time are both taken when the request is built, not when the
        // scan ran; each AP keeps its own scan timestamp.
        ipsReq.setBoottime(SystemClock.elapsedRealtimeNanos() / NANOS_TO_MILLI);
        ipsReq.setUtcTimeStamp(System.currentTimeMillis());
        ipsReq.setWifiScanResult(apGroup);

        // Extra info is sent only when the last location has both a nonzero latitude and a nonzero
        // longitude; if either is exactly 0.0 the request has no extra info at all.
        if (mLastLoc == null || mLastLoc.getLat() == DOUBLE_DEFAULT || mLastLoc.getLon() == DOUBLE_DEFAULT) {
            // do nothing;
        } else {
            RequestExtraInfo requestExtraInfo = new RequestExtraInfo();
            requestExtraInfo.setNlpLastLocation(mLastLoc);

            // Empty histories are left unset, so their request fields stay null rather than
            // holding empty lists.
            if (mGlobalLastLocList != null && mGlobalLastLocList.size() > 0) {
                requestExtraInfo.setIndoorGlobalLocation(mGlobalLastLocList);
            }
            if (mLocalLastLocList != null && mLocalLastLocList.size() > 0) {
                requestExtraInfo.setIndoorLocalLocation(mLocalLastLocList);
            }
            ipsReq.setExtraInfo(requestExtraInfo);
        }
        return ipsReq;
    }

    /**
     * Strips the colons and reads the rest as hexadecimal, so "00:11:22:33:44:55" becomes
     * 0x001122334455. A null argument throws NullPointerException and non-hex text throws
     * NumberFormatException.
     */
    private long getApMacForLong(String ssid) {
        return Long.parseLong(ssid.replace(":", ""), 16);
    }

    /**
     * get the single instance.
     *
     * @param context The Context.
     * @param indoorHandler The Handler.
     * @return OnlineLocationProvider Instance.
     */
    public static OnlineLocationProvider getInstance(Context context, Handler indoorHandler) {
        // Once an instance exists, the context and handler passed to later calls are ignored.
        if (sInstance != null) {
            return sInstance;
        }

        synchronized (OnlineLocationProvider.class) {
            if (sInstance == null) {
                sInstance = new OnlineLocationProvider(context, indoorHandler);
            }
        }
        return sInstance;
    }

    /**
     * Returns an empty string unless debug logging was enabled when the provider was created.
     */
    private String getLocToString(String temc, IpsLocation loc) {
        String msg = "";
        if (mDebugEnable) {
            msg = temc + ", [ lat =  " + loc.getLat() + ", lon = " + loc.getLon() + ", acc = " + loc.getAcc()
                    + ", ModelId = " + loc.getBuildingId() + ", floor = " + loc.getFloor() + ", floorAcc = "
                    + loc.getFloorAcc() + " ]";
        }
        return msg;
    }

    private IpsLocation getReqLocation(IpsLocation loc) {
        double lat = loc.getLat();
        if (lat == 0) {
            return null;
        }
        return loc;
    }

    private ArrayList<IpsLocation> getReqLocationLists(ArrayList<IpsLocation> list) {
        if (list.isEmpty()) {
            return null;
        }
        return list;
    }

    /**
     * Handles one server response. If it has a position, it updates mLastLoc and the histories and
     * then uploads the position with the given boot and UTC times. If it has none, only the error
     * code is passed on.
     */
    public final void tempResponse(IpsLocationResponse tempRes, long mApTime, long mUtcTime) {
        int status = tempRes.getStatus();
        int error = tempRes.getErrorCode();
        String locateType = tempRes.getLocateType();
        String msg = tempRes.getMessage();

        IpsLocation location = tempRes.getPosition();

        IpsLocation globalLocation = null;
        IpsLocation localLocation = null;

        if (location != null) {
            // A zero latitude keeps the previous mLastLoc, but the new position is still uploaded
            // below, where it is dropped only if its longitude is also 0.
            if (location.getLat() != DOUBLE_DEFAULT) {
                mLastLoc = location;
            }
            getLocToString(", location", mLastLoc);

            ExtraInfo extraInfo = tempRes.getExtraInfo();
            if (null != extraInfo) {
                globalLocation = extraInfo.getIndoorGlobalLocation();
                localLocation = extraInfo.getIndoorLocalLocation();
                IpsWifiExtraInfo wifiExtend = extraInfo.getIpsWifiExtraInfo();
            }

            if (null != globalLocation) {
                // Drops the oldest entry first so the list stays within the five-entry bound
                // described at LOCATION_LIST_MAX_SIZE.
                if (mGlobalLastLocList.size() > LOCATION_LIST_MAX_SIZE) {
                    mGlobalLastLocList.remove(LIST_FIRST_INDEX);
                }
                mGlobalLastLocList.add(globalLocation);
                getLocToString(", global", globalLocation);
            }

            if (null != localLocation) {
                if (mLocalLastLocList.size() > LOCATION_LIST_MAX_SIZE) {
                    mLocalLastLocList.remove(LIST_FIRST_INDEX);
                }
                mLocalLastLocList.add(localLocation);
                getLocToString(", local", localLocation);
            }
            uploadIpsLocation(location, mApTime, mUtcTime);
            msg = "status = " + status + "," + "error = " + error + ", locateType = " + locateType + ", msg = " + msg;
        } else {
            IpsLog.i(TAG, "tempResponse is null, error = " + error);
            // With no position, the handler receives INDOOR_LOCATION_PROCESS_EXCEP with the
            // response's error code boxed as the message object.
            mIndoorLocHandler.obtainMessage(IndoorLocationManager.INDOOR_LOCATION_PROCESS_EXCEP, Integer.valueOf(error)).sendToTarget();
        }
    }

    /**
     * Wraps an IpsLocation in an android.location.Location under the HwIps provider name and sends
     * it to mIndoorLocHandler.
     */
    private void uploadIpsLocation(IpsLocation location, long mApTime, long mUtcTime) {
        Location mLocation = new Location(HW_NLP_IPS_PROVIDER);

        double lat = location.getLat();
        double lon = location.getLon();
        // Rejects only the point where both coordinates are 0; for example lat 0 with lon 5 is
        // still sent. The non-short-circuit & gives the same result as && here.
        boolean result = ((0 == lat) & (0 == lon));
        if (result) {
            IpsLog.e(TAG, "drop indoor 0 location");
            return;
        }

        mLocation.setLatitude(location.getLat());
        mLocation.setLongitude(location.getLon());
        mLocation.setAccuracy(location.getAcc());
        mLocation.setTime(mUtcTime);
        // Undoes the division done in combineRequest, so the elapsed-realtime value ends up on the
        // same scale as elapsedRealtimeNanos.
        mLocation.setElapsedRealtimeNanos(mApTime * NANOS_TO_MILLI);

        // Floor, floor accuracy and building id travel as Location extras under the floor,
        // floorAcc and modelId keys.
        Bundle bundle = new Bundle();
        bundle.putInt(HW_IPS_FLOOR, location.getFloor());
        bundle.putFloat(HW_IPS_FLOOR_ACC, location.getFloorAcc());
        bundle.putString(HW_IPS_MOUDULE_ID, location.getBuildingId());
        mLocation.setExtras(bundle);

        Message msgData = new Message();
        msgData.what = 3;
        msgData.obj = mLocation;
        mIndoorLocHandler.sendMessage(msgData);
    }

    /**
     * start Online position.
     *
     * @param scanResults The List of ScanResult.
     */
    public void startOnlinePosition(List<ScanResult> scanResults) {
        // Each call replaces mReq and starts a new thread. Because mReq is assigned before
        // start(), the Java memory model guarantees the new thread sees that value.
        IpsLog.i(TAG, "start Online Position");
        mReq = combineRequest(scanResults);
        Thread connThread = new Thread(connRunnable);
        connThread.setName("Hw Ips Online Connection Thread.");
        connThread.start();
    }
}
