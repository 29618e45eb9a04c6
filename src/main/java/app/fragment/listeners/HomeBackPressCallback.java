/*
 * Handles back on the home screen by bottom sheet state. An expanded sheet is collapsed, and a
 * sheet in any other state except collapsed ignores back. A collapsed sheet needs two presses
 * within five seconds to finish the activity, with a toast after the first.
 */
package app.fragment.listeners;

import android.view.Gravity;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.fragment.HomeFragment;
import com.huawei.hereto.utils.SizeUtils;

/**
 * 首页返回键处理：备选列表展开时先折叠，折叠时5秒内再按一次退出
 */
public class HomeBackPressCallback extends OnBackPressedCallback {
    public final HomeFragment homeFragment;

    public HomeBackPressCallback(HomeFragment fragment, boolean enabled) {
        super(enabled);
        this.homeFragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // 3: 展开状态
        if (3 == homeFragment.mBottomSheetBehavior.getState()) {
            // Puts the motion view back to zero progress together with collapsing the sheet.
            homeFragment.setMotionViewProgress(0);
            if (homeFragment.mPoiSearchView.hasFocus()) {
                homeFragment.mPoiSearchView.clearFocus();
            }
            // 4: 折叠状态
            homeFragment.mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        /* deal with home bottomsheet behavior */
        if (4 != homeFragment.mBottomSheetBehavior.getState()) {
            return;
        }
        // Example: with mExitTime 10000, a press at 13000 gives 3000, so the activity finishes. A
        // press at 16000 gives 6000, so the toast shows again and mExitTime becomes 16000. A gap
        // of exactly 5000 also finishes.
        if (System.currentTimeMillis() - homeFragment.mExitTime > 5000L) {
            Toast toast = Toast.makeText(homeFragment.mActivity,
                    homeFragment.getResources().getString(R.string.backpress), Toast.LENGTH_SHORT);
            // The toast sits 72 dp above the bottom, converted to pixels for this screen.
            toast.setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2Px(homeFragment.mActivity, 72.0F));
            toast.show();
            homeFragment.mExitTime = System.currentTimeMillis();
            return;
        }
        homeFragment.mActivity.finish();
    }
}
