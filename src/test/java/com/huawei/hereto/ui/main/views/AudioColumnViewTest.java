/*
 * Tests AudioColumnView's five bar heights with real wall-clock sleeps, since the bars change over
 * time rather than through looper idling. A snapshot taken just after stop must match one taken
 * 400 ms later. Each bar must lie in [0, height) and at least one must be above zero. After
 * starting, the view must have been invalidated.
 */
package com.huawei.hereto.ui.main.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The audio bars: random heights below the view's height, redrawn while playing, still once stopped. */
@RunWith(RobolectricTestRunner.class)
public class AudioColumnViewTest {

    /**
     * Reads the five bar fields in a fixed order, so two snapshots can be compared element by
     * element.
     */
    private static int[] bars(AudioColumnView view) {
        return new int[] {view.mRect_t1, view.mRect_t2, view.mRect_t3, view.mRect_t4, view.mRect_t5};
    }

    @Test
    public void barsMoveAndRedrawWhilePlayingAndStayWhenStopped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioColumnView view = new AudioColumnView(activity, null);
        activity.setContentView(view);
        // Idling lets layout run, so getHeight is set before the range check below.
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the flag left by the first layout, so wasInvalidated later reflects only redraws
        // after start.
        shadowOf(view).clearWasInvalidated();

        view.start();
        Thread.sleep(500);
        view.stop();
        Thread.sleep(50);
        // The 50 ms pause after stop lets a final update land before the snapshot is taken.
        int[] stopped = bars(view);
        Thread.sleep(400);

        assertArrayEquals(stopped, bars(view));
        int sum = 0;
        for (int height : stopped) {
            assertTrue(height >= 0 && height < view.getHeight());
            sum += height;
        }
        // A sum above zero rules out five bars left at 0.
        assertTrue(sum > 0);
        // The invalidation is checked only after the main looper has run its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(view).wasInvalidated());
    }
}
