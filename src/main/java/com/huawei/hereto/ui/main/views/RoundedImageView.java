package com.huawei.hereto.ui.main.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that rounds the chosen corners of its image.
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Radii of the corners, clockwise from the top left, two (x, y) per corner.
     */
    private final float[] mRadii = new float[8];

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bitmap with rounded corners.
     *
     * @param bitmap the image
     * @param radius corner radius in pixels
     * @param corners the corners to round, added up: 1 top left, 2 top right, 4 bottom right,
     *                8 bottom left (3 = the top corners)
     */
    public void setImage(Bitmap bitmap, int radius, int corners) {
        for (int corner = 0; corner < 4; corner++) {
            float r = (corners & (1 << corner)) != 0 ? radius : 0;
            mRadii[2 * corner] = r;
            mRadii[2 * corner + 1] = r;
        }
        setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
