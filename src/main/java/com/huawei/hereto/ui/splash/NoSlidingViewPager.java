/*
 * ViewPager whose user paging can be switched off through the enable flag. When disabled, it does
 * not intercept its children's touches and does not page, but it still consumes touches that reach
 * it.
 */
package com.huawei.hereto.ui.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSlidingViewPager extends ViewPager {

    public NoSlidingViewPager(Context context) {
        super(context);
    }

    public NoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean enable = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enable) {
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (enable) {
            return super.onInterceptTouchEvent(arg0);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (enable) {
            return super.onTouchEvent(arg0);
        } else {
            // Returning true consumes the gesture without calling super, so a swipe cannot turn
            // pages.
            return true;
        }
    }

    /**
     * Returns the newly stored value. A null Boolean throws NullPointerException on unboxing.
     */
    public boolean setViewPagerState(Boolean enable) {
        return this.enable = enable;
    }
}
