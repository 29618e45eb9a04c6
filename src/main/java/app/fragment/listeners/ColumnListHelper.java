/*
 * Subclasses the column list fragment's load-more scroll listener and keeps a reference to that
 * fragment.
 */
package app.fragment.listeners;

import com.huawei.hereto.ui.main.fragment.ColumnListFragment;

public class ColumnListHelper extends ColumnListFragment.LoadMoreScrollListener {
    public final ColumnListFragment columnListFragment;

    public ColumnListHelper(ColumnListFragment colListFragment) {
        // The parent is an inner class of the fragment, so this qualified super call passes the
        // fragment as its enclosing instance.
        colListFragment.super();
        this.columnListFragment = colListFragment;
    }
}
