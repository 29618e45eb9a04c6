/*
 * Back-press handler for the out-of-area screen that unwinds one level per press. It goes back in
 * web history first, then collapses an expanded bottom sheet, and finally applies a
 * press-twice-to-exit rule.
 */
package app.fragment.listeners;

import android.view.Gravity;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.fragment.OutOfAreaFragment;
import com.huawei.hereto.utils.SizeUtils;

public class OutOfAreaBackCallback extends OnBackPressedCallback {
    public final OutOfAreaFragment fragment;

    public OutOfAreaBackCallback(OutOfAreaFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // Web history takes priority whenever the web view exists and can go back.
        if ((fragment.mWebView != null) && fragment.mWebView.canGoBack()) {
            fragment.mWebView.goBack();
        } else if (fragment.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // Resets the "more" button's motion to its start at the same time as the sheet
            // collapses.
            fragment.mBtnMoreMotionLayout.setProgress(0f);
            fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (BottomSheetBehavior.STATE_COLLAPSED == fragment.bottomSheetBehavior.getState()) {
            // A press more than 5000 ms after the last hint shows the hint again and stamps
            // mExitTime, and a press within 5000 ms finishes the activity. Example: a hint at t=0
            // and a press at t=3000 ms finishes; a press at t=6000 ms shows the hint again.
            if (System.currentTimeMillis() - fragment.mExitTime > 5 * 1000) {
                Toast toast = Toast.makeText(fragment.mActivity, fragment.getResources().getString(R.string.backpress), Toast.LENGTH_SHORT);
                // Places the toast at the bottom, raised 72 dp.
                toast.setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2Px(fragment.mActivity, 72));
                toast.show();
                fragment.mExitTime = System.currentTimeMillis();
            } else {
                fragment.mActivity.finish();
            }
        }
    }
}
