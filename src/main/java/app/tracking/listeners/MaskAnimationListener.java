package app.tracking.listeners;

import android.animation.Animator;
import android.view.View;

import com.huawei.hereto.ui.main.MainActivity;

/**
 * Ends the mask's fade-out: the faded mask is hidden and made opaque again for its next showing,
 * and the activity no longer counts as back from the background.
 */
public class MaskAnimationListener implements Animator.AnimatorListener {
    public final MainActivity activity;

    public MaskAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.maskView.setVisibility(View.INVISIBLE);
        activity.maskView.setAlpha(1);
        activity.isGoBackground = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
