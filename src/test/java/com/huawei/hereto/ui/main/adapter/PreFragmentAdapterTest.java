/*
 * Puts PreFragmentAdapter behind a real ViewPager in a Robolectric FragmentActivity over three
 * Page fragments, then checks page switching and page removal. Each Page appends "<name> load" or
 * "<name> stop" to the shared static LOG, so the assertions read the order of the LazyFragment
 * callbacks across pages. setUp clears LOG, attaches the adapter and idles the main looper, so the
 * first page has already loaded when a test begins.
 */
package com.huawei.hereto.ui.main.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hereto.ui.main.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The preview's pager: the page in view loads, the one left stops, a deleted page goes. */
@RunWith(RobolectricTestRunner.class)
public class PreFragmentAdapterTest {
    /**
     * Static so that every Page, whether made by the test or by the fragment manager, writes to
     * the same list; without the clear in setUp it would carry entries from one test into the
     * next.
     */
    static final List<String> LOG = new ArrayList<>();

    /** A photo or video page, as ImageFragment and VideoFragment load and stop. */
    public static class Page extends LazyFragment {
        public Page() {
        }

        @Override
        public int setContentView() {
            // Any framework layout will do, because the pager only needs a view to attach for each
            // page.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
        }

        @Override
        public void initView(View view) {
        }

        @Override
        public void lazyLoad() {
            LOG.add(name() + " load");
        }

        @Override
        public void stopLoad() {
            LOG.add(name() + " stop");
        }

        String name() {
            // The name comes from the arguments that page() sets, so a Page built any other way
            // has none to read.
            return getArguments().getString("name");
        }
    }

    private final List<Fragment> pages = new ArrayList<>();
    private ViewPager pager;
    private PreFragmentAdapter adapter;

    private static Page page(String name) {
        Page page = new Page();
        Bundle args = new Bundle();
        args.putString("name", name);
        page.setArguments(args);
        return page;
    }

    @Before
    public void setUp() {
        LOG.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        pager = new ViewPager(activity);
        // The fragment manager places pages by the pager's view id, so the pager needs one before
        // its adapter is set; a generated id cannot clash with the activity's other views.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pages.addAll(Arrays.asList(page("photo1"), page("video2"), page("photo3")));
        adapter = new PreFragmentAdapter(activity.getSupportFragmentManager(), pages);
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePageInViewLoadsAndTheOneLeftStops() {
        // Passing false skips the smooth scroll, so the switch completes within the following
        // looper idle.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        // photo1's load comes from setUp; moving to index 1 then stops photo1 before video2 loads.
        assertEquals(Arrays.asList("photo1 load", "photo1 stop", "video2 load"), LOG);
    }

    @Test
    public void aDeletedPageMakesWayForTheNext() {
        Fragment deleted = pages.get(1);
        Fragment next = pages.get(2);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        // as the preview deletes the page in view: on to the next page, then the list loses it
        pager.setCurrentItem(2, false);
        // The shared list is changed first and then handed to updateData, which should bring the
        // count from 3 down to 2.
        pages.remove(1);
        adapter.updateData(pages);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, adapter.getCount());
        // The former third page now sits at index 1 and stays in view: its visible hint is true
        // and its view is attached to the pager, while the deleted page no longer has a view.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(next.getUserVisibleHint());
        assertSame(pager, next.getView().getParent());
        assertNull(deleted.getView());
    }
}
