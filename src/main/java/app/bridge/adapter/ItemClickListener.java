/*
 * Forwards a click on an item view to the adapter's mOnItemClickListener, if one is set, together
 * with the holder and its adapter position.
 */
package app.bridge.adapter;

import android.view.View;

import com.huawei.hereto.ui.me.comment.RMCommandAdapter;
import com.huawei.hereto.ui.me.comment.RViewHolder;

public class ItemClickListener implements View.OnClickListener {
    public final RMCommandAdapter adapter;
    public final RViewHolder holder;

    public ItemClickListener(RMCommandAdapter adapter, RViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mOnItemClickListener != null) {
            // The position is read when the click happens, not captured when the holder was bound.
            int position = holder.getAdapterPosition();
            adapter.mOnItemClickListener.onItemClick(v, holder, position);
        }
    }
}
