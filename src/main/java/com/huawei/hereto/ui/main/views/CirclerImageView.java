/*
 * Draws the view's bitmap drawable as a centered circle, optionally ringed by a border. Border
 * width and color are read once at construction. On each draw, onDraw takes a radius from the
 * shorter side of the view, less the border width. It copies the drawable's bitmap and hands the
 * copy to getRoundBitmap, which center-crops it to a square, scales it to the diameter, masks it
 * to a circle and recycles its inputs. onDraw then paints the result and strokes the border with
 * drawBorder.
 */
package com.huawei.hereto.ui.main.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.huawei.hereto.R;

public class CirclerImageView extends AppCompatImageView {

    public Context mContext;
    /**
     * Refreshed at the start of every onDraw, and drawBorder reads them for the circle center, so
     * drawBorder is only correct after onDraw has set them.
     */
    public int mWidth,mHeight;
    public Paint bitmapPaint;

    //bitmap filter
    public PaintFlagsDrawFilter paintFlagsDrawFilter;
    //paint border
    public int mBorderWidth;
    public int mBorderColor;
    public Bitmap defaultBitmap;
    public CirclerImageView(Context context) {
        this(context, null);
    }

    public CirclerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttributes(attrs);
    }

    /**
     * draw the border circle
     * @param canvas canvas
     * @param radius radius
     * @param color color
     */
    private void drawBorder(Canvas canvas, int radius, int color) {
        // The stroke is centered on the radius, so callers pass the inner radius plus half the
        // stroke width to keep the ring outside the image.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //filter
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mBorderWidth);
        canvas.drawCircle(mWidth/2f, mHeight/2f, radius, paint);
    }

    private void initAttributes(AttributeSet attrs) {
        Resources res = getResources();
        //border: index 1 is the border width, index 0 the border color
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.CirclerImageView);
        mBorderWidth = a.getDimensionPixelSize(1, 0);
        mBorderColor = a.getColor(0,
                ContextCompat.getColor(mContext,R.color.white));
        a.recycle();
        defaultBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_gallery);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        paintFlagsDrawFilter=new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * transform original bitmap to 1:1 and redraw into circles
     *
     * @param bitmap original bitmap
     * @param radius radius
     * @return circled bitmap
     */
    public Bitmap getRoundBitmap(Bitmap bitmap, int radius) {
        // Example: a 400x300 bitmap with radius 50 takes widthOffset 50 and crops a 300x300 square
        // from x=50. That square is scaled to 100x100 and masked with a circle of radius 50
        // centered at (50,50).
        Bitmap squareSrcBmp;
        int diameter = radius * 2;
        int rectWidth = bitmap.getWidth();
        int rectHeight = bitmap.getHeight();
        //1:1 image x,y=0,0 output background size=radius*2
        //rectWidth > rectHeight,side length = rectHeight
        if (rectWidth > rectHeight) {
            int widthOffset = (rectWidth - rectHeight) / 2;//X offset
            int heightOffset = 0;//Y offset
            squareSrcBmp = Bitmap.createBitmap(bitmap, widthOffset,
                    heightOffset, rectHeight, rectHeight);
            //rectWidth < rectHeight, side length = rectWidth
        } else if (rectHeight > rectWidth) {
            int widthOffset = 0;
            int heightOffset = (rectHeight - rectWidth) / 2;
            squareSrcBmp = Bitmap.createBitmap(bitmap, widthOffset,
                    heightOffset, rectWidth, rectWidth);
        } else
            squareSrcBmp = bitmap;//side length = rectWidth or rectHeight
        Bitmap scaledSrcBmp = squareSrcBmp;
        //if size=diameter, do not scale again.
        if (squareSrcBmp.getWidth() != diameter
                || squareSrcBmp.getHeight() != diameter) {
            scaledSrcBmp = Bitmap.createScaledBitmap(squareSrcBmp,
                    diameter, diameter, true);
        }
        // Uses ARGB_8888 so the area outside the circle can stay transparent.
        Bitmap output = Bitmap.createBitmap(scaledSrcBmp.getWidth(),
                scaledSrcBmp.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        canvas.setDrawFilter(paintFlagsDrawFilter);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        //draw with circles
        canvas.drawCircle(scaledSrcBmp.getWidth() / 2f, scaledSrcBmp
                .getHeight() / 2f, radius, paint);

        // SRC_IN keeps source pixels only where the destination already has alpha, so the bitmap
        // drawn next survives only inside the opaque circle just drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //(0, 0) as canvas left-top corner.
        Rect rect = new Rect(0, 0, scaledSrcBmp.getWidth(), scaledSrcBmp.getHeight());

        canvas.drawBitmap(scaledSrcBmp, rect, rect, paint);

        paint.setXfermode(null);
        // The input and the intermediates are recycled here, so callers must pass a bitmap they
        // own and will not use again.
        bitmap.recycle();
        squareSrcBmp.recycle();
        scaledSrcBmp.recycle();
        return output;
    }

    @Override
    public void onDraw(Canvas canvas) {

        mWidth = getWidth();
        mHeight = getHeight();
        // Before layout the size is zero, and a zero radius would give getRoundBitmap a zero-sized
        // bitmap.
        if (mWidth == 0 || mHeight == 0) {
            return;
        }
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }
        canvas.setDrawFilter(paintFlagsDrawFilter);
        // Assumes the drawable is a BitmapDrawable.
        Bitmap srcBitmap = ((BitmapDrawable) drawable).getBitmap();
        if (null == srcBitmap) {
            // Drawn unscaled at the top-left corner, not clipped to a circle.
            canvas.drawBitmap(defaultBitmap,0,0,bitmapPaint);
        } else {
            // The value named diameter is actually the radius, taken from the shorter side.
            // Example: a 200x300 view with a 10px border gives 200/2 - 10 = 90.
            boolean heighter = mWidth < mHeight;
            int diameter;
            //no border
            if (mBorderWidth == 0) {
                diameter = (heighter ? mWidth : mHeight) / 2;
            } else {
                diameter = (heighter ? mWidth : mHeight) / 2 - mBorderWidth;
            }

            // getRoundBitmap recycles what it is given, so it gets a copy and the drawable's own
            // bitmap stays usable.
            Bitmap bitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);

            Bitmap roundBitmap = getRoundBitmap(bitmap, diameter);
            // Centers the 2*radius square. In the example above it lands at (100-90, 150-90) =
            // (10, 60).
            canvas.drawBitmap(roundBitmap, mWidth / 2 - diameter,
                    mHeight / 2 - diameter,bitmapPaint);
            if (mBorderWidth != 0) {
                // Radius 90 + 10/2 = 95 with a stroke of 10 spans 90 to 100, so the ring meets the
                // view's shorter edge.
                drawBorder(canvas, diameter + mBorderWidth / 2,
                    mBorderColor);
            }
            // A new output bitmap is allocated on every draw, so it is freed right after use.
            if (!roundBitmap.isRecycled()) {
                roundBitmap.recycle();
            }
        }
    }

    /**
     * Frees the fallback bitmap. Call it only once the view will no longer draw a drawable without
     * a bitmap, because that path draws defaultBitmap.
     */
    public void recycleDefault(){
        if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
    }
}
