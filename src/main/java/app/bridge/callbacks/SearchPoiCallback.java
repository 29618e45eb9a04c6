/*
 * Appends a page of search results to SearchViewModel.poiList, skipping POIs already listed, and
 * saves the next start index; connectStatus and the loading indicator are updated on both success
 * and failure.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.main.viewmodels.SearchViewModel;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiCallback extends HttpRequestCallback {
    public final SearchViewModel viewModel;

    public SearchPoiCallback(SearchViewModel viewModel) {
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
        viewModel.startIndexOfPoi = queryPoiListResp.getNextStartIndex();

        List<QueryPoiListResp.PoiWithDistance> value = viewModel.poiList.getValue();
        if (value == null) { // LiveData may hold no value yet
            value = new ArrayList<>();
        }
        List<QueryPoiListResp.PoiWithDistance> poiListTmp = queryPoiListResp.getPoiList();
        if (poiListTmp != null && poiListTmp.size() > 0) {
            // Product event "1017" is recorded only when the page holds at least one POI, before
            // duplicates are removed.
            HiAnalyticToolsManager.manager.setProductEvent("1017");
            // Matching uses equals; with listed [A] and page [A, B] the list becomes [A, B], and
            // the same list object is posted back.
            poiListTmp.removeAll(value);
            value.addAll(poiListTmp);
        }
        viewModel.poiList.postValue(value);

    }
}
