/*
 * Fragment for the home screen: a bottom sheet holding the search bar and an embedded navigation
 * host, two motion layouts animated with the sheet, loading and network overlays, and a first-run
 * guide followed by a safety-tip dialog. onCreate takes activity-scoped view models and subscribes
 * to them, and initializeView later binds the views, restores the sheet state and applies the
 * portrait or landscape layout. isExpanded carries the sheet state across view rebuilds: onPause
 * and the search handlers write it, and initBottomSheetCardStatus reads it. The overlay flags
 * outlive the view so getErrorView can reapply them, and camera readiness starts the guide, then
 * the tip dialog, whose acceptance enables create and search.
 */
package com.huawei.hereto.ui.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.fragment.listeners.HomeBackPressCallback;
import app.fragment.listeners.HomeBottomSheetCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.unity.AndroidUnityBridge;
import com.huawei.hereto.ui.main.viewmodels.DiscoverViewModel;
import com.huawei.hereto.ui.main.viewmodels.LocationViewModel;
import com.huawei.hereto.ui.main.viewmodels.SearchViewModel;
import com.huawei.hereto.ui.main.viewmodels.UnityViewModel;
import com.huawei.hereto.ui.main.viewmodels.UserGuideModel;
import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;
import com.huawei.hereto.ui.me.MineActivity;
import com.huawei.hereto.ui.views.ClickRepeat;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.SizeUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;
import com.huawei.secure.android.common.intent.SafeBundle;

public class HomeFragment extends BaseFragment {
    public static final String TAG = HomeFragment.class.getSimpleName();

    public static final int DOUBLES = 5000;
    /**
     * Milliseconds used both as the fade duration and as the delay before each guide step is
     * hidden or shown.
     */
    public static final long ANIMATEDLY = 300;

    /**
     * Argument key read once in initBottomSheetCardStatus to open the sheet expanded.
     */
    public static final String IS_EXPANDED = "isExpanded";

    /**
     * Expanded state kept on the fragment so it survives a view rebuild; onPause refreshes it from
     * the live sheet state.
     */
    public boolean isExpanded = false;
    public CoordinatorLayoutBottomSheetBehavior mBottomSheetBehavior;
    /**
     * The sheet's layout params and original behavior are captured once so each orientation switch
     * can put the same behavior back.
     */
    public CoordinatorLayout.LayoutParams motionParams;
    public CoordinatorLayout.Behavior motionBehavior;
    public long mExitTime;
    public ConstraintLayout mFrame_search;

    public View mBottomSheetPop;
    public View mCameraLand;
    public MotionLayout mBtnMoreMotionLayout;
    public MotionLayout mSearchViewMotionLayout;

    public View mHomeLocationP;
    public View mHomeLocation;

    public View loadingView;
    public View errorNetworkView;
    public View noNetworkView;
    /**
     * Overlay flags live on the fragment, not the views, so getErrorView can restore each overlay
     * after the view is recreated.
     */
    public boolean isLoadingViewShow = false;
    public boolean isNoNetWorkViewShow = false;
    public boolean isNetWorkErrorViewShow = false;

    public SafeTipDialog mSafeTipDialog;

    public boolean isInArea = true;

    public LocationViewModel mLocationViewModel;

    public SearchViewModel mSearchViewModel;

    public DiscoverViewModel mDiscoverViewModel;

    public UserGuideModel mUserGuideModel;

    public UnityViewModel mUnityViewModel;

    public View mHomeSafeTipView;
    public View mHomeGuideView;

    public CardView mStartCreate;

    public EditText mPoiSearchView;

    public ImageView mSearchImageView;

    public NavController mNavController;

    /**
     * Sheet callback built with this fragment at field initialization, before any view exists; it
     * is attached to the behavior in initBottomSheetCardStatus.
     */
    public CoordinatorLayoutBottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new HomeBottomSheetCallback(this);

    {
        // Instance initializer, so every instance configures the base fragment the same way
        // whatever constructor is used.
        setNeedHandleOrientation(false);
        setLayoutViewId(R.layout.fragment_home);
    }

    public final void navigateOtherFragment(int actionId) {
        // Lazily resolved because this can be called from listeners before initView has run.
        if (mNavController == null) {
            mNavController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
        }
        // Navigates only while home is the current destination, so a repeated tap or a late
        // callback after leaving home does not fire a home action from another destination.
        if (mNavController.getCurrentDestination() != null
                && mNavController.getCurrentDestination().getId() == R.id.homeFragment) {
            mNavController.navigate(actionId);
        }
    }

    /**
     * Requests the first data load; the loading overlay is removed when the class list arrives.
     */
    private void initData() {
        showLoadingView();
        mDiscoverViewModel.getConnectStatus().observe(this, this::getStatus);
        mDiscoverViewModel.initPoiClassLiveData();
        mDiscoverViewModel.initBannerListLiveData();
        mDiscoverViewModel.getClassList().observe(this, classArrayList -> {
            removeLoadingView();
        });
        mLocationViewModel.getIsGpsAvailable().observe(this, this::getGpsAvailable);
        //获取搜索热词
        mSearchViewModel.getHotWordLiveData();
    }

    /**
     * Rebinds the three overlays and replays the saved flags onto them. Example: if the fragment
     * was offline when its view was destroyed, isNoNetWorkViewShow is true, so the rebuilt view
     * shows the no-network overlay and collapses the find view again.
     */
    private void getErrorView(View v) {
        loadingView = v.findViewById(R.id.loading_view);
        errorNetworkView = v.findViewById(R.id.error_network_view);
        noNetworkView = v.findViewById(R.id.no_network_view);
        if (isLoadingViewShow) {
            showLoadingView();
        } else {
            removeLoadingView();
        }
        if (isNetWorkErrorViewShow) {
            showNetWorkErrorView();
        } else {
            removeNetWorkErrorView();
        }
        //初始化的时候做一个ui网络状态更新
        if (isNoNetWorkViewShow) {
            netWorkChanged(false);
            showNoNetworkView();
        } else {
            netWorkChanged(true);
            removeNoNetworkView();
        }
    }

    /**
     * Only a false status acts; true leaves the current overlays as they are.
     */
    private void getStatus(Boolean aBoolean) {
        if (!aBoolean) {
            showNetWorkErrorView();
            hideFindView();
        }
    }

    /**
     * GPS becoming available triggers a full reload; false is ignored.
     */
    private void getGpsAvailable(Boolean aBoolean) {
        if (aBoolean) {
            reloadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View models must exist before initData and initObservers, which use them straight away.
        initViewModels();
        initData();
        initObservers();
    }

    private void initObservers() {
        //位置观察
        mLocationViewModel.getServiceAreaFlag().observe(this, aBoolean -> {
            isInArea = aBoolean;
            if (!aBoolean && mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                //不在服务区域
                navigateOtherFragment(R.id.action_home_to_outFragment);
            }
        });
        mUnityViewModel.isCameraReady.observe(this, aBoolean -> {
            if (aBoolean) {
                handleGuideAndSafeTipView(getView());
            }
        });
    }

    /**
     * Scoped to the activity, so the same instances are shared with other fragments of that
     * activity.
     */
    private void initViewModels() {
        mLocationViewModel = ViewModelProviders.of(mActivity).get(LocationViewModel.class);
        mDiscoverViewModel = ViewModelProviders.of(mActivity).get(DiscoverViewModel.class);
        mSearchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
        mUserGuideModel = ViewModelProviders.of(mActivity).get(UserGuideModel.class);
        mUnityViewModel = ViewModelProviders.of(mActivity).get(UnityViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered with this fragment as lifecycle owner, so the dispatcher enables the callback
        // only while the fragment is started and drops it when the fragment is destroyed.
        setOnBackPressedListener();
    }


    /**
     * 初始化View
     *
     * @param parentView View
     */
    @Override
    public void initializeView(View parentView) {
        // initView must come before getErrorView, because the overlay replay can call hideFindView
        // or showFindView, which use mBottomSheetPop.
        initObserversSearchView();
        initView(parentView);
        getErrorView(parentView);
    }

    private void initObserversSearchView() {
        mDiscoverViewModel.queryToastListLiveData().observe(getViewLifecycleOwner(), toastList -> {
            // The first entry supplies the hint; a null or empty list keeps the current hint.
            if (toastList != null && toastList.size() > 0) {
                mPoiSearchView.setHint(toastList.get(0).getToastWords());
            }
        });
    }


    private void initView(@NonNull View v) {
        mBtnMoreMotionLayout = v.findViewById(R.id.BtnMoreMotionLayout);
        mHomeLocationP = v.findViewById(R.id.home_location_p);
        mHomeLocation = v.findViewById(R.id.home_location);
        mSearchViewMotionLayout = v.findViewById(R.id.bottom_sheet_motionlayout);
        mFrame_search = v.findViewById(R.id.frame_search);
        mPoiSearchView = v.findViewById(R.id.search_src_text);
        mSearchImageView = v.findViewById(R.id.imageView);
        mBottomSheetPop = v.findViewById(R.id.bottom_sheet_search);
        mCameraLand = v.findViewById(R.id.ic_camera_land);

        motionParams = (CoordinatorLayout.LayoutParams) mBottomSheetPop.getLayoutParams();
        motionBehavior = motionParams.getBehavior();
        // Behavior captured before initBottomSheetCardStatus, which sets its state and callback.
        mBottomSheetBehavior = CoordinatorLayoutBottomSheetBehavior.from(mBottomSheetPop);
        mNavController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);

        initBottomSheetCardStatus();

        // 3 is BottomSheetBehavior.STATE_EXPANDED; the grey search icon marks the expanded sheet.
        if (3 == mBottomSheetBehavior.getState()) {
            mSearchImageView.setImageResource(R.drawable.ic_yberverse_home_search_grey);
        } else {
            mSearchImageView.setImageResource(R.drawable.ic_yberverse_home_search);
        }
        // The landscape layout is used when the screen is landscape and the sheet is expanded (3)
        // or collapsed (4); any other state, or portrait, gets the portrait layout.
        if (3 == mBottomSheetBehavior.getState() && !ScreenUtils.isPortrait(mActivity)) {
            portraitToLandscape();
        } else if (4 == mBottomSheetBehavior.getState() && !ScreenUtils.isPortrait(mActivity)) {
            portraitToLandscape();
        } else {
            landscapeToPortrait();
        }

        initOnClick(v);
        mPoiSearchView.clearFocus();
        // Focus on the search field opens the full search screen instead of typing in place. The
        // route and the stored isExpanded value depend on the sheet state, and dragging or
        // settling states do nothing.
        mPoiSearchView.setOnFocusChangeListener((v1, hasFocus) -> {
            if (!hasFocus) {
                return;
            }
            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                HiAnalyticToolsManager.manager.setProductEvent("1007");
                navigateOtherFragment(R.id.action_search_to_realSearch);
                isExpanded = false;
            } else if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                // Focus is dropped before leaving so the field does not keep focus on return.
                mPoiSearchView.clearFocus();
                HiAnalyticToolsManager.manager.setProductEvent("1008");
                navigateOtherFragment(R.id.find_to_realSearch);
                isExpanded = true;
            }


        });

    }

    private void initBottomSheetCardStatus() {
        // Arguments are read once and then cleared, so a later view rebuild uses the isExpanded
        // value saved in onPause rather than the stale argument.
        Bundle bundle = getArguments();
        mBottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        if (bundle != null) {
            SafeBundle safeBundle = new SafeBundle(bundle);
            isExpanded = safeBundle.getBoolean(IS_EXPANDED);
            setArguments(null);
        }
        if (!isExpanded) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // 修改底部菜单的状态
            setMotionViewProgress(1.0f);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 3 is STATE_EXPANDED; any other state is stored as not expanded.
        isExpanded = 3 == mBottomSheetBehavior.getState();
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Switches layouts in place on an orientation change, with no view rebuild.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            portraitToLandscape();
        } else {
            // 竖屏
            landscapeToPortrait();
        }
    }

    private void landscapeToPortrait() {

        mBottomSheetPop.setVisibility(View.VISIBLE);
        mCameraLand.setVisibility(View.GONE);
        // Portrait peek height keeps a 68dp strip of the collapsed sheet visible.
        mBottomSheetBehavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dp_68));
        motionParams.setBehavior(motionBehavior);
        // Portrait motion scene; portraitToLandscape loads the landscape one.
        mSearchViewMotionLayout.loadLayoutDescription(R.xml.scene_searchview_scale);
        mBtnMoreMotionLayout.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mFrame_search);
            // Search panel spans the full width, and its top sits 24dp plus the status-bar height
            // below the parent top so it clears the status bar.
            constraintSet.clear(R.id.parent_layout);
            constraintSet.connect(R.id.parent_layout, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                    SizeUtils.dp2Px(getContext(), 0.0f));
            constraintSet.connect(R.id.parent_layout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                    SizeUtils.dp2Px(getContext(), 0.0f));
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
            constraintSet.connect(R.id.parent_layout, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    SizeUtils.dp2Px(getContext(), 24.0f) + statusBarHeight);
            constraintSet.connect(R.id.parent_layout, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                    SizeUtils.dp2Px(getContext(), 0.0f));
            constraintSet.applyTo(mFrame_search);
        }
        if (mSearchViewMotionLayout != null) {
            mSearchViewMotionLayout.setBackground(getResources().getDrawable(R.drawable.shape_login_bottom_sheet, null));
        }
        // mStartCreate is assigned in initOnClick, which runs after the first orientation pass in
        // initView, so this progress resync happens only on later orientation changes.
        if (mStartCreate != null) {
            if (mBottomSheetBehavior != null && mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                setMotionViewProgress(1.0f);
            } else {
                setMotionViewProgress(0.0f);
            }
        }
    }

    private void portraitToLandscape() {
        // In landscape a collapsed (4) sheet is hidden entirely and the separate camera button
        // stands in for it.
        if (4 == mBottomSheetBehavior.getState()) {
            mBottomSheetPop.setVisibility(View.INVISIBLE);
            mCameraLand.setVisibility(View.VISIBLE);
        } else {
            mBottomSheetPop.setVisibility(View.VISIBLE);
            mCameraLand.setVisibility(View.GONE);
        }
        // Zero peek height means a collapsed landscape sheet leaves no visible strip.
        mBottomSheetBehavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dp_0));
        motionParams.setBehavior(motionBehavior);
        mSearchViewMotionLayout.loadLayoutDescription(R.xml.scene_searchview_scale_land);
        if (getContext() != null) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mFrame_search);
            // No START constraint here, so the 360dp-wide panel is held to the right edge with a
            // 50dp gap and a 32dp top offset.
            constraintSet.clear(R.id.parent_layout);
            constraintSet.connect(R.id.parent_layout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                    SizeUtils.dp2Px(getContext(), 50.0f));
            constraintSet.connect(R.id.parent_layout, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    SizeUtils.dp2Px(getContext(), 32.0f));
            constraintSet.connect(R.id.parent_layout, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                    SizeUtils.dp2Px(getContext(), 0.0f));
            constraintSet.constrainWidth(R.id.parent_layout, SizeUtils.dp2Px(getContext(), 360.0f));
            constraintSet.applyTo(mFrame_search);
        }
        if (mSearchViewMotionLayout != null) {
            mSearchViewMotionLayout.setBackground(getResources().getDrawable(R.drawable.shape_login_bottom_sheet, null));
        }
        // The more-button layout is hidden in landscape and shown again by landscapeToPortrait.
        mBtnMoreMotionLayout.setVisibility(View.INVISIBLE);
        if (mStartCreate != null) {
            if (mBottomSheetBehavior != null && mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                setMotionViewProgress(1.0f);
            } else {
                setMotionViewProgress(0.0f);
            }
        }
    }


    private void initOnClick(@NonNull View v) {

        // Both location buttons share one listener that starts a scan through the bridge
        // singleton.
        View.OnClickListener locationListener = v1 -> AndroidUnityBridge.getInstance().startScan();
        mHomeLocationP.setOnClickListener(new ClickRepeat(locationListener));
        mHomeLocation.setOnClickListener(new ClickRepeat(locationListener));

        mBottomSheetPop.setOnClickListener(new ClickRepeat(v1 -> {
            mPoiSearchView.clearFocus();
        }));

        FrameLayout mSearchLayout = v.findViewById(R.id.home_camera);
        FrameLayout mBtnSearch = v.findViewById(R.id.home_search);

        ImageView mBtnMore = v.findViewById(R.id.btn_more);
        mStartCreate = v.findViewById(R.id.camera_cardview);

        // Opens the sheet fully and turns off the shared error display while the search content is
        // in view; resumeOverAllErrorStatus uses the same rule.
        mBtnSearch.setOnClickListener(new ClickRepeat(v2 -> {
            HiAnalyticToolsManager.manager.setProductEvent("1003");
            mBottomSheetPop.setVisibility(View.VISIBLE);
            mCameraLand.setVisibility(View.GONE);
            isExpanded = true;
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mSearchImageView.setImageResource(R.drawable.ic_yberverse_home_search_grey);
            mOverAllErrorViewModel.setIsShowError(false);
            mOverAllErrorViewModel.setIsShowErrorToast(false);
        }));

        //更多功能
        mBtnMore.setOnClickListener(new ClickRepeat(v2 -> {
            HiAnalyticToolsManager.manager.setProductEvent("1032");
            Intent mainIntent = new Intent(mActivity, MineActivity.class);
            startActivity(mainIntent);
        }));

        //开始创作
        mStartCreate.setOnClickListener(new ClickRepeat(v2 -> navigateOtherFragment(R.id.action_search_to_create)));

        // Same destination as the create card; only this path logs an analytics event.
        mSearchLayout.setOnClickListener(new ClickRepeat(v2 -> {
            HiAnalyticToolsManager.manager.setProductEvent("1024");
            navigateOtherFragment(R.id.action_search_to_create);
            //跳到创建页面
        }));
        // Create and search stay disabled until the safety tip has been accepted; onSafeSureEvent
        // enables them.
        if (mLocationViewModel.isHomeSafeTipsShowed()) {
            mStartCreate.setEnabled(true);
            mPoiSearchView.setEnabled(true);
        } else {
            mStartCreate.setEnabled(false);
            mPoiSearchView.setEnabled(false);
        }
    }

    private void setOnBackPressedListener() {
        HomeBackPressCallback callback = new HomeBackPressCallback(this, true);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    //网络变化
    @Override
    public void netWorkChanged(Boolean observer) {
        // Offline shows the no-network overlay and collapses the embedded find view; online
        // reverses both.
        if (!observer) {
            showNoNetworkView();    // 显示no network view
            hideFindView();
        } else {
            removeNoNetworkView();  // 移除 no network view
            showFindView();
        }
    }

    /**
     * Clears the loading overlay and its flag but only hides the server-error view, keeping
     * isNetWorkErrorViewShow; the no-network overlay is left alone.
     */
    private void removeAllErrorViews() {
        removeLoadingView();
        errorNetworkView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        // Returns early when already visible, so repeated calls do not clear the error views each
        // time.
        if (loadingView == null || loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        removeAllErrorViews();
        isLoadingViewShow = true;
        loadingView.setVisibility(View.VISIBLE);
    }

    private void removeLoadingView() {
        if (loadingView == null) {
            return;
        }
        isLoadingViewShow = false;
        loadingView.setVisibility(View.GONE);
    }

    private void showNetWorkErrorView() {
        if (errorNetworkView == null) {
            return;
        }
        // The error flag is recorded even while offline, so removeNoNetworkView can reload once
        // the connection returns.
        removeAllErrorViews();
        isNetWorkErrorViewShow = true;
        // no network
        if (isNoNetWorkViewShow) {
            return;
        }
        removeAllErrorViews();
        errorNetworkView.setVisibility(View.VISIBLE);
        ((TextView) errorNetworkView.findViewById(R.id.tv_message)).setText(getString(R.string.error_network));
        // Tapping anywhere on the error overlay hides it and reloads; the inner button opens
        // wireless settings instead.
        errorNetworkView.setOnClickListener(view -> {
            removeNetWorkErrorView();// 移除错误View
            reloadData(); // 重新加载数据
        });
        errorNetworkView.findViewById(R.id.btn_setnetwork).setOnClickListener(new ClickRepeat(v -> {
            Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
            startActivity(intent);
        }));
    }

    private void showNoNetworkView() {
        removeAllErrorViews();
        if (noNetworkView == null) {
            return;
        }
        isNoNetWorkViewShow = true;
        // The overlay itself does not take clicks; only its settings button does.
        noNetworkView.setFocusable(false);
        noNetworkView.setClickable(false);
        noNetworkView.setVisibility(View.VISIBLE);
        ((TextView) noNetworkView.findViewById(R.id.tv_message)).setText(getString(R.string.no_network));
        noNetworkView.findViewById(R.id.btn_setnetwork).setOnClickListener(new ClickRepeat(v -> {
            Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
            startActivity(intent);
        }));
    }

    private void removeNoNetworkView() {
        if (noNetworkView == null) {
            return;
        }
        isNoNetWorkViewShow = false;
        noNetworkView.setVisibility(View.GONE);
        // Reloads only when a server error was recorded during the outage.
        if (isNetWorkErrorViewShow) {
            reloadData();
        }
    }

    private void removeNetWorkErrorView() {
        if (errorNetworkView == null) {
            return;
        }
        isNetWorkErrorViewShow = false;
        errorNetworkView.setVisibility(View.GONE);
    }

    private void reloadData() {
        // Shows the overlay first; the class-list observer from initData removes it when the
        // reload delivers.
        showLoadingView();

        mDiscoverViewModel.queryToastListLiveData();
        mSearchViewModel.getHotWordLiveData();
        mSearchViewModel.getToastListLiveData();
        showFindView();
        mDiscoverViewModel.initBannerListLiveData();
        mDiscoverViewModel.initPoiClassLiveData();

    }

    /**
     * Pins both the start and end edges of the embedded host to the parent's start with zero
     * width, so it collapses to nothing at the left edge.
     */
    private void hideFindView() {
        ConstraintSet homeLayoutConstraintSet = new ConstraintSet();
        homeLayoutConstraintSet.clone((ConstraintLayout) mBottomSheetPop);
        homeLayoutConstraintSet.clear(R.id.nav_host_fragment_home);
        homeLayoutConstraintSet
                .connect(R.id.nav_host_fragment_home, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        homeLayoutConstraintSet
                .connect(R.id.nav_host_fragment_home, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        homeLayoutConstraintSet.connect(R.id.nav_host_fragment_home, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, 0);
        homeLayoutConstraintSet.constrainWidth(R.id.nav_host_fragment_home, 0);
        homeLayoutConstraintSet.applyTo((ConstraintLayout) mBottomSheetPop);
    }

    /**
     * Restores the embedded host to fill the sheet on all four sides.
     */
    private void showFindView() {
        ConstraintSet homeLayoutConstraintSet = new ConstraintSet();
        homeLayoutConstraintSet.clone((ConstraintLayout) mBottomSheetPop);
        homeLayoutConstraintSet.clear(R.id.nav_host_fragment_home);
        homeLayoutConstraintSet.connect(R.id.nav_host_fragment_home, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                0);
        homeLayoutConstraintSet.connect(R.id.nav_host_fragment_home, ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, 0);
        homeLayoutConstraintSet
                .connect(R.id.nav_host_fragment_home, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        homeLayoutConstraintSet
                .connect(R.id.nav_host_fragment_home, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        homeLayoutConstraintSet.applyTo((ConstraintLayout) mBottomSheetPop);
    }

    /**
     * 底部搜索栏动画进行比例位移；
     * 0.0f 和 1.0f两个临界动画状态
     *
     * @param value 设置当前的动画状态
     */
    public final void setMotionViewProgress(float value) {
        // Both layouts get the same value so the more button and the search bar move in step.
        mBtnMoreMotionLayout.setProgress(value);
        mSearchViewMotionLayout.setProgress(value);
    }

    @Override
    public void resumeOverAllErrorStatus() {
        // Marks the splash as finished before the permission check.
        mUserGuideModel.splashEnd = true;
        mUserGuideModel.checkPermission();
        // An expanded (3) sheet suppresses the shared error display; any other state re-enables
        // it.
        if (3 == mBottomSheetBehavior.getState()) {
            mOverAllErrorViewModel.setIsShowError(false);
            mOverAllErrorViewModel.setIsShowErrorToast(false);
        } else {
            mOverAllErrorViewModel.setIsShowError(true);
            mOverAllErrorViewModel.setIsShowErrorToast(true);
        }
    }

    private void showSafeTipDialog() {
        // One dialog instance is reused, and a call while it is already showing does nothing.
        if (mSafeTipDialog != null && mSafeTipDialog.isShowing()) {
            return;
        }
        if (mSafeTipDialog == null) {
            mSafeTipDialog = new SafeTipDialog(mActivity, this::onSafeSureEvent);
        }
        mSafeTipDialog.show();
    }

    private void onSafeSureEvent() {
        // Runs when the tip is accepted: it enables the controls gated in initOnClick, stores the
        // accepted flag, and only then starts the service-area check.
        mStartCreate.setEnabled(true);
        mPoiSearchView.setEnabled(true);
        mHomeSafeTipView = null;
        mLocationViewModel.setHomeSafeTipsShowed(mActivity);
        mLocationViewModel.startCheckServiceArea();
    }

    /**
     * 尝试检查并引导指导页操作
     */
    private void handleGuideAndSafeTipView(View parentView) {
        // The guide always comes first; when it is still pending, the tip dialog is deferred to
        // the guide's last step.
        if (!mLocationViewModel.isHomeGuideShowed()) {
            initGuideView(parentView);
        } else if (!mLocationViewModel.isHomeSafeTipsShowed()) {
            showSafeTipDialog();
        }
    }

    private void initGuideView(View parendView) {
        // A guide already on screen blocks a second inflation if camera readiness fires again.
        if (mHomeGuideView != null) {
            return;
        }
        ViewGroup viewGroup = parendView.findViewById(R.id.base_viewgroup);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.home_guide_layout, viewGroup, false);
        viewGroup.addView(view);
        mHomeGuideView = view.findViewById(R.id.home_guide_child);
        View step1Layout = view.findViewById(R.id.home_guide_step1);
        View step2Layout = view.findViewById(R.id.home_guide_step2);
        View step3Layout = view.findViewById(R.id.home_guide_step3);
        step1Layout.setVisibility(View.VISIBLE);
        step2Layout.setVisibility(View.GONE);
        step3Layout.setVisibility(View.GONE);
        // Step 1 is made visible at once and faded to full opacity after 300ms.
        Handler step1Handler = new Handler();
        step1Handler.postDelayed(() -> step1Layout.animate().alpha(1).setDuration(ANIMATEDLY).start(), ANIMATEDLY);
        // Each tap turns off clicks on its step so it cannot fire twice during the fade. Example:
        // tapping step 1 at 0ms fades step 2 in and step 1 out over 300ms, and step 1 becomes GONE
        // at 300ms.
        step1Layout.setOnClickListener(v -> {
            step1Layout.setClickable(false);
            step2Layout.setVisibility(View.VISIBLE);
            step1Layout.animate().alpha(0).setDuration(ANIMATEDLY).start();
            step2Layout.animate().alpha(1).setDuration(ANIMATEDLY).start();
            new Handler().postDelayed(() -> step1Layout.setVisibility(View.GONE), ANIMATEDLY);
        });
        step2Layout.setOnClickListener(v -> {
            step2Layout.setClickable(false);
            step3Layout.setVisibility(View.VISIBLE);
            step2Layout.animate().alpha(0).setDuration(ANIMATEDLY).start();
            step3Layout.animate().alpha(1).setDuration(ANIMATEDLY).start();
            new Handler().postDelayed(() -> step2Layout.setVisibility(View.GONE), ANIMATEDLY);
        });
        step3Layout.setOnClickListener(v -> {
            step3Layout.setClickable(false);
            step3Layout.animate().alpha(1).setDuration(ANIMATEDLY).start();
            // After the delay the guide is removed from the view tree, its flag is stored, and the
            // tip dialog follows if it has not been accepted yet.
            new Handler().postDelayed(() -> {
                step3Layout.setVisibility(View.GONE);
                mHomeGuideView = null;
                viewGroup.removeView(view);
                mLocationViewModel.setHomeGuideShowed();
                if (!mLocationViewModel.isHomeSafeTipsShowed()) {
                    showSafeTipDialog();
                }
            }, ANIMATEDLY);
        });
        // Applies the current bottom-bar state so the new guide starts with the right margin.
        handlerGuideAndSafeBottomView(isBottomViewHide);
    }

    @Override
    public void handlerBottomView(boolean isHideView, boolean isChangeBackground) {
        super.handlerBottomView(isHideView, isChangeBackground);
        // Re-applies the overlay margins whenever the base class shows or hides the bottom bar.
        handlerGuideAndSafeBottomView(isHideView);
    }

    /**
     * Bottom margin equals the navigation-bar height while the bar is shown and 0 when it is
     * hidden. The casts require both overlays to sit in a RelativeLayout.
     */
    private void handlerGuideAndSafeBottomView(boolean isHideView) {
        if (mHomeSafeTipView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHomeSafeTipView.getLayoutParams();
            if (isHideView) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, ScreenUtils.getNavBarHeight(mActivity));
            }
            mHomeSafeTipView.setLayoutParams(layoutParams);
        }
        if (mHomeGuideView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHomeGuideView.getLayoutParams();
            if (isHideView) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, ScreenUtils.getNavBarHeight(mActivity));
            }
            mHomeGuideView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Static, so the dialog holds no implicit reference to the fragment; it reaches it only
     * through the callback.
     */
    private static class SafeTipDialog extends Dialog {

        public SafeTipDialog(@NonNull Context context, SafeSureCallback callback) {
            super(context, R.style.DialogTheme);
            Window window = getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.CENTER;
            window.setAttributes(windowParams);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(R.layout.home_safe_dialog_layout);
            // Neither back nor an outside touch closes it, so the button is the only way out.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            TextView mSafeBtnView = findViewById(R.id.btn_safe_sure_home);
            // The button closes the dialog and then runs the callback; a null callback just closes
            // it.
            mSafeBtnView.setOnClickListener(v -> {
                cancel();
                if (callback != null) {
                    dismiss();
                    callback.onSafeSure();
                }
            });
        }
    }

    /**
     * Single-method callback, supplied as a method reference to onSafeSureEvent.
     */
    private interface SafeSureCallback {
        void onSafeSure();
    }
}
