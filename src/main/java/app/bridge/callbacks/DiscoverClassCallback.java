/*
 * Replaces DiscoverViewModel.classList with the first page of class groups and saves the start
 * index used for later appends; posts connectStatus on both outcomes.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.QueryPoiClassResp;
import com.huawei.hereto.ui.main.viewmodels.DiscoverViewModel;

public class DiscoverClassCallback extends HttpRequestCallback {
    public final DiscoverViewModel viewModel;

    public DiscoverClassCallback(DiscoverViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable throwable) {
        viewModel.connectStatus.postValue(false);
    }

    @Override
    public void onSuccess(Object o) {
        QueryPoiClassResp queryPoiClassResp = (QueryPoiClassResp) o;
        viewModel.connectStatus.postValue(true);
        //Discover Class Update
        viewModel.classList.postValue(queryPoiClassResp.getClassWithPoiList());
        viewModel.startIndexOfClass = queryPoiClassResp.getStartIndex();
    }
}
