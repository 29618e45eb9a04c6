/*
 * Holds the extra data from a positioning response: one global position, one local position and
 * Wi-Fi details. tempResponse reads the two positions from it and appends them to the provider's
 * histories. The only constructor takes all three values, and any of them may be null.
 */
package com.huawei.ips.indoorlocation.param;

public class ExtraInfo {

    /**
     * A single position from the response. In contrast, RequestExtraInfo holds lists of past
     * positions.
     */
    public IpsLocation indoorGlobalLocation;

    public IpsLocation indoorLocalLocation;

    public IpsWifiExtraInfo mIpsWifiExtraInfo;

    public ExtraInfo(IpsWifiExtraInfo ipsWifiExtraInfo, IpsLocation indoorGlobalLocation, IpsLocation IndoorLocalLocation) {
        super();
        mIpsWifiExtraInfo = ipsWifiExtraInfo;
        this.indoorGlobalLocation = indoorGlobalLocation;
        this.indoorLocalLocation = IndoorLocalLocation;
    }

    public IpsLocation getIndoorGlobalLocation() {
        return indoorGlobalLocation;
    }

    public IpsLocation getIndoorLocalLocation() {

        return indoorLocalLocation;
    }

    public IpsWifiExtraInfo getIpsWifiExtraInfo()
    {
        return mIpsWifiExtraInfo;
    }

    public void setIndoorGlobalLocation(IpsLocation indoorGlobalLocation) {
        this.indoorGlobalLocation = indoorGlobalLocation;
    }

    public void setIndoorLocalLocation(IpsLocation indoorLocalLocation) {
        this.indoorLocalLocation = indoorLocalLocation;
    }

    public void setIpsWifiExtraInfo(IpsWifiExtraInfo ipsWifiExtraInfo)
    {
        mIpsWifiExtraInfo = ipsWifiExtraInfo;
    }
}
