/*
 * Describes one list row type: which layout it uses, which items it claims, and how it binds one
 * item.
 */
package com.huawei.hereto.ui.me.comment;

public interface ItemViewDelegate<T> {
    public abstract int getItemViewLayoutId();
    public abstract boolean isForViewType(T item, int position);
    public abstract void convert(RViewHolder holder, T t, int position);
}
