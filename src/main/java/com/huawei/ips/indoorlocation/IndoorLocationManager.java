/*
 * Runs periodic Wi-Fi based indoor positioning. setIpsRequest checks the data-call switch, its
 * arguments and connectivity, copies the cloud URL and app id into CloudConf, then starts or
 * reschedules a Timer whose task asks for a Wi-Fi scan each interval. The handler built on the
 * constructor's looper is given to the scan manager and the online provider, and receives
 * scan-result, online-location and error messages. Because of this, reporting runs on that
 * looper's thread rather than the timer thread. Locations go to the HwIpsManager, if one is set,
 * and to the listener; errors go only to the listener. removeHwIpsNavigating cancels the timer and
 * stops scanning.
 */
package com.huawei.ips.indoorlocation;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.huawei.ips.HwIpsListener;
import com.huawei.ips.HwIpsManager;
import com.huawei.ips.HwIpsRequest;
import com.huawei.ips.indoordetection.IndoorDetectManager;
import com.huawei.ips.indoorlocation.online.CloudConf;
import com.huawei.ips.indoorlocation.online.OnlineLocationProvider;
import com.huawei.ips.scan.IpsScanManager;
import com.huawei.ips.util.IpsCommInfo;
import com.huawei.ips.util.log.IpsLog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IndoorLocationManager {
    public static final String TAG = new StringBuilder().append("HwIps_").append(IndoorLocationManager.class.getSimpleName()).toString();

    public static final int INDOOR_LOCATION_PROCESS_EXCEP = 1;

    public static final int INDOOR_LOCATION_UPDATE_WIFI_SCAN_RESULT = 2;

    public static final int INDOOR_LOCATION_UPDATE_ONLINE_LOCATION = 3;

    public static final int LOCATION_SOURCE_ONLINE = 2;

    public static final long TIMER_DELAY_MILISECONDS = 10;

    public static final long DEFAULT_INTERVAL = 5 * 1000;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    public static volatile IndoorLocationManager sInstance;

    public Context mContext;

    public IpsScanManager mIpsScanManager;

    public Handler mIndoorLocHandler;

    public boolean mStarted = false;

    /**
     * Serves three purposes: the timer period, the delay of each scan-timeout message, and the
     * window in which a recent successful scan cancels that timeout.
     */
    public long mInterval;

    /**
     * True only while mReqTimer holds a scheduled Timer; cacelTimer does nothing when it is false.
     */
    public boolean mTimerStat = false;

    public Timer mReqTimer = null;

    public HwIpsListener mHwIpsListener = null;

    public HwIpsManager mIpsManager = null;

    public boolean mDebugEnable = IpsLog.getInstance().getDebugSwitch();

    public IndoorLocationManager(Context context, Looper looper) {
        mContext = context;
        mIndoorLocHandler = new IndoorLocationHandler(looper);
        mIpsScanManager = new IpsScanManager(mContext, mIndoorLocHandler);
    }

    /**
     * The context and looper are used only on the first call; later calls return the existing
     * instance and ignore both arguments.
     */
    public static IndoorLocationManager getInstance(Context context, Looper looper) {
        if (sInstance == null) {
            synchronized (IndoorLocationManager.class) {
                if (sInstance == null) {
                    sInstance = new IndoorLocationManager(context, looper);
                }
            }
        }
        return sInstance;
    }

    public void setIpsRequest(HwIpsRequest request, HwIpsListener listener) {
        // This check comes first, so a disabled switch returns without any error reaching a
        // listener.
        boolean getEnaValue = IpsCommInfo.getInstance(mContext).isDataCallEnabled();
        if (!getEnaValue) {
            IpsLog.e(TAG, "datacall switch is not enablbed, not start ips");
            return;
        }
        if (request == null || listener == null) {
            IpsLog.e(TAG, "request or listener is null, return!");
            return;
        }

        if (!isNetworkAvailable()) {
            IpsLog.e(TAG, "dataCall is invalid, return!");
            // The listener is stored only after this check, so this error reaches whichever
            // listener an earlier call left in place, if any.
            mIndoorLocHandler.obtainMessage(INDOOR_LOCATION_PROCESS_EXCEP, Integer.valueOf(620109)).sendToTarget();
            return;
        }
        mHwIpsListener = listener;
        long interval = request.getInterval();
        int provider = request.getProvider();
        Bundle bd = request.getExtra();
        // Bundle.getString yields null for a missing key, and that null is stored in CloudConf as
        // is.
        String serverh5 = bd.getString("ipsCloudUrl");
        String clientId = bd.getString("appID");
        CloudConf.setIpsCloudUrl(serverh5);
        CloudConf.setAppID(clientId);
        // A zero interval becomes 5000 ms.
        if (interval == 0) {
            interval = DEFAULT_INTERVAL;
        }
        IpsLog.i(TAG, new StringBuilder().append("setIoRequest, mStarted = ").append(mStarted).append(", interval = ").append(interval).append(", provider = ").append(provider).toString());
        if (provider != 1) {
            IpsLog.e(TAG, "provider is not hd network, just return!");
        }

        // On the first request the timer is started. Later requests replace the listener above but
        // reschedule only when the interval differs, so an equal interval leaves the running timer
        // untouched.
        if (!mStarted) {
            setStarted(true);
            startIps(interval);
        } else {
            if (interval != mInterval) {
                upateIpsRequest(interval);
            }
        }
    }

    /**
     * The argument is not compared with the stored listener, so any call stops the active request.
     */
    public void removeHwIpsNavigating(HwIpsListener listener) {
        IpsLog.i(TAG, new StringBuilder().append("removeHwIpsDetect, mstarted = ").append(mStarted).toString());
        if (mStarted) {
            setStarted(false);
            mHwIpsListener = null;
            stopIps();
        }
    }

    public void setIpsManager(HwIpsManager manager) {
        mIpsManager = manager;
    }

    private void startIps(long interval) {
        mInterval = interval;
        setTimer(mInterval);
    }

    private void stopIps() {
        cacelTimer();
        mIpsScanManager.stopIpsScan();
    }

    private void upateIpsRequest(long interval) {
        mInterval = interval;
        setTimer(interval);
    }

    /**
     * Runs on the Timer's own thread. With data calls switched off, each tick skips the scan while
     * the timer keeps running.
     */
    private class ScanTimerTask extends TimerTask {
        @Override
        public void run() {
            if (mStarted) {
                boolean getEnaValue = IpsCommInfo.getInstance(mContext).isDataCallEnabled();
                if (getEnaValue) {
                    boolean status = requestIpsScan();

                    if (!status) {
                        IpsLog.d(TAG, "requestIpsScan failed.");
                    }
                }
            }
        }
    }

    private class IndoorLocationHandler extends Handler {
        public IndoorLocationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int icmd = msg.what;
            IpsLog.i(TAG, "handleMessage, msg.what = " + icmd);
            switch (msg.what) {
                case INDOOR_LOCATION_UPDATE_WIFI_SCAN_RESULT:
                    List<ScanResult> curList = (List<ScanResult>) msg.obj;
                    requestOnlineNlpLocationUpdates(curList);
                    break;
                case INDOOR_LOCATION_PROCESS_EXCEP:
                    // A scan timeout is ignored if a scan succeeded within the current interval
                    if ((Integer) msg.obj == 620101 && Math.abs(IpsScanManager.mScanSuccessTimeUTC - System.currentTimeMillis()) <= mInterval) {
                        break;
                    }
                    // Unboxes the Integer that every sender of this message puts in obj.
                    reportIndoorLocationError((int) msg.obj);
                    break;
                case INDOOR_LOCATION_UPDATE_ONLINE_LOCATION:
                    Location cloudServerLocation = (Location) msg.obj;
                    reportIpsLocation(cloudServerLocation);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    private boolean requestIpsScan() {
        boolean status = false;
        if (mIpsScanManager != null) {
            status = mIpsScanManager.startIpsScan();
            if (status) {
                // Delayed scan-timeout error, checked against the last successful scan time
                Message message = new Message();
                message.what = INDOOR_LOCATION_PROCESS_EXCEP;
                message.obj = IpsScanManager.ERR_CODE_WIFI_LIST_NULL;
                mIndoorLocHandler.sendMessageDelayed(message, mInterval);
            }
        } else {
            IpsLog.e(TAG, "request ips scan failed");
        }
        return status;
    }

    private void requestOnlineNlpLocationUpdates(List<ScanResult> scanResults) {
        OnlineLocationProvider mOnlineLocationProvider = OnlineLocationProvider.getInstance(mContext, mIndoorLocHandler);
        mOnlineLocationProvider.startOnlinePosition(scanResults);
    }

    private void reportIpsLocation(Location cloudServerLocation) {
        IpsLog.i(TAG, "report indoor location.");

        // Read without a null check, so this instance must already exist whenever mIpsManager is
        // set.
        IndoorDetectManager indoorDetectMgr = IndoorDetectManager.sInstance;
        if (mIpsManager != null) {
            mIpsManager.sendIPSLocation(cloudServerLocation, LOCATION_SOURCE_ONLINE, indoorDetectMgr.getIoStaErrcode(),
                    indoorDetectMgr.getIoStaResult(), indoorDetectMgr.getIoStaConfidence());
        } else {
            Log.e(TAG, "Send IPS Crowd Source Messenger is null , not send");
        }

        if (mHwIpsListener != null) {
            // Code 0 goes with a location; reportIndoorLocationError instead passes a non-zero
            // error with a null location.
            mHwIpsListener.onIndoorLocationChanged(0, cloudServerLocation);
        }
    }

    private void reportIndoorLocationError(int error) {
        IpsLog.e(TAG, "report indoor location error, id = " + error);

        if (mHwIpsListener != null) {
            mHwIpsListener.onIndoorLocationChanged(error, null);
        }
    }

    private void cacelTimer() {
        if (mTimerStat) {
            mTimerStat = false;
            try {
                // Timer.cancel discards the remaining scheduled tasks, and a cancelled Timer
                // cannot schedule again, so the reference is cleared.
                mReqTimer.cancel();
            } catch (Exception e) {
                IpsLog.e(TAG, "cancel Timer : " + e);
            }
            mReqTimer = null;
        }
    }

    private void setTimer(long milisSecondInterval) {
        if (mTimerStat) {
            cacelTimer();
        }
        mReqTimer = new Timer();
        // First scan after 10 ms, then fixed-delay repeats every milisSecondInterval.
        // Timer.schedule throws IllegalArgumentException for a period of zero or less, so a
        // negative request interval fails here.
        mReqTimer.schedule(new ScanTimerTask(), TIMER_DELAY_MILISECONDS, milisSecondInterval);
        mTimerStat = true;
    }

    private void setStarted(boolean started) {
        if (mStarted != started) {
            mStarted = started;
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connMgr == null) {
            return false;
        }

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Requires an active network that is both available and connected; a null result from
        // getActiveNetworkInfo counts as no network.
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }
}
