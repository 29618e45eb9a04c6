/*
 * Drives the introduction screen under Robolectric and checks it through its views. The first test
 * checks the guide pager's page count and which of the next and back buttons show, then checks
 * that a back click finishes the screen. The second test recreates the activity, as a rotation
 * does, and checks that exactly one guide fragment is attached and that it keeps the intro-mode
 * buttons.
 */
package com.huawei.hereto.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.fragment.GuideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The introduction: the guide's pages in intro mode, with a back button instead of "next". */
@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {
    @Test
    public void showsTheFourIntroPagesAndBackCloses() {
        // setup() runs the activity through create, start and resume, so the layout and guide are
        // in place before any view is looked up.
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        // Runs work posted to the main looper, such as fragment transactions, so the pager's
        // adapter is attached before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pages = intro.findViewById(R.id.guideViewPager);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.btnNextStep).getVisibility());
        View back = intro.findViewById(R.id.back);
        assertEquals(View.VISIBLE, back.getVisibility());

        // The click runs the back view's listener synchronously, so isFinishing can be checked at
        // once.
        back.performClick();
        assertTrue(intro.isFinishing());
    }

    /** After a rotation one guide stays, still in intro mode. */
    @Test
    public void aRecreatedIntroKeepsOneGuideInIntroMode() {
        // recreate() destroys the activity and builds a new one from its saved state, and get()
        // returns that new instance.
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Counts only GuideFragment instances among the fragments attached to the activity; any
        // count other than one fails.
        assertEquals(1, intro.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof GuideFragment).count());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.btnNextStep).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.back).getVisibility());
    }
}
