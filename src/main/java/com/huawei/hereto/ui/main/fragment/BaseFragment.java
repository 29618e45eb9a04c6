/*
 * Base for fragments that place a content layout inside a shared frame with portrait and landscape
 * navigation-bar spacer views. onAttach stores the activity, and onCreate registers lifecycle
 * observers for network and navigation-bar changes. onCreateView inflates the frame and adds the
 * content view for the current orientation, then onViewCreated sizes the spacers and hands the
 * content to the subclass through initializeView. On a configuration change the cached view for
 * the new orientation replaces the old one in mParentViewGroup, and initializeView runs again.
 * Subclasses must set the two flags before onCreate and the layout ids before onCreateView, as the
 * ColumnListFragment constructor does.
 */
package com.huawei.hereto.ui.main.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.NetworkListener;
import com.huawei.hereto.ui.main.SystemPropertiesListener;
import com.huawei.hereto.ui.main.viewmodels.OverAllErrorViewModel;
import com.huawei.hereto.utils.ScreenUtils;

import java.util.Objects;

public abstract class BaseFragment extends Fragment {
    public static final String TAG = "BaseFragment";
    public FragmentActivity mActivity;
    /**
     * Orientation last applied; refreshed by handlerOrientation and by the private
     * isScreenOrientationPortrait().
     */
    public boolean isScreenOrientationPortrait = true;
    public OverAllErrorViewModel mOverAllErrorViewModel;
    public int mLayoutViewId = 0;
    public View mPortraitView;
    public int mPortraitViewId = 0;
    public View mLandscapeView;
    public int mLandscapeViewId = 0;
    /**
     * Last network state reported by NetworkListener; it starts true, so a first report of
     * "connected" does not count as a change.
     */
    public boolean isNetWorkConnected = true;
    public boolean isNeedHandleNavBar = true;
    public boolean isNeedHandleOrientation = true;
    public ViewGroup mParentViewGroup;
    public View mProtraitNavBarView;
    public View mLandscapeNavBarView;
    /**
     * Keeps the last hidden flag so onConfigurationChanged can reapply it with the new
     * orientation.
     */
    public boolean isBottomViewHide = false;

    /**
     * Inflates the landscape layout once and reuses it afterwards; a reused view is first detached
     * from its old parent, because addView rejects a child that already has one.
     */
    private View getLandscapeView() {
        if (mLandscapeView == null) {
            mLandscapeView = LayoutInflater.from(getActivity()).inflate(mLandscapeViewId, mParentViewGroup, false);
        } else {
            removeParent(mLandscapeView);
        }
        return mLandscapeView;
    }

    /**
     * Same caching as getLandscapeView, for the portrait layout id.
     */
    private View getPortraitView() {
        if (mPortraitView == null) {
            mPortraitView = LayoutInflater.from(getActivity()).inflate(mPortraitViewId, mParentViewGroup, false);
        } else {
            removeParent(mPortraitView);
        }
        return mPortraitView;
    }

    private void handlerOrientation(Configuration newConfig) {
        if (!isNeedHandleOrientation) {
            return;
        }
        View view;
        // Any orientation other than landscape, including undefined, is treated as portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isScreenOrientationPortrait = false;
            view = getLandscapeView();
        } else {
            isScreenOrientationPortrait = true;
            view = getPortraitView();
        }
        // The swap only happens after onCreateView has set mParentViewGroup; initializeView then
        // runs on the new view so the subclass rebinds its widgets.
        if (mParentViewGroup != null) {
            mParentViewGroup.removeAllViews();
            mParentViewGroup.addView(view);
            initializeView(view);
        }
    }

    private void initLifecycleObservers() {
        // netWorkChecked gets every report, netWorkChanged only real changes: with the flag at
        // true, a report of true only calls netWorkChecked, while a later false calls both and
        // stores false.
        NetworkListener mNetworkListener = new NetworkListener(getContext(), isNetConnected -> {
            netWorkChecked(isNetConnected);
            if (isNetWorkConnected == isNetConnected) {
                return;
            }
            isNetWorkConnected = isNetConnected;
            netWorkChanged(isNetConnected);
        });
        getLifecycle().addObserver(mNetworkListener);
        // Without nav-bar handling no SystemPropertiesListener is registered, so handlerBottomView
        // is then only driven by onConfigurationChanged.
        if (!isNeedHandleNavBar) {
            return;
        }
        SystemPropertiesListener mSystemPropertiesListener = new SystemPropertiesListener(getContext(), isNavHidden -> {
            boolean isPortrait = ScreenUtils.isPortrait(mActivity);
            handlerBottomView(isNavHidden, isPortrait);
        });
        getLifecycle().addObserver(mSystemPropertiesListener);
    }

    /**
     * Relies on onCreateView having found both spacer views under the same flag; the portrait
     * spacer's height and the landscape spacer's width both take the navigation bar height.
     */
    private void initNavBarView(View baseView) {
        if (isNeedHandleNavBar) {
            ViewGroup.LayoutParams portraitLayoutParams = mProtraitNavBarView.getLayoutParams();
            ViewGroup.LayoutParams landscapeLayoutParams = mLandscapeNavBarView.getLayoutParams();
            int navBarHeight = ScreenUtils.getNavBarHeight(getActivity());
            mProtraitNavBarView.setBackgroundColor(getPortraitNavColor());
            mLandscapeNavBarView.setBackgroundColor(getLandscapeNavColor());
            portraitLayoutParams.height = navBarHeight;
            landscapeLayoutParams.width = navBarHeight;
        }
    }

    /**
     * Reads the orientation from the activity and caches it in the field of the same name; it
     * throws NullPointerException when the fragment is not attached.
     */
    private boolean isScreenOrientationPortrait() {
        isScreenOrientationPortrait = ScreenUtils.isPortrait(Objects.requireNonNull(mActivity));
        return isScreenOrientationPortrait;
    }

    /**
     * As an ARGB colour int, 0 is fully transparent; subclasses override these two methods to tint
     * the spacers.
     */
    public int getLandscapeNavColor() {
        return 0;
    }

    public int getPortraitNavColor() {
        return ContextCompat.getColor(mActivity, R.color.translucent_white_05);
    }

    public void handlerBottomView(boolean isHidden, boolean isPortrait) {
        // The flag is stored before the null check, so a call that comes before the spacers exist
        // still takes effect on the next configuration change.
        isBottomViewHide = isHidden;
        if (mProtraitNavBarView == null || mLandscapeNavBarView == null) {
            return;
        }
        if (isHidden) {
            mProtraitNavBarView.setVisibility(View.GONE);
            mLandscapeNavBarView.setVisibility(View.GONE);
            return;
        }
        // When not hidden, only the spacer that matches the orientation is shown.
        if (isPortrait) {
            mProtraitNavBarView.setVisibility(View.VISIBLE);
            mLandscapeNavBarView.setVisibility(View.GONE);
        } else {
            mProtraitNavBarView.setVisibility(View.GONE);
            mLandscapeNavBarView.setVisibility(View.VISIBLE);
        }
    }

    public abstract void initializeView(View view);

    public void netWorkChanged(Boolean netConnected) {
    }

    public void netWorkChecked(Boolean netConnected) {
    }

    public void resumeOverAllErrorStatus() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so mActivity is ready for the view model lookup there;
        // onDetach clears it again.
        mActivity = getActivity();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Reuses the stored hidden flag with the new orientation before the content is swapped.
        handlerBottomView(isBottomViewHide, isPortrait);
        handlerOrientation(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so fragments of the same activity share one
        // OverAllErrorViewModel.
        mOverAllErrorViewModel = ViewModelProviders.of(mActivity).get(OverAllErrorViewModel.class);
        initLifecycleObservers();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.base_fragment, container, false);
        mParentViewGroup = root.findViewById(R.id.base_parent_layout);
        if (isNeedHandleNavBar) {
            mProtraitNavBarView = root.findViewById(R.id.adapterView);
            mLandscapeNavBarView = root.findViewById(R.id.adapterView_land);
        }
        if (isNeedHandleOrientation) {
            mParentViewGroup.addView(isScreenOrientationPortrait() ? getPortraitView() : getLandscapeView());
        } else {
            // Orientation handling is off here, so mLayoutViewId must already be set.
            mParentViewGroup.addView(inflater.inflate(mLayoutViewId, mParentViewGroup, false));
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeOverAllErrorStatus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initNavBarView(view);
        // The spacers are sized before the subclass binds its widgets.
        initializeView(view);
    }

    /**
     * Detaches base from its parent so it can be added elsewhere; does nothing for a null or
     * unparented view and assumes the parent is a ViewGroup.
     */
    public void removeParent(View base) {
        if (base == null) {
            return;
        }
        ViewParent parent = base.getParent();
        if (parent != null) {
            ViewGroup viewParent = (ViewGroup) parent;
            viewParent.removeView(base);
        }
    }

    public void setLandscapeViewId(int landscapeViewId) {
        mLandscapeViewId = landscapeViewId;
    }

    public void setLayoutViewId(int layoutViewId) {
        mLayoutViewId = layoutViewId;
    }

    public void setNeedHandleNavBar(boolean needHandleNavBar) {
        isNeedHandleNavBar = needHandleNavBar;
    }

    public void setNeedHandleOrientation(boolean needHandleOrientation) {
        isNeedHandleOrientation = needHandleOrientation;
    }

    public void setPortraitViewId(int portraitViewId) {
        mPortraitViewId = portraitViewId;
    }
}
