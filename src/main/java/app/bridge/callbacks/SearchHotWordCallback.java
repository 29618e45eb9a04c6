/*
 * Stores hot-word results on SearchViewModel, the row count in hotWordRows and the words in
 * hotWords, and hides the loading indicator.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.QueryHotWordResp;
import com.huawei.hereto.ui.main.viewmodels.SearchViewModel;

public class SearchHotWordCallback extends HttpRequestCallback {
    public final SearchViewModel viewModel;

    public SearchHotWordCallback(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable throwable) {
        // A failure only hides loading; connectStatus is left as it was.
        viewModel.isShowLoading.postValue(false);
    }

    @Override
    public void onSuccess(Object o) {
        QueryHotWordResp queryHotWordResp = (QueryHotWordResp) o;
        viewModel.connectStatus.postValue(true);
        viewModel.isShowLoading.postValue(false);
        // The plain field is written before hotWords is posted, so observers of hotWords read the
        // new row count.
        viewModel.hotWordRows = queryHotWordResp.getMaxRows();
        viewModel.hotWords.postValue(queryHotWordResp.getHotWords());
    }
}
