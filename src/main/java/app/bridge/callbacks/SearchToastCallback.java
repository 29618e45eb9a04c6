/*
 * Publishes the toast list from a toast response to SearchViewModel.toastList, marking the
 * connection up and hiding the loading indicator.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.GetToastResp;
import com.huawei.hereto.ui.main.viewmodels.SearchViewModel;

import java.util.List;

public class SearchToastCallback extends HttpRequestCallback {
    public final SearchViewModel viewModel;

    public SearchToastCallback(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable throwable) {
        // Failure only hides loading; toastList and connectStatus keep their values.
        viewModel.isShowLoading.postValue(false);
    }

    @Override
    public void onSuccess(Object o) {
        GetToastResp toastResp = (GetToastResp) o;
        viewModel.connectStatus.postValue(true);
        viewModel.isShowLoading.postValue(false);
        List<GetToastResp.ApkToast> apkToasts = toastResp.getToastList();
        // A null toast list is posted as-is.
        viewModel.toastList.postValue(apkToasts);
    }
}
