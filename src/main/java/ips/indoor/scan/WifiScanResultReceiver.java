/*
 * Listens for Wi-Fi scan-result broadcasts and forwards them to the scan manager. Updated results
 * make it refresh its Wi-Fi results, while a broadcast saying results were not updated sends its
 * handler an exception message with code 620103.
 */
package ips.indoor.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.ips.indoorlocation.IndoorLocationManager;
import com.huawei.ips.scan.IpsScanManager;
import com.huawei.ips.util.log.IpsLog;

public class WifiScanResultReceiver extends BroadcastReceiver {
    public final IpsScanManager scanManager;

    public WifiScanResultReceiver(IpsScanManager scanManager) {
        super();
        this.scanManager = scanManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an action, or with any action other than SCAN_RESULTS, are ignored.
        if(intent.getAction() == null) {
            return;
        }

        if("android.net.wifi.SCAN_RESULTS".equals(intent.getAction())) {
            // A missing extra counts as updated.
            boolean status = intent.getBooleanExtra("resultsUpdated", true);
            IpsLog.i(IpsScanManager.TAG, " receiving wifi scan result available, status : "
                    + status);
            if(!status) {
                scanManager.mIndoorLocHandler.obtainMessage(IndoorLocationManager.INDOOR_LOCATION_PROCESS_EXCEP,
                        Integer.valueOf(620103)).sendToTarget();
            }
            else {
                scanManager.updateWifiScanResult();
            }
        }

    }
}
