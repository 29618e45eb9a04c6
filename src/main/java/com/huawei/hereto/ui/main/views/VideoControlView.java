package com.huawei.hereto.ui.main.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import app.bridge.listeners.RecordingAnimatorListener;

/**
 * The shoot button: a tap takes a photo; a long press, where video is available, records until
 * the press ends or about 15 s have passed, with a ring showing the time used.
 */
public class VideoControlView extends View {
    /**
     * Longest recording, in milliseconds.
     */
    private static final long MAX_RECORD_TIME = 15000;

    public boolean isRecording;

    /**
     * Part of the longest recording used so far, 0 to 1.
     */
    public float mCurrentProgress;

    private OnRecordListener mRecordListener;
    private boolean mVideoAvailable;
    private boolean mPressed;
    private long mRecordStartTime;
    private ValueAnimator mAnimator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final Runnable mLongPress = this::startRecording;

    public VideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        mRecordListener = listener;
    }

    /**
     * @param available whether a long press starts a recording; a recording under way goes on
     */
    public void setVideoavaliable(boolean available) {
        mVideoAvailable = available;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressed = true;
                postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
                if (mPressed && !isRecording) {
                    removeCallbacks(mLongPress);
                    if (mRecordListener != null) {
                        mRecordListener.onShortClick();
                    }
                }
                endPress();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endPress();
                return true;
            default:
                return true;
        }
    }

    private void endPress() {
        mPressed = false;
        removeCallbacks(mLongPress);
        if (isRecording && mAnimator != null) {
            // Ends the recording through the animator's listeners.
            mAnimator.cancel();
        }
    }

    private void startRecording() {
        if (!mVideoAvailable) {
            // Without video the press is spent; its release takes no photo either.
            mPressed = false;
            return;
        }
        isRecording = true;
        mRecordStartTime = SystemClock.uptimeMillis();
        if (mRecordListener != null) {
            mRecordListener.getRecordPermission();
            mRecordListener.onRecordStartClick();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(MAX_RECORD_TIME);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mCurrentProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new RecordingAnimatorListener(this));
        mAnimator.addListener(new FinishListener());
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        endPress();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float ring = radius / 8f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x80FFFFFF);
        canvas.drawCircle(cx, cy, radius, mPaint);
        // The inner button turns red and smaller while recording.
        mPaint.setColor(isRecording ? Color.RED : Color.WHITE);
        canvas.drawCircle(cx, cy, isRecording ? radius / 2f : radius - 2 * ring, mPaint);
        if (isRecording) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(ring);
            mArcRect.set(cx - radius + ring / 2, cy - radius + ring / 2, cx + radius - ring / 2, cy + radius - ring / 2);
            canvas.drawArc(mArcRect, -90f, 360f * mCurrentProgress, false, mPaint);
        }
    }

    /**
     * Reports the end of a recording, whether the press ended or the time ran out.
     */
    private class FinishListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            mPressed = false;
            if (mRecordListener != null) {
                mRecordListener.onFinish((int) (SystemClock.uptimeMillis() - mRecordStartTime));
            }
        }
    }

    /**
     * What the shoot button reports.
     */
    public interface OnRecordListener {
        /**
         * A long press starts: ask for the recording permissions.
         */
        void getRecordPermission();

        /**
         * A long press starts: start recording.
         */
        void onRecordStartClick();

        /**
         * A tap: take a photo.
         */
        void onShortClick();

        /**
         * The recording ends.
         *
         * @param time how long it ran, in milliseconds
         */
        void onFinish(int time);
    }
}
