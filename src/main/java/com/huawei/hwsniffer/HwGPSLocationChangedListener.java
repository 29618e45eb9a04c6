/*
 * Callback through which an implementer receives a newly built HwGPSLocation fix.
 */
package com.huawei.hwsniffer;

public interface HwGPSLocationChangedListener {
    void onGPSLocationChanged(HwGPSLocation location);
}
