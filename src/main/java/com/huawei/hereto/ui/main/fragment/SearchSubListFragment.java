/*
 * Shows search results as a vertical list of points of interest and loads more as the user
 * scrolls. onCreate fetches the activity-scoped SearchViewModel, builds the adapter over the
 * mQueryPoi list and prepares the observer that refills that list. initializeView then attaches
 * the list, the observers and the listeners to the view. Search word changes go to a
 * SearchSubObserver, and the connect status shows or hides the list. Reaching the bottom while
 * scrolling down asks the view model to query again with the current search word. The first
 * visible row is remembered so the list can be restored after a configuration change.
 */
package com.huawei.hereto.ui.main.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.listeners.SearchItemClickListener;
import app.fragment.listeners.SearchSubListBinder;
import app.fragment.listeners.SearchSubObserver;

import com.huawei.hereto.R;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.main.adapter.SearchAdapter;
import com.huawei.hereto.ui.main.viewmodels.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * search result sub fragment
 */
public class SearchSubListFragment extends BaseFragment {

    public static final String TAG = SearchSubListFragment.class.getSimpleName();

    public RecyclerView mSearchRecyclerView;

    public SearchViewModel mSearchViewModel;

    public LinearLayoutManager mLinearLayoutManager;

    /**
     * Backing list handed to the adapter in onCreate; the poi list observer clears and refills it
     * in place, and it is not reassigned after onCreate.
     */
    public List<QueryPoiListResp.PoiWithDistance> mQueryPoi;

    public SearchAdapter mSearchAdapter;

    public NavController mNavController;

    /**
     * Index of the first visible row, updated on every scroll callback and used to scroll back
     * after a configuration change; it stays 0 until the list is scrolled.
     */
    public int mLastPosition = 0;

    /**
     * Built once in onCreate so that initializeView registers the same observer instance each time
     * the view is created.
     */
    private Observer<List<QueryPoiListResp.PoiWithDistance>> mPoiListObserver;

    /**
     * simple init
     */
    public SearchSubListFragment() {
        super();
        // Turns off the base class's navigation bar and orientation handling and names the layout
        // this fragment shows.
        setNeedHandleNavBar(false);
        setNeedHandleOrientation(false);
        setLayoutViewId(R.layout.sub_fragment_search_list);
    }

    /**
     * getStatus
     * @param status status
     */
    private void getStatus(Boolean status) {
        // A false status hides the list and a true status shows it again.
        if (status) {
            mSearchRecyclerView.setVisibility(View.VISIBLE);
            return;
        }
        mSearchRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void initializeView(final View view) {
        mSearchRecyclerView = view.findViewById(R.id.serach_result);
        // Both observers are bound to the fragment itself rather than to a view lifecycle owner,
        // which is why onDestroyView removes them by hand. This method also depends on onCreate
        // having already built mSearchViewModel, mSearchAdapter and mPoiListObserver.
        mSearchViewModel.getConnectStatus().observe(this, this::getStatus);
        mSearchViewModel.getPoiList().observe(this, mPoiListObserver);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mSearchRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSearchRecyclerView.setAdapter(mSearchAdapter);
        mNavController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
        initEvent();
    }

    /**
     * initEvent
     */
    private void initEvent() {
        mSearchAdapter.setOnItemClickListener(new SearchItemClickListener(this));
        // Part of dynamic loading data, the initial settings are loaded at the bottom
        mSearchRecyclerView.addOnScrollListener(new SearchSubListBinder(this));
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The recycler view is null until initializeView runs, so a configuration change before
        // then skips the restore; otherwise the list jumps back to the first row seen in the last
        // scroll.
        if (null != mSearchRecyclerView) {
            mSearchRecyclerView.getLayoutManager().scrollToPosition(mLastPosition);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to the activity, so this fragment gets the same view model instance, with its
        // search word and results, as any other caller in that activity.
        mSearchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
        // Pan mode shifts the window instead of resizing it when the soft keyboard opens.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mQueryPoi = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(requireActivity());
        mSearchAdapter = new SearchAdapter(requireActivity(), mQueryPoi, R.layout.item_search_result);
        // Unlike the two observers added in initializeView, this one is bound to the fragment's
        // whole lifecycle and is not removed in onDestroyView.
        mSearchViewModel.getmSearchWord().observe(this, new SearchSubObserver(this));
        mPoiListObserver = queryPoiListResp -> {
            // A null or empty result clears the list so no stale rows remain; for example, a
            // result of 3 items replaces the 20 rows shown before with those 3.
            if (queryPoiListResp != null && queryPoiListResp.size() > 0) {
                mQueryPoi.clear();
                mQueryPoi.addAll(queryPoiListResp);
                mSearchAdapter.notifyDataSetChanged();
            } else {
                mQueryPoi.clear();
                mSearchAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * onDestroyView Listening
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every observer this fragment registered on these two LiveData objects, so a
        // recreated view does not add a second status observer from a fresh this::getStatus
        // reference.
        mSearchViewModel.getConnectStatus().removeObservers(this);
        mSearchViewModel.getPoiList().removeObservers(this);
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads the next page of results when the list is scrolled to its end
     */
    public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Runs on every scroll step. It records the first visible row and, when the last row is
         * fully visible during a downward scroll, requests another query. For example, with 20
         * items, position 19 and dy of 12 trigger a load, while position 19 with dy of -5 does
         * not.
         */
        @Override
        public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Bit value, loaded when the bottom comes in
            final int position = layoutManager.findLastCompletelyVisibleItemPosition();
            mLastPosition = layoutManager.findFirstVisibleItemPosition();

            if (position == layoutManager.getItemCount() - 1 && dy > 0) {
                // The cast succeeds only when the concrete subclass is SearchSubListBinder;
                // through it the listener reaches the fragment's view model and its current search
                // word.
                final SearchSubListBinder listBinder = (SearchSubListBinder) this;
                listBinder.searchFragment.mSearchViewModel.queryPoiListLiveData(listBinder.searchFragment.mSearchViewModel.getmSearchWord().getValue());
            }
        }

        /**
         * Scroll state changes are ignored; loading depends only on onScrolled.
         */
        @Override
        public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
        }
    }
}
