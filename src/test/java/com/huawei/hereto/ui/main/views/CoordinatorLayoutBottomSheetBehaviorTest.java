/*
 * Tests CoordinatorLayoutBottomSheetBehavior on a 320x640 dp mdpi screen, so dp equal px. The
 * sheet helper puts a view, with its behavior, into a full-screen CoordinatorLayout and collapses
 * it at a 100 px peek. Each change of state is followed by settle, which runs two seconds of
 * main-looper time. A recorder callback collects the states reported to onStateChanged and the
 * states passed to onSlide. The tests cover callbacks while expanding, a saved state carried
 * through a Parcel, and drags accepted only while a BottomSheetCoordinatorLayout's app bar is
 * expanded.
 */
package com.huawei.hereto.ui.main.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screens' bottom sheet: state changes reaching their callbacks, state kept, drag gating. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp-mdpi")
public class CoordinatorLayoutBottomSheetBehaviorTest {
    /**
     * Each new state passed to onStateChanged, in order; JUnit makes a new test instance per test,
     * so the list starts empty each time.
     */
    private final List<Integer> states = new ArrayList<>();
    /**
     * The state argument of each onSlide call, in order, kept apart from the state changes.
     */
    private final List<Integer> slideStates = new ArrayList<>();

    /** A sheet of the given view type in a full-screen CoordinatorLayout, collapsed at 100 px. */
    private static CoordinatorLayoutBottomSheetBehavior<View> sheet(Activity activity, View sheet) {
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        // The ids are needed: saveHierarchyState stores state only for views with ids, and the
        // tests find the parent as id 1.
        parent.setId(1);
        sheet.setId(2);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        CoordinatorLayoutBottomSheetBehavior<View> behavior = new CoordinatorLayoutBottomSheetBehavior<>(activity, null);
        params.setBehavior(behavior);
        parent.addView(sheet, params);
        activity.setContentView(parent);
        // At mdpi, 100 px is also 100 dp of the 640 dp screen height.
        behavior.setPeekHeight(100);
        settle();
        return behavior;
    }

    private static void settle() {
        // Two seconds of looper time is enough for the settling movement to finish; the tests
        // check the states only after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private CoordinatorLayoutBottomSheetBehavior.BottomSheetCallback recorder() {
        return new CoordinatorLayoutBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                states.add(newState);
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset, int state) {
                slideStates.add(state);
            }
        };
    }

    @Test
    public void stateChangesAndSlidesReachTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        CoordinatorLayoutBottomSheetBehavior<View> behavior = sheet(activity, view);
        // The sheet starts in state 4, the collapsed state from the 100 px peek.
        assertEquals(4, behavior.getState());
        // The callback is set after the first collapse, so states holds only changes caused by
        // setState(3).
        CoordinatorLayoutBottomSheetBehavior.from(view).setBottomSheetCallback(recorder());

        behavior.setState(3);
        settle();

        assertEquals(3, behavior.getState());
        assertEquals(3, (int) states.get(states.size() - 1));
        // the sheet slid while settling (2), and each slide reported that state
        assertFalse(slideStates.isEmpty());
        // The first slide reports state 2, the settling state, as in the comment above.
        assertEquals(2, (int) slideStates.get(0));
    }

    @Test
    public void expandedStateSurvivesARestartThroughSavedStateCreator() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayoutBottomSheetBehavior<View> behavior = sheet(activity, new View(activity));
        behavior.setState(3);
        settle();
        SparseArray<Parcelable> saved = new SparseArray<>();
        ((View) activity.findViewById(1)).saveHierarchyState(saved);
        Parcel parcel = Parcel.obtain();
        // Writing and reading the array back forces the saved state through Parcel marshalling and
        // its CREATOR, as in a real restart.
        parcel.writeSparseArray(saved);
        // Rewinds to the start before reading; without this the read would begin past the written
        // data.
        parcel.setDataPosition(0);
        @SuppressWarnings("unchecked")
        SparseArray<Parcelable> restored = parcel.readSparseArray(getClass().getClassLoader());
        parcel.recycle();

        Activity again = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayoutBottomSheetBehavior<View> restarted = sheet(again, new View(again));
        // A fresh sheet starts collapsed, so a 3 after restore can only come from the saved state.
        assertEquals(4, restarted.getState());
        ((View) again.findViewById(1)).restoreHierarchyState(restored);
        settle();

        assertEquals(3, restarted.getState());
    }

    /** Drags the expanded sheet down from below its app bar. */
    private static void drag(View parent) {
        // Touches down at (100, 400), below the 200 px app bar, then moves in 10 px steps to 600:
        // twenty moves, each stamped 10 ms after the one before. No ACTION_UP is sent, so the
        // sheet is left mid-drag.
        long t = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 410; y <= 600; y += 10) {
            parent.dispatchTouchEvent(MotionEvent.obtain(t, t + y - 400, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
    }

    @Test
    public void sheetDragsOnlyWhileItsAppBarIsExpanded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The BottomSheetCoordinatorLayout is itself the sheet, with an app bar holding a 200 px
        // header.
        BottomSheetCoordinatorLayout layout = new BottomSheetCoordinatorLayout(activity, null);
        AppBarLayout appBar = new AppBarLayout(activity);
        View header = new View(activity);
        AppBarLayout.LayoutParams headerParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        // With the scroll flag the header can collapse, so setExpanded(false) changes
        // appBarExpanded.
        headerParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBar.addView(header, headerParams);
        layout.addView(appBar, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        CoordinatorLayoutBottomSheetBehavior<View> behavior = sheet(activity, layout);
        behavior.setState(3);
        settle();
        // The callback is set after expanding, so states holds only what the drags cause.
        behavior.setBottomSheetCallback(recorder());

        // setExpanded(false, false) collapses without animation; settle then lets the layout
        // update appBarExpanded.
        appBar.setExpanded(false, false);
        settle();
        assertFalse(layout.appBarExpanded);
        drag(activity.findViewById(1));
        // State 1, dragging, never appears while the app bar is collapsed.
        assertFalse(states.contains(1));

        appBar.setExpanded(true, false);
        settle();
        assertTrue(layout.appBarExpanded);
        drag(activity.findViewById(1));
        // states is not cleared, so the 1 found here comes from the second drag.
        assertTrue(states.contains(1));
    }
}
