/*
 * Back-press handler for the search screen. It drops focus from the search field, records product
 * event 1005 and pops the navigation back stack.
 */
package app.fragment.listeners;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.hereto.ui.main.fragment.SearchFragment;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

public class SearchBackCallback extends OnBackPressedCallback {
    public final SearchFragment fragment;

    public SearchBackCallback(SearchFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        if (fragment.mSearchEdit.hasFocus()) {
            fragment.mSearchEdit.clearFocus();
        }
        HiAnalyticToolsManager.manager.setProductEvent("1005");
        // popBackStack returns false when there is nothing to pop. The result is not checked here.
        NavHostFragment.findNavController(fragment).popBackStack();
    }
}
