/*
 * Hosts the Unity-based main screen with its 2D navigation layer on top, and keeps only one live
 * instance. onCreate finishes any second instance, and the result, back and lifecycle handlers
 * return early unless this is singletonUnityPlayerActivity. Five activity-scoped view models drive
 * the screen through LiveData observers that load the Unity scene, toggle the loading layout, open
 * navigation, start Huawei ID sign-in and switch panorama mode. A full-screen mask covers the
 * scene when the key listener reports a background event, and fades out after the camera is ready
 * again, through onResume flags and a delayed Handler runnable.
 */
package com.huawei.hereto.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import app.tracking.listeners.MaskAnimationListener;
import app.tracking.listeners.UnityPlayerActivity;

import common.util.text.builder.LogBuilder;

import com.huawei.hereto.R;
import com.huawei.hereto.common.AccountManager;
import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.ui.main.receiver.SystemOnkeyDownListener;
import com.huawei.hereto.ui.main.viewmodels.DetailsViewModel;
import com.huawei.hereto.ui.main.viewmodels.LocationViewModel;
import com.huawei.hereto.ui.main.viewmodels.MediaViewModel;
import com.huawei.hereto.ui.main.viewmodels.UnityViewModel;
import com.huawei.hereto.ui.main.viewmodels.UserGuideModel;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.auth.api.signin.HuaweiIdSignIn;
import com.huawei.hms.auth.api.signin.HuaweiIdSignInClient;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

/**
 * MainActivity class
 */

public class MainActivity extends UnityPlayerActivity {

    public static final String TAG = "MainActivity";
    /**
     * Minimum gap in milliseconds between two accepted startNavigation events. For example, a
     * navigation at 5000 blocks an event at 5600 (gap 600), while one at 6000 goes through.
     */
    public static final int TIME_INTERVAL = 1000;
    public FrameLayout unity;
    public View mNavHostFragment;
    public View mNavOverallFragment;
    public ImageView maskView;
    public Runnable maskRunnable;
    public Handler maskHandler;
    /**
     * Starts at 0, so the first navigation event always passes the interval check, because the
     * current time is far beyond 1000.
     */
    public long mLastClickTime = 0;
    /**
     * Set when the mask is shown for a background event. hideMaskView then uses the delayed fade
     * instead of hiding the mask at once.
     */
    public boolean isGoBackground = false;
    /**
     * True from a startPanorama event until either closePanorama delivers 0 or a back press closes
     * the panorama. While it is true, back closes the panorama instead of navigating.
     */
    public boolean startPanoramaState = false;
    public LocationViewModel locationViewModel;
    public UserGuideModel userGuideModel;
    public UnityViewModel unityViewModel;
    public DetailsViewModel mediaPlayerViewModel;
    public MediaViewModel mediaViewModel;
    public LinearLayout loadingLayout;
    public NavController mNavController;
    /**
     * Makes mediaViewModel.initObject run once per visible period. The first granted permission
     * sets it, and onStop clears it, so the next grant after a stop runs initObject again.
     */
    public boolean scanProvider = false;
    /**
     * hasStopped and recentEvent are read together in onResume. Only a stop followed by a status-3
     * key event re-shows the mask.
     */
    public boolean hasStopped = false;
    public boolean recentEvent = false;

    /**
     * These getters hand the app-wide singletons to the UnityPlayerActivity base class.
     */
    @Override
    public AppConfig getAppConfig() {
        return AppConfig.APP_CONFIG;
    }

    @Override
    public HiAnalyticToolsManager getHiAnalyticToolsManager() {
        return HiAnalyticToolsManager.manager;
    }

    @Override
    public SharedDataManager getSharedDataManager() {
        return SharedDataManager.instance;
    }

    @Override
    public AccountManager getAccountManager() {
        return AccountManager.ACCOUNT_MANAGER;
    }

    @Override
    public AppEnvironment getAppEnvironment() {
        return AppEnvironment.instance;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return navController.navigateUp();
    }

    /**
     * Obtains data returned by the Huawei account authentication server.
     *
     * @param requestCode request code of the started activity
     * @param resultCode result code of the started activity
     * @param data returned intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this != singletonUnityPlayerActivity) {
            return;
        }

        if (requestCode == 1002 && data != null) {
            //Obtain the authorization result from the started activity.
            Task<SignInHuaweiId> authHuaweiIdTask = HuaweiIdSignIn.getSignedInAccountFromIntent(data);
            // A successful task records analytics event 1033 and stores the account. Any failure
            // clears the stored sign-in, so the app never keeps a stale account.
            if (authHuaweiIdTask.isSuccessful()) {
                HiAnalyticToolsManager.manager.setProductEvent("1033");
                // Obtain the ID token that can be exchanged for user information and the current
                // login method of the user.
                SignInHuaweiId huaweiAccount = authHuaweiIdTask.getResult();
                AccountManager.ACCOUNT_MANAGER.updateSignInHuaweiId(huaweiAccount);
            } else {
                AccountManager.ACCOUNT_MANAGER.clearSignInHuaweiId();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A duplicate instance falls back to default back handling, which lets it close normally.
        if (this != singletonUnityPlayerActivity) {
            getOnBackPressedDispatcher().onBackPressed();
            return;
        }

        // While a panorama is playing or audio is the current state, back is swallowed entirely.
        if (mediaPlayerViewModel.mPanoramaCurrentState == DetailsViewModel.StatePanorama.STATE_PANORAMA) {
            return;
        }
        if (mediaPlayerViewModel.mCurrentState == DetailsViewModel.State.AUDIO) {
            return;
        }
        if (startPanoramaState) {
            // If the views are not bound yet, back is swallowed rather than closing the panorama
            // half-way.
            if (mNavOverallFragment == null || mNavHostFragment == null || loadingLayout == null) {
                return;
            }
            mediaPlayerViewModel.closePanoramicUnity(false);
            mNavOverallFragment.setVisibility(View.VISIBLE);
            mNavHostFragment.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            startPanoramaState = false;
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogBuilder.log("onCreate + ", this);

        // The lock is shared with the base class's singleton field, so the check and the setup
        // that follows run as one step.
        synchronized (lockUnityPlayerActivity) {
            if (MainActivity.singletonUnityPlayerActivity != null) {
                // force finish on second instance
                super.onCreate(savedInstanceState);
                finish();
                Log.d(TAG, "onCreate SKIPPED - " + this);
                return;
            }


            super.onCreate(savedInstanceState);

            // The layout must be set first, because every init step below looks up its views. View
            // models come before observers, which read both views and view models.
            setContentView(R.layout.activity_main);

            // Initialization of View
            maskHandler = new Handler();
            initUIComponents();
            initViewModels();
            initObservers();
            initNavigation();
            adapterStatusBar();
            registerScreenRotationListenr();
            registerOnkeyDownListener();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this != singletonUnityPlayerActivity) {
            return;
        }
        // scanProvider and hasStopped feed the permission observer and onResume. The service-area
        // check stops here and restarts in onResume, so the two calls stay paired.
        scanProvider = false;
        hasStopped = true;
        locationViewModel.stopCheckServiceArea();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this != singletonUnityPlayerActivity) {
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this != singletonUnityPlayerActivity) {
            return;
        }

        LogBuilder.log("onResume:", this);
        // Repeated permission obtaining upon onResume() calling.
        if (hasStopped && recentEvent) {
            LogBuilder.log("hasStopped:").append(hasStopped).append("showMask!!!!!!").toString();
            showMaskView(2);
        }

        hasStopped = false;
        recentEvent = false;

        // Permission and service-area checks run on every resume, not only the first one.
        userGuideModel.checkPermission();
        locationViewModel.startCheckServiceArea();
    }

    private void initUIComponents() {
        // Initializing low-level 2D UI
        init2DUI();

        // Initializing embedded unity shell
        unity = findViewById(R.id.unity);
        init3DUI(unity);
    }

    private void init2DUI() {
        loadingLayout = findViewById(R.id.main_loading);
        mNavOverallFragment = findViewById(R.id.nav_overall_fragment);
        mNavHostFragment = findViewById(R.id.nav_host_fragment);
        maskView = findViewById(R.id.maskview);
        // Fades the mask to alpha 0 over 300 ms. hideMaskView posts it 800 ms after the camera is
        // ready, so the mask fully clears about 1100 ms after that signal.
        maskRunnable = () -> maskView.animate()
                .alpha(0)
                .setDuration(300)
                .setListener(new MaskAnimationListener(this))
                .start();
    }

    private void initViewModels() {
        // Scoping the view models to the activity keeps the same instances across configuration
        // changes.
        locationViewModel = ViewModelProviders.of(this).get(LocationViewModel.class);
        userGuideModel = ViewModelProviders.of(this).get(UserGuideModel.class);
        unityViewModel = ViewModelProviders.of(this).get(UnityViewModel.class);
        mediaPlayerViewModel = ViewModelProviders.of(this).get(DetailsViewModel.class);
        mediaViewModel = ViewModelProviders.of(this).get(MediaViewModel.class);
    }


    @SuppressLint("SetTextI18n")
    private void initObservers() {
        this.userGuideModel.isPermissionGranted.observe(this, isGranted -> {
            // The Unity scene loads only when both adapter flags are true. The loading layout
            // shows only if the splash has ended and Unity has not started yet.
            if (!scanProvider && isGranted) {
                mediaViewModel.initObject();
                scanProvider = true;
            }

            if (isGranted) {
                if (userGuideModel.isTerminalTypeAdapter && userGuideModel.isARgTypeAdapter) {
                    loadUnityScene();
                    if (userGuideModel.splashEnd && !unityViewModel.isUnityStarted) {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Camera readiness ends the loading state and starts removing the mask.
        this.unityViewModel.isCameraReady.observe(this, ready -> {
            if (ready) {
                loadingLayout.setVisibility(View.GONE);
                this.hideMaskView();
            }
        });

        this.unityViewModel.startNavigation.observe(this, data -> {
            // Debounces repeated navigation requests with TIME_INTERVAL. Only an accepted request
            // updates mLastClickTime and records analytics event 1011.
            if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {
                HiAnalyticToolsManager.manager.setProductEvent("1011");
                mNavController.navigate(R.id.action_to_navigate, data);
                mLastClickTime = System.currentTimeMillis();
            }
        });

        this.unityViewModel.accountLogInFlag.observe(this, isStart -> {
            if (isStart) {
                try {
                    HuaweiIdSignInClient mSignInClient = AccountManager.ACCOUNT_MANAGER.getSignInClient();
                    // Sign-in starts only when no user is logged in and a client exists. A failure
                    // to start it is logged and leaves the login state unchanged.
                    if (!AccountManager.ACCOUNT_MANAGER.isLogin() && mSignInClient != null) {
                        Intent authIntent = mSignInClient.getSignInIntent();
                        startActivityForResult(authIntent, 1002);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Failed to start sign-in", e);
                }
            }
        });

        // close PanoramicUnity
        this.mediaPlayerViewModel.closePanorama.observe(this, data -> {
            // Only the value 0 restores the navigation fragments. Any other value is ignored.
            if (data == 0) {
                mNavOverallFragment.setVisibility(View.VISIBLE);
                mNavHostFragment.setVisibility(View.VISIBLE);
                startPanoramaState = false;
            }
        });

        // Start PanoramicUnity
        this.mediaPlayerViewModel.startPanorama.observe(this, isStart -> {
            // Any value starts panorama mode. The navigation fragments are hidden, and the
            // panorama state is reset to NOPANORAMA.
            mediaPlayerViewModel.mPanoramaCurrentState = DetailsViewModel.StatePanorama.NOPANORAMA;
            mNavOverallFragment.setVisibility(View.GONE);
            mNavHostFragment.setVisibility(View.GONE);
            startPanoramaState = true;
        });

        // Add observer to listen when the tokens should be refreshed
        this.getLifecycle().addObserver(new MainActivityObserver());
    }


    private void initNavigation() {
        // Popping up to splashFragment inclusively before navigating to it leaves exactly one
        // splash entry at the base of the back stack.
        mNavController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(R.id.splashFragment, true)
                .build();
        mNavController.navigate(R.id.splashFragment, null, navOptions);
    }

    /**
     * Adaptive status bar
     */
    private void adapterStatusBar() {
        // keep screen from turning off
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // to be compatible with the concave screen phone model,
        // ensure that the game view always reaches the full screen
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // layoutInDisplayCutoutMode exists only from API 28, so older devices keep the default
        // cutout behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode
                    = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Screen orientation change, update location perspective
     */
    private void registerScreenRotationListenr() {
        // Uses the rotation constructor, so only the auto-rotate observer is registered. Each
        // change updates the screen orientation held by locationViewModel.
        SystemPropertiesListener systemPropertiesListener = new SystemPropertiesListener(this.getApplication(), () -> locationViewModel.setScreenOrientation(MainActivity.this.getBaseContext()));
        this.getLifecycle().addObserver(systemPropertiesListener);
    }

    /**
     * offload, Cover and remove mask
     */
    private void registerOnkeyDownListener() {
        // The key-down listener reports numeric statuses that showMaskView interprets.
        SystemOnkeyDownListener systemOnkeyDownListener = new SystemOnkeyDownListener(MainActivity.this, status -> showMaskView(status));
        this.getLifecycle().addObserver(systemOnkeyDownListener);
    }

    /**
     * Status 1 hides the mask, and status 3 only marks a recent event for the next onResume. Any
     * other value, such as 2 from onResume, shows the opaque mask at once.
     */
    private void showMaskView(int status) {
        if (status == 1) {
            hideMaskView();
        } else if (status == 3) {
            recentEvent = true;
        } else {
            if (maskView == null) {
                return;
            }
            // Cancelling the running fade and any pending runnable keeps an earlier hide from
            // clearing the mask just shown.
            maskView.animate().cancel();
            maskView.setAlpha(1);
            maskView.setVisibility(View.VISIBLE);
            isGoBackground = true;
            maskHandler.removeCallbacks(maskRunnable);
        }
    }


    private void hideMaskView() {

        if (maskView == null) {
            return;
        }

        if (maskHandler == null) {
            maskView.setVisibility(View.INVISIBLE);
            return;
        }

        // Removal of the mask layer upon re-CheckState screening after startup.
        if (isGoBackground) {
            maskHandler.postDelayed(maskRunnable, 800);
        } else {
            maskView.setVisibility(View.INVISIBLE);
        }
    }
}
