package com.huawei.hereto.ui.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.hereto.ui.splash.NoSlidingViewPager;

/**
 * The preview's pager, whose swiping the preview turns off while its share list is open.
 */
public class PreViewPager extends NoSlidingViewPager {

    public PreViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param enabled true lets the pages be swiped, false holds the current page
     */
    public void setDisable(boolean enabled) {
        setViewPagerState(enabled);
    }
}
