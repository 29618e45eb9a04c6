/*
 * Returns to the home screen when the column list's bottom sheet collapses: on a collapse reported
 * by the sheet behavior, the callback navigates from the fragment it holds. Slide events change
 * nothing.
 */
package app.fragment.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.fragment.ColumnListFragment;
import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;

/**
 * 自定义的BottomSheetCallback重写备选列表
 *
 */
public class ColumnListBottomSheetCallback extends CoordinatorLayoutBottomSheetBehavior.BottomSheetCallback {

    /**
     * The fragment whose navigation controller is looked up on collapse, so it must still sit in a
     * navigation host at that point.
     */
    public final ColumnListFragment columnListFragment;

    public ColumnListBottomSheetCallback(ColumnListFragment colListFragment) {
        super();
        this.columnListFragment = colListFragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            // 当BottomSheet处于折叠状态(4)时，返回首页
            NavHostFragment.findNavController(columnListFragment)
                    .navigate(R.id.action_columnListFragment_to_homeFragment);
        }
    }

    /**
     * Slide offsets have no effect here; only a final collapsed state leads to navigation.
     */
    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset, int state) {
    }
}
