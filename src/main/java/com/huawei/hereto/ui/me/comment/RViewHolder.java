/*
 * Wraps one inflated row view and caches child views by id, so repeated binds skip the view tree
 * search. The setters return the holder so calls can be chained.
 */
package com.huawei.hereto.ui.me.comment;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RViewHolder extends RecyclerView.ViewHolder {

    public SparseArray<View> mViews;
    public View mConvertView;

    public RViewHolder(Context context, View itemView) {
        super(itemView);
        mConvertView = itemView;
        mViews = new SparseArray<View>();
    }

    public static RViewHolder get(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RViewHolder(context, itemView);
    }

    public static RViewHolder get(Context context, View itemView) {
        return new RViewHolder(context, itemView);
    }

    public View getCovertView() {
        return mConvertView;
    }

    /**
     * Checks the cache first and calls findViewById only on a miss, storing the result. The cast
     * is unchecked, so asking for the wrong view type fails with ClassCastException where the
     * caller assigns the result.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public RViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

}
