/*
 * Appends a further page of POIs for one class to DiscoverViewModel.poiListByClass. New entries
 * not already present are tagged with the class name given at construction, added to the live list
 * and posted back, and the next start index is stored for the following page. Both outcomes hide
 * the loading indicator and set connectStatus.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.main.viewmodels.DiscoverViewModel;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPoiByClassAppendCallback extends HttpRequestCallback {
    public final DiscoverViewModel viewModel;
    public final String className;

    public DiscoverPoiByClassAppendCallback(DiscoverViewModel viewModel, String className) {
        this.viewModel = viewModel;
        this.className = className;
    }

    @Override
    public void onError(Throwable throwable) {
        viewModel.isShowLoading.postValue(false);
        viewModel.connectStatus.postValue(false);
        DiscoverPoiByClassAppendCallback.class.getSimpleName();
    }

    @Override
    public void onSuccess(Object o) {
        QueryPoiListResp queryPoiListResp = (QueryPoiListResp) o;
        viewModel.connectStatus.postValue(true);
        viewModel.isShowLoading.postValue(false);
        DiscoverPoiByClassAppendCallback.class.getSimpleName();
        List<QueryPoiListResp.PoiWithDistance> poiListValue = viewModel.poiListByClass.getValue();
        if (poiListValue == null) { // LiveData may hold no value yet
            poiListValue = new ArrayList<>();
        }
        List<QueryPoiListResp.PoiWithDistance> poiListTmp = queryPoiListResp.getPoiList();
        // do distinct
        if (poiListTmp != null && poiListTmp.size() > 0) {
            // Duplicates are removed before the class name is set on new items; e.g. existing [P1]
            // with page [P1, P2] adds only P2, tagged with className.
            poiListTmp.removeAll(poiListValue);
            for (int i = 0; i < poiListTmp.size(); i++) {
                poiListTmp.get(i).setClassName(className);
            }
            poiListValue.addAll(poiListTmp);
        }
        // The index advances even when the page is empty.
        viewModel.startIndexOfPoi = queryPoiListResp.getNextStartIndex();
        viewModel.poiListByClass.postValue(poiListValue);
    }
}
