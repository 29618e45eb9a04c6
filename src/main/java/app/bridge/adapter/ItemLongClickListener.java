/*
 * Forwards a long click on an item view to the same mOnItemClickListener used for plain clicks,
 * and passes its consume result back to the view.
 */
package app.bridge.adapter;

import android.view.View;

import com.huawei.hereto.ui.me.comment.RMCommandAdapter;
import com.huawei.hereto.ui.me.comment.RViewHolder;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final RMCommandAdapter adapter;
    public final RViewHolder holder;

    public ItemLongClickListener(RMCommandAdapter adapter, RViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // With no listener set, false is returned, so the long click is left unconsumed.
        if (adapter.mOnItemClickListener != null) {
            int position = holder.getAdapterPosition();
            return adapter.mOnItemClickListener.onItemLongClick(v, holder, position);
        }
        return false;
    }
}
