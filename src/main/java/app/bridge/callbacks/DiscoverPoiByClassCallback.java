/*
 * Loads the first page of POIs for one class: each returned item is tagged with the class name,
 * the list replaces poiListByClass and the next start index is kept for appends. Loading is hidden
 * and connectStatus set on both outcomes.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.main.viewmodels.DiscoverViewModel;

import java.util.List;

public class DiscoverPoiByClassCallback extends HttpRequestCallback {
    public final DiscoverViewModel viewModel;
    public final String className;

    public DiscoverPoiByClassCallback(DiscoverViewModel viewModel, String className) {
        this.viewModel = viewModel;
        this.className = className;
    }

    @Override
    public void onError(Throwable throwable) {
        viewModel.isShowLoading.postValue(false);
        viewModel.connectStatus.postValue(false);
        DiscoverPoiByClassCallback.class.getSimpleName();
    }

    @Override
    public void onSuccess(Object o) {
        QueryPoiListResp queryPoiListResp = (QueryPoiListResp) o;
        DiscoverPoiByClassCallback.class.getSimpleName();
        viewModel.isShowLoading.postValue(false);
        viewModel.connectStatus.postValue(true);
        List<QueryPoiListResp.PoiWithDistance> poiListTmp = queryPoiListResp.getPoiList();

        // An empty or null page changes neither poiListByClass nor startIndexOfPoi.
        if (poiListTmp != null && poiListTmp.size() > 0) {
            // Add class name
            for (int i = 0; i < poiListTmp.size(); i++) {
                poiListTmp.get(i).setClassName(className);
            }
            viewModel.startIndexOfPoi = queryPoiListResp.getNextStartIndex();
            new StringBuilder("post poi: ").append(className).toString();
            // setValue, unlike the postValue calls above, updates at once and LiveData requires it
            // to run on the main thread, so this callback must be delivered there.
            viewModel.poiListByClass.setValue(poiListTmp);
        }
    }
}
