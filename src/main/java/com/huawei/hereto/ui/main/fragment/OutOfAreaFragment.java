/*
 * Screen for a user outside the service area. It hosts a web view whose page URL comes from
 * OutAreaViewModel, a bottom sheet, and camera and "more" buttons, and it moves to the home
 * destination once the activity-scoped LocationViewModel reports the user is inside the area.
 * onCreate fetches that view model, locks portrait and builds the chrome client. initializeView
 * then wires the views, web settings and observers, and onDestroyView detaches the web view's
 * clients and unlocks portrait. MyWebChromeClient shows full-screen video in a black container on
 * the window's decor view and switches screen rotation through the Unity bridge. isNavigation
 * stops repeated navigation and is reset in onPause.
 */
package com.huawei.hereto.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.fragment.listeners.OutOfAreaBackCallback;
import app.fragment.listeners.OutOfAreaWebValueCallback;
import app.fragment.listeners.OutOfAreaSheetCallback;
import app.fragment.listeners.OutOfAreaAnimationListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import common.util.text.builder.LogBuilder;

import com.huawei.hereto.R;
import com.huawei.hereto.http.model.GetToastResp;
import com.huawei.hereto.ui.main.unity.AndroidUnityBridge;
import com.huawei.hereto.ui.main.viewmodels.LocationViewModel;
import com.huawei.hereto.ui.main.viewmodels.OutAreaViewModel;
import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;
import com.huawei.hereto.ui.main.views.CustomWebview;
import com.huawei.hereto.ui.me.MineActivity;
import com.huawei.hereto.ui.views.ClickRepeat;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.SizeUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

public final class OutOfAreaFragment extends BaseFragment {
    public static final String TAG = OutOfAreaFragment.class.getSimpleName();
    public static final int DOUBLES = 5000;
    public static final int SCROLL_OFFSET = -1;
    public long mExitTime;
    /**
     * Set once navigation to home has been triggered, so later service-area updates do not
     * navigate again; cleared in onPause.
     */
    public boolean isNavigation = false;
    public boolean inArea = false;
    public CustomWebview mWebView;
    public LocationViewModel locationViewModel;
    public CoordinatorLayoutBottomSheetBehavior bottomSheetBehavior;
    public NavController navController;
    public CoordinatorLayoutBottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new OutOfAreaSheetCallback(this);
    /**
     * Full-screen video state shared by MyWebChromeClient: the container added to the decor view,
     * the web view's callback, and the player view. A non-null player view makes onShowCustomView
     * hide instead of show.
     */
    public FrameLayout mVedioContainerLayout;

    public WebChromeClient.CustomViewCallback mCustomViewCallback;
    public View mVedioPlayView;
    public MotionLayout motionLayout;
    public MotionLayout mBtnMoreMotionLayout;
    /**
     * Created in onCreate, which runs before initView passes it to setWebChromeClient.
     */
    public OutOfAreaFragment.MyWebChromeClient myWebChromeClient;

    {
        // This instance initializer runs before any constructor body and configures the base class
        // with this layout and no orientation handling.
        setLayoutViewId(R.layout.fragment_out_area_portrait);
        setNeedHandleOrientation(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView(View view) {
        mBtnMoreMotionLayout = view.findViewById(R.id.BtnMoreMotionLayout);
        ConstraintLayout frameSearch = view.findViewById(R.id.frame_search);
        motionLayout = view.findViewById(R.id.bottom_sheet_motionlayout);

        mWebView = view.findViewById(R.id.webview);
        // On each touch the page's canScrollUp() is evaluated and its result goes to
        // OutOfAreaWebValueCallback. Returning false lets the web view still handle the touch
        // normally.
        mWebView.setOnTouchListener((v, event) -> {
            String javascript = "javascript:canScrollUp()";
            mWebView.evaluateJavascript(javascript, new OutOfAreaWebValueCallback(this));
            return false;
        });

        AppCompatImageView cameraView = view.findViewById(R.id.camera);
        ImageView moreView = view.findViewById(R.id.btn_more);
        // Looked up from the activity's nav host rather than from this fragment's own view.
        navController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
        cameraView.setOnClickListener(new ClickRepeat(v -> {
            // Navigates only while this fragment is the current destination. The action is defined
            // from outareaFragment, and NavController rejects an action unknown at another
            // destination.
            if ((navController.getCurrentDestination() != null) && (navController.getCurrentDestination().getId() == R.id.outareaFragment)) {
                navController.navigate(R.id.action_outofarea_to_createFragment);
            } else {
                LogBuilder.message("navController.getCurrentDestination() value is : ").append(navController.getCurrentDestination()).toString();
            }
        }));

        moreView.setOnClickListener(new ClickRepeat(v -> {
            if ((navController.getCurrentDestination() != null) && (navController.getCurrentDestination().getId() == R.id.outareaFragment)) {
                startActivity(new Intent(mActivity, MineActivity.class));
            } else {
                LogBuilder.message("navController.getCurrentDestination() value is : ").append(navController.getCurrentDestination()).toString();
            }
        }));
        // JavaScript is needed for the page and for the canScrollUp() call. Mixed content is
        // blocked, zoom is disabled, and text zoom is fixed at 100% so the system font scale does
        // not change the page layout.
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setTextZoom(100);
        // Exposes WebViewCall to page scripts under the name "OutOfAreaFragment"; onDestroyView
        // removes it by the same name.
        mWebView.addJavascriptInterface(new WebViewCall(), "OutOfAreaFragment");
        mWebView.setWebViewClient(new OutOfAreaWebVeiwClient());
        mWebView.setWebChromeClient(myWebChromeClient);
        bottomSheetBehavior =
            CoordinatorLayoutBottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet_serve));
        // Starting collapsed matters because the service-area observer navigates home only while
        // the sheet is collapsed.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        // Rebuilds parent_layout's constraints inside frameSearch. clear drops its old
        // constraints, then start, end and bottom are pinned to the parent with zero margin. Top
        // is pinned at the status bar height plus 24dp in pixels, which keeps the search bar below
        // the status bar.
        if (getContext() != null) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(frameSearch);
            constraintSet.clear(R.id.parent_layout);
            constraintSet.connect(R.id.parent_layout,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                SizeUtils.dp2Px(getContext(), 0));
            constraintSet.connect(R.id.parent_layout,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                SizeUtils.dp2Px(getContext(), 0));

            int statusBar = ScreenUtils.getStatusBarHeight(mActivity);
            constraintSet.connect(R.id.parent_layout,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                statusBar + SizeUtils.dp2Px(getContext(), 24));
            constraintSet.connect(R.id.parent_layout,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                SizeUtils.dp2Px(getContext(), 0));
            constraintSet.applyTo(frameSearch);
        }
    }

    private void initObservers() {
        // Each emission stores the flag. Navigation fires only when the user is in the area, no
        // navigation is pending and the sheet is collapsed. For example, a true arriving while the
        // sheet is open is stored but ignored until a later emission finds it collapsed.
        locationViewModel.getServiceAreaFlag().observe(this, inService -> {
            inArea = inService;
            if (inArea && !isNavigation && (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)) {
                isNavigation = true;
                if (navController.getCurrentDestination() != null
                        && navController.getCurrentDestination().getId() == R.id.outareaFragment) {
                    navController.navigate(R.id.action_outofarea_to_home);
                } else {
                    LogBuilder.message("navController.getCurrentDestination() value is : ")
                            .append(navController.getCurrentDestination())
                            .toString();
                }
            }
        });
    }

    @Override
    public void initializeView(View view) {
        initView(view);
        // Scoped to this fragment, unlike LocationViewModel, which is shared through the activity.
        // The observer is attached before initResp requests the content.
        OutAreaViewModel outAreaViewModel = ViewModelProviders.of(this).get(OutAreaViewModel.class);
        outAreaViewModel.getContent().observe(this, resp -> {
            // A null or empty toast list leaves the web view as it was. Otherwise only the first
            // entry's content URL is loaded, cast to ApkToast.
            if (resp.getToastList() == null || resp.getToastList().size() == 0) {
                return;
            }
            String url = ((GetToastResp.ApkToast) resp.getToastList().get(0)).getContentUrl();
            mWebView.loadUrl(url);
        });
        outAreaViewModel.initResp();
        initObservers();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach with this fragment as lifecycle owner, so the dispatcher drops
        // the callback when the fragment is destroyed; it starts enabled.
        setOnBackPressedListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-scoped, so the service-area and GPS state is the same instance
        // OverAllErrorFragment observes. Portrait is locked here and again in onResume, and
        // unlocked in onDestroyView.
        locationViewModel = ViewModelProviders.of(mActivity).get(LocationViewModel.class);
        locationViewModel.lockScreenPortrait();
        HiAnalyticToolsManager.manager.setProductEvent("1038");
        myWebChromeClient = new MyWebChromeClient();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops loading and detaches the JavaScript interface and both clients before the view
        // goes away. The interface name must match the one added in initView.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.removeJavascriptInterface("OutOfAreaFragment");
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
        }
        locationViewModel.unlockScreenPortrait();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that coming back to this screen lets an in-area update navigate again.
        isNavigation = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        locationViewModel.lockScreenPortrait();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setOnBackPressedListener() {
        OutOfAreaBackCallback outOfAreaBackCallback = new OutOfAreaBackCallback(this,true);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, outOfAreaBackCallback);
    }

    @Override
    public void resumeOverAllErrorStatus() {
        // With the sheet in state 3, both the full error view and the error toast are hidden
        // through the shared error view model; in any other state both are shown.
        if (3 == bottomSheetBehavior.getState()) {
            mOverAllErrorViewModel.setIsShowError(false);
            mOverAllErrorViewModel.setIsShowErrorToast(false);
        } else {
            mOverAllErrorViewModel.setIsShowError(true);
            mOverAllErrorViewModel.setIsShowErrorToast(true);
        }
    }

    /**
     * Methods callable from the page's JavaScript. playVedioStart records a product analytics
     * event, and playVedioEnd does nothing.
     */
    public static class WebViewCall {
        @JavascriptInterface
        public void playVedioStart() {
            HiAnalyticToolsManager.manager.setProductEvent("1039");
        }

        @JavascriptInterface
        public void playVedioEnd() {
        }
    }

    public static class OutOfAreaWebVeiwClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation the page starts is reloaded inside this same web view. Returning
            // true cancels the original request, so no external handler is opened.
            view.loadUrl(url);
            return true;
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        public final OutOfAreaFragment fragment = OutOfAreaFragment.this;

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        @Nullable
        @Override
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void onHideCustomView() {
            AndroidUnityBridge.getInstance().switchScreenRotation(1);
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setFillAfter(false);
            animation.setDuration(700 / 2);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setAnimationListener(new OutOfAreaAnimationListener(this));

            if (mVedioContainerLayout != null) {
                mVedioContainerLayout.setVisibility(View.GONE);
                mVedioContainerLayout.startAnimation(animation);
            }

            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            if (mVedioPlayView != null) {
                onHideCustomView();
                return;
            }
            mVedioPlayView = view;
            mCustomViewCallback = callback;
            mVedioContainerLayout = new FrameLayout(mActivity);
            mVedioContainerLayout.setBackgroundColor(
                ContextCompat.getColor(getActivity(), R.color.black));
            mVedioContainerLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

            mVedioContainerLayout.setPadding(ScreenUtils.getStatusBarHeight(getActivity()), 0,
                ScreenUtils.getNavBarHeight(getActivity()), 0);

            mVedioContainerLayout.addView(mVedioPlayView);
            FrameLayout rootView = (FrameLayout) mActivity.getWindow().getDecorView();
            rootView.addView(mVedioContainerLayout);

            mVedioPlayView.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setFillAfter(false);
            animation.setDuration(700 / 2);
            animation.setInterpolator(new AccelerateInterpolator());
            mVedioPlayView.startAnimation(animation);
            AndroidUnityBridge.getInstance().switchScreenRotation(2);
        }
    }
}
