/*
 * Runs the navigation screen: it starts a navigation session through the Unity bridge and mirrors
 * that session's status, route errors, captured media and danger state in the view. onCreate gets
 * the view models and registers observers. Each observer stores its value in a field and then
 * updates the view. initializeView replays those stored values, so a freshly inflated portrait or
 * landscape layout shows the same state. While the fragment is paused, error and interrupt events
 * are ignored until resumeOverAllErrorStatus clears the flags. Confirming either bottom dialog
 * pops the back stack, ends navigation and detaches the activity-bound observers.
 */
package com.huawei.hereto.ui.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.fragment.listeners.NavigateBackCallback;
import app.fragment.listeners.NavigateHideRunnable;
import app.fragment.listeners.NavigatePermissionListener;
import app.fragment.listeners.NavigateRecordListener;

import common.util.text.builder.LogBuilder;

import com.bumptech.glide.Glide;
import com.huawei.hereto.R;
import com.huawei.hereto.common.Constant;
import com.huawei.hereto.ui.main.javabean.MediaData;
import com.huawei.hereto.ui.main.unity.AndroidUnityBridge;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;
import com.huawei.hereto.ui.main.viewmodels.ExceptionViewModel;
import com.huawei.hereto.ui.main.viewmodels.LoadUnityResViewModel;
import com.huawei.hereto.ui.main.viewmodels.MediaViewModel;
import com.huawei.hereto.ui.main.viewmodels.NavigateViewModel;
import com.huawei.hereto.ui.main.viewmodels.PhotoViewModel;
import com.huawei.hereto.ui.main.views.VideoControlView;
import com.huawei.hereto.ui.splash.PermissionDialog;
import com.huawei.hereto.ui.views.ClickRepeat;
import com.huawei.hereto.utils.HereToPermsUtils;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class NavigateFragment extends BaseFragment implements View.OnClickListener, HereToPermsUtils.HereToPermissionCallbacks {

    /**
     * In the permission callbacks, a request code equal to this value is logged as "video" and any
     * other code as "photo".
     */
    public static final int REQUEST_PHOTO_PERMISSIONS_CODE = 1;
    public static final String TAG = NavigateFragment.class.getSimpleName();
    public final String[] mPhotoPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    public MotionLayout mNavigationMotionLayout;
    public AndroidUnityBridge mAndroidUnityBridge;
    public PhotoViewModel mPhotoViewModel;
    public ExceptionViewModel mExceptionViewModel;
    public MediaViewModel mMediaViewModel;
    public LoadUnityResViewModel mLoadUnityResViewModel;
    public VideoControlView videoControlView;
    public NavController mNavController;
    public DeleteDialog mDeleteDialog;
    public InterruptDialog interruptDialog;
    /**
     * Schedules hideRunnable for the photo preview; onDestroyView removes every pending callback
     * and message from it.
     */
    public Handler mTimeHandler = new Handler();
    public ImageView ivPhotoPreview;
    public boolean takePhoto = true;
    public NavigateViewModel mNavigateViewModel;
    /**
     * Set once the arrival status arrives; after that, initNaviData no longer starts navigation,
     * even if arguments are present.
     */
    public boolean isNavigateEnd = false;
    /**
     * True while navigation info is on screen, so initNaviData can redraw the panel after the view
     * is rebuilt. Errors, interrupts and onDestroyView clear it.
     */
    public boolean isNavInfoFlag;
    /**
     * Set in onPause and cleared in refreshVariable; while it is true, navigateError returns
     * without doing anything.
     */
    public boolean isListener;
    /**
     * Paired with isListener; while it is true, the interrupt status is ignored by
     * navigateListener.
     */
    public boolean isNavListener;
    /**
     * Last status code received from NavigateViewModel, kept so initializeView can apply it again
     * to a new layout.
     */
    public int navigateValue = 0;
    /**
     * Last shot result, kept so initializeView can show or hide the preview again after the view
     * is rebuilt.
     */
    public boolean isShoot;
    public RelativeLayout navigateSafety;
    public RelativeLayout navLeft;
    public RelativeLayout navRight;
    public RelativeLayout tvPromptRl;
    public TextView tvPrompt;
    /**
     * Last danger flag from LoadUnityResViewModel. While it is true, the safety bar is invisible
     * and the positioning, network and service prompts are suppressed.
     */
    public boolean isShowDanger;

    private View getLayoutNavigation() {
        return layoutNavigation;
    }

    private View getLayoutArrivalInfo() {
        return layoutArrivalInfo;
    }

    public ImageView ivDirectionIcon;
    public TextView tvDirectionInfo;
    public TextView tvOrientationInfo;
    public TextView tvDestContent;
    public TextView tvDestTime;
    public ViewGroup layoutNavInfoLandscape;
    public View layoutNavigation;
    public View layoutArrivalInfo;
    public TextView tvDirectionLeft;
    public TextView tvDirectionType;
    public TextView tvDistanceLeft;
    public TextView tvTimeLast;

    private double getmDistance() {
        return mNavigateViewModel.mDistance;
    }

    private String getmTimeLeft() {
        return mNavigateViewModel.mTimeLeft;
    }

    private int getmDirection() {
        return mNavigateViewModel.mDirection;
    }

    private String getmDescription() {
        return mNavigateViewModel.mDescription;
    }

    /**
     * Registers one layout resource for portrait and one for landscape with the base fragment.
     */
    public NavigateFragment() {
        setPortraitViewId(R.layout.fragment_navigate_portrait);
        setLandscapeViewId(R.layout.fragment_navigate_land);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initializeView(View view) {
        initView(view);
        initListener(view);
        initNaviData();
        navigateListener(navigateValue);
        takePhotoSuccess(isShoot);
    }

    /**
     * 初始化控件
     */
    private void initView(@NonNull View view) {
        mNavigationMotionLayout = view.findViewById(R.id.photo_priview_view);
        // The controller comes from the activity's host view, not from this fragment's view, so it
        // can be found as soon as the activity is set.
        mNavController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
        layoutNavInfoLandscape = view.findViewById(R.id.layoutNavInfoLandscape);
        layoutNavigation = view.findViewById(R.id.layoutNavigation);
        layoutArrivalInfo = view.findViewById(R.id.layoutArrivalInfo);
        ivPhotoPreview = view.findViewById(R.id.photo_preview);
        ivDirectionIcon = view.findViewById(R.id.ivDirectionIcon);
        tvDirectionInfo = view.findViewById(R.id.tvDirectionInfo);
        tvOrientationInfo = view.findViewById(R.id.tvOrientationInfo);
        tvDestContent = view.findViewById(R.id.tvDestContent);
        tvDestTime = view.findViewById(R.id.tvDestTime);
        tvDirectionLeft = view.findViewById(R.id.tvDirectionLeft);
        tvDirectionType = view.findViewById(R.id.tvDirectionType);
        tvDistanceLeft = view.findViewById(R.id.tvDistanceLeft);
        tvTimeLast = view.findViewById(R.id.tvTimeLast);

        navigateSafety=view.findViewById(R.id.navigate_safety);
        // The cast requires the safety bar's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) navigateSafety.getLayoutParams();
        // In portrait, the top margin is set to the status bar height so the bar sits just below
        // the status bar.
        if (isScreenOrientationPortrait) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
            lp.topMargin = statusBarHeight;
            navigateSafety.setLayoutParams(lp);
        }
        // Applies a danger flag that arrived before the view existed; the observer skips the view
        // while navigateSafety is still null.
        if (isShowDanger) {
            navigateSafety.setVisibility(View.INVISIBLE);
        }


        navLeft = view.findViewById(R.id.navi_left);
        navRight = view.findViewById(R.id.navi_right);

        tvPrompt = view.findViewById(R.id.tv_prompt);
        tvPromptRl = view.findViewById(R.id.tv_prompt_rl);

    }

    /**
     * 界面逻辑
     */
    private void initListener(@NonNull View view) {
        takePhoto = true;
        view.findViewById(R.id.btnExit).setOnClickListener(this);
        videoControlView = view.findViewById(R.id.videoControlView);
        // The record control is looked up with a null check, and the record listener is attached
        // only when the control is present in the inflated layout.
        if (videoControlView != null) {
            videoControlView.setOnRecordListener(mRecordListener);
        }
        ivPhotoPreview.setOnClickListener(new ClickRepeat(v ->
        {
            // Cancels the pending five-second hide and runs the hide right away, then opens the
            // preview screen with the photo path under a key taken from a string resource.
            mTimeHandler.removeCallbacks(hideRunnable);
            mTimeHandler.post(hideRunnable);
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.param_navi_create_to_photo_preview), mNavigateViewModel.mPath);
            mNavController.navigate(R.id.action_navigateFragment_to_previewFragment, bundle);
        }));
    }

    @Override
    public void onClick(View v) {
        // Only the exit button is routed here; any other view id does nothing.
        switch (v.getId()) {
            case R.id.btnExit:
                showNaviExitDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: view models must exist before initObserver subscribes to them. The
        // bridge set last is first used in initNaviData, which runs when the view is built.
        super.onCreate(savedInstanceState);
        setOnBackPressedCallback();
        initViewModel();
        initObserver();
        initUnityListenerAndHandler();
    }

    /**
     * 添加返回操作回调
     */
    private void setOnBackPressedCallback() {
        // Registered with this fragment as the lifecycle owner, so the dispatcher enables it only
        // while the fragment is started and removes it when the fragment is destroyed.
        NavigateBackCallback callback = new NavigateBackCallback(this, true);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * 初始化ViewModel
     */
    private void initViewModel() {
        // NavigateViewModel is scoped to this fragment; the other four are scoped to the activity
        // and so are shared with other fragments in it.
        mPhotoViewModel = ViewModelProviders.of(mActivity).get(PhotoViewModel.class);
        mMediaViewModel = ViewModelProviders.of(mActivity).get(MediaViewModel.class);
        mNavigateViewModel = ViewModelProviders.of(this).get(NavigateViewModel.class);
        mExceptionViewModel = ViewModelProviders.of(mActivity).get(ExceptionViewModel.class);
        mLoadUnityResViewModel = ViewModelProviders.of(mActivity).get(LoadUnityResViewModel.class);
    }

    /**
     * 初始化Observer
     */
    private void initObserver() {
        initNavigate();
        initNaviError();
        initNavigateShoot();
        initDanger();
    }

    private void initDanger() {
        // The flag is stored before the null check so that initView can apply it if the view does
        // not exist yet.
        mLoadUnityResViewModel.getShowDanger().observe(this, isShowDanger -> {
            this.isShowDanger = isShowDanger;
            LogBuilder.start("Navigate isShowDanger = ").append(this.isShowDanger).toString();
            if (navigateSafety == null) {
                return;
            }

            if (isShowDanger) {
                navigateSafety.setVisibility(View.INVISIBLE);
            } else {
                navigateSafety.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initNavigate() {
        // Observed with the activity as lifecycle owner, so it outlives view rebuilds and stays
        // registered until the activity ends or onExitEvent removes it.
        mNavigateViewModel.getNavigate().observe(mActivity, integer -> {
            navigateValue = integer;
            navigateListener(integer);
        });
    }


    /**
     * 导航状态处理：10 更新导航信息，11 到达终点，12 定位中断
     */
    private void navigateListener(int integer) {
        // On completion, the arrival layout replaces the navigation layout and isNavigateEnd
        // blocks any restart. An interrupt opens the interrupt dialog only when the fragment is
        // not paused.
        switch (integer) {
            case Constant.NAVIGATE_MESSAGE:
                updateNavigateInfo(mNavigateViewModel.mDistance, mNavigateViewModel.mTimeLeft, mNavigateViewModel.mDirection, mNavigateViewModel.mDescription);
                break;
            case Constant.NAVIGATE_COMPLETE:
                isNavInfoFlag = true;
                layoutNavInfoLandscape.setVisibility(View.VISIBLE);
                layoutNavigation.setVisibility(View.INVISIBLE);
                layoutArrivalInfo.setVisibility(View.VISIBLE);
                isNavigateEnd = true;
                break;
            case Constant.NAVIGATE_INTERRUPT:
                if (!isNavListener) {
                    isNavInfoFlag = false;
                    showInterruptDialog(R.string.position_break);
                    // Null-checked because this status can be replayed or delivered before the
                    // landscape panel has been bound.
                    if (layoutNavInfoLandscape != null)
                        layoutNavInfoLandscape.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化导航数据
     */
    private void initNaviData() {
        // Arguments are consumed once; setArguments(null) below keeps a rebuilt view from starting
        // navigation again with the same destination.
        Bundle bundle = getArguments();
        if (null != bundle) {
            SafeBundle safeBundle = new SafeBundle(bundle);
            double utm_x = safeBundle.getDouble(getResources().getString(R.string.param_navi_UTM_X));
            double utm_y = safeBundle.getDouble(getResources().getString(R.string.param_navi_UTM_Y));
            double utm_z = safeBundle.getDouble(getResources().getString(R.string.param_navi_UTM_Z));
            String title = safeBundle.getString(getResources().getString(R.string.param_navi_TITLE));
            // Formatting uses the default locale, and %f prints each coordinate with six decimals.
            String bundleInfo = String.format(Locale.getDefault(), "utmX: %f, utmY: %f, utmZ: %f, title: %s", utm_x, utm_y, utm_z, title);
            LogBuilder.join("Navigation getArguments: ", bundleInfo);
            // Navigation starts only when the bridge exists and the destination has not yet been
            // reached.
            if (mAndroidUnityBridge != null && !isNavigateEnd) {
                mAndroidUnityBridge.startNavigation(utm_x, utm_y, utm_z, title);
            }
            setArguments(null);
        }
        LogBuilder.start("initNaviData isNavInfoFlag = ").append(isNavInfoFlag).toString();

        // Redraws the panel from the last values held in the view model, since the new layout
        // starts empty.
        if (isNavInfoFlag) {
            layoutNavInfoLandscape.setVisibility(View.VISIBLE);
            updateNavigateInfo(mNavigateViewModel.mDistance, mNavigateViewModel.mTimeLeft, mNavigateViewModel.mDirection, mNavigateViewModel.mDescription);
        }
    }

    private void updateNavigateInfo(double distance, String timeLeft, int direction, String description) {
        // Writes both the detail views and the summary views, null-checking each one, so the same
        // call works whichever layout is inflated.
        if (layoutNavInfoLandscape.getVisibility() != View.VISIBLE) {
            layoutNavInfoLandscape.setVisibility(View.VISIBLE);
        }
        isNavInfoFlag = true;
        if (ivDirectionIcon != null) {
            ivDirectionIcon.setBackgroundResource(getDirectionResId(direction));
        }
        if (tvDirectionInfo != null && tvOrientationInfo != null) {
            tvDirectionInfo.setText(description);
            tvOrientationInfo.setText(getDirectionString(direction));
        }
        // A distance of 1000 metres or more is shown in kilometres with one decimal; a smaller
        // distance is shown as whole metres with the fraction cut off. For example, 1234.0 gives
        // "剩余1.2千米" and 856.7 gives "剩余856米".
        StringBuilder distanceString = new StringBuilder();
        distanceString.append("剩余");
        DecimalFormat df = new DecimalFormat("0.0");
        if (distance >= 1000) {
            distanceString.append(df.format(distance / 1000));
            distanceString.append("千米");
        } else {
            distanceString.append((int) distance);
            distanceString.append("米");
        }
        if (tvDestContent != null && tvDestTime != null) {
            tvDestContent.setText(distanceString);
            tvDestTime.setText(timeLeft);
        }
        if (tvDirectionLeft != null) {
            tvDirectionLeft.setText(description);
        }
        if (tvDirectionType != null) {
            tvDirectionType.setText(getDirectionString(direction));
        }
        if (tvTimeLast != null) {
            tvTimeLast.setText(timeLeft);
        }
        if (tvDistanceLeft != null) {
            tvDistanceLeft.setText(distanceString);
        }
    }

    /**
     * Maps direction codes 1 to 9 to a text label; any other code falls to the default "未知".
     * Placing default first does not change which case matches.
     */
    private String getDirectionString(int direction) {
        String result;
        switch (direction) {
            default:
                result = "未知";
                break;
            case 2:
                result = "左转";
                break;
            case 1:
                result = "直行";
                break;
            case 5:
                result = "右转";
                break;
            case 3:
                result = "左前方";
                break;
            case 4:
                result = "左后转";
                break;
            case 6:
                result = "右前方";
                break;
            case 7:
                result = "右后转";
                break;
            case 8:
                result = "电梯中";
                break;
            case 9:
                result = "终点";
                break;
        }
        return result;
    }

    /**
     * Uses the same codes as getDirectionString; 1 and 9 share the straight arrow, and unlisted
     * codes get the unknown icon.
     */
    private int getDirectionResId(int direction) {
        int result;
        switch (direction) {
            default:
                result = R.drawable.ic_direction_unknown;
                break;
            case 2:
                result = R.drawable.ic_direction_left;
                break;
            case 1:
            case 9:
                result = R.drawable.ic_direction_straight;
                break;
            case 5:
                result = R.drawable.ic_direction_right;
                break;
            case 3:
                result = R.drawable.ic_direction_forward_left;
                break;
            case 4:
                result = R.drawable.ic_direction_turn_left;
                break;
            case 6:
                result = R.drawable.ic_direction_forward_right;
                break;
            case 7:
                result = R.drawable.ic_direction_turn_right;
                break;
            case 8:
                result = R.drawable.ic_direction_elevator;
                break;
        }
        return result;
    }


    /**
     * 接收路线规划结果
     */
    private void initNaviError() {
        // Bound to the activity lifecycle, and the boxed id is unboxed before it is dispatched.
        mExceptionViewModel.getNaviError().observe(mActivity, (id) -> navigateError(id.intValue()));
    }

    /**
     * 路线规划错误监听
     *
     */
    private void navigateError(int id) {
        // No event is handled while the interrupt dialog is open or the fragment is paused.
        // Otherwise, fatal route failures open the dialog and stop here; side-path ids toggle the
        // side hints; and the remaining ids show a short prompt only when no danger is shown.
        if (interruptDialog != null && interruptDialog.isShowing()) {
            return;
        }
        if (isListener) {
            return;
        }
        isNavInfoFlag = false;
        LogBuilder.joinNumber("ExcetionViewModel send id = ", id);
        // 无法继续导航的错误：弹出中断弹窗
        if (id == Constant.NAVI_FAIL_PATH) {
            showInterruptDialog(R.string.current_position_cant_navi);
            return;
        }
        if (id == Constant.NAVI_FAIL_DESTINATION) {
            showInterruptDialog(R.string.position_too_long_cant_navi);
            return;
        }
        if (id == Constant.NAVI_FAIL_DESTINATION_CLOSE) {
            showInterruptDialog(R.string.position_too_close_cant_navi);
            return;
        }
        if (id == Constant.NAVI_FAIL_GPS) {
            showInterruptDialog(R.string.incomplete_position);
            // A GPS failure also makes the record control unclickable.
            videoControlView.setClickable(false);
            return;
        }
        if (id == Constant.NAVI_FAIL_SERVICE_WIFI_BAD) {
            showInterruptDialog(R.string.wifi_service_bad_cant_navi);
            return;
        }
        // 左右路径提示的显示与隐藏
        if (id == Constant.NAVI_PATH_LEFT_SHOW) {
            navLeft.setVisibility(View.VISIBLE);
            LogBuilder.joinNumber("NAVIGATION_PATH_LEFT_SHOW ", id);
        }
        if (id == Constant.NAVI_PATH_LEFT_HIDE) {
            navLeft.setVisibility(View.GONE);
            // Hiding a side hint also resets the navigation state in ExceptionViewModel to
            // STATE_GENERAL; the right side does the same below.
            mExceptionViewModel.setNaviState(ExceptionViewModel.ErrorNaViState.STATE_GENERAL);
            LogBuilder.joinNumber("NAVIGATION_PATH_LEFT_HIDE ", id);
        }
        if (id == Constant.NAVI_PATH_RIGHT_SHOW) {
            navRight.setVisibility(View.VISIBLE);
        }
        if (id == Constant.NAVI_PATH_RIGHT_HIDE) {
            navRight.setVisibility(View.GONE);
            mExceptionViewModel.setNaviState(ExceptionViewModel.ErrorNaViState.STATE_GENERAL);
        }
        // 危险提示显示时，不展示定位/网络/服务提示
        if (isShowDanger) {
            // Side hints above still apply here; only the prompt banner is hidden and skipped.
            if (tvPromptRl != null && tvPromptRl.getVisibility() == View.VISIBLE) {
                tvPromptRl.setVisibility(View.GONE);
            }
            return;
        }
        if (id == Constant.NAVI_ING) {
            tvPrompt.setText(R.string.ing_position);
            tvPromptRl.setVisibility(View.VISIBLE);
            // The banner stays visible for 1500 ms; then it is hidden and the interruption state
            // is set to STATE_ALL. The Wi-Fi and service prompts below use the same delay and
            // reset.
            tvPrompt.postDelayed(()-> {
                mExceptionViewModel.setNaviInterState(ExceptionViewModel.ErrorNaViInterState.STATE_ALL);
                tvPromptRl.setVisibility(View.GONE);
                LogBuilder.joinNumber("NAVIGATION_ING ", id);
            }, 1500);
        }
        if (id == Constant.NAVI_FAIL_WIFI) {
            tvPrompt.setText(R.string.internet_unstable);
            tvPromptRl.setVisibility(View.VISIBLE);
            tvPrompt.postDelayed(()-> {
                mExceptionViewModel.setNaviInterState(ExceptionViewModel.ErrorNaViInterState.STATE_ALL);
                tvPromptRl.setVisibility(View.GONE);
                LogBuilder.joinNumber("NAVIGATION_FAIL_WIFI ", id);
            }, 1500);
        }
        if (id == Constant.NAVI_FAIL_SERVICE) {
            tvPrompt.setText(R.string.service_unstable);
            tvPromptRl.setVisibility(View.VISIBLE);
            tvPrompt.postDelayed(()-> {
                mExceptionViewModel.setNaviInterState(ExceptionViewModel.ErrorNaViInterState.STATE_ALL);
                tvPromptRl.setVisibility(View.GONE);
                LogBuilder.joinNumber("NAVIGATION_FAIL_SERVICE ", id);
            }, 1500);
        }
    }

    private void showInterruptDialog(int stringId) {
        // The dialog is created once and reused, and only its text changes per call. Its confirm
        // action runs onExitEvent.
        if (interruptDialog == null) {
            interruptDialog = new InterruptDialog(mActivity, this::onExitEvent);
        }
        // The navigation panel is hidden so it does not show behind the interrupt dialog.
        if (layoutNavInfoLandscape != null && layoutNavInfoLandscape.getVisibility() == View.VISIBLE) {
            layoutNavInfoLandscape.setVisibility(View.INVISIBLE);
        }
        interruptDialog.setDialogContent(stringId);
        interruptDialog.show();
    }

    /**
     * Entry point for the exit button; it fills the confirmation dialog with the standard exit
     * text.
     */
    public final void showNaviExitDialog() {
        showNaviExitDialog(getString(R.string.NavExitDialog));
    }

    private void showNaviExitDialog(String stringId) {
        // Created once and reused, like interruptDialog, with the same exit action on confirm.
        if (mDeleteDialog == null) {
            mDeleteDialog = new DeleteDialog(mActivity, this::onExitEvent);
        }
        mDeleteDialog.setDialogContent(stringId);
        mDeleteDialog.show();
    }

    /**
     * 点击弹窗导航退出事件
     *
     */
    private void onExitEvent() {
        // Reports a fixed analytics event code, pops the back stack and ends Unity navigation. It
        // then marks the whole exit state and removes every observer the activity holds on the
        // error and navigate data, so they no longer call into this fragment.
        HiAnalyticToolsManager.manager.setProductEvent("1023");
        if (mNavController != null) {
            mNavController.popBackStack();
        }
        if (mAndroidUnityBridge != null) {
            mAndroidUnityBridge.endNavigation();
        }
        if (mExceptionViewModel != null) {
            mExceptionViewModel.setErrorNaviExitState(ExceptionViewModel.ErrorNaviExitState.STATE_WHOLE);
            mExceptionViewModel.getNaviError().removeObservers(mActivity);
            mExceptionViewModel.removeNaviError();
        }
        if (mNavigateViewModel != null) {
            mNavigateViewModel.getNavigate().removeObservers(mActivity);
            mNavigateViewModel.removeNavigate();
        }
    }

    /**
     * 初始化视频录制监听
     */
    public VideoControlView.OnRecordListener mRecordListener = new NavigateRecordListener(this);

    /**
     * Observer拍完照或录完视频后更新数据
     */
    private void initNavigateShoot() {
        // Bound to this fragment's lifecycle, unlike the navigate and error observers.
        mNavigateViewModel.getNavigateShoot().observe(this, result -> {
            isShoot = result;
            takePhotoSuccess(isShoot);
        });
    }

    /**
     * 拍照后预览图显示
     *
     * @param result 拍照结果
     */

    private void takePhotoSuccess(boolean result) {
        // Only a photo result shows the preview. A null or empty path returns after takePhoto is
        // reset. A false result hides the preview container.
        if (result) {
            int id=mNavigateViewModel.mId;
            if (id == UnityMessageHub.ShootListeners.PHOTO_PATH) {
                LogBuilder.start("taskComplete id value is : ").append(mNavigateViewModel.mId).toString();
                LogBuilder.start("taskComplete path value is : ").append(mNavigateViewModel.mPath).toString();
                takePhoto = true;
                String path = mNavigateViewModel.mPath;
                if (path == null || path.equals("")) {
                    return;
                }
                String[] mimeType = {"image/jpg"};
                // The file is scanned with a JPEG MIME type, and a media entry is added only if
                // the file exists on disk, using its last-modified time.
                mPhotoViewModel.scanFile(mNavigateViewModel.mPath, mimeType);
                File file = new File(mNavigateViewModel.mPath);
                if (file.exists()) {
                    // 添加照片媒体数据
                    mMediaViewModel.addMediaData(new MediaData(0, 0, mNavigateViewModel.mPath, file.lastModified(), 0));
                }
                // 停止延时隐藏预览图
                mTimeHandler.removeCallbacks(hideRunnable);
                // 开始延时隐藏预览图
                mTimeHandler.postDelayed(hideRunnable, 5000);
                mNavigationMotionLayout.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(mNavigateViewModel.mPath).into(ivPhotoPreview);
                mNavigationMotionLayout.bringToFront();
                // Resetting progress to 0 before transitionToEnd replays the preview animation
                // from the start, even when the previous one ended at its final state.
                mNavigationMotionLayout.setProgress(0);
                mNavigationMotionLayout.transitionToEnd();
            } else if (id == UnityMessageHub.ShootListeners.VIDEO_PATH) {
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.param_navi_create_to_video_preview), mNavigateViewModel.mPath);
            }
        } else {
            mNavigationMotionLayout.setVisibility(View.GONE);
        }
    }

    private void showSystemPermissionsSettingDialog(List<String> permissions) {
        // The dialog cannot be cancelled, so it closes only through the listener's actions.
        PermissionDialog permissionDialog = new PermissionDialog(mActivity, permissions, new NavigatePermissionListener(this));
        permissionDialog.setCancelable(false);
        permissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //将结果转发给HereToPermsUtils
        HereToPermsUtils.onHereToRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onHereToPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Logs which request the result belongs to and the granted permission names.
        LogBuilder.start("onHereToPermissionsGranted ： ").append(requestCode == REQUEST_PHOTO_PERMISSIONS_CODE ? "video" : "photo").append(Arrays.asList(list.toArray())).toString();
    }

    @Override
    public void onHereToPermissionsDenied(int requestCode, @NonNull List<String> list) {
        LogBuilder.start("onHereToPermissionsDenied ： ").append(requestCode == REQUEST_PHOTO_PERMISSIONS_CODE ? "video" : "photo").append(Arrays.asList(list.toArray())).toString();
        // The settings dialog opens only when at least one permission was denied.
        if (list.size() > 0) {
            showSystemPermissionsSettingDialog(list);
        }
    }

    /**
     * 获取Unity桥接实例
     */
    private void initUnityListenerAndHandler() {
        // The bridge is a shared instance from getInstance, not one owned by this fragment.
        mAndroidUnityBridge = AndroidUnityBridge.getInstance();
    }


    @Override
    public void onPause() {
        super.onPause();
        // These flags mute error and interrupt handling until refreshVariable clears them.
        isListener = true;
        isNavListener = true;
    }

    @Override
    public void resumeOverAllErrorStatus() {
        refreshVariable();
    }

    /**
     * Clears the pause flags, reports a fixed analytics event code, and sets the shared overall
     * error view model to show errors without a toast.
     */
    private void refreshVariable() {
        takePhoto = true;
        isListener = false;
        isNavListener = false;
        HiAnalyticToolsManager.manager.setProductEvent("1022");
        mOverAllErrorViewModel.setIsShowError(true);
        mOverAllErrorViewModel.setIsShowErrorToast(false);
    }

    // 延时隐藏拍照预览图
    public Runnable hideRunnable = new NavigateHideRunnable(this);

    @Override
    public void onDestroyView() {
        // Dismisses both dialogs and drops every pending hide so that nothing acts on the
        // destroyed view. It also clears isNavInfoFlag, so the next view does not redraw the panel
        // from it.
        super.onDestroyView();
        if (mDeleteDialog != null) {
            mDeleteDialog.dismiss();
        }
        if (interruptDialog != null) {
            interruptDialog.dismiss();
        }
        isNavInfoFlag = false;
        mTimeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getPortraitNavColor() {
        return 0;
    }

    /**
     * Confirmation callback passed to both dialogs; the fragment supplies onExitEvent as a method
     * reference.
     */
    private interface OnExitListener {
        /**
         * 点击确定回调接口
         */
        void onExit();
    }

    /**
     * 导航界面弹窗父类
     */
    private static class BottomDialog extends Dialog {
        /**
         * Applies DialogTheme, anchors the window to the bottom and makes it full width with a
         * height that wraps its content.
         */
        public BottomDialog(@NonNull Context context, OnExitListener listener) {
            super(context, R.style.DialogTheme);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 点击退出按钮弹窗
     */
    public static class DeleteDialog extends BottomDialog {

        public TextView dialogContent;

        /**
         * The left button only cancels. The right button cancels, then dismisses and runs the
         * listener when one was given.
         */
        public DeleteDialog(@NonNull Context context, OnExitListener listener) {
            super(context, listener);
            setContentView(R.layout.dialog_exit);
            dialogContent = findViewById(R.id.dialog_content);
            dialogContent.setGravity(Gravity.CENTER);
            TextView dialogLeftBtn = this.findViewById(R.id.dialog_left_btn);
            dialogLeftBtn.setOnClickListener(view -> cancel());
            TextView dialogRightBtn = this.findViewById(R.id.dialog_right_btn);
            dialogRightBtn.setOnClickListener(view -> {
                cancel();
                if (null != listener) {
                    dismiss();
                    listener.onExit();
                }
            });
        }

        /**
         * Takes display text directly, unlike InterruptDialog, which takes a string resource id.
         */
        public void setDialogContent(String stringId) {
            dialogContent.setText(stringId);
        }
    }

    /**
     * 导航中断异常弹窗
     */
    public static class InterruptDialog extends BottomDialog {

        public TextView dialogContent;

        /**
         * Back presses and outside touches cannot close it, so confirm is the only way out, and
         * confirm always leads to exiting navigation through the listener.
         */
        public InterruptDialog(@NonNull Context context, OnExitListener listener) {
            super(context, listener);
            setContentView(R.layout.dialog_interrupt);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            dialogContent = findViewById(R.id.dialog_content);
            dialogContent.setGravity(Gravity.CENTER);
            TextView dialogConfirm = this.findViewById(R.id.dialog_confirm);
            dialogConfirm.setOnClickListener(view -> {
                cancel();
                if (null != listener) {
                    dismiss();
                    listener.onExit();
                }
            });
        }

        /**
         * Takes a string resource id, which setText resolves against the dialog's context.
         */
        public void setDialogContent(int stringId) {
            dialogContent.setText(stringId);
        }
    }
}
