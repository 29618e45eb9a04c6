/*
 * One-shot global-layout listener. After the container's first layout it records the container's
 * width as maxWidth, calls sortHotList and unregisters itself, so later layouts trigger nothing.
 */
package app.fragment.listeners;

import android.view.ViewTreeObserver;

import com.huawei.hereto.ui.main.fragment.SearchSubHistoryFragment;

public class SearchSubLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SearchSubHistoryFragment fragment;

    public SearchSubLayoutListener(SearchSubHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Read here because getWidth() returns 0 before the view has been laid out.
        fragment.maxWidth = fragment.mLinearLayout.getWidth();
        fragment.sortHotList();
        fragment.mLinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
