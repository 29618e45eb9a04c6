/*
 * Publishes a toast response to OutAreaViewModel's content LiveData when the request succeeds.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.GetToastResp;
import com.huawei.hereto.ui.main.viewmodels.OutAreaViewModel;

public class ToastCallback extends HttpRequestCallback {
    public final OutAreaViewModel viewModel;

    public ToastCallback(OutAreaViewModel model) {
        viewModel = model;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast assumes the success object is a GetToastResp. Any other type throws
        // ClassCastException.
        GetToastResp resp = (GetToastResp) obj;
        viewModel.content.postValue(resp);
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
