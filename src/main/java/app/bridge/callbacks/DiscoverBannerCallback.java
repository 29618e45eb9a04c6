/*
 * Loads the first banner page: on success it replaces bannerList with the response list and stores
 * the next start index, and both outcomes post connectStatus.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.main.viewmodels.DiscoverViewModel;

import java.util.List;

public class DiscoverBannerCallback extends HttpRequestCallback {
    public final DiscoverViewModel viewModel;

    public DiscoverBannerCallback(DiscoverViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable throwable) {
        viewModel.connectStatus.postValue(false);
    }

    @Override
    public void onSuccess(Object o) {
        QueryPoiListResp queryPoiListResp = (QueryPoiListResp) o;
        viewModel.connectStatus.postValue(true);
        // Get banner
        List<QueryPoiListResp.PoiWithDistance> poiListTmp = queryPoiListResp.getPoiList();
        // An empty or null page leaves both bannerList and startIndexOfBanner unchanged, so
        // earlier banners stay visible and the old index is kept.
        if (poiListTmp != null && poiListTmp.size() > 0) {
            viewModel.startIndexOfBanner = queryPoiListResp.getNextStartIndex();
            viewModel.bannerList.postValue(queryPoiListResp.getPoiList());
        }
    }
}
