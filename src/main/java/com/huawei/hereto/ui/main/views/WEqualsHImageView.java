/*
 * Draws its image in a square view with rounded corners. onMeasure reuses the width spec for the
 * height. draw renders the normal image view into an offscreen bitmap, erases each enabled corner
 * from it, and then copies it to the real canvas. init runs from every constructor; it fills in
 * the corner size and the four corner flags and builds the two paints that draw relies on. Each of
 * the four corner methods builds a path from the corner point along both edges and back over a
 * quarter ellipse, then fills it with the erasing paint.
 */
package com.huawei.hereto.ui.main.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.hereto.R;
import com.huawei.hereto.utils.SizeUtils;

/**
 * WEqualsHImageView 继承了AppCompatImageView
 * <p>
 * 该类实现圆角图片的功能。以Xfermode方式显示，他的工作机制是，当两个图像重叠时，由Mode决定如何作用
 * 在圆角中，this因子表示原来的图像（即ImageView的图像），之所以图变成圆角，那些圆角外的图像应该被清除成透明
 */
public class WEqualsHImageView extends AppCompatImageView {

    /**
     * Corner radii in pixels along x and y. The default of 10 is scaled by screen density only
     * when the view is created without attributes.
     */
    public int roundWidth = 10;// 圆角的宽度
    public int roundHeight = 10;// 圆角的高度
    /**
     * Each flag enables erasing of one corner in draw; false leaves that corner square.
     */
    public boolean rightUpCorner = true, leftUpCorner = true, rightDownCorner = true, leftDownCorner = true; // 四个角的状态

    public Paint roundpaint; // 画圆角的画笔
    public Paint bitmappaint;// 画图像的画笔

    public WEqualsHImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public WEqualsHImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public WEqualsHImageView(Context context) {
        super(context, null, 0);
        init(context, null);
    }

    /**
     * 以下四个方法是画圆角角落的图像，结合Xfermode使用 在圆角部分画一个矩形
     */
    private void drawLiftUp(Canvas canvas) {
        Path path = new Path();
        // The path runs from (0, roundHeight) to the corner and on to (roundWidth, 0). The arc
        // starts at -90 and sweeps -90 degrees back to the start, so with radii of 10 only the
        // sliver between the corner and a radius-10 quarter ellipse is erased.
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        path.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90, -90);
        path.close();
        canvas.drawPath(path, roundpaint);
    }

    private void drawLiftDown(Canvas canvas) {
        Path path = new Path();
        int localHeight = getHeight();
        path.moveTo(0, localHeight - roundHeight);
        path.lineTo(0, localHeight);
        path.lineTo(roundWidth, localHeight);
        // The arc starts at 90 degrees, at the bottom point (roundWidth, height), and sweeps to
        // 180 degrees, at the left point, height minus roundHeight, where the path began.
        path.arcTo(new RectF(0, localHeight - roundHeight * 2, 0 + roundWidth * 2, localHeight), 90, 90);
        path.close();
        canvas.drawPath(path, roundpaint);
    }

    private void drawRightDown(Canvas canvas) {
        Path path = new Path();
        int localWidth = getWidth();
        int localHeight = getHeight();
        path.moveTo(localWidth - roundWidth, localHeight);
        path.lineTo(localWidth, localHeight);
        path.lineTo(localWidth, localHeight - roundHeight);
        // The arc goes from the right point at 0 degrees to the bottom point at 90 degrees,
        // closing the lower-right sliver.
        path.arcTo(new RectF(localWidth - roundWidth * 2, localHeight - roundHeight * 2, localWidth, localHeight), 0, 90);
        path.close();
        canvas.drawPath(path, roundpaint);
    }

    private void drawRightUp(Canvas canvas) {
        Path path = new Path();
        int localWidth = getWidth();
        path.moveTo(localWidth, roundHeight);
        path.lineTo(localWidth, 0);
        path.lineTo(localWidth - roundWidth, 0);
        path.arcTo(new RectF(localWidth - roundWidth * 2, 0, localWidth, 0 + roundHeight * 2), -90, 90);
        path.close();
        canvas.drawPath(path, roundpaint);
    }

    private void init(Context context, AttributeSet attrs) {
        // 自定义属性，给圆角的宽度和高度赋值
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // 按RoundImageView属性下标读取：宽、高、右上、右下、左上、左下
            roundWidth = typedArray.getDimensionPixelSize(5, roundWidth);
            roundHeight = typedArray.getDimensionPixelSize(4, roundHeight);
            rightUpCorner = typedArray.getBoolean(3, true);
            rightDownCorner = typedArray.getBoolean(2, true);
            leftUpCorner = typedArray.getBoolean(1, true);
            leftDownCorner = typedArray.getBoolean(0, true);
            typedArray.recycle();
        } else {
            // 密度
            final float densityMultiplier = context.getResources().getDisplayMetrics().density;
            // The int compound assignment truncates, so at density 2.625 the radius becomes 26
            // rather than 26.25.
            roundWidth *= densityMultiplier;
            roundHeight *= densityMultiplier;
        }
        // 初始化画笔
        roundpaint = new Paint();
        roundpaint.setColor(Color.WHITE);
        roundpaint.setAntiAlias(true);
        // DST_OUT keeps the destination only where this paint's source is transparent, so every
        // pixel a corner path covers is cleared. The white colour only supplies full alpha.
        roundpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // 画图像的画笔
        bitmappaint = new Paint();
        // With no transfer mode, the finished bitmap is composited normally over the parent
        // canvas.
        bitmappaint.setXfermode(null);
    }

    /**
     * 获取Bitmap,然后在圆角处画一个矩形
     *
     * @param canvas 所在容器UI的画布
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void draw(Canvas canvas) {
        try {
            // 获取宽度
            int localWidth = getWidth();
            int localHeight = getHeight();
            if (localWidth <= 0 || localHeight <= 0) {
                // Before layout the size is zero, so a 152 dp square is used. The corner methods
                // still measure from getWidth() and getHeight(), not from this size.
                localHeight = localWidth = SizeUtils.dp2Px(getContext(), 152);
            }
            // 新建一个Bitmap
            Bitmap localBitmap = Bitmap.createBitmap(localWidth, localHeight,
                    Bitmap.Config.ARGB_4444);
            // 根据Bitmap新建一个Canvas
            Canvas mCanvas = new Canvas(localBitmap);
            // 调用父类的draw()方法，除圆角外的图像被画好了
            super.draw(mCanvas);
            // 画四个圆角
            if (leftUpCorner) this.drawLiftUp(mCanvas);
            if (leftDownCorner) this.drawLiftDown(mCanvas);
            if (rightUpCorner) this.drawRightUp(mCanvas);
            if (rightDownCorner) this.drawRightDown(mCanvas);
            // Corners are erased in the private bitmap first, so DST_OUT clears only this view's
            // own pixels.
            canvas.drawBitmap(localBitmap, 0, 0, bitmappaint);
            // The bitmap is recycled after every pass, so each draw allocates a new one.
            localBitmap.recycle();// 回收图像
        } catch (Throwable ignored) {
        }
    }

    /**
     * 重写测量方法，这样ImageView大小就一样了，但是图片大小还是和测量有关，
     * 虽然ImageView大小是一样了，但是图像会以拉伸填充的方式来使得和ImageView一样大
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice makes the height follow the width, which gives a square
        // view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
