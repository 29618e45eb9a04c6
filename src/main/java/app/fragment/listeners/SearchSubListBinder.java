/*
 * Subclasses the search list fragment's load-more scroll listener and keeps that fragment for it.
 */
package app.fragment.listeners;

import com.huawei.hereto.ui.main.fragment.SearchSubListFragment;

public class SearchSubListBinder extends SearchSubListFragment.LoadMoreScrollListener {
    public final SearchSubListFragment searchFragment;

    public SearchSubListBinder(SearchSubListFragment searchSubListFragment) {
        // The parent is an inner class of the fragment, so this qualified super call supplies the
        // fragment as its enclosing instance.
        searchSubListFragment.super();
        searchFragment = searchSubListFragment;
    }
}
