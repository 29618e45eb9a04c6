/*
 * Feeds the find screen's list: each load-more request from the base scroll listener asks the
 * discover view model for POI class data.
 */
package app.fragment.listeners;

import com.huawei.hereto.ui.main.fragment.FindFragment;
import com.huawei.hereto.ui.main.views.EndlessRecyclerOnScrollListener;

/**
 * 设置ScrollListener
 */
public class FindScrollListener extends EndlessRecyclerOnScrollListener {
    public final FindFragment findFragment;

    public FindScrollListener(FindFragment fragment) {
        super();
        findFragment = fragment;
    }

    @Override
    public void onLoadMore() {
        findFragment.mDiscoverViewModel.queryPoiClassLiveData();
    }
}
