/*
 * Animation listener for the preview screen whose end callback makes the given view visible, calls
 * disEnableClick on the fragment and sets isEnableItem to true. Its start and repeat callbacks do
 * nothing.
 */
package app.fragment.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.huawei.hereto.ui.main.fragment.PreviewFragment;

public class PreviewEnableAnimationListener implements Animation.AnimationListener {
    public final PreviewFragment fragment;
    public final View view;

    public PreviewEnableAnimationListener(PreviewFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
        fragment.disEnableClick();
        fragment.isEnableItem = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
