/*
 * Robolectric tests of the home screen, each run on a fresh process with a returning visitor and
 * closed afterwards. Each test opens home through AppStart (home, homeReady or inThePark first)
 * and drives it by clicks, back presses, network broadcasts and waits on the backend's answers.
 * The private helpers find the home fragment and its discovery list, expand the sheet until
 * banners and classes have arrived, read view holders by adapter position, and return from a
 * destination while handing back the arguments it was opened with. Checks cover the first-run
 * guide and safety tip, list content and paging, the sheet and back, the buttons' destinations,
 * and the offline and server-error views.
 */
package com.huawei.hereto.ui.main.fragment;

import static com.huawei.hereto.ui.main.AppStart.destination;
import static com.huawei.hereto.ui.main.AppStart.idle;
import static com.huawei.hereto.ui.main.AppStart.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hereto.R;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.engine.EngineExample;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.AppStart;
import com.huawei.hereto.ui.main.MainActivity;
import com.huawei.hereto.ui.main.adapter.FindAdapter;
import com.huawei.hereto.ui.main.javabean.FindData;
import com.huawei.hereto.ui.main.viewmodels.DiscoverViewModel;
import com.huawei.hereto.ui.me.MineActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Home: the guide and safety tip, the discovery sheet with the server's places, its buttons. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeFragmentTest {
    /**
     * A class rule, so one backend lasts for all tests of the class.
     */
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    @Before
    public void setUp() {
        AppStart.newProcess();
        AppStart.returningVisitor();
    }

    @After
    public void tearDown() {
        // Closes what the test launched so the next test's fresh process does not meet activities
        // left over from this one.
        AppStart.closeAll();
    }

    /**
     * The nav host's primary child fragment; the cast fails unless home is the current
     * destination, so call it only while home shows.
     */
    private static HomeFragment home(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static int sheet(MainActivity activity) {
        return home(activity).mBottomSheetBehavior.getState();
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.find_RecyclerView);
    }

    /** The class titles the discovery list shows, once the server's classes are there. */
    private static List<String> classes(MainActivity activity) throws Exception {
        // Waits until the list view exists and its adapter has rows, then keeps the rows flagged
        // isTitle in adapter order, dropping place rows.
        ServiceAnswer.idleUntil(() -> list(activity) != null
                && ((FindAdapter) list(activity).getAdapter()).mData.size() > 0);
        List<String> titles = new ArrayList<>();
        for (FindData item : ((FindAdapter) list(activity).getAdapter()).mData) {
            if (item.isTitle) {
                titles.add(item.title);
            }
        }
        return titles;
    }

    /** The expanded sheet's list, laid out with the server's banners and classes. */
    private static RecyclerView expanded(MainActivity activity) throws Exception {
        // Tapping the search bar expands the sheet; the waits for classes, then banners, then a
        // short idle let the rows be laid out so view holders can be found by position.
        activity.findViewById(R.id.home_search).performClick();
        idle(500);
        classes(activity);
        ServiceAnswer.idleUntil(() -> ((FindAdapter) list(activity).getAdapter()).mBannerImageList.size() > 0);
        idle(100);
        return list(activity);
    }

    /**
     * Fails with a null view holder if the position is not laid out, which is why the tests call
     * expanded first.
     */
    private static View item(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The arguments are read before popping, because after the pop the current entry is home's;
     * the idle then lets home show again for the caller's next step.
     */
    private static Bundle backToHome(MainActivity activity, int expected) {
        assertEquals(expected, destination(activity));
        Bundle arguments = activity.mNavController.getCurrentBackStackEntry().getArguments();
        activity.mNavController.popBackStack();
        idle(500);
        return arguments;
    }

    private static void network(MainActivity activity, boolean connected) {
        // A connected Wi-Fi network info when connected, none when offline; the broadcast then
        // makes the app read the new state.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED) : null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void theCameraReadyLeadsThroughTheGuideAndTheSafetyTip() throws Exception {
        // Before the camera is ready, the camera card and the search field stay disabled.
        AppStart.inThePark();
        MainActivity activity = AppStart.home();
        assertFalse(activity.findViewById(R.id.camera_cardview).isEnabled());
        assertFalse(activity.findViewById(R.id.search_src_text).isEnabled());

        // Reporting the camera ready starts the three-step home guide.
        new EngineExample().cameraReady();
        idle();
        // Each step must be showing, and a tap on it moves on; after the third the guide hides and
        // its shown flag is stored.
        for (int step : new int[]{R.id.home_guide_step1, R.id.home_guide_step2, R.id.home_guide_step3}) {
            assertTrue(shown(activity, step));
            activity.findViewById(step).performClick();
            idle(300);
        }
        assertFalse(shown(activity, R.id.home_guide_child));
        assertTrue(SharedDataManager.instance.isHomeGuideShowed());
        // The safety tip is the latest dialog; confirming it closes it and enables the camera
        // card, the search field and the area check.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.btn_safe_sure_home).performClick();
        idle();

        assertFalse(tip.isShowing());
        assertTrue(activity.findViewById(R.id.camera_cardview).isEnabled());
        assertTrue(activity.findViewById(R.id.search_src_text).isEnabled());
        assertTrue(AppEnvironment.instance.isAreaCheckStarted());
    }

    @Test
    public void theSheetShowsTheServersBannersAndClassesAndPagesOnScroll() throws Exception {
        MainActivity activity = AppStart.homeReady();
        RecyclerView list = expanded(activity);
        FindAdapter adapter = (FindAdapter) list.getAdapter();

        assertEquals(3, adapter.mBannerImageList.size());
        // Sights, Exhibits and Food come in the server's order.
        assertEquals(Arrays.asList("Sights", "Exhibits", "Food"), classes(activity));
        // "More" where a class has more places than its rows show: 4 sights in 1 row of two.
        assertEquals(View.VISIBLE, item(list, 1, R.id.rl_more).getVisibility());
        // Title rows sit at data indexes 0, 2 and 4, each followed by one place row, and only
        // Sights has more places than fit.
        assertEquals(Arrays.asList(true, false, false), Arrays.asList(adapter.mData.get(0).isMore,
                adapter.mData.get(2).isMore, adapter.mData.get(4).isMore));
        // Data index 1 is the first place row, holding two places side by side; its left one is
        // the nearest, at 0m.
        FindData nearest = adapter.mData.get(1);
        assertEquals("Bell Tower", nearest.leftName);
        assertEquals("0m", nearest.leftDistance);

        // Had the server's first page held two classes, scrolling to the end fetches the third.
        DiscoverViewModel discover = ViewModelProviders.of(activity).get(DiscoverViewModel.class);
        // Keeping only two classes and setting the start index to 2 makes the next page request
        // begin after the classes kept, so the reload can only add Food.
        discover.classList.setValue(new ArrayList<>(discover.classList.getValue().subList(0, 2)));
        discover.startIndexOfClass = 2;
        idle(100);
        assertEquals(Arrays.asList("Sights", "Exhibits"), classes(activity));
        // Scrolling far past the end reaches the last row, which triggers the next page; the wait
        // ends once a third class title appears.
        list.scrollBy(0, 5000);
        ServiceAnswer.idleUntil(() -> classes(activity).size() == 3);
        assertEquals(Arrays.asList("Sights", "Exhibits", "Food"), classes(activity));
    }

    @Test
    public void theSheetExpandsAndCollapsesAndBackThenExitsOnASecondPress() throws Exception {
        MainActivity activity = AppStart.home();
        // The sheet reads state 3 after the tap; back turns it to 4 and brings the error toast
        // view into sight.
        activity.findViewById(R.id.home_search).performClick();
        idle(500);
        assertEquals(3, sheet(activity));
        assertFalse(shown(activity, R.id.error_toast));

        activity.onBackPressed();
        idle(500);
        assertEquals(4, sheet(activity));
        assertTrue(shown(activity, R.id.error_toast));

        // On home with the sheet down, the first back only shows the backpress toast and the
        // second finishes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.backpress), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void itsButtonsOpenSearchCreateMoreAndLocate() throws Exception {
        MainActivity activity = AppStart.homeReady();
        EngineExample engine = new EngineExample();

        // The engine's recorded commands hold only startScan after the location tap.
        activity.findViewById(R.id.home_location).performClick();
        assertEquals(Arrays.asList("startScan"), engine.commands);
        activity.findViewById(R.id.btn_more).performClick();
        // More starts MineActivity as a separate activity, not as a navigation destination.
        assertEquals(MineActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The camera card leads to createFragment and focusing the search field leads to
        // realSearchFragment; each check returns home before the next.
        activity.findViewById(R.id.camera_cardview).performClick();
        idle();
        backToHome(activity, R.id.createFragment);
        activity.findViewById(R.id.search_src_text).requestFocus();
        idle();
        backToHome(activity, R.id.realSearchFragment);
    }

    @Test
    public void bannersCardsMoreAndTheNavigationIconOpenTheirScreens() throws Exception {
        MainActivity activity = AppStart.homeReady();
        RecyclerView list = expanded(activity);
        QueryPoiListResp.PoiWithDistance firstBanner = ((FindAdapter) list.getAdapter()).mPoiWithDistanceList.get(0);
        // Adapter position 0 is the banner, so data index i sits at position i + 1: the Sights
        // title (data 0) with its More at 1, the Bell Tower row (data 1) at 2. The banner's first
        // child holds the pages, and page 0 is the first banner.
        ViewGroup pages = (ViewGroup) ((ViewGroup) item(list, 0, R.id.banner_in)).getChildAt(0);
        pages.getChildAt(0).performClick();
        idle();
        // The details screen receives the tapped banner's place as the PoiWithDistance parcelable.
        QueryPoiListResp.PoiWithDistance opened = backToHome(activity, R.id.itemDetailsFragment).getParcelable("PoiWithDistance");
        assertEquals(firstBanner.getTitle(), opened.getTitle());

        // The sheet is expanded and the list fetched again after each return, before any of its
        // rows is tapped.
        list = expanded(activity);
        item(list, 2, R.id.left_item_list_card_layout).performClick();
        idle();
        opened = backToHome(activity, R.id.itemDetailsFragment).getParcelable("PoiWithDistance");
        assertEquals("Bell Tower", opened.getTitle());

        list = expanded(activity);
        item(list, 1, R.id.rl_more).performClick();
        idle();
        // More on the Sights title opens the column list with the class name as its classname
        // argument.
        assertEquals("Sights", backToHome(activity, R.id.columnListFragment).getString("classname"));

        list = expanded(activity);
        // The navigation icon of the left place passes its title under the key held in
        // param_navi_TITLE.
        item(list, 2, R.id.left_spot_navigation).performClick();
        idle();
        assertEquals("Bell Tower", backToHome(activity, R.id.navigateFragment)
                .getString(activity.getString(R.string.param_navi_TITLE)));
    }

    @Test
    public void offlineAndServerErrorViewsReload() throws Exception {
        MainActivity activity = AppStart.home();
        // Waits for the first load so the network changes below act on a filled list.
        classes(activity);

        // Going offline shows the no-network view; coming back online hides it again.
        network(activity, false);
        assertTrue(shown(activity, R.id.no_network_view));
        network(activity, true);
        assertFalse(shown(activity, R.id.no_network_view));

        // The server refuses a reload; tapping the error view loads again.
        DiscoverViewModel discover = ViewModelProviders.of(activity).get(DiscoverViewModel.class);
        // The real key is kept so it can be restored once the refused load has shown the error
        // view; the load tapped from that view then uses the real key.
        String key = discover.apiKey;
        discover.apiKey = "Bearer wrong";
        AppStart.inThePark();
        ServiceAnswer.idleUntil(() -> shown(activity, R.id.error_network_view));
        discover.apiKey = key;
        // the reload's other refusal may still be on its way and show the view again: tap while it shows
        ServiceAnswer.idleUntil(() -> {
            if (shown(activity, R.id.error_network_view)) {
                activity.findViewById(R.id.error_network_view).performClick();
            }
            // Finishes only when the view model reports a connected status, after which the error
            // view is hidden and the discovery frame shows.
            return Boolean.TRUE.equals(discover.connectStatus.getValue());
        });
        assertFalse(shown(activity, R.id.error_network_view));
        assertTrue(shown(activity, R.id.sub_frame_find_home));
    }
}
