/*
 * Handles a paged banner request for DiscoverViewModel by merging the new page into the existing
 * bannerList, skipping entries already shown, and saving the next start index for the following
 * request. Both outcomes post connectStatus.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.main.viewmodels.DiscoverViewModel;

import java.util.ArrayList;
import java.util.List;

public class DiscoverBannerAppendCallback extends HttpRequestCallback {
    public final DiscoverViewModel viewModel;

    public DiscoverBannerAppendCallback(DiscoverViewModel viewModel) {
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
        viewModel.startIndexOfBanner = queryPoiListResp.getNextStartIndex();

        List<QueryPoiListResp.PoiWithDistance> bannerListValue = viewModel.bannerList.getValue();
        if (bannerListValue == null) { // LiveData may hold no value yet
            bannerListValue = new ArrayList<>();
        }
        // do distinct
        List<QueryPoiListResp.PoiWithDistance> poiListTmp = queryPoiListResp.getPoiList();
        if (poiListTmp != null && poiListTmp.size() > 0) {
            // removeAll compares with equals and edits the response list in place; e.g. shown [A,
            // B] plus page [B, C] leaves [C], so the posted list is [A, B, C].
            poiListTmp.removeAll(bannerListValue);
            bannerListValue.addAll(poiListTmp);
        }
        viewModel.bannerList.postValue(bannerListValue);
    }
}
