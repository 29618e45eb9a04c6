package com.huawei.hereto.utils;

import android.content.Context;
import android.graphics.Paint;

/**
 * Conversions between dp, sp and pixels at the context's display density.
 */
public class SizeUtils {
    /**
     * Rounded to the nearest pixel: 16dp at density 3 gives 48.
     */
    public static int dp2Px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Width in pixels of the text drawn at a font size of textSizePx pixels.
     */
    public static float getTextWidth(String text, int textSizePx) {
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        return paint.measureText(text);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
