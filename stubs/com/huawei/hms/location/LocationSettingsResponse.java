// Stand-in for the location kit's LocationSettingsResponse: the answer when every provider asked for is on.
package com.huawei.hms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
