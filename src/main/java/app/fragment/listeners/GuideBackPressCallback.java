/*
 * Makes back on the guide screen finish the whole activity; the callback receives back presses
 * only while enabled.
 */
package app.fragment.listeners;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hereto.ui.main.fragment.GuideFragment;

/**
 * GuideFragment backPress callback
 */
public class GuideBackPressCallback extends OnBackPressedCallback {

    public final GuideFragment guideFragment;

    public GuideBackPressCallback(GuideFragment fragment, boolean enabled) {
        super(enabled);
        guideFragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        guideFragment.mActivity.finish();
    }
}
