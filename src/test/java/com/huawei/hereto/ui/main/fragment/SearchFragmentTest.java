/*
 * Checks the search sheet opened from home. open() navigates there and waits until the nested
 * navigation host shows the history page, which page() reads as that host's primary fragment.
 * Typing swaps in the results page, which loads more as the list scrolls and gives way to history
 * again on empty text. Hot-word and history tags fill the box or start navigation, and an empty
 * submit searches the hint. Back and putting the sheet in state 4 both return home, with home's
 * sheet left in that state.
 */
package com.huawei.hereto.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.hereto.R;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.viewmodels.SearchViewModel;
import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search: the sheet opened from home's search box, with the places the server finds. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();
    @Rule
    public final AppAtHome app = new AppAtHome();

    /**
     * Search's pages live in a nested host, so the page shown is the primary navigation fragment
     * of the fragment at nav_host_fragment_search.
     */
    private static Fragment page(SearchFragment search) {
        return search.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment_search)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static SearchFragment open(AppAtHome app) throws Exception {
        SearchFragment search = app.go(R.id.action_search_to_realSearch, null);
        // Also waits for the history page's view, so tests can use its layouts at once.
        app.until(() -> page(search) instanceof SearchSubHistoryFragment && page(search).getView() != null);
        return search;
    }

    /** On a small phone, where a page of results fills the list. */
    @Test
    @Config(qualifiers = "w320dp-h360dp")
    public void typingShowsServerResultsPagedAndEmptyTextGoesBackToHistory() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        SearchFragment search = open(app);

        // The first page holds 3 results; scrolling 2000 pixels on this short screen reaches the
        // end, which must bring in a fourth.
        search.mSearchEdit.setText("Sights");
        app.until(() -> page(search) instanceof SearchSubListFragment
                && ((SearchSubListFragment) page(search)).mQueryPoi.size() == 3);
        SearchSubListFragment list = (SearchSubListFragment) page(search);
        list.mSearchRecyclerView.scrollBy(0, 2000);
        app.until(() -> list.mQueryPoi.size() == 4);
        TextView first = list.mSearchRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.usernameTv);
        // The first result keeps its place after the next page is appended.
        assertEquals("Bell Tower", first.getText().toString());

        search.mSearchEdit.setText("");
        app.until(() -> page(search) instanceof SearchSubHistoryFragment);
    }

    @Test
    public void hotWordTagsFillTheBoxAndAnEmptySubmitSearchesTheHint() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        SearchFragment search = open(app);
        SearchSubHistoryFragment history = (SearchSubHistoryFragment) page(search);
        app.until(() -> history.mHotFlowLayout.getChildCount() > 0);
        TextView tag = (TextView) history.mHotFlowLayout.getChildAt(0);
        String word = tag.getText().toString();
        // The hot words come from the server, and one of them must be Tower.
        assertTrue(history.mHotPoiList.contains("Tower"));

        // A tag tap puts its word in the box and starts a search that must yield results.
        tag.performClick();
        assertEquals(word, search.mSearchEdit.getText().toString());
        app.until(() -> page(search) instanceof SearchSubListFragment
                && !((SearchSubListFragment) page(search)).mQueryPoi.isEmpty());

        search.mSearchEdit.setText("");
        app.until(() -> "Try: Tea House".equals(String.valueOf(search.mSearchEdit.getHint())));
        // With the box empty, submitting copies the hint into the box and into the view model's
        // search word.
        search.mSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Try: Tea House", search.mSearchEdit.getText().toString());
        assertEquals("Try: Tea House", search.searchViewModel.getmSearchWord().getValue());
    }

    @Test
    public void historyTagNavigates() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        SearchFragment search = open(app);
        SearchSubHistoryFragment history = (SearchSubHistoryFragment) page(search);
        app.until(() -> history.mHistoryFlowLayout.getChildCount() > 0);
        SearchViewModel.TestNavi first = history.mHistoryList.get(0);
        // Built in the format that open() in NavigateFragmentTest checks: x, y, z and the name,
        // joined by commas.
        String command = "startNavigation:" + first.getX() + "," + first.getY() + "," + first.getZ() + "," + first.getName();

        history.mHistoryFlowLayout.getChildAt(0).performClick();
        // A history tag goes straight to navigation, and the engine must receive that place's
        // command.
        assertTrue(app.at(R.id.navigateFragment));
        app.until(() -> app.engine.commands.contains(command));
    }

    @Test
    public void backAndCollapseGoHomeWithTheSheetCollapsed() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        SearchFragment search = open(app);
        // Back from the sheet returns home.
        search.mBackImage.performClick();
        assertTrue(app.at(R.id.homeFragment));

        SearchFragment again = open(app);
        // Putting the sheet in state 4 must also return home, and home's own sheet must be left in
        // state 4 and not expanded.
        CoordinatorLayoutBottomSheetBehavior.from(again.mBottomSheetPop).setState(4);
        app.until(() -> app.at(R.id.homeFragment) && app.screen() instanceof HomeFragment
                && app.screen().getView() != null);
        HomeFragment home = (HomeFragment) app.screen();
        assertFalse(home.isExpanded);
        assertEquals(4, home.mBottomSheetBehavior.getState());
    }
}
