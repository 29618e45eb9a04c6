/*
 * Publishes the toast list from a toast response to DiscoverViewModel.toastList and marks the
 * connection as up.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.GetToastResp;
import com.huawei.hereto.ui.main.viewmodels.DiscoverViewModel;

import java.util.List;

public class DiscoverToastCallback extends HttpRequestCallback {
    public final DiscoverViewModel viewModel;


    public DiscoverToastCallback(DiscoverViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Failures are ignored: connectStatus and toastList keep their previous values.
     */
    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSuccess(Object o) {
        GetToastResp toastResp = (GetToastResp) o;
        viewModel.connectStatus.postValue(true);
        List<GetToastResp.ApkToast> apkToasts = toastResp.getToastList();
        // A null toast list is posted as-is.
        viewModel.toastList.postValue(apkToasts);
    }
}
