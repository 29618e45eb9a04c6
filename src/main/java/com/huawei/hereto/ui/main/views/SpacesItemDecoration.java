/*
 * Adds a gap before every item except the first: on the top edge in a vertical
 * LinearLayoutManager, on the left edge otherwise. So n items get n-1 gaps, with none at the
 * list's ends.
 */
package com.huawei.hereto.ui.main.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed gap between neighbouring items of a list.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * @param space the gap in pixels
     */
    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // The first item keeps a zero offset, so no space shows before it.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
            outRect.top = space;
        } else {
            // Horizontal linear lists and every other layout manager land here. In a grid, items
            // that start a new row still get a left gap.
            outRect.left = space;
        }
    }
}
