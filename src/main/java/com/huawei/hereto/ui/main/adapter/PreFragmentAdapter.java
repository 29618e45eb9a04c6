package com.huawei.hereto.ui.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the preview: one fragment per photo or video. Built with the legacy constructor, so each
 * page's user-visible hint follows the current page and the pages load and stop lazily.
 */
public class PreFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> mFragments;

    @SuppressWarnings("deprecation")
    public PreFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    /**
     * Shows the given pages, for example after one was deleted.
     */
    public void updateData(List<Fragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * A page is known by its fragment, not by its place, so the pages after a deleted one keep
     * their own fragments when they move up.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
