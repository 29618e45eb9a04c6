/*
 * Replaces SearchViewModel.poiList with a fresh page of results and saves the next start index for
 * later appends. Both outcomes hide loading and set connectStatus.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.main.viewmodels.SearchViewModel;

import java.util.List;

public class SearchPoiReplaceCallback extends HttpRequestCallback {
    public final SearchViewModel viewModel;

    public SearchPoiReplaceCallback(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable throwable) {
        viewModel.connectStatus.postValue(false);
        viewModel.isShowLoading.postValue(false);
    }

    @Override
    public void onSuccess(Object o) {
        QueryPoiListResp queryPoiListResp = (QueryPoiListResp) o;
        viewModel.connectStatus.postValue(true);
        viewModel.isShowLoading.postValue(false);
        List<QueryPoiListResp.PoiWithDistance> poiListTmp = queryPoiListResp.getPoiList();
        // There is no dedupe or null check: a null or empty list is posted as-is and replaces
        // earlier results.
        viewModel.poiList.postValue(poiListTmp);
        viewModel.startIndexOfPoi = queryPoiListResp.getNextStartIndex();

    }
}
