/*
 * Runs one online location round trip for a provider: when the provider holds a request, it opens
 * a connection with the provider's context and handler and sends the request. Any response goes
 * back through tempResponse, along with the newest Wi-Fi scan time and the time the response
 * arrived.
 */
package ips.indoor.online;

import com.huawei.ips.indoorlocation.IndoorLocationManager;
import com.huawei.ips.indoorlocation.online.OnlineConnection;
import com.huawei.ips.indoorlocation.online.OnlineLocationProvider;
import com.huawei.ips.indoorlocation.param.IpsLocationResponse;
import com.huawei.ips.indoorlocation.param.IpsWifiInfo;
import com.huawei.ips.util.log.IpsLog;

public class OnlineLocationTask implements Runnable {
    public final OnlineLocationProvider provider;

    public OnlineLocationTask(OnlineLocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        // With no request, no connection is made; the handler instead gets an exception message
        // carrying code 620105, and an error is logged.
        if(provider.mReq != null) {
            OnlineConnection oc = new OnlineConnection(provider.mContext, provider.mIndoorLocHandler);
            oc.useNewLocationService(true);
            IpsLocationResponse response = oc.startConnect(provider.mReq);
            // A null response is only logged, and the provider is not called.
            if(response == null) {
                IpsLog.d(OnlineLocationProvider.TAG, "response is null");
            } else {
                // Starts at 0, so an empty scan list reports 0; scan times 1000, 1500 and 1200
                // give 1500.
                long timeStampWifiToCloud = 0;

                // 取请求中 wifi 扫描结果的最新时间戳
                for (IpsWifiInfo ipsWifiInfo : provider.mReq.getWifiScanResult()) {
                    if(timeStampWifiToCloud < ipsWifiInfo.getTime()) {
                        timeStampWifiToCloud = ipsWifiInfo.getTime();
                    }
                }

                long timeStampResponseReceived = System.currentTimeMillis();

                // 将响应连同扫描时间和接收时间交给 provider
                provider.tempResponse(response, timeStampWifiToCloud, timeStampResponseReceived);
            }
        } else {
            //OnlineLocationProvider 中没有 IpsLocationRequest
            provider.mIndoorLocHandler.obtainMessage(IndoorLocationManager.INDOOR_LOCATION_PROCESS_EXCEP, Integer.valueOf(620105)).sendToTarget();
            IpsLog.e(OnlineLocationProvider.TAG, " IpsLocationRequest is null, not request online connection");
        }
    }
}
