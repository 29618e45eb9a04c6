/*
 * Each time the photo grid's scroll state changes, stores the grid's saved instance state in the
 * fragment's statePhoto. Individual scroll ticks are ignored.
 */
package app.fragment.listeners;

import android.widget.AbsListView;

import com.huawei.hereto.ui.main.fragment.PhotoListFragment;

public class PhotoListScrollListener implements AbsListView.OnScrollListener {
    public final PhotoListFragment fragment;

    public PhotoListScrollListener(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.statePhoto = fragment.mGridView.onSaveInstanceState();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
