package com.huawei.hereto.ui.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import app.bridge.listeners.AudioRefreshHandler;
import app.bridge.listeners.BarRandomTask;

import java.util.Random;
import java.util.Timer;

/**
 * Five bars that jump to random heights while the audio plays.
 */
public class AudioColumnView extends View {
    /**
     * Time between two sets of bar heights, in milliseconds.
     */
    private static final long PERIOD = 150;

    /**
     * Bar heights in pixels, below {@link #random}.
     */
    public int mRect_t1;
    public int mRect_t2;
    public int mRect_t3;
    public int mRect_t4;
    public int mRect_t5;

    public Random mRandom = new Random();

    /**
     * Bound of the bar heights: the view's height once it is known; always above 0.
     */
    public int random = 1;

    public Handler mHandler = new AudioRefreshHandler(this);

    private Timer mTimer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AudioColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
    }

    /**
     * Starts the bars moving.
     */
    public void start() {
        stop();
        mTimer = new Timer();
        mTimer.schedule(new BarRandomTask(this), 0, PERIOD);
    }

    /**
     * Stops the bars where they are.
     */
    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > 0) {
            random = h;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] heights = {mRect_t1, mRect_t2, mRect_t3, mRect_t4, mRect_t5};
        // Five bars with a bar's width between them, standing on the bottom edge.
        float slot = getWidth() / (heights.length * 2f - 1);
        int bottom = getHeight();
        for (int i = 0; i < heights.length; i++) {
            float left = 2 * i * slot;
            canvas.drawRect(left, bottom - heights[i], left + slot, bottom, mPaint);
        }
    }
}
