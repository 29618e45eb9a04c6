package com.huawei.hereto.ui.views.flow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search tags: wrapping rows up to the row limit, list changes shown, taps reported by position. */
@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {
    private final List<String> clicks = new ArrayList<>();

    @Test
    public void tagsWrapUpToTheRowLimitFollowTheListAndReportTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagFlowLayout layout = new TagFlowLayout(activity, null);
        List<String> words = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f", "g"));
        // 100 px tags with 10 px margins: three to a 360 px row
        layout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                View tag = new View(parent.getContext());
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(100, 40);
                params.leftMargin = 10;
                params.rightMargin = 10;
                tag.setLayoutParams(params);
                return tag;
            }
        });
        layout.setMaxLine(2);
        layout.setOnTagClickListener((view, position, parent) -> clicks.add(words.get(position)));
        LinearLayout root = new LinearLayout(activity);
        root.addView(layout, new LinearLayout.LayoutParams(360, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(80, layout.getHeight());
        assertEquals(250, layout.getChildAt(5).getLeft());
        assertEquals(40, layout.getChildAt(5).getTop());
        assertEquals(0, layout.getChildAt(6).getWidth());

        words.remove(0);
        layout.getAdapter().notifyDataChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, layout.getChildCount());
        assertEquals(100, layout.getChildAt(5).getWidth());

        layout.getChildAt(4).performClick();
        assertEquals(Arrays.asList("f"), clicks);
    }
}
