/*
 * Shows two tag flows, hot words and navigation history, both fed by the activity-scoped
 * SearchViewModel. Hot words come in through an observer attached with each new view. Once
 * maxWidth is known, getAppropriateList reorders them so the tags pack into rows of that width;
 * sortHotList runs the same packing on the list already shown. A hot tag writes its word into the
 * SearchFragment found as the outer host's primary fragment. A history tag navigates the outer
 * controller with the item's name and coordinates, at most once per second. onAttach must set
 * mActivity before onCreate uses it, and the adapters are built in onCreate and attached in
 * onCreateView.
 */
package com.huawei.hereto.ui.main.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.fragment.listeners.SearchHistoryTagAdapter;
import app.fragment.listeners.SearchNaviTagAdapter;
import app.fragment.listeners.SearchSubLayoutListener;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.viewmodels.SearchViewModel;
import com.huawei.hereto.ui.views.flow.TagAdapter;
import com.huawei.hereto.ui.views.flow.TagFlowLayout;
import com.huawei.hereto.utils.SizeUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class SearchSubHistoryFragment extends Fragment {

    public static final String TAG = "SearchSubHistoryFragment";
    /**
     * Minimum gap in milliseconds between two accepted history clicks, measured from
     * mLastClickTime.
     */
    public static final int TIME_INTERVAL = 1000;
    public long mLastClickTime = 0;
    public SearchViewModel mSearchViewModel;
    public TagFlowLayout mHotFlowLayout;
    public TagFlowLayout mHistoryFlowLayout;
    /**
     * These list instances are handed to the adapters in onCreate, so updates clear and refill
     * them and never reassign them.
     */
    public List<SearchViewModel.TestNavi> mHistoryList;
    public List<String> mHotPoiList;
    public TagAdapter mHotTagAdapter;
    public FragmentActivity mActivity;
    /**
     * Default row limit for hot words; it is also used when the view model reports 0 rows.
     */
    public int hotWordMaxRows = 2;
    /**
     * Available row width in pixels; 0 means not yet known, and then hot words are shown unpacked.
     */
    public int maxWidth = 0;
    public LinearLayout mLinearLayout;
    public TagAdapter mListTagAdapter;
    public NavController mNavController;

    /**
     * Kept in a field so the same observer can be attached to each new view in onCreateView and
     * removed in onDestroyView.
     */
    private Observer<List<String>> mHotWordsObserver;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Captured here because onCreate dereferences mActivity right away.
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mSearchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
        // This is the outer host's controller, not the nested one used by SearchFragment.
        mNavController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
        mHotPoiList = new ArrayList<String>();
        mHistoryList = new ArrayList<SearchViewModel.TestNavi>();
        mHotTagAdapter = new SearchHistoryTagAdapter(this, mHotPoiList);
        mListTagAdapter = new SearchNaviTagAdapter(this, mHistoryList);
        mHotWordsObserver = s -> {
            mHotPoiList.clear();
            // Packing needs a known width; before the layout listener has measured, the words are
            // copied in their given order.
            if (maxWidth > 0) {
                List<String> appropriateList = getAppropriateList(s);
                mHotPoiList.addAll(appropriateList);
            } else {
                mHotPoiList.addAll(s);
            }
            hotWordMaxRows = mSearchViewModel.getHotWordRows();
            if (hotWordMaxRows == 0) {
                hotWordMaxRows = 2;
            }
            mHotFlowLayout.setMaxLine(hotWordMaxRows);
            mHotTagAdapter.notifyDataChanged();
        };

        // A null list keeps the old history but still refreshes the flow. The callback uses
        // mHistoryFlowLayout, which is bound in onCreateView before LiveData delivers.
        mSearchViewModel.getHistoryList().observe(this, s -> {
            if (s != null) {
                mHistoryList.clear();
                mHistoryList.addAll(s);
            }
            mHistoryFlowLayout.getAdapter().notifyDataChanged();
        });

        mSearchViewModel.getHotWordLiveData();
        mSearchViewModel.initHistoryList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sub_fragment_search_history, container, false);
        mHotFlowLayout = view.findViewById(R.id.hot_flow_layout);
        // Registered here rather than in onCreate because the callback needs mHotFlowLayout, bound
        // just above.
        mSearchViewModel.getHotWords().observe(this, mHotWordsObserver);
        mHistoryFlowLayout = view.findViewById(R.id.history_flow_layout);
        mLinearLayout = view.findViewById(R.id.linearLayout);
        mHotFlowLayout.setMaxLine(hotWordMaxRows);
        mHotFlowLayout.setAdapter(mHotTagAdapter);
        // History is limited to six rows, while hot words follow hotWordMaxRows.
        mHistoryFlowLayout.setMaxLine(6);
        mHistoryFlowLayout.setAdapter(mListTagAdapter);
        initEvent();
        return view;
    }

    private void initEvent() {
        mHotFlowLayout.setOnTagClickListener((view, position, parent) -> {
            HiAnalyticToolsManager.manager.setProductEvent("1016");
            // requireNonNull throws if the fragment has lost its activity. Only a SearchFragment
            // as primary fragment receives the word; any other fragment ignores the click.
            Fragment fragment = Objects.requireNonNull(mActivity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager()
                .getPrimaryNavigationFragment();
            if (fragment instanceof SearchFragment) {
                SearchFragment searchFragment = (SearchFragment) fragment;
                searchFragment.setSearchQueryText(mHotPoiList.get(position));
            }
            return true;
        });
        mHistoryFlowLayout.setOnTagClickListener((view, position, parent) -> {
            TagAdapter historyTagAdapter = mHistoryFlowLayout.getAdapter();
            SearchViewModel.TestNavi testNavi = (SearchViewModel.TestNavi) historyTagAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString(mActivity.getString(R.string.param_navi_TITLE), testNavi.getName());
            bundle.putDouble(mActivity.getString(R.string.param_navi_UTM_X), testNavi.getX());
            bundle.putDouble(mActivity.getString(R.string.param_navi_UTM_Y), testNavi.getY());
            bundle.putDouble(mActivity.getString(R.string.param_navi_UTM_Z), testNavi.getZ());
            // Clicks within 1000 ms of the last accepted one are ignored. For example, clicks at
            // 0, 400 and 1200 ms accept the first and third.
            if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {
                if (mNavController == null) {
                    mNavController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
                }
                if (mNavController.getCurrentDestination() != null
                    && mNavController.getCurrentDestination().getId() == R.id.realSearchFragment) {
                    // Navigation only happens from the search destination. This keeps a second tap
                    // from navigating again after the screen has changed.
                    mNavController.navigate(R.id.action_realSearch_to_navigate, bundle);
                }
                // The timestamp moves on even when no navigation happened, so any accepted click
                // restarts the one-second window.
                mLastClickTime = System.currentTimeMillis();
            }
            return true;
        });
        // The listener built with this fragment runs on each layout pass of the linear layout.
        mLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SearchSubLayoutListener(this));
    }

    /**
     * Sorts list0 in place, narrowest first. Items are packed into
     * rows of maxWidth. On overflow the widest unused item that still fits ends the row, and the
     * pending items start the next row.
     */
    private List<String> getAppropriateList(List<String> list0) {
        Collections.sort(list0, (s, t1) -> {
            if (getItemWidth(s) > getItemWidth(t1)) {
                return 1;
            } else if (getItemWidth(s) == getItemWidth(t1)) {
                return 0;
            } else {
                return -1;
            }
        });
        List<String> result;
        result = new ArrayList<String>();
        // An overflow on the very first item reaches index -1 and throws a RuntimeException. The
        // empty catch then returns the items collected so far, which may be none.
        try {
            float sumWidth = 0;
            for (int i = 0; i < list0.size(); i++) {
                // Items the inner loop already moved forward are skipped when the outer loop
                // reaches them.
                if (!result.contains(list0.get(i))) {
                    sumWidth = sumWidth + getItemWidth(list0.get(i));
                    if (sumWidth <= maxWidth) {
                        result.add(list0.get(i));
                    } else {
                        // The previous item is taken back so the row can end with the widest
                        // unused item that still fits. The sum drops both widths, leaving the
                        // width of the row before them.
                        result.remove(result.size() - 1);
                        sumWidth = sumWidth - getItemWidth(list0.get(i)) - getItemWidth(list0.get(i - 1));
                        // The scan runs from the widest unused item down to i-1. For example, with
                        // maxWidth 300 and widths 100, 120, 130: at 130 the sum is 350, and 120 is
                        // removed (sum 100). 130 fits (230), so the rows become [100, 130] and
                        // [120].
                        for (int j = list0.size() - 1; j >= i - 1; j--) {
                            if (!result.contains(list0.get(j))) {
                                sumWidth = sumWidth + getItemWidth(list0.get(j));
                                if (sumWidth <= maxWidth) {
                                    // When only i-1 fits, the old order is restored and item i
                                    // starts the next row. When i fits but i-1 does not, i ends
                                    // the row and i-1 starts the next. Otherwise item j ends the
                                    // row and both i-1 and i start the next one.
                                    if (j == i - 1) {
                                        result.add(list0.get(i - 1));
                                        result.add(list0.get(i));
                                        sumWidth = getItemWidth(list0.get(i));
                                    } else if (j == i) {
                                        result.add(list0.get(i));
                                        result.add(list0.get(i - 1));
                                        sumWidth = getItemWidth(list0.get(i - 1));
                                    } else {
                                        result.add(list0.get(j));
                                        result.add(list0.get(i - 1));
                                        result.add(list0.get(i));
                                        sumWidth = getItemWidth(list0.get(i - 1)) + getItemWidth(list0.get(i));
                                    }
                                    break;
                                } else {
                                    sumWidth = sumWidth - getItemWidth(list0.get(j));
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // keep the items collected so far
        } catch (Exception e) {
            return list0;
        }
        return result;
    }

    /**
     * Tag width is the text measured at 12 dp plus 36 dp of padding, capped at 138 dp. For
     * example, at density 2 a 100 px text gives 100 + 72 = 172 px, below the 276 px cap.
     */
    private float getItemWidth(String text) {
        float itemWidth;
        itemWidth = SizeUtils.getTextWidth(text, SizeUtils.dp2Px(Objects.requireNonNull(getContext()), 12))
            + SizeUtils.dp2Px(getContext(), 36);
        if (itemWidth > SizeUtils.dp2Px(getContext(), 138)) {
            itemWidth = SizeUtils.dp2Px(getContext(), 138);
        }
        return itemWidth;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public final void sortHotList() {
        if (mHotPoiList != null && mHotPoiList.size() > 0) {
            List<String> appropriateList = getAppropriateList(mHotPoiList);
            // getAppropriateList builds a new result list, so clearing mHotPoiList, which it has
            // just sorted in place, does not empty the result.
            mHotPoiList.clear();
            mHotPoiList.addAll(appropriateList);
            mHotTagAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The hot word callback touches mHotFlowLayout, so its observers are removed together with
        // the view and added again with the next one.
        mSearchViewModel.getHotWords().removeObservers(this);
    }
}
