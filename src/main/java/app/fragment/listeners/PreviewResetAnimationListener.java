/*
 * Resets the preview share list around an animation. At the start it scrolls to the first item and
 * redraws the adapter. At the end it shows the view and re-enables clicks and item interaction.
 */
package app.fragment.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.huawei.hereto.ui.main.fragment.PreviewFragment;

public class PreviewResetAnimationListener implements Animation.AnimationListener {
    public final PreviewFragment fragment;
    public final View view;

    public PreviewResetAnimationListener(PreviewFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Position 0 with offset 0 places the first item flush at the start before the animation
        // plays.
        fragment.layoutManager.scrollToPositionWithOffset(0, 0);
        fragment.mPreShareAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
        fragment.enableClick();
        fragment.isEnableItem = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
