/*
 * Holds one positioning request: boot time, UTC time, the selected Wi-Fi access points, optional
 * extra info and an indoor mode flag. OnlineLocationProvider.combineRequest fills it through the
 * no-argument constructor and setters.
 */
package com.huawei.ips.indoorlocation.param;

import java.util.List;

public class IpsLocationRequest {
    public long boottime;

    /**
     * Defaults to 1. setIndoorMode keeps it at either 1 or 0, but the full constructor stores any
     * value it is given.
     */
    public int indoorMode = 1;

    /**
     * Stays null unless the provider has a last location with nonzero coordinates.
     */
    public RequestExtraInfo extraInfo;

    public long utcTimeStamp;

    public List<IpsWifiInfo> wifiScanResult;

    public IpsLocationRequest(long boottime, int indoorMode, long utcTimeStamp, List<IpsWifiInfo> wifiScanResult, RequestExtraInfo extraInfo) {
        this.boottime = boottime;
        this.indoorMode = indoorMode;
        this.utcTimeStamp = utcTimeStamp;
        this.wifiScanResult = wifiScanResult;
        this.extraInfo = extraInfo;
    }

    public long getBoottime() {
        return boottime;
    }

    public RequestExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public int getIndoorMode() {
        return indoorMode;
    }

    public long getUtcTimeStamp() {
        return utcTimeStamp;
    }

    public List<IpsWifiInfo> getWifiScanResult() {
        return wifiScanResult;
    }

    public void setBoottime(long boottime) {
        this.boottime = boottime;
    }

    public void setExtraInfo(RequestExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setIndoorMode(int indoorMode) {
        // Anything other than 1 becomes 0; for example, 2 or -1 gives 0.
        if (indoorMode == 1) {
            this.indoorMode = 1;
        } else {
            this.indoorMode = 0;
        }
    }

    public void setUtcTimeStamp(long utcTimeStamp) {
        this.utcTimeStamp = utcTimeStamp;
    }

    public void setWifiScanResult(List<IpsWifiInfo> wifiScanResult) {
        this.wifiScanResult = wifiScanResult;
    }

    public IpsLocationRequest() {
        super();
    }

}
