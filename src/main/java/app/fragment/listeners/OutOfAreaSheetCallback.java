/*
 * Links the out-of-area bottom sheet to the web view and the error view model. Sliding drives the
 * motion layout. Collapsing steps the web view back, pauses it and turns error display and error
 * toasts on. Expanding resumes the web view and turns both off.
 */
package app.fragment.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.fragment.OutOfAreaFragment;
import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;

public class OutOfAreaSheetCallback extends CoordinatorLayoutBottomSheetBehavior.BottomSheetCallback {
    public final OutOfAreaFragment fragment;

    public OutOfAreaSheetCallback(OutOfAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset, int bottomSheetState) {
        // The slide offset feeds the motion progress directly, so 0 (collapsed) maps to the start
        // and 1 (expanded) maps to the end.
        fragment.motionLayout.setProgress(slideOffset);
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.mWebView.goBack();
            fragment.mWebView.onPause();
            // Leaves for home only when inArea is true and isNavigation is false.
            if (fragment.inArea && !fragment.isNavigation) {
                fragment.navController.navigate(R.id.action_outofarea_to_home);
            }
            fragment.mOverAllErrorViewModel.setIsShowError(true);
            fragment.mOverAllErrorViewModel.setIsShowErrorToast(true);
        } else {
            fragment.mWebView.onResume();
        }

        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.mOverAllErrorViewModel.setIsShowError(false);
            fragment.mOverAllErrorViewModel.setIsShowErrorToast(false);
            fragment.mWebView.onResume();
        }
    }
}
