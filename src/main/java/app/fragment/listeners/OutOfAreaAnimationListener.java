/*
 * Animation listener reached through the out-of-area web chrome client. When the animation ends,
 * it removes the video overlay from the window.
 */
package app.fragment.listeners;

import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.huawei.hereto.ui.main.fragment.OutOfAreaFragment;

public class OutOfAreaAnimationListener implements Animation.AnimationListener {
    public final OutOfAreaFragment.MyWebChromeClient client;

    public OutOfAreaAnimationListener(OutOfAreaFragment.MyWebChromeClient client) {
        this.client = client;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Acts only while a video view is still set. It empties the container, detaches it from
        // the decor view (which must be a FrameLayout for the cast) and nulls both fields, so a
        // later end callback finds nothing to remove.
        if (client.fragment.mVedioPlayView != null) {
            FrameLayout decor = (FrameLayout) client.fragment.getActivity().getWindow().getDecorView();
            client.fragment.mVedioContainerLayout.removeAllViews();
            decor.removeView(client.fragment.mVedioContainerLayout);
            client.fragment.mVedioPlayView = null;
            client.fragment.mVedioContainerLayout = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
