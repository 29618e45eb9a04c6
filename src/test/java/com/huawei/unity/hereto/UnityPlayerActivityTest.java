package com.huawei.unity.hereto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayer.State;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The engine's host activity: shows the player and drives it through the activity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    @Test
    public void drivesThePlayerThroughItsLifecycle() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class);
        UnityPlayerActivity activity = controller.setup().get();
        UnityPlayer player = activity.mUnityPlayer;
        assertSame(activity, UnityPlayer.currentActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(player, content.getChildAt(0));
        assertEquals(State.RESUMED, player.getState());

        controller.pause();
        assertEquals(State.PAUSED, player.getState());
        controller.stop();
        assertEquals(State.STOPPED, player.getState());
        controller.start().resume();
        assertEquals(State.RESUMED, player.getState());
        controller.pause().stop().destroy();
        assertEquals(State.DESTROYED, player.getState());
    }
}
