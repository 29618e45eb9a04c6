/*
 * Handles a distance response by scaling the distance by 30 and storing it as the view model's
 * detectInterval. It only stores the value when the result is at least 1000.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.GetDistanceResp;
import com.huawei.hereto.ui.main.viewmodels.LocationViewModel;

public class DistanceCallback extends HttpRequestCallback {
    public final LocationViewModel viewModel;

    public DistanceCallback(LocationViewModel model) {
        viewModel = model;
    }

    @Override
    public void onSuccess(Object obj) {
        GetDistanceResp resp = (GetDistanceResp) obj;
        // For example, a distance of 40 gives 1200, which is stored. A distance of 33 gives 990,
        // so the old interval is kept.
        int distance = resp.getDistance() * 30;
        if (distance >= 1000) {
            viewModel.detectInterval = distance;
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
