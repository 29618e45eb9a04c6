/*
 * Base for a list with a single row layout: it registers one delegate built from the given layout
 * id, and subclasses bind each item by implementing convert.
 */
package com.huawei.hereto.ui.me.comment;

import android.content.Context;

import app.bridge.adapter.CommandItemDelegate;

import java.util.List;

public abstract class RCommandAdapter<T> extends RMCommandAdapter<T> {
    public RCommandAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas);
        addItemViewDelegate(new CommandItemDelegate(this, layoutId));
    }

    public abstract void convert(RViewHolder holder, T t, int position);
}
