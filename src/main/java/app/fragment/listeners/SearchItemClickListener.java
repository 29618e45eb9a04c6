/*
 * Opens details for a tapped search result. The chosen POI goes into a bundle, PoiHitManager is
 * told of the hit and an analytics event is sent. The fragment's NavController navigates to the
 * details screen only while the real search screen is current. Long clicks are left unconsumed.
 */
package app.fragment.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import common.util.text.builder.LogBuilder;

import com.huawei.hereto.R;
import com.huawei.hereto.http.PoiHitManager;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.main.fragment.SearchSubListFragment;
import com.huawei.hereto.ui.me.comment.RMCommandAdapter;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

/**
 * 搜索列表页，item点击监听
 */
public class SearchItemClickListener implements RMCommandAdapter.OnItemClickListener {

    public final SearchSubListFragment searchFragment;

    public SearchItemClickListener(SearchSubListFragment searchSubListFragment) {
        searchFragment = searchSubListFragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle queryBundle = new Bundle();
        QueryPoiListResp.PoiWithDistance poiWithDistance = searchFragment.mQueryPoi.get(position);
        queryBundle.putParcelable("PoiWithDistance",
                poiWithDistance);
        // Without the activity, no hit, event or navigation happens, and the bundle is dropped.
        if (searchFragment.mActivity != null) {
            PoiHitManager.poiHitUpdate(poiWithDistance);
            HiAnalyticToolsManager.manager.setProductEvent("1020");
            if (searchFragment.mNavController == null) {
                // The controller is looked up once from the activity's nav host and cached on the
                // fragment for later clicks.
                searchFragment.mNavController = Navigation.findNavController(searchFragment.mActivity, R.id.nav_host_fragment);
            }
            // Navigating only from realSearchFragment avoids using an action the current
            // destination lacks. A second quick tap after the first navigation finds another
            // destination and does nothing.
            if (searchFragment.mNavController.getCurrentDestination() != null
                    && searchFragment.mNavController.getCurrentDestination().getId() == R.id.realSearchFragment) {
                searchFragment.mNavController.navigate(R.id.action_realSearchFragment_to_itemDetailsFragment, queryBundle);
            } else {
                // Other destinations only build a message naming the current destination.
                LogBuilder.newBuilder("navController.getCurrentDestination() value is : ")
                        .append(searchFragment.mNavController.getCurrentDestination()).toString();
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long click unhandled.
        return false;
    }
}
