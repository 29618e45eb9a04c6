// Stand-in for the location kit's SettingsClient: checks on the device's LocationManager that the
// providers of the requests are on.
package com.huawei.hms.location;

import android.content.Context;
import android.location.LocationManager;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class SettingsClient {
    /** Status code when a provider is off (the user must turn it on). */
    static final int PROVIDER_OFF = 6;

    private final LocationManager locationManager;

    public SettingsClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        TaskCompletionSource<LocationSettingsResponse> source = new TaskCompletionSource<>();
        for (LocationRequest locationRequest : request.requests) {
            if (!locationManager.isProviderEnabled(locationRequest.provider())) {
                source.setException(new ApiException(
                        new Status(PROVIDER_OFF, locationRequest.provider() + " location is off")));
                return source.getTask();
            }
        }
        source.setResult(new LocationSettingsResponse());
        return source.getTask();
    }
}
