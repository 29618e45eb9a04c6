/*
 * Base fragment that defers data loading until the activity is created and the fragment is marked
 * visible through the older user-visible-hint mechanism. onCreateView inflates the layout id
 * returned by setContentView, keeps it in view, and onViewCreated passes it to initView.
 * onActivityCreated and setUserVisibleHint both route to isCanLoadData, which calls lazyLoad when
 * visible and stopLoad when hidden after an earlier load. onDestroyView clears both flags, so a
 * recreated view starts the cycle again.
 */
package com.huawei.hereto.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 *LazyLoadFragment
 */
public abstract class LazyFragment extends Fragment {
    public static final String TAG = "LazyLoadFragment";
    /**
     * Becomes true only in onActivityCreated, so a visibility hint that arrives before the view
     * and activity exist is ignored.
     */
    public boolean isInit = false;
    public boolean isLoad = false;
    public View view;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        return view;
    }

    /**
     * onActivityCreated
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isInit = true;
        isCanLoadData();
    }

    /**
     * lazyLoad runs on every visible hint, not just the first. For example: visible calls
     * lazyLoad, hidden calls stopLoad, and visible again calls lazyLoad a second time. stopLoad is
     * skipped if nothing was loaded.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    public abstract int setContentView();

    /**
     * initData
     *
     * @param savedInstanceState savedInstanceState
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * findViewById
     *
     * @param id id
     * @param <T> T
     * @return T
     */
    public <T extends View> T findViewById(int id) {
        // Searches the view stored in onCreateView; before that view exists, getContentView
        // returns null.
        return getContentView().findViewById(id);
    }

    public View getContentView() {
        return view;
    }

    /**
     * lazyLoad
     */
    public abstract void lazyLoad();

    public abstract void stopLoad();

    /**
     * initView
     *
     * @param view view
     */
    public abstract void initView(View view);
}
