/*
 * Ends the full-screen animation played when a photo is taken by resetting the frame to a
 * transparent background and marking the fragment ready for another photo, which the record
 * listener's short click checks.
 */
package app.fragment.listeners;

import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.fragment.CreateFragment;

/**
 * UI animation across the screen response when taking a photo
 */
public class CreateFrameAnimationListener implements Animation.AnimationListener {

    public final CreateFragment createFragment;

    public CreateFrameAnimationListener(CreateFragment createF) {
        createFragment = createF;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both the frame and the activity are needed, the activity for the drawable lookup; if
        // either is null nothing changes and isTakePhoto keeps its old value.
        if (createFragment.frameLayout != null && createFragment.mActivity != null) {
            createFragment.frameLayout.clearAnimation();
            createFragment.frameLayout.setBackground(ContextCompat.getDrawable(
                    createFragment.mActivity, R.color.transparent));
            createFragment.isTakePhoto = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
