/*
 * Clears the recording state of a VideoControlView when its animation ends.
 */
package app.bridge.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.huawei.hereto.ui.main.views.VideoControlView;

public class RecordingAnimatorListener extends AnimatorListenerAdapter {
    public final VideoControlView view;

    public RecordingAnimatorListener(VideoControlView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Recording is turned off and progress reset to 0 before invalidate, so the next draw
        // shows the idle state.
        view.isRecording = false;
        view.mCurrentProgress = 0;
        view.invalidate();
    }
}
