package com.huawei.hereto.ui.main.views;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

/**
 * The engine's view in the activity, laid under the app's own screens.
 */
public class OverlayUnityPlayer extends UnityPlayer {

    public OverlayUnityPlayer(Activity activity) {
        super(activity);
    }

    /**
     * Gives the player's drawing surfaces a fresh start before it resumes: each SurfaceView child is
     * detached and attached again at its place, so its old surface is released and a new one is
     * created on the next layout pass, where the player draws again.
     */
    public void refreshUnityPlayerSurfaceView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SurfaceView) {
                ViewGroup.LayoutParams params = child.getLayoutParams();
                removeViewAt(i);
                addView(child, i, params);
            }
        }
        requestLayout();
    }
}
