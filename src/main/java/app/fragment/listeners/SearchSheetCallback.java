/*
 * Couples the search bottom sheet with the search field, navigation and back handling. Any slide
 * hides the soft keyboard and clears focus, and in portrait it also drives the fragment's motion
 * progress. The first collapse after an expand navigates from the search destination to the nav
 * host with isExpanded false, and expanding refocuses the field and rearms that navigation. The
 * fragment's back callback is then enabled only while the sheet is collapsed.
 */
package app.fragment.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import common.util.text.builder.LogBuilder;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.fragment.SearchFragment;
import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

public class SearchSheetCallback extends CoordinatorLayoutBottomSheetBehavior.BottomSheetCallback {
    public final SearchFragment fragment;
    /**
     * Latch that limits collapses to one navigation until the sheet next expands. Without it,
     * repeated collapsed callbacks would navigate again.
     */
    public boolean navigated = false;

    public SearchSheetCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset, int bottomSheetState) {
        InputMethodManager imm = (InputMethodManager) bottomSheet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is requested only when an input method manager exists and is active. The request
        // is made with this sheet's application window token.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(bottomSheet.getApplicationWindowToken(), 0);
        }
        fragment.mSearchEdit.clearFocus();
        FragmentActivity activity = fragment.mActivity;
        // In landscape, or with no activity, the motion progress is not updated.
        if (activity != null && ScreenUtils.isPortrait(activity)) {
            fragment.setMotionViewProgress(slideOffset);
        }
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        LogBuilder.joinInt("StateChanged :", newState);
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            fragment.mSearchEdit.clearFocus();
        }
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            // After a navigation and before the next expand, this returns early, which also skips
            // the back-callback update at the end.
            if (navigated) {
                return;
            }
            fragment.mSearchEdit.clearFocus();
            final Bundle bundle = new Bundle();
            // The bundle carries isExpanded=false to the nav-host destination.
            bundle.putBoolean("isExpanded", false);
            HiAnalyticToolsManager.manager.setProductEvent("1005");
            NavController navController = NavHostFragment.findNavController(fragment);
            // Navigates only while realSearchFragment is current. Otherwise only a log string is
            // built, but navigated is still set below.
            if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.realSearchFragment) {
                navController.navigate(R.id.action_search_to_navHost, bundle);
            } else {
                LogBuilder.startBuilder("navController.getCurrentDestination() value is : ").append(navController.getCurrentDestination()).toString();
            }
            navigated = true;
        }
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.mSearchEdit.requestFocus();
            navigated = false;
        }
        // The back callback is enabled in the collapsed state and disabled in every other state
        // that reaches this line.
        fragment.backPressedCallback.setEnabled(newState == BottomSheetBehavior.STATE_COLLAPSED);
    }
}
