/*
 * Overlay that shows app-wide error states. A top toast reports network, GPS-enabled,
 * GPS-available and service-area problems, and error tips and toast visibility follow
 * mOverAllErrorViewModel. Shake and camera prompts come from ExceptionViewModel, and the Unity
 * loading and danger overlays come from LoadUnityResViewModel. These view models are taken from
 * the activity, so other screens, such as OutOfAreaFragment, drive this overlay by posting values.
 * initializeView binds every view field before the init methods attach observers, because those
 * observers write to the views.
 */
package com.huawei.hereto.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.huawei.hereto.common.Constant;
import common.util.text.builder.LogBuilder;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.viewmodels.ExceptionViewModel;
import com.huawei.hereto.ui.main.viewmodels.LoadUnityResViewModel;
import com.huawei.hereto.ui.main.viewmodels.LocationViewModel;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.SizeUtils;

import java.util.Objects;

/**
 * 全局异常显示
 * 各指标如下：
 * 1. 蜂窝网络
 * GPS定位
 *
 */
public class OverAllErrorFragment extends BaseFragment {

    public static final String TAG = OverAllErrorFragment.class.getSimpleName();

    public View errorToast;
    public View errorUi;
    public View unityLoading;
    public RelativeLayout dangerUi;
    public RelativeLayout tvPromptRl;
    public TextView tvPrompt;
    public RelativeLayout errorToastView;
    public RelativeLayout errorTipsView;
    public TextView errorToastText;

    /**
     * Start as true so the toast stays hidden until an observer reports a problem.
     */
    public boolean inServiceArea = true;
    public boolean isGPSEnabled = true;
    public boolean isGPSAvailable = true;
    public boolean isShowLoadUnity;
    public boolean isShowDanger;

    public LoadUnityResViewModel loadUnityResViewModel;
    public ExceptionViewModel exceptionViewModel;
    public LocationViewModel locationViewModel;

    /**
     * Configures the base class: no navigation-bar or orientation handling, and this fragment's
     * layout.
     */
    public OverAllErrorFragment() {
        setNeedHandleNavBar(false);
        setNeedHandleOrientation(false);
        setLayoutViewId(R.layout.fragment_over_all_error);
    }

    @Override
    public void initializeView(View view) {
        final int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
        // The toast is shifted down by the status bar height plus 8dp, so it sits just below the
        // status bar.
        final int toastHeight = statusBarHeight + SizeUtils.dp2Px(mActivity, 8);
        errorTipsView = view.findViewById(R.id.error_tips);
        errorToastView = view.findViewById(R.id.error_toast);
        mOverAllErrorViewModel.getIsShowError().observe(this, isShowError -> {
            if (isShowError) {
                errorTipsView.setVisibility(View.VISIBLE);
            } else {
                errorTipsView.setVisibility(View.INVISIBLE);
            }
        });
        mOverAllErrorViewModel.getIsShowErrorToast().observe(this, isShowToast -> {
            if (isShowToast) {
                errorToastView.setVisibility(View.VISIBLE);
            } else {
                errorToastView.setVisibility(View.INVISIBLE);
            }
        });

        errorToast = view.findViewById(R.id.layoutErrorToast);
        errorToast.setTranslationY(toastHeight);
        errorToastText = view.findViewById(R.id.errorToastTextView);
        unityLoading = view.findViewById(R.id.base_loading);
        dangerUi = view.findViewById(R.id.show_danger_rl);
        errorUi = view.findViewById(R.id.error_mobile);
        tvPrompt = view.findViewById(R.id.tv_prompt_over);
        tvPromptRl = view.findViewById(R.id.tv_prompt_over_rl);
        initViewModels();
        initGPSStatus();
        initUnityLoading();
        initObservers();
    }

    /**
     * Stores the result in the inherited isNetWorkConnected field and re-evaluates the toast text.
     */
    @Override
    public void netWorkChecked(Boolean networkChecked) {
        isNetWorkConnected = networkChecked;
        modifyErrorToast();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationViewModel = ViewModelProviders.of(mActivity).get(LocationViewModel.class);
    }

    private void initViewModels() {
        exceptionViewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity()))
                .get(ExceptionViewModel.class);
        // Observed with this fragment as owner, so this callback is removed when the fragment is
        // destroyed.
        exceptionViewModel.getError().observe(this, integer -> {
            // While the danger overlay is up, every error event only hides a visible shake view
            // and prompt, and the switch is skipped.
            if (isShowDanger) {
                if (errorUi != null && errorUi.getVisibility() == View.VISIBLE) {
                    errorUi.setVisibility(View.GONE);
                }
                if (tvPromptRl != null && tvPromptRl.getVisibility() == View.VISIBLE) {
                    tvPromptRl.setVisibility(View.GONE);
                }
                return;
            }
            // Only the hide cases and the weak-GPS timeout reset the state to STATE_NORMAL; the
            // show cases leave it as is. Unknown values do nothing.
            switch (integer) {
                case Constant.STATE_GVPS_SHAKE_SHOW:
                    errorUi.setVisibility(View.VISIBLE);
                    break;
                case Constant.STATE_GVPS_SHAKE_HIDE:
                    errorUi.setVisibility(View.GONE);
                    exceptionViewModel.setState(ExceptionViewModel.ErrorState.STATE_NORMAL);
                    break;
                case Constant.SLAM_CAMERA_CLOSE_SHOW:
                    tvPrompt.setText(R.string.camera_close);
                    tvPromptRl.setVisibility(View.VISIBLE);
                    break;
                case Constant.GPS_WEAK_SIGNAL:
                    tvPrompt.setText(R.string.gps_weak);
                    tvPromptRl.setVisibility(View.VISIBLE);
                    // The weak-GPS prompt hides itself and resets the state 1500 ms after it is
                    // shown.
                    tvPrompt.postDelayed(() -> {
                        tvPromptRl.setVisibility(View.GONE);
                        exceptionViewModel.setState(ExceptionViewModel.ErrorState.STATE_NORMAL);
                    }, 1500);
                    break;
                case Constant.SLAM_CAMERA_CLOSE_HIDE:
                    tvPromptRl.setVisibility(View.GONE);
                    exceptionViewModel.setState(ExceptionViewModel.ErrorState.STATE_NORMAL);
                    break;
                default:
                    break;
            }
        });
    }

    private void initGPSStatus() {
        // GPS enabled and GPS available are observed separately, and each update recomputes the
        // toast from all flags.
        locationViewModel.getIsGpsEnabled().observe(this, isEnabled -> {
            isGPSEnabled = isEnabled;
            modifyErrorToast();
        });
        locationViewModel.getIsGpsAvailable().observe(this, isAvailable -> {
            isGPSAvailable = isAvailable;
            modifyErrorToast();
        });
    }

    private void initUnityLoading() {
        loadUnityResViewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity()))
                .get(LoadUnityResViewModel.class);
        loadUnityResViewModel.getLoadAnimation().observe(this, isLoadUnity -> {
            // Stored before the show or hide call, because showUnityLoading reads this field
            // rather than the observed value.
            isShowLoadUnity = isLoadUnity;
            if (isLoadUnity) {
                showUnityLoading();
            } else {
                hideUnityLoading();
            }
        });
        loadUnityResViewModel.getShowDanger().observe(this, isShow -> {
            // Stored before use, because showDanger reads this field and the error observer checks
            // it to suppress prompts.
            isShowDanger = isShow;
            LogBuilder.message("over all error isShowDanger = ")
                    .append(isShowDanger)
                    .toString();
            if (isShow) {
                showDanger();
            } else {
                hideDanger();
            }
        });
    }

    private void initObservers() {
        // Each service-area update stores the flag and re-evaluates the toast.
        locationViewModel.getServiceAreaFlag().observe(this, inService -> {
            inServiceArea = inService;
            modifyErrorToast();
        });
    }

    /**
     * Only the first failing check sets the text, in priority order: network, GPS enabled, GPS
     * available, service area. For example, a connected network with GPS off and the user outside
     * the area shows gps_enable. When every check passes, the toast is removed.
     */
    private void modifyErrorToast() {
        if (!isNetWorkConnected) {
            errorToastText.setText(R.string.no_network_toast);
            errorToast.setVisibility(View.VISIBLE);
        } else if (!isGPSEnabled) {
            errorToastText.setText(R.string.gps_enable);
            errorToast.setVisibility(View.VISIBLE);
        } else if (!isGPSAvailable) {
            errorToastText.setText(R.string.gps_unavailable);
            errorToast.setVisibility(View.VISIBLE);
        } else if (!inServiceArea) {
            errorToastText.setText(R.string.out_of_area);
            errorToast.setVisibility(View.VISIBLE);
        } else {
            errorToast.setVisibility(View.GONE);
        }
    }

    private void showUnityLoading() {
        // Reads the stored flag, which the observer has just set to true, so this shows the
        // loading view.
        unityLoading.setVisibility(isShowLoadUnity ? View.VISIBLE : View.GONE);
    }

    private void showDanger() {
        // Likewise reads isShowDanger, which the observer set to true before calling.
        dangerUi.setVisibility(isShowDanger ? View.VISIBLE : View.GONE);
    }

    private void hideUnityLoading() {
        unityLoading.setVisibility(View.GONE);
    }

    private void hideDanger() {
        dangerUi.setVisibility(View.GONE);
    }
}
