/*
 * Appends a page of class groups to DiscoverViewModel.classList, dropping groups already present,
 * and records the response's start index for paging; connectStatus reflects whether the request
 * succeeded.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.QueryPoiClassResp;
import com.huawei.hereto.ui.main.viewmodels.DiscoverViewModel;

import java.util.ArrayList;
import java.util.List;

public class DiscoverClassAppendCallback extends HttpRequestCallback {
    public final DiscoverViewModel viewModel;

    public DiscoverClassAppendCallback(DiscoverViewModel viewModel) {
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
        // Unlike the POI callbacks this reads getStartIndex rather than a next index, and stores
        // it even when the page is empty.
        viewModel.startIndexOfClass = queryPoiClassResp.getStartIndex();

        List<QueryPoiClassResp.ClassWithPoi> classListValue = viewModel.classList.getValue();
        if (classListValue == null) { // LiveData may hold no value yet
            classListValue = new ArrayList<>();
        }
        List<QueryPoiClassResp.ClassWithPoi> classListTmp = queryPoiClassResp.getClassWithPoiList();
        // do distinct
        if (classListTmp != null && classListTmp.size() > 0) {
            // Duplicates are found with ClassWithPoi.equals; the existing list is grown in place
            // and the same instance is posted back.
            classListTmp.removeAll(classListValue);
            classListValue.addAll(classListTmp);
        }
        viewModel.classList.postValue(classListValue);
    }
}
