package com.huawei.hereto.ui.main.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.ParcelableCompat;
import androidx.customview.view.AbsSavedState;

import app.bridge.listeners.SavedStateCreator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom-sheet behaviour of the screens' sheets (states: 1 dragging, 3 expanded, 4 collapsed).
 * Its callbacks also get the sheet state with each slide, and a sheet that is a
 * {@link BottomSheetCoordinatorLayout} is dragged only while its app bar is fully expanded.
 *
 * @param <V> the sheet view
 */
public class CoordinatorLayoutBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public CoordinatorLayoutBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the behaviour of a sheet whose layout names this class.
     *
     * @throws IllegalArgumentException if the view carries another behaviour or none
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> CoordinatorLayoutBottomSheetBehavior<V> from(V view) {
        BottomSheetBehavior<V> behavior = BottomSheetBehavior.from(view);
        if (!(behavior instanceof CoordinatorLayoutBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with CoordinatorLayoutBottomSheetBehavior");
        }
        return (CoordinatorLayoutBottomSheetBehavior<V>) behavior;
    }

    private static boolean isDraggable(View child) {
        return !(child instanceof BottomSheetCoordinatorLayout) || ((BottomSheetCoordinatorLayout) child).appBarExpanded;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return isDraggable(child) && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return isDraggable(child) && super.onTouchEvent(parent, child, event);
    }

    @NonNull
    @Override
    public Parcelable onSaveInstanceState(@NonNull CoordinatorLayout parent, @NonNull V child) {
        AbsSavedState state = (AbsSavedState) super.onSaveInstanceState(parent, child);
        return new SavedState(state.getSuperState(), this);
    }

    /**
     * Callback of the sheet's moves; {@link #onSlide(View, float, int)} also gets the state the
     * sheet is in.
     */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        /**
         * Called while the sheet moves.
         *
         * @param bottomSheet the sheet
         * @param slideOffset 0 collapsed (peek height) to 1 expanded
         * @param state the sheet's state during the move, e.g. 1 while it is dragged
         */
        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset, int state);

        @Override
        public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
            onSlide(bottomSheet, slideOffset, BottomSheetBehavior.from(bottomSheet).getState());
        }
    }

    /**
     * The sheet's state, peek height and flags, kept across a restart of its screen.
     */
    public static class SavedState extends BottomSheetBehavior.SavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
        }

        SavedState(Parcelable superState, BottomSheetBehavior<?> behavior) {
            super(superState, behavior);
        }
    }
}
