/*
 * Tests RCommandAdapter in a RecyclerView. An anonymous subclass binds each string from a shared
 * list to text1 of a stock one-line layout. The row helper finds a laid-out child by its text. The
 * listener records taps and long presses with their positions, so the tests can check binding,
 * positions after a removal, and behavior before any listener is set.
 */
package com.huawei.hereto.ui.me.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Lists (search results, column lists): rows bound by the adapter, taps and long presses to its listener. */
@RunWith(RobolectricTestRunner.class)
public class RCommandAdapterTest {
    /**
     * The adapter is given this list, and the test removes items from it directly, followed by a
     * notify call.
     */
    private final List<String> items = new ArrayList<>(Arrays.asList("Bell tower", "Old gate", "Lake"));
    private final List<String> events = new ArrayList<>();
    private RecyclerView list;
    private RCommandAdapter<String> adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout and text id come from the platform, and convert writes each title into text1.
        adapter = new RCommandAdapter<String>(activity, items, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(RViewHolder holder, String title, int position) {
                holder.setText(android.R.id.text1, title);
            }
        };
        list = new RecyclerView(activity);
        // Without an item animator a removed row leaves at once instead of staying a child while
        // it animates out.
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling runs layout, so the three rows exist as children.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void listen() {
        adapter.setOnItemClickListener(new RMCommandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes items, so a wrong position would record the wrong title.
                events.add("tap " + position + " " + items.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                events.add("long " + position + " " + items.get(position));
                // Returning true consumes the long press, so performLongClick returns true.
                return true;
            }
        });
    }

    private View row(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(android.R.id.text1)).getText().toString())) {
                return child;
            }
        }
        // A missing row fails the test with its title in the message.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void rowsShowTheItemsAndReportTapsAndLongPresses() {
        listen();
        assertEquals(3, list.getChildCount());

        row("Old gate").performClick();
        assertTrue(row("Lake").performLongClick());

        // The recorded positions are 1 for Old gate and 2 for Lake, their original places.
        assertEquals(Arrays.asList("tap 1 Old gate", "long 2 Lake"), events);
    }

    @Test
    public void eventsFollowTheListAndNeedAListener() {
        // without a listener a tap does nothing and a long press is left to the view
        row("Old gate").performClick();
        // No listener is set, so nothing consumes the long press and performLongClick returns
        // false.
        assertFalse(row("Old gate").performLongClick());

        listen();
        items.remove(0);
        adapter.notifyItemRemoved(0);
        // After removing Bell tower and notifying, idling lays the list out again, moving Old gate
        // to position 0.
        shadowOf(Looper.getMainLooper()).idle();
        row("Old gate").performClick();

        // Only the tap after listen is recorded, with the new position 0.
        assertEquals(Arrays.asList("tap 0 Old gate"), events);
    }
}
