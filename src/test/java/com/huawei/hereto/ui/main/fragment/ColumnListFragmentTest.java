/*
 * Tests the column list through the whole app. AppAtHome starts MainActivity at a GPS fix and
 * waits for home, and each test opens the list through the navigation action with a "classname"
 * argument. The class-wide ServiceAnswer.Backend answers the list requests, and app.until keeps
 * the main looper running with those answers until a condition holds. The tests read the
 * fragment's fields directly to check two-column paging, paging after a return from the
 * background, item and navigation clicks, back and collapse, and the error view with its reload.
 */
package com.huawei.hereto.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.huawei.hereto.R;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Column list: one class's places from the server, reached from home's "more". */
@RunWith(RobolectricTestRunner.class)
public class ColumnListFragmentTest {
    /**
     * One backend serves every test in the class; serverErrorOffersAReloadThatLoadsTheList stops
     * it and then restarts it, so that test leaves it running for the others.
     */
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();
    @Rule
    public final AppAtHome app = new AppAtHome();

    /**
     * Uses the same action that home uses and returns as soon as the list fragment has a view, so
     * its data may still be loading.
     */
    private static ColumnListFragment open(AppAtHome app, String className) throws Exception {
        Bundle args = new Bundle();
        args.putString("classname", className);
        return app.go(R.id.action_home_to_columnList, args);
    }

    private static List<String> titles(ColumnListFragment list) {
        List<String> titles = new ArrayList<>();
        for (QueryPoiListResp.PoiWithDistance poi : list.mPoiList) {
            titles.add(poi.getTitle());
        }
        return titles;
    }

    @Test
    public void showsTheClassInTwoColumnsPagedOnScroll() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        ColumnListFragment list = open(app, "Sights");
        // The first page brings three places; scrolling down then asks for the next page, which
        // adds one more, giving four in the order asserted below.
        app.until(() -> list.mPoiList.size() == 3);

        assertEquals("Sights", list.mTextTitle.getText().toString());
        assertEquals(2, ((GridLayoutManager) list.mRecyclerView.getLayoutManager()).getSpanCount());
        // Scrolls past the last of the three cards, so the list asks the server for its next page.
        list.mRecyclerView.scrollBy(0, 2000);
        app.until(() -> list.mPoiList.size() == 4);
        assertEquals(Arrays.asList("Bell Tower", "Lotus Pond", "Sculpture Garden", "North Gate"), titles(list));
    }

    /** After the app went to the background and came back, scrolling down still loads the next page. */
    @Test
    public void stillPagesOnScrollAfterTheAppCameBackFromTheBackground() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        ColumnListFragment list = open(app, "Sights");
        app.until(() -> list.mPoiList.size() == 3);

        // Moves the activity through pause, stop, restart and resume, as when the user leaves the
        // app and comes back; the same fragment and RecyclerView must then still page on scroll.
        app.controller.pause().stop();
        app.controller.restart().resume();
        list.mRecyclerView.scrollBy(0, 2000);
        app.until(() -> list.mPoiList.size() == 4);
    }

    @Test
    public void itemOpensDetailsAndTheNavigationIconNavigates() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        ColumnListFragment list = open(app, "Food");
        // The first card's view holder is null until the adapter has bound position 0, so the test
        // waits for it before clicking.
        app.until(() -> list.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        View card = list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;

        card.findViewById(R.id.item_list_card_layout).performClick();
        // next waits until the primary navigation fragment is no longer the list and has a view.
        ItemDetailsFragment details = app.next(list);
        assertEquals("Tea House", details.mTitleText.getText().toString());

        app.nav.popBackStack();
        // After the pop, the card is looked up again rather than reused, because the earlier view
        // holder may no longer be the one that is bound.
        app.until(() -> app.screen() == list && list.getView() != null);
        card = list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.navigation).performClick();
        assertTrue(app.at(R.id.navigateFragment));
        // The navigation command reaches the engine example only as the looper runs, so the test
        // waits until its command list holds the startNavigation line that ends with the title
        // "Tea House".
        app.until(() -> app.engine.commands.contains("startNavigation:354712.452,3456327.918,6.1,Tea House"));
    }

    @Test
    public void backAndCollapseGoHome() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        ColumnListFragment list = open(app, "Sights");
        list.mBtnBack.performClick();
        assertTrue(app.at(R.id.homeFragment));

        ColumnListFragment again = open(app, "Sights");
        // Setting the bottom sheet to state 4 must take the app back to home, as the back button
        // does.
        CoordinatorLayoutBottomSheetBehavior.from(again.mBottomSheetPop).setState(4);
        app.until(() -> app.at(R.id.homeFragment));
    }

    @Test
    public void serverErrorOffersAReloadThatLoadsTheList() throws Throwable {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        // With the backend stopped the list request fails, and the third child of the exception
        // layout, the error view, is expected to appear in place of the list.
        BACKEND.stop();
        ColumnListFragment list = open(app, "Exhibits");
        View error = list.mExceptionLayout.getChildAt(2);
        app.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.mRecyclerView.getVisibility());

        // Restarting the backend before the click lets the reload succeed: two places arrive, the
        // error view hides, the list shows again and the first child of the exception layout stays
        // gone.
        BACKEND.restart();
        error.performClick();
        app.until(() -> list.mPoiList.size() == 2);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, list.mRecyclerView.getVisibility());
        assertEquals(View.GONE, list.mExceptionLayout.getChildAt(0).getVisibility());
    }
}
