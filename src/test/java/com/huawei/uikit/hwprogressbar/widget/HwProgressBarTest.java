package com.huawei.uikit.hwprogressbar.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.huawei.hereto.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The loading spinner: drawn in the layout's hwFillColor, or in the default grey without one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HwProgressBarTest {
    @Test
    public void spinsInItsFillColour() {
        // the app's theme names no hwProgressBarStyle, so the bar brings its own theme and style
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HwProgressBar blue = new HwProgressBar(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.hwFillColor, "#FF007DFF").build());
        assertTrue(countPixels(blue, 0xFF007DFF) > 0);
        assertTrue(countPixels(new HwProgressBar(activity), HwProgressBar.DEFAULT_FILL_COLOR) > 0);
    }

    private static int countPixels(HwProgressBar bar, int color) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bar.measure(unspecified, unspecified);
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }
}
