/*
 * Wraps an RCommandAdapter as an ItemViewDelegate so that binding goes back to that adapter. The
 * layout id is the constructor's position argument, and the delegate accepts every item.
 */
package app.bridge.adapter;

import com.huawei.hereto.ui.me.comment.ItemViewDelegate;
import com.huawei.hereto.ui.me.comment.RCommandAdapter;
import com.huawei.hereto.ui.me.comment.RViewHolder;

public class CommandItemDelegate implements ItemViewDelegate {
    public final RCommandAdapter adapter;
    public final int position;

    public CommandItemDelegate(RCommandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public int getItemViewLayoutId() {
        // This is the int passed to the constructor as position. Nothing is looked up here.
        return position;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Returns true for any item and position, so this delegate claims every row it is asked
        // about.
        return true;
    }

    @Override
    public void convert(RViewHolder holder, Object object, int index) {
        // Binding is handed to the adapter with the same holder, item and index.
        adapter.convert(holder, object, index);
    }
}
