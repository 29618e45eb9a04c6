/*
 * Keeps the home screen in step with its bottom sheet. Slide offsets drive the motion view, and
 * dragging drops search focus. The collapsed and expanded states switch error display, the search
 * icon, the landscape camera view and the isExpanded flag between two opposite setups. Collapsing
 * also reloads discover data and leaves for another screen when isInArea is false. Other states
 * change nothing.
 */
package app.fragment.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import common.util.text.builder.LogBuilder;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.fragment.HomeFragment;
import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

/**
 * 自定义的BottomSheetCallback重写备选列表
 */
public class HomeBottomSheetCallback extends CoordinatorLayoutBottomSheetBehavior.BottomSheetCallback {

    public final HomeFragment homeFragment;

    public HomeBottomSheetCallback(HomeFragment fragment) {
        super();
        this.homeFragment = fragment;
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset, int state) {
        String message = "onSlide :" + slideOffset + "State" +
                homeFragment.mBottomSheetBehavior.getState();
        // The offset goes straight to the motion view, so its progress follows the sheet while it
        // is dragged or settles.
        homeFragment.setMotionViewProgress(slideOffset);
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        LogBuilder.concat("StateChanged :", newState);
        // 1: 拖动状态
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            homeFragment.mPoiSearchView.clearFocus();
        }
        // 4: 折叠状态
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            homeFragment.mOverAllErrorViewModel.setIsShowError(true);
            homeFragment.mOverAllErrorViewModel.setIsShowErrorToast(true);
            homeFragment.mDiscoverViewModel.initBannerListLiveData();
            homeFragment.mDiscoverViewModel.initPoiClassLiveData();
            // When isInArea is false, every collapse navigates away through
            // action_home_to_outFragment.
            if (!homeFragment.isInArea) {
                homeFragment.navigateOtherFragment(R.id.action_home_to_outFragment);
            }
            homeFragment.mSearchImageView.setImageResource(R.drawable.ic_yberverse_home_search);
            homeFragment.isExpanded = false;
            // On collapse the camera view shows only outside portrait; on expand it is hidden in
            // any orientation.
            if (!ScreenUtils.isPortrait(homeFragment.mActivity)) {
                homeFragment.mCameraLand.setVisibility(View.VISIBLE);
            } else {
                homeFragment.mCameraLand.setVisibility(View.GONE);
            }
        }
        // 3: 展开状态
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            HiAnalyticToolsManager.manager.setProductEvent("1003");
            HiAnalyticToolsManager.manager.setProductEvent("1004");
            homeFragment.isExpanded = true;
            homeFragment.mSearchImageView.setImageResource(R.drawable.ic_yberverse_home_search_grey);
            homeFragment.mCameraLand.setVisibility(View.GONE);
            // Error views and error toasts stay off while the list is expanded, and the next
            // collapse turns them back on.
            homeFragment.mOverAllErrorViewModel.setIsShowError(false);
            homeFragment.mOverAllErrorViewModel.setIsShowErrorToast(false);
        }
    }
}
