/*
 * Decides from a resource-list response whether LocationViewModel is in a service area, with a
 * grace rule based on its mVpsStartedFlag and mVpsFailureMoment fields.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.GetResourceListResp;
import com.huawei.hereto.ui.main.viewmodels.LocationViewModel;

public class LocationServiceAreaCallback extends HttpRequestCallback {
    public final LocationViewModel viewModel;

    public LocationServiceAreaCallback(LocationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable throwable) {
        // On failure the last known area flag is re-posted and the check is retried.
        viewModel.serviceAreaFlag.postValue(viewModel.inServiceArea);
        viewModel.checkServiceAreaAgain();
    }

    @Override
    public void onSuccess(Object o) {
        GetResourceListResp getResourceListResp = (GetResourceListResp) o;
        new StringBuilder(" :").append(System.currentTimeMillis()).toString();

        long failDuration = 0;
        if (viewModel.mVpsFailureMoment > 0) {
            failDuration = System.currentTimeMillis() - viewModel.mVpsFailureMoment;
        }

        // In area if any resource came back, or if mVpsStartedFlag is set and the time since the
        // recorded failure is under failDurationMax; e.g. a failure 10,000 ms ago with a 30,000 ms
        // limit still counts as in area. With no recorded failure the duration is 0.
        if (getResourceListResp.getResourceList().size() > 0 ||
                (viewModel.mVpsStartedFlag && failDuration < viewModel.failDurationMax)) {
            viewModel.inServiceArea();
        } else {
            viewModel.outOfServiceArea();
        }
    }
}
