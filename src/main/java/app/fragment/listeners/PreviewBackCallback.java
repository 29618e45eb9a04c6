/*
 * Back-press handler for the preview screen that, while enabled, sends each press to the
 * fragment's shareWindow instead of the default back behavior.
 */
package app.fragment.listeners;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hereto.ui.main.fragment.PreviewFragment;

public class PreviewBackCallback extends OnBackPressedCallback {
    public final PreviewFragment fragment;

    public PreviewBackCallback(PreviewFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.shareWindow();
    }
}
