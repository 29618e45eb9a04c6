/*
 * Listener for a fade animation on the preview screen. Clicks are disabled while it runs. At its
 * end, the animated view is hidden, clicks are re-enabled, and the delete and share controls are
 * passed to showAlphaAction.
 */
package app.fragment.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.huawei.hereto.ui.main.fragment.PreviewFragment;

public class PreviewAlphaAnimationListener implements Animation.AnimationListener {
    public final PreviewFragment fragment;
    public final View view;

    public PreviewAlphaAnimationListener(PreviewFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.disEnableClick();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE hides the view but, unlike GONE, keeps its layout space.
        view.setVisibility(View.INVISIBLE);
        fragment.enableClick();
        fragment.showAlphaAction(fragment.mDelete);
        fragment.showAlphaAction(fragment.mShare);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
