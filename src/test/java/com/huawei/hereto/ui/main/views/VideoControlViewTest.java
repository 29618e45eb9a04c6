/*
 * Tests VideoControlView's listener calls for a tap, a held press and a press held past the limit.
 * The Choreographer is paused, so frames run only as the idle helper moves the clock forward in 10
 * ms steps. This lets a test release the button partway through a recording. The listener records
 * each call as a string in calls, and the tests check the exact sequence along with isRecording
 * and mCurrentProgress.
 */
package com.huawei.hereto.ui.main.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The shoot button: tap for a photo, long press to record until release or time-out. */
@RunWith(RobolectricTestRunner.class)
public class VideoControlViewTest {
    /**
     * Listener calls in order; a finish is stored in whole seconds, since time / 1000 is integer
     * division.
     */
    private final List<String> calls = new ArrayList<>();
    private VideoControlView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new VideoControlView(activity, null);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // frames run as the clock reaches them, so a recording can be released midway
        ShadowChoreographer.setPaused(true);
        view.setOnRecordListener(new VideoControlView.OnRecordListener() {
            @Override
            public void getRecordPermission() {
                calls.add("permission");
            }

            @Override
            public void onRecordStartClick() {
                calls.add("start");
            }

            @Override
            public void onShortClick() {
                calls.add("short");
            }

            @Override
            public void onFinish(int time) {
                calls.add("finish " + time / 1000);
            }
        });
    }

    private void touch(int action) {
        long t = SystemClock.uptimeMillis();
        // Down and up are sent at the same point and the same time, so no time passes unless idle
        // is called between them.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    /** Lets the time pass frame by frame. */
    private static void idle(long millis) {
        // Runs looper time in 10 ms steps, so each step runs the frames that are due; idle(3000)
        // is 300 steps.
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void tapTakesAPhotoAndLongPressRecordsUntilRelease() {
        view.setVideoavaliable(true);
        touch(MotionEvent.ACTION_DOWN);
        // A down followed at once by an up gives only the short-click callback.
        touch(MotionEvent.ACTION_UP);
        assertEquals(Arrays.asList("short"), calls);

        calls.clear();
        touch(MotionEvent.ACTION_DOWN);
        idle(3000);
        // Held for 3000 ms, the permission callback comes first and then the start.
        assertEquals(Arrays.asList("permission", "start"), calls);
        assertTrue(view.isRecording);
        assertTrue(view.mCurrentProgress > 0.1f);
        touch(MotionEvent.ACTION_UP);

        // finish 2 means the recorded time was between 2000 and 2999 ms, less than the 3000 ms
        // held.
        assertEquals(Arrays.asList("permission", "start", "finish 2"), calls);
        assertFalse(view.isRecording);
        assertEquals(0f, view.mCurrentProgress, 0f);
    }

    @Test
    public void recordingEndsByItselfAfterFifteenSeconds() {
        view.setVideoavaliable(true);
        touch(MotionEvent.ACTION_DOWN);
        // Holding for 17000 ms passes the limit; finish 15 means a time between 15000 and 15999
        // ms.
        idle(17000);
        assertEquals(Arrays.asList("permission", "start", "finish 15"), calls);
        assertFalse(view.isRecording);

        touch(MotionEvent.ACTION_UP);
        // The release after the automatic finish adds no further call.
        assertEquals(3, calls.size());
    }

    @Test
    public void longPressWithoutVideoOrTapOnAnUnclickableButtonDoesNothing() {
        // With video off, a 3000 ms hold yields no permission request, no start and no finish.
        view.setVideoavaliable(false);
        touch(MotionEvent.ACTION_DOWN);
        idle(3000);
        touch(MotionEvent.ACTION_UP);
        // An unclickable button also ignores a quick tap, so no short callback is added either.
        view.setClickable(false);
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);

        assertTrue(calls.isEmpty());
    }
}
