package com.huawei.hereto.ui.main.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.huawei.hereto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lists' error cover: offline notice first, else the server error, whose tap reloads. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionLayoutTest {
    private int reloads;

    /** The notice showing, or null. */
    private static TextView notice(ExceptionLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof TextView) {
                return (TextView) child;
            }
        }
        return null;
    }

    @Test
    public void serverErrorReloadsOnTapAndOfflineNoticeComesFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExceptionLayout layout = new ExceptionLayout(activity, null);
        layout.setOnReloadListener(() -> reloads++);

        layout.setConnected(false);
        assertEquals(activity.getString(R.string.error_network), notice(layout).getText().toString());
        notice(layout).performClick();
        assertEquals(1, reloads);

        layout.setHasNetWork(false);
        assertEquals(activity.getString(R.string.no_network), notice(layout).getText().toString());
        notice(layout).performClick();
        assertEquals(1, reloads);

        layout.setHasNetWork(true);
        layout.setConnected(true);
        assertNull(notice(layout));
    }
}
