/*
 * Runs the splash screen that decides whether the user sees the agreement screen, the guide or the
 * home screen. The decision is made in a runnable built in handlerNavigation, posted one second
 * after each resume and removed on pause or destroy. The activity-scoped UserGuideModel holds the
 * agreement, privacy update, guide update and permission-check flags behind every branch. On
 * accept, missing permissions are requested once and the result callback navigates on; declining
 * finishes the activity. The agreement text carries two tappable links whose spans are located by
 * counting back from the end of the text.
 */
package com.huawei.hereto.ui.main.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.fragment.listeners.SplashBackPressCallback;

import com.huawei.hereto.R;
import com.huawei.hereto.common.AccountManager;
import com.huawei.hereto.ui.main.SystemPropertiesListener;
import com.huawei.hereto.ui.main.viewmodels.UserGuideModel;
import com.huawei.hereto.ui.splash.ClickableSpanManager;
import com.huawei.hereto.utils.HereToPermsUtils;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.SysUtil;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import java.util.ArrayList;
import java.util.Arrays;

public class SplashFragment extends Fragment implements View.OnClickListener {

    /**
     * Link identifiers handed to ClickableSpanManager to tell the user agreement link apart from
     * the privacy link.
     */
    public static final int USER_CONTRACT = 11;

    public static final int USER_PRIVACY = 12;

    public static final String TAG = SplashFragment.class.getSimpleName();
    /**
     * waiting SplashPage' duration
     */
    public static final int TIME_SHOW_SPLASH_PAGE_MS = 1000;
    public NavController mNavController;
    /**
     * Main-thread handler that delays the splash decision. onResume and onPause use it directly,
     * so handlerNavigation must have created it before the first resume.
     */
    public Handler mHideSplashHandler;
    public Runnable mHideSplashPageRunnable;
    /**
     * Set on the first tap of the accept button and not reset in this class, so later taps are
     * ignored.
     */
    public boolean isClicked = false;
    /**
     * Limits the permission dialog to one request per fragment instance; after that, an accept
     * goes straight to checkGuideStatus.
     */
    public boolean isPermissionRequested = false;
    public FragmentActivity mActivity;
    public RelativeLayout welcomeView;
    /**
     * Cleared by the splash runnable once it has run; handlerNavigation builds the runnable only
     * while this is true.
     */
    public boolean isFirstShow = true;

    public TextView mDescView;
    // hidden while the permission request is shown
    public View mBottomLayout;

    // placeholder sized to the navigation bar
    public View adapterView;
    /**
     * Layout params of adapterView, fetched once in initializeView and changed in showBottomView
     * before being set back.
     */
    public ViewGroup.LayoutParams layoutParams;
    public UserGuideModel guideModel;

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Sets mActivity here, and onCreate needs it to fetch the model.
        setOnBackPressedListener();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_splash, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // initializeView must run first because the later steps use the views and the nav
        // controller it sets up.
        initializeView(view);
        AccountManager.ACCOUNT_MANAGER.startTokenRefreshTask();
        initLifecycleObservers();
        initPrivacyText();
        handlerNavigation();
    }

    private void handlerNavigation() {
        if (isFirstShow) {
            // The checks run in order. A missing agreement or an updated privacy notice shows the
            // welcome view and stays on this screen. An agreed user goes to the guide if it was
            // updated, and to home otherwise. For example, agreed with an unchanged privacy notice
            // and an updated guide leads to the guide fragment.
            mHideSplashPageRunnable = () -> {
                mActivity.getWindow().setBackgroundDrawable(null);
                HiAnalyticToolsManager.manager.setProductEvent("1000");
                if (!guideModel.isUserAgreed()) {
                    welcomeView.setVisibility(View.VISIBLE);
                } else if (guideModel.isPrivacyUpdate()) {
                    welcomeView.setVisibility(View.VISIBLE);
                } else if (guideModel.isGuideUpdate()) {
                    mNavController.navigate(R.id.action_splashFragment_to_guideFragment);
                } else {
                    mNavController.navigate(R.id.action_splashFragment_to_homeFragment);
                }
                isFirstShow = false;
            };
            mHideSplashHandler = new Handler(Looper.getMainLooper());
            mHideSplashHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initLifecycleObservers() {
        // Bound to the view lifecycle; it reports through showBottomView whether the navigation
        // bar placeholder should collapse.
        getViewLifecycleOwner().getLifecycle().addObserver(new SystemPropertiesListener(mActivity, this::showBottomView));
    }

    private void initPrivacyText() {
        String desc1 = getResources().getString(R.string.wel_desc1);
        String desc3 = getResources().getString(R.string.wel_desc3);
        String desc5 = getResources().getString(R.string.wel_desc5);
        String desc4 = getResources().getString(R.string.wel_desc4);
        String desc2 = getResources().getString(R.string.wel_desc2);
        String desc6 = getResources().getString(R.string.wel_desc6);
        String desc7 = getResources().getString(R.string.wel_desc7);
        String comma = getResources().getString(R.string.comma);
        // Each part is wrapped in a font tag so Html.fromHtml styles it. The tags do not appear in
        // the rendered text, which ends with desc5, the comma and desc4.
        StringBuffer welcomeDesc = new StringBuffer();
        welcomeDesc.append("<font color=\"#99000000\">").append(desc1).append("</font>")
                .append("<font color=\"#000000\">").append(desc2).append("</font>")
                .append("<font color=\"#99000000\" style=\"font-weight:700;\">").append(desc3).append("</font>")
                .append("<font color=\"#000000\" style=\"font-weight:700;\">").append(desc6).append("</font>")
                .append("<font color=\"#99000000\" style=\"font-weight:700;\">").append(desc7).append("</font>")
                .append("<font color=\"#007DFF\" style=\"font-weight:700;\">").append(desc5).append("</font>")
                .append(comma)
                .append("<font color=\"#007DFF\" style=\"font-weight:700;\">").append(desc4).append("</font>")
                .append("<font color=\"#99000000\" style=\"font-weight:700;\">");
        mDescView.setText(Html.fromHtml(welcomeDesc.toString()));
        // The span offsets are taken from this plain text and counted back from its end, so they
        // hold only while desc4 is the final segment, preceded by the comma and desc5.
        String welcomeDescString = mDescView.getText().toString();

        SpannableString ss = new SpannableString(mDescView.getText());
        // Worked example: for a 50-character text with a 6-character desc4, an 8-character desc5
        // and a 1-character comma, the agreement range is 35 to 43 and the privacy range is 44 to
        // 50.
        ss.setSpan(new TypefaceSpan("sans-serif-medium"),
                welcomeDescString.length() - desc4.length() - desc5.length() - comma.length(),
                welcomeDescString.length() - desc4.length() - comma.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The USER_CONTRACT link covers desc5 and the USER_PRIVACY link covers desc4; the typeface
        // spans set the font over the same two ranges.
        ss.setSpan(new ClickableSpanManager(mActivity, USER_CONTRACT),
                welcomeDescString.length() - desc4.length() - desc5.length() - comma.length(),
                welcomeDescString.length() - desc4.length() - comma.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ClickableSpanManager(mActivity, USER_PRIVACY),
                welcomeDescString.length() - desc4.length(),
                welcomeDescString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new TypefaceSpan("sans-serif-medium"), welcomeDescString.length() - desc4.length(),
                welcomeDescString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDescView.setText(ss);
        // LinkMovementMethod is what lets taps reach the clickable spans.
        mDescView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HiAnalyticToolsManager.manager.setOnReport();
        // onAttach runs before onCreate, so mActivity is set here; the activity-scoped model
        // outlives this fragment's view.
        guideModel = ViewModelProviders.of(mActivity).get(UserGuideModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on each resume and removed in onPause, so the one-second countdown starts over
        // whenever the screen comes back.
        mHideSplashHandler.postDelayed(mHideSplashPageRunnable,
                TIME_SHOW_SPLASH_PAGE_MS);
    }

    private void initializeView(View view) {
        mNavController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
        welcomeView = view.findViewById(R.id.welcomeView);

        // Lets the content draw under a transparent status bar on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mActivity.getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_complete).setOnClickListener(this);
        mDescView = view.findViewById(R.id.desc);
        adapterView = view.findViewById(R.id.view_splash_land);
        mBottomLayout = view.findViewById(R.id.bottom_layout);
        layoutParams = adapterView.getLayoutParams();
        // Runs before the delayed runnable reads the model's agreement and privacy flags.
        guideModel.checkPrivacy();
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Declining records the refusal in the model and closes the activity.
                guideModel.setUserAgreed(false);
                mActivity.finish();
                break;
            case R.id.tv_complete:
                if (isClicked) {
                    return;
                }
                isClicked = true;
                guideModel.setUserAgreed(true);
                // If an earlier permission result already marked the check done, navigation
                // happens at once; otherwise the permission step runs first and navigates
                // afterwards.
                if (guideModel.isCheckPermission()) {
                    checkGuideStatus();
                } else {
                    checkPermission();
                }
                break;
            default:
                break;
        }
    }

    private void checkGuideStatus() {
        // A guide update takes priority over going straight home, the same as the last two
        // branches of the splash runnable.
        if (guideModel.isGuideUpdate()) {
            mNavController.navigate(R.id.action_splashFragment_to_guideFragment);
        } else {
            mNavController.navigate(R.id.action_splashFragment_to_homeFragment);
        }
    }

    /**
     * Sizes the navigation bar placeholder depending on whether the bar is hidden
     */
    private void showBottomView(boolean show) {
        if (show) {
            // true collapses the placeholder to zero height; false sizes it to the navigation bar
            // height and paints it white.
            layoutParams.height = 0;
            adapterView.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = ScreenUtils.getNavBarHeight(mActivity);
            adapterView.setLayoutParams(layoutParams);
            adapterView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        }
    }

    /**
     * register the back press callback
     */
    private void setOnBackPressedListener() {
        SplashBackPressCallback callback = new SplashBackPressCallback(this, true);
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void checkPermission() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (!isPermissionRequested) {
            isPermissionRequested = true;
            ArrayList<String> requestList = new ArrayList<>();
            // Only permissions not yet granted are collected; if none are missing, navigation
            // happens without a dialog.
            for (String perm : SysUtil.getAllPermission()) {
                if (PackageManager.PERMISSION_GRANTED != mActivity.checkSelfPermission(perm)) {
                    requestList.add(perm);
                }
            }

            if (!requestList.isEmpty()) {
                // The button row is hidden while the system dialog is shown; navigation continues
                // in onRequestPermissionsResult.
                mBottomLayout.setVisibility(View.GONE);
                requestPermissions(requestList.toArray(new String[requestList.size()]), 0);
            } else {
                checkGuideStatus();
            }
        } else {
            checkGuideStatus();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Marks the check as done before navigating, so a later accept skips the permission step;
        // navigation follows whether the permissions were granted or denied.
        guideModel.setCheckPermission(true);
        HereToPermsUtils.onHereToRequestPermissionsResult(requestCode, permissions, grantResults, this);
        checkGuideStatus();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the activity reference taken in onAttach.
        mActivity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before handlerNavigation created the handler.
        if (mHideSplashHandler != null) {
            mHideSplashHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending splash runnable so it cannot navigate while the screen is paused.
        mHideSplashHandler.removeCallbacksAndMessages(null);
    }
}
