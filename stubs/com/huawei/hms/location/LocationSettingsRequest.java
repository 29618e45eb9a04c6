// Stand-in for the location kit's LocationSettingsRequest: the requests whose providers must be on.
package com.huawei.hms.location;

import java.util.List;

public class LocationSettingsRequest {
    final List<LocationRequest> requests;

    /**
     * {@code alwaysShow} and {@code needBle} ask for a settings dialog and for Bluetooth scanning, and
     * {@code extra} for more settings: the stand-in shows no dialog and checks only the providers.
     */
    public LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow, boolean needBle,
            Object extra) {
        this.requests = requests;
    }
}
