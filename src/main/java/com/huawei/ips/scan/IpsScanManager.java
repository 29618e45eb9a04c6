/*
 * Runs one Wi-Fi scan cycle for indoor location and reports the outcome to a handler supplied by
 * the caller. startIpsScan registers a scan-results receiver and asks WifiManager to scan. When
 * results are ready, updateWifiScanResult records the success time, cancels the pending timeout
 * message, and posts either the result list or an error code to the handler. stopIpsScan
 * unregisters the receiver, so it should follow an earlier startIpsScan. The context and the last
 * success time are static, so every instance shares them.
 */
package com.huawei.ips.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.huawei.ips.indoorlocation.IndoorLocationManager;
import common.util.text.builder.LogBuilder;

import com.huawei.ips.util.IpsDef;
import com.huawei.ips.util.log.IpsLog;

import ips.indoor.scan.WifiScanResultReceiver;

import java.util.List;

public class IpsScanManager {

    public static final String TAG = LogBuilder.create(IpsDef.BaseTag)
            .append(IpsScanManager.class.getSimpleName()).toString();

    /**
     * Size at which a scan list counts as empty; updateWifiScanResult tests for equality, so only
     * a zero-length list is rejected.
     */
    public static final int WIFI_SCAN_RESULT_LIST_THRESHOLD = 0;

    /**
     * The scan timeout's code, as the one object that IndoorLocationManager queues, because the
     * handler matches a message's obj by identity.
     */
    public static final Integer ERR_CODE_WIFI_LIST_NULL = 620101;

    public static Context mContext;

    public WifiManager mWifiManager = null;

    public Handler mIndoorLocHandler = null;

    public BroadcastReceiver wifiBroadcastReceiver = new WifiScanResultReceiver(this);

    public static long mScanSuccessTimeUTC = 0L;//wifi扫描成功时的当前UTC时间

    public IpsScanManager(Context context, Handler indoorLocHandler) {
        mContext = context;
        mIndoorLocHandler = indoorLocHandler;

        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static long getLastSuccessTime() {
        return mScanSuccessTimeUTC;
    }

    //Registers the receiver for wifi scan results.
    private void registeredBroadcast() {
        IpsLog.i(TAG, "registeredBroadcast.");
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        mContext.registerReceiver(wifiBroadcastReceiver, filter);
    }

    //wifi扫描成功后，取得wifi的扫描结果
    public final void updateWifiScanResult() {
        mScanSuccessTimeUTC = System.currentTimeMillis();
        IpsLog.i(TAG, LogBuilder.create("Current wifi scan time = ").append(mScanSuccessTimeUTC).toString());
        // Drops any queued message with what 1 whose obj is this exact Integer, because a scan
        // result has now arrived; this runs even when mWifiManager is null below.
        if(mIndoorLocHandler.hasMessages(1, ERR_CODE_WIFI_LIST_NULL)) {
            mIndoorLocHandler.removeMessages(1, ERR_CODE_WIFI_LIST_NULL);
        }
        if (mWifiManager == null) {
            return;
        }
        List<ScanResult> listWifi = mWifiManager.getScanResults();
        // An empty list is reported to the handler as an exception code, and no result message is
        // sent.
        if (listWifi.size() == WIFI_SCAN_RESULT_LIST_THRESHOLD) {
            IpsLog.e(TAG, " wifi scan listSize is 0, do nothing.");
            mIndoorLocHandler.obtainMessage(IndoorLocationManager.INDOOR_LOCATION_PROCESS_EXCEP,
                    Integer.valueOf(620104)).sendToTarget();
            return;
        }
        Message msg = new Message();
        msg.what = IndoorLocationManager.INDOOR_LOCATION_UPDATE_WIFI_SCAN_RESULT;
        msg.obj = listWifi;
        mIndoorLocHandler.sendMessage(msg);
    }

    public long getScanSuccessTimeUTC() {
        return mScanSuccessTimeUTC;
    }

    /**
     * Registers the receiver before scanning so the results broadcast is not missed; if startScan
     * returns false, that is reported to the handler as an exception code and also returned.
     */
    public boolean startIpsScan() {
        registeredBroadcast();
        boolean ret = mWifiManager.startScan();
        if(mIndoorLocHandler != null && !ret) {
            mIndoorLocHandler.obtainMessage(IndoorLocationManager.INDOOR_LOCATION_PROCESS_EXCEP,
                    Integer.valueOf(620102)).sendToTarget();
        }
        return ret;
    }

    public void stopIpsScan() {
        IpsLog.i(TAG, "unRegisteredBroadcast.");
        if (wifiBroadcastReceiver != null) {
            mContext.unregisterReceiver(wifiBroadcastReceiver);
        }
    }

}
