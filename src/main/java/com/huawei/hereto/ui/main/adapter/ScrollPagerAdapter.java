/*
 * Shows the header tab labels as ViewPager pages, each a third of the pager's width, so three tabs
 * are visible at once. Every page is a plain inflated view that serves as its own key: it is added
 * to the container when created and removed when destroyed.
 */
package com.huawei.hereto.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import common.util.text.builder.LogBuilder;

import com.huawei.hereto.R;

import java.util.List;

/**
 * @description: Adapter of the scrolling header tabs
 */
public class ScrollPagerAdapter extends PagerAdapter {
    /**
     * Fraction of the pager width per page; 0.33333 fits three pages.
     */
    public static final float PAGE_WIDTH = 0.33333F;

    public List<String> mHeaderTabs;
    public Context context;
    public ViewPager mPager;

    public ScrollPagerAdapter(Context context, ViewPager pager, List<String> headerTabs) {
        this.context = context;
        this.mPager = pager;
        this.mHeaderTabs = headerTabs;
    }

    @Override
    public int getCount() {
        return mHeaderTabs == null ? 0 : mHeaderTabs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LogBuilder.log("value:", position);
        View view = View.inflate(context, R.layout.item_scroll_header, null);
        TextView header = view.findViewById(R.id.header);
        header.setText(mHeaderTabs.get(position));
        // Tapping a tab makes the page before it current, which normally puts the tapped tab
        // second of the three visible; for position 0 the pager clamps -1 to 0.
        header.setOnClickListener(v -> {
            mPager.setCurrentItem(position - 1);
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        return PAGE_WIDTH;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
