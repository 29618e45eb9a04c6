/*
 * Back-press handler for the navigation screen that, while enabled, consumes each back press and
 * asks the fragment to show its exit dialog instead.
 */
package app.fragment.listeners;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hereto.ui.main.fragment.NavigateFragment;

public class NavigateBackCallback extends OnBackPressedCallback {
    public final NavigateFragment fragment;

    public NavigateBackCallback(NavigateFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.showNaviExitDialog();
    }
}
