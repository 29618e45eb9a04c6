/*
 * Binds share targets, each an icon resource and a category label, into RecyclerView rows and
 * forwards row taps to a listener with the tapped position. The listener is read at click time, so
 * it may be set before or after the rows are created.
 */
package com.huawei.hereto.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.javabean.ShareRecyclerViewModel;
import com.huawei.hereto.ui.views.ClickRepeat;

import java.util.List;

public class PreShareAdapter extends RecyclerView.Adapter<PreShareAdapter.PreShareViewHolder> {
    public Context mContext;
    public List<ShareRecyclerViewModel> mDatas;
    public OnPreRecyclerItemClickListener mItemClickListener;

    public PreShareAdapter(Context mContext, List<ShareRecyclerViewModel> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Replaces any earlier listener; null stops taps from being forwarded.
     */
    public void setRecyclerItemClickListener(OnPreRecyclerItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @NonNull
    @Override
    public PreShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PreShareViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.pre_share_recyclerview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PreShareViewHolder holder, int position) {
        // getmIcon is a drawable resource id resolved through the adapter's context.
        holder.icon.setImageDrawable(ContextCompat.getDrawable(mContext, mDatas.get(position).getmIcon()));
        holder.category.setText(mDatas.get(position).getmCategory());
    }

    class PreShareViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView category;

        public PreShareViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_icon_item);
            category = itemView.findViewById(R.id.share_category_item);
            // The tap handler is wrapped in ClickRepeat and passes getAdapterPosition, which is
            // RecyclerView.NO_POSITION (-1) if the row is being removed or the data changed
            // without a layout pass.
            itemView.setOnClickListener(new ClickRepeat(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onRecyclerItemClick(getAdapterPosition());
                }
            }));
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnPreRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }
}
