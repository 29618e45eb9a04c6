/*
 * Makes back on the splash screen finish its activity; the callback acts only while enabled, as
 * set by the boolean given to the constructor.
 */
package app.fragment.listeners;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hereto.ui.main.fragment.SplashFragment;

/**
 * SplashFragment backPress callback
 */
public class SplashBackPressCallback extends OnBackPressedCallback {

    public final SplashFragment splashFragment;

    public SplashBackPressCallback(SplashFragment fragment, boolean enabled) {
        super(enabled);
        splashFragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        splashFragment.mActivity.finish();
    }
}
