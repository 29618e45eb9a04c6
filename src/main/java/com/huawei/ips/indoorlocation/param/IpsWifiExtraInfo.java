/*
 * Holds Wi-Fi details attached to a response's ExtraInfo: an extra position, a result code and a
 * list of integers. Every field starts null.
 */
package com.huawei.ips.indoorlocation.param;

import java.util.List;

public class IpsWifiExtraInfo {
    public IpsLocation extraPosition;

    /**
     * Boxed, so it can be null when no code was set.
     */
    public Integer resultCode;

    public List<Integer> macDetails;

    public IpsLocation getExtraPosition() {
        return extraPosition;
    }

    public void setExtraPosition(IpsLocation extraPosition) {
        this.extraPosition = extraPosition;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public List<Integer> getmacDetails() {
        return macDetails;
    }

    public void setmacDetails(List<Integer> macDetails) {
        this.macDetails = macDetails;
    }

}
