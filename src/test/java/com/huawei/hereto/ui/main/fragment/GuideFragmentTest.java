/*
 * Robolectric tests that start a returning visitor whose stored guide version is reset, so the
 * launch stops on the guide screen. Each test gets a fresh launch from the setup method. One test
 * pages the four-page pager, checks the page indicator, taps Next and expects home with the
 * configured GUIDE_VERSION now stored. The other expects back on the guide to finish the activity.
 */
package com.huawei.hereto.ui.main.fragment;

import static com.huawei.hereto.ui.main.AppStart.destination;
import static com.huawei.hereto.ui.main.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hereto.R;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.AppStart;
import com.huawei.hereto.ui.main.MainActivity;
import com.huawei.hereto.utils.PropertiesUtil;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Guide: shown once per guide version after consent; Next leads home, back closes the app. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GuideFragmentTest {
    /**
     * A class rule, so one backend serves every test of the class rather than being rebuilt per
     * test.
     */
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    private MainActivity activity;

    @Before
    public void toTheGuide() {
        // Order matters: the new process and the visitor's state must be in place before the guide
        // version is reset and the activity is launched.
        AppStart.newProcess();
        AppStart.returningVisitor();
        // A new guide version since the last visit.
        SharedDataManager.instance.setAppNewFeatureVersion("");
        activity = AppStart.launch();
        // Lets the launch run its navigation so the destination has settled before a test reads
        // it.
        idle(1000);
    }

    @Test
    public void pagesAndNextLeadHome() {
        assertEquals(R.id.guideFragment, destination(activity));
        ViewPager pager = activity.findViewById(R.id.guideViewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // Item 2 is the third of the four pages, so the indicator button three must be checked and
        // button one not.
        pager.setCurrentItem(2);
        idle();
        assertTrue(((RadioButton) activity.findViewById(R.id.three)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.one)).isChecked());

        activity.findViewById(R.id.btnNextStep).performClick();
        idle(100);

        assertEquals(R.id.homeFragment, destination(activity));
        // Next writes the configured version into shared data, which is what makes the guide count
        // as seen for this version.
        assertEquals(PropertiesUtil.getValue("GUIDE_VERSION"), SharedDataManager.instance.getAppNewFeatureVersion());
    }

    @Test
    public void backClosesTheApp() {
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }
}
