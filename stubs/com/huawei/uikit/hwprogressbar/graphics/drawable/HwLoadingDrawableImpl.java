/*
 * Stand-in for the UI kit's HwLoadingDrawableImpl (com.huawei.uikit.hwprogressbar.graphics.drawable):
 * the indeterminate drawable of HwProgressBar, an open ring in the fill colour. ProgressBar turns it
 * through its level (0..10000 is one turn, paced by the bar's interpolator).
 */
package com.huawei.uikit.hwprogressbar.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class HwLoadingDrawableImpl extends Drawable {
    private static final float MAX_LEVEL = 10000f;
    private static final float SWEEP_DEGREES = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final RectF ring = new RectF();

    /**
     * @param resources the resources of the bar's context (sizes here are in pixels already)
     * @param radius the largest ring radius in pixels; a smaller bar shrinks the ring to fit
     * @param fillColor the ring's colour
     */
    public HwLoadingDrawableImpl(Resources resources, int radius, int fillColor) {
        this.radius = radius;
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float outer = Math.min(radius, Math.min(bounds.width(), bounds.height()) / 2f);
        if (outer <= 0) {
            return;
        }
        float stroke = Math.max(1f, outer / 6f);
        paint.setStrokeWidth(stroke);
        float r = outer - stroke / 2f;
        ring.set(bounds.centerX() - r, bounds.centerY() - r, bounds.centerX() + r, bounds.centerY() + r);
        canvas.drawArc(ring, getLevel() * 360f / MAX_LEVEL - 90f, SWEEP_DEGREES, false, paint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
