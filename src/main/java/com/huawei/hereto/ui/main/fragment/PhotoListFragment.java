/*
 * Shows the activity's media as a grid of thumbnails and opens a preview of a tapped item. The
 * fragment keeps its own list, mMediaList, which is filled in two ways: synchronously from
 * MediaViewModel.getMediaList() during view setup, and again each time the ViewModel's LiveData
 * emits. Both paths clear the list, copy the new data, toggle the empty hint and notify the
 * adapter. The MediaViewModel is obtained in onCreate before subscribing, and view setup then runs
 * in the order status bar, views, data, events. Column count, margins and the status-bar spacer
 * size all follow the orientation flag.
 */
package com.huawei.hereto.ui.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.fragment.listeners.PhotoListScrollListener;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.adapter.PhotoListAdapter;
import com.huawei.hereto.ui.main.javabean.MediaData;
import com.huawei.hereto.ui.main.viewmodels.MediaViewModel;
import com.huawei.hereto.ui.views.ClickRepeat;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoListFragment extends BaseFragment {
    public static final String TAG = PhotoListFragment.class.getName();

    public ImageView mBackBtn;

    public GridView mGridView;

    public LinearLayout mLlMemories;

    public List<MediaData> mMediaList;

    public PhotoListAdapter mAdapter;

    /**
     * Saved grid scroll state; when non-null it is restored after the adapter is set in initData.
     */
    public Parcelable statePhoto;

    public MediaViewModel mMediaViewModel;

    /**
     * PhotoListFragment
     **/
    public PhotoListFragment() {
        setPortraitViewId(R.layout.fragment_photo_list);
        setLandscapeViewId(R.layout.fragment_photo_list_land);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status-bar icons and lets the layout extend under the status bar. The
        // spacer sized in adapterStatusBar takes up that area.
        mActivity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        initViewModel();
        subscribe();
    }

    @Override
    public void initializeView(View view) {
        // The order matters: initViews must find the grid and hint views before initData builds
        // the adapter and initEvent attaches listeners.
        adapterStatusBar(view);
        initViews(view);
        initData();
        initEvent();
    }

    @Override
    public int getPortraitNavColor() {
        return Color.WHITE;
    }

    @Override
    public int getLandscapeNavColor() {
        return Color.WHITE;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void handlerBottomView(boolean hidePadView, boolean logoABtest) {
        super.handlerBottomView(hidePadView, logoABtest);
        // Passes the nav-bar hide state on to the adapter. This relies on initData having already
        // created mAdapter.
        mAdapter.getNavBar(hidePadView);
    }

    /**
     * set status bar
     *
     * @param view view
     */
    private void adapterStatusBar(View view) {
        View statusBarView = view.findViewById(R.id.trans_view_list);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // In portrait the spacer is as wide as the screen and as tall as the status bar. In
        // landscape the two values are swapped, which gives a strip whose width is the status-bar
        // height.
        if (isScreenOrientationPortrait) {
            layoutParams.height = ScreenUtils.getStatusBarHeight(mActivity);
            layoutParams.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
            statusBarView.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = mActivity.getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = ScreenUtils.getStatusBarHeight(mActivity);
            statusBarView.setLayoutParams(layoutParams);
        }
    }

    private void initViews(View view) {
        mBackBtn = (ImageView) view.findViewById(R.id.photolist_title_button);
        mGridView = (GridView) view.findViewById(R.id.photo_list_gridview);
        // Sets 8 dp gaps between cells in both directions, converted to pixels for the device
        // density.
        mGridView.setHorizontalSpacing(SizeUtils.dp2Px(mActivity, 8));
        mGridView.setVerticalSpacing(SizeUtils.dp2Px(mActivity, 8));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
        if (isScreenOrientationPortrait) {
            layoutParams.leftMargin = SizeUtils.dp2Px(mActivity, 16);
            layoutParams.rightMargin = SizeUtils.dp2Px(mActivity, 16);
            mGridView.setLayoutParams(layoutParams);
        } else {
            layoutParams.leftMargin = SizeUtils.dp2Px(mActivity, 38);
            // In landscape the right margin equals the navigation bar height, which reserves that
            // space beside the grid.
            layoutParams.rightMargin = ScreenUtils.getNavBarHeight(mActivity);
            mGridView.setLayoutParams(layoutParams);
        }
        mLlMemories = (LinearLayout) view.findViewById(R.id.ll_Memories);
    }

    private void initData() {
        // Uses 3 columns in portrait and 5 in landscape. The value is handed to the adapter and is
        // not set on the GridView here.
        int scrollColumn = isScreenOrientationPortrait ? 3 : 5;
        // The list is created once and kept. The adapter, getMedias and the LiveData observer all
        // share this instance and refill it in place.
        if (mMediaList == null) {
            mMediaList = new ArrayList<>();
        }
        mAdapter = new PhotoListAdapter(mActivity, mMediaList, isScreenOrientationPortrait,
                isBottomViewHide, scrollColumn);
        mGridView.setAdapter(mAdapter);
        // Applied only after setAdapter, so the restored position refers to the adapter now
        // attached.
        if (statePhoto != null) {
            mGridView.onRestoreInstanceState(statePhoto);
        }
        getMedias();
    }

    private void goBackCreate() {
        NavController navController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
        navController.navigateUp();
    }

    private void initEvent() {
        NavController navController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
        mBackBtn.setOnClickListener(new ClickRepeat(v -> {
            // Navigates up only while the current destination is still photoListFragment;
            // otherwise no navigation happens.
            if (navController.getCurrentDestination() != null
                    && navController.getCurrentDestination().getId() == R.id.photoListFragment) {
                goBackCreate();
            } else {
                String message = "navController.getCurrentDestination() value is : "
                        + navController.getCurrentDestination();
            }
        }));
        mGridView.setOnItemClickListener((parent, convertView, position, id) -> {
            // The tapped item is written to the activity-scoped MediaViewModel before navigating
            // to the preview destination.
            mMediaViewModel.setChosedMedia(mMediaList.get(position));
            if (navController.getCurrentDestination() != null
                    && navController.getCurrentDestination().getId() == R.id.photoListFragment) {
                Navigation.findNavController(mActivity, R.id.nav_host_fragment).navigate(R.id.action_photoListFragment_to_previewFragment);
            } else {
                String message = "navController.getCurrentDestination() value is : "
                        + navController.getCurrentDestination();
            }
        });

        mGridView.setOnScrollListener(new PhotoListScrollListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the grid when the fragment is destroyed.
        if (mGridView != null) {
            mGridView.setAdapter(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the click listener, which captured navController and this fragment.
        if (mBackBtn != null) {
            mBackBtn.setOnClickListener(null);
        }
    }

    /**
     * init view model
     */
    private void initViewModel() {
        mMediaViewModel = ViewModelProviders.of(mActivity).get(MediaViewModel.class);
    }

    /**
     * Observes the media list and refreshes the grid.
     */
    private void subscribe() {
        // Registered once in onCreate, with the fragment as lifecycle owner. A null emission keeps
        // the current list unchanged.
        mMediaViewModel.getMediaListLiveData().observe(this, mediaDatas -> {
            if (mediaDatas == null) {
                return;
            }
            mMediaList.clear();
            mMediaList.addAll(mediaDatas);
            refreshNoMediaView();
            mAdapter.notifyDataSetChanged();
            String message = "MediaListLiveData : " + mMediaList.size();
        });
    }

    /**
     * get medias
     */
    private void getMedias() {
        // Takes whatever the ViewModel holds now, so the grid fills without waiting for the next
        // LiveData emission. A null result leaves the list untouched.
        List<MediaData> mediaList = mMediaViewModel.getMediaList();
        if (mediaList == null) {
            return;
        }
        mMediaList.clear();
        mMediaList.addAll(mediaList);
        refreshNoMediaView();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the empty hint when there is no media file.
     */
    private void refreshNoMediaView() {
        // For example, 0 items makes the hint VISIBLE, while 1 or more makes it INVISIBLE, which
        // keeps its layout space.
        if (mMediaList.size() > 0) {
            mLlMemories.setVisibility(View.INVISIBLE);
        } else {
            mLlMemories.setVisibility(View.VISIBLE);
        }
    }
}
