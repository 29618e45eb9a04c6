/*
 * Chains two animations on the preview screen. When this one ends, the animated view is hidden and
 * llShareList is handed to showTranslateAction.
 */
package app.fragment.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.huawei.hereto.ui.main.fragment.PreviewFragment;

public class PreviewTranslateAnimationListener implements Animation.AnimationListener {
    public final PreviewFragment fragment;
    public final View view;

    public PreviewTranslateAnimationListener(PreviewFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE hides the view but keeps its layout space.
        view.setVisibility(View.INVISIBLE);
        fragment.showTranslateAction(fragment.llShareList);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
