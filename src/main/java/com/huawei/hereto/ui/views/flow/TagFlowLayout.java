package com.huawei.hereto.ui.views.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flow of tags made by a {@link TagAdapter}, whose taps go to an {@link OnTagClickListener}.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setLayout(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * Replaces the tags with the adapter's current ones.
     */
    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tagView);
        }
    }

    /**
     * Taps on tags.
     */
    public interface OnTagClickListener {
        /**
         * @return whether the tap was handled
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
