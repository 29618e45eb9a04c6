/*
 * Orders Wi-Fi scan results by signal level, strongest first.
 */
package ips.indoor.online;

import android.net.wifi.ScanResult;

import com.huawei.ips.indoorlocation.online.OnlineLocationProvider;

import java.util.Comparator;

// 按信号强度从强到弱排序
public class WifiScanLevelComparator implements Comparator {
    /**
     * The provider argument is not kept.
     */
    public WifiScanLevelComparator(OnlineLocationProvider provider) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        ScanResult s1 = (ScanResult) o1;
        // Subtracting o1 from o2 sorts descending: levels -50 and -70 give -70 - (-50) = -20, so
        // -50 comes first.
        return ((ScanResult) o2).level - s1.level;
    }
}
