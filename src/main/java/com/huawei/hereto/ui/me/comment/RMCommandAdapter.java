package com.huawei.hereto.ui.me.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.adapter.ItemClickListener;
import app.bridge.adapter.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are made and bound by delegates: each item goes to the first
 * delegate, in the order they were added, that accepts it, and the delegate's index is the view
 * type. Taps and long presses on a row go to the item listener.
 */
public class RMCommandAdapter<T> extends RecyclerView.Adapter<RViewHolder> {
    public Context mContext;
    /**
     * Kept by reference, so changes the owner makes to the list show after notifyDataSetChanged.
     */
    public List<T> mDatas;
    public List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;

    public RMCommandAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("No ItemViewDelegate for the item at position " + position);
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RViewHolder holder = RViewHolder.get(mContext, parent, mDelegates.get(viewType).getItemViewLayoutId());
        View itemView = holder.getCovertView();
        itemView.setOnClickListener(new ItemClickListener(this, holder));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Row taps and long presses, with the row's adapter position at the time of the event.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        /**
         * @return true when the long press is consumed
         */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
