/*
 * Shows the points of interest for one class name, taken from the fragment arguments, in a
 * two-column grid inside an expanded bottom sheet. onCreate reads the name, binds to the
 * activity-scoped DiscoverViewModel and creates the list and adapter. The base class then inflates
 * the layout for the orientation and calls initializeView, which finds the widgets and wires the
 * back button, the reload action and the load-more scroll listener. The reload action and
 * scrolling to the last item both call queryPoiByClassLiveData, and each list the view model emits
 * replaces the grid contents. Network changes reshape the recycler's constraints through
 * resetRecycleView.
 */
package com.huawei.hereto.ui.main.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.listeners.ColumnListBottomSheetCallback;
import app.fragment.listeners.ColumnListHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hereto.R;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.main.adapter.ColumnListAdapter;
import com.huawei.hereto.ui.main.viewmodels.DiscoverViewModel;
import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;
import com.huawei.hereto.ui.main.views.ExceptionLayout;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.SizeUtils;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ColumnListFragment extends BaseFragment {

    public static final String TAG = "ColumnListFragment";

    /**
     * Class name from the "classname" argument, used as title and as the query key; a null or
     * empty value skips both.
     */
    public String mClassName;
    public ImageView mBtnBack;
    public TextView mTextTitle;
    public CoordinatorLayout mColumn_list;
    public ConstraintLayout mRecyclerParent;
    public RecyclerView mRecyclerView;

    public ColumnListAdapter mAdapter;
    public DiscoverViewModel mDiscoverViewModel;
    public List<QueryPoiListResp.PoiWithDistance> mPoiList;
    public View mBottomSheetPop;
    public LoadMoreScrollListener mScrollListener;
    public ExceptionLayout mExceptionLayout;

    /**
     * Registers both layouts so the base class picks one by orientation and swaps them on
     * rotation.
     */
    public ColumnListFragment() {
        setPortraitViewId(R.layout.fragment_column_list);
        setLandscapeViewId(R.layout.fragment_column_list_land);
    }

    private void findView(View view) {
        mBtnBack = view.findViewById(R.id.list_title_button);
        mTextTitle = view.findViewById(R.id.list_title_text);
        mColumn_list = view.findViewById(R.id.column_list);
        mRecyclerParent = view.findViewById(R.id.columnLayout);
        mRecyclerView = view.findViewById(R.id.list_recyclerview);
        mBottomSheetPop = view.findViewById(R.id.bottom_sheet_column_list);
        mExceptionLayout = view.findViewById(R.id.exception_layout);
    }

    private void getBundleArgs() {
        Bundle bundle = getArguments();
        bundle.isEmpty();
        SafeBundle data = new SafeBundle(bundle);
        // Read before initViewModel, which needs the name to start the first query.
        mClassName = data.getString("classname");
    }

    /**
     * Passes the network status to the exception layout and hides the recycler view when disconnected.
     *
     * @param connected network status
     */
    private void getStatus(Boolean connected) {
        // The list is hidden behind the error notice and shown again once a reload reaches the
        // server.
        mExceptionLayout.setConnected(connected);
        mRecyclerView.setVisibility(connected ? View.VISIBLE : View.GONE);
    }

    private void gobackHome() {
        // Removing this fragment's observers first means later emissions no longer call
        // initDataList once the fragment leaves.
        mDiscoverViewModel.getPoiList().removeObservers(this);
        NavController navController = NavHostFragment.findNavController(ColumnListFragment.this);
        navController.popBackStack();
    }

    private void initDataList(List<QueryPoiListResp.PoiWithDistance> data) {
        // A null or empty emission is ignored and the previous items stay on screen; otherwise the
        // whole list is replaced, not appended to.
        if (data != null && data.size() > 0) {
            mPoiList.clear();
            mPoiList.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        if (mClassName != null && mClassName.length() > 0) {
            mTextTitle.setText(mClassName);
        }
        mBtnBack.setOnClickListener(view -> gobackHome());
        // The adapter set here was created in onCreate, before any view existed.
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        mRecyclerView.setAdapter(mAdapter);
        // The assignment shows ColumnListHelper extends LoadMoreScrollListener; onScrolled relies
        // on this by casting back to it.
        mScrollListener = new ColumnListHelper(this);
        mRecyclerView.addOnScrollListener(mScrollListener);
        // Retries the same class query; the null check covers a view model that is not yet bound.
        mExceptionLayout.setOnReloadListener(() -> {
            if (mDiscoverViewModel != null) {
                mDiscoverViewModel.queryPoiByClassLiveData(mClassName);
            }
        });
        CoordinatorLayoutBottomSheetBehavior behavior = CoordinatorLayoutBottomSheetBehavior.from(mBottomSheetPop);
        // 3: expanded
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setBottomSheetCallback(new ColumnListBottomSheetCallback(this));
        // In portrait the list is pushed below the status bar, with a top margin of the status bar
        // height plus dp2Px of 24.
        if (isScreenOrientationPortrait) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
            layoutParams.setMargins(0, statusBarHeight + SizeUtils.dp2Px(Objects.requireNonNull(getContext()), 24),
                    0, 0);
            mColumn_list.setLayoutParams(layoutParams);
        }
    }

    private void initViewModel() {
        mDiscoverViewModel = ViewModelProviders.of(mActivity).get(DiscoverViewModel.class);
        // LiveData delivers to a lifecycle owner only while it is at least started, so these
        // observers touch mExceptionLayout and mAdapter only after the adapter exists and the
        // views are bound.
        mDiscoverViewModel.getConnectStatus().observe(this, this::getStatus);
        mDiscoverViewModel.getIsShowLoading().observe(this, isLoading -> mExceptionLayout.setLoading(isLoading));
        if (mClassName != null && mClassName.length() > 0) {
            // Starts the first query for the class; without a name the list stays empty.
            mDiscoverViewModel.initPoiByClassLiveData(mClassName);
        }
        mDiscoverViewModel.getPoiList().observe(this, this::initDataList);
    }

    private void resetRecycleView(boolean isNetConnected) {
        // Rebuilds the recycler's constraints from a copy of the parent's current set, and clear
        // drops all of its old constraints first so the two branches never mix.
        ConstraintSet set = new ConstraintSet();
        set.clone(mRecyclerParent);
        set.clear(R.id.list_recyclerview);
        mExceptionLayout.setHasNetWork(isNetConnected);
        if (!isNetConnected) {
            // Offline: pinned to the parent (ConstraintSet.PARENT_ID is 0) at start and bottom,
            // placed right under the title, with width 0 meaning match constraint, and hidden.
            set.connect(R.id.list_recyclerview, ConstraintSet.START, 0,
                    ConstraintSet.START, 0);
            set.connect(R.id.list_recyclerview, ConstraintSet.BOTTOM, 0,
                    ConstraintSet.BOTTOM, 0);
            set.connect(R.id.list_recyclerview, ConstraintSet.TOP, R.id.list_title_text,
                    ConstraintSet.BOTTOM, 0);
            set.constrainWidth(R.id.list_recyclerview, 0);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            // Online: 24dp side margins, a 12dp gap below the title, and visible again.
            set.connect(R.id.list_recyclerview, ConstraintSet.END, 0,
                    ConstraintSet.END, SizeUtils.dp2Px(mActivity, 24));
            set.connect(R.id.list_recyclerview, ConstraintSet.START, 0,
                    ConstraintSet.START, SizeUtils.dp2Px(mActivity, 24));
            set.connect(R.id.list_recyclerview, ConstraintSet.BOTTOM, 0,
                    ConstraintSet.BOTTOM, 0);
            set.connect(R.id.list_recyclerview, ConstraintSet.TOP, R.id.list_title_text,
                    ConstraintSet.BOTTOM, SizeUtils.dp2Px(mActivity, 12));
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        set.applyTo(mRecyclerParent);
    }

    @Override
    public void initializeView(View view) {
        findView(view);
        initView();
    }

    @Override
    public void netWorkChanged(Boolean netConnected) {
        resetRecycleView(netConnected);
    }

    public int mLastPosition = 0;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The base call has already swapped in the other layout and rebound it; the list then
        // scrolls back to the first visible position recorded by onScrolled, and the constraints
        // are reapplied for the current network state.
        mRecyclerView.getLayoutManager().scrollToPosition(mLastPosition);
        resetRecycleView(isNetWorkConnected);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundleArgs();
        initViewModel();
        if (mPoiList == null) {
            // The same list instance goes to the adapter and is later refilled in place by
            // initDataList.
            mPoiList = new ArrayList<>();
        }
        if (mAdapter == null) {
            mAdapter = new ColumnListAdapter(mActivity, mPoiList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The scroll listener dropped in onStop is attached again, once only.
        if (mRecyclerView != null && mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mRecyclerView.addOnScrollListener(mScrollListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mRecyclerView != null) {
            // Detached while stopped so scrolling cannot start queries; onStart attaches it again.
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
    }

    /**
     * Remembers the first visible position and queries more items when scrolled down to the last item.
     */
    public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The cast matches the GridLayoutManager set in initView.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // Stored on every scroll event so onConfigurationChanged can restore it.
            mLastPosition = layoutManager.findFirstVisibleItemPosition();
            // Loads more only on a downward scroll with the last item fully visible: with 10
            // items, index 9 fully shown and dy > 0 start a query, while an upward scroll (dy < 0)
            // does not.
            if (lastPosition == (layoutManager.getItemCount() - 1) && dy > 0) {
                // Assumes this listener is a ColumnListHelper holding the fragment; any other
                // subclass would throw ClassCastException here.
                ColumnListHelper helper = (ColumnListHelper) this;
                if (helper.columnListFragment.mClassName != null && helper.columnListFragment.mClassName.length() > 0) {
                    helper.columnListFragment.mDiscoverViewModel.queryPoiByClassLiveData(helper.columnListFragment.mClassName);
                }
            }
        }

    }
}
