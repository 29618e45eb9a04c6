/*
 * Clears the photo button's animation once that animation ends; start and repeat events are
 * ignored.
 */
package app.fragment.listeners;

import android.view.animation.Animation;

import com.huawei.hereto.ui.main.fragment.CreateFragment;

/**
 * UI animation after clicking on the record button to take a picture with delay
 */
public class CreateButtonAnimationListener implements Animation.AnimationListener {

    public final CreateFragment createFragment;

    public CreateButtonAnimationListener(CreateFragment fragment) {
        createFragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the fragment holds no button, the clear is skipped.
        if (createFragment.mBtnPhoto != null) {
            createFragment.mBtnPhoto.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
