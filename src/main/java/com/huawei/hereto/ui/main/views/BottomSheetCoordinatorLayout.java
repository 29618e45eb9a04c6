package com.huawei.hereto.ui.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.bridge.listeners.AppBarOffsetListener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A bottom sheet that holds a collapsing app bar. {@link CoordinatorLayoutBottomSheetBehavior}
 * drags it only while the app bar is fully expanded, so that a collapsed bar is scrolled back
 * first.
 */
public class BottomSheetCoordinatorLayout extends CoordinatorLayout {
    /**
     * Whether the app bar child is fully expanded; kept up to date by {@link AppBarOffsetListener}.
     */
    public boolean appBarExpanded = true;

    public BottomSheetCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof AppBarLayout) {
            ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarOffsetListener(this));
        }
    }
}
