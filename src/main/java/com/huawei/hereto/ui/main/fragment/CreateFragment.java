/*
 * Runs the capture screen over the Unity scene: it takes photos and records videos through
 * AndroidUnityBridge and shows the newest media item as a thumbnail on the album button. Recording
 * needs microphone permission, which is requested on start and again when a recording begins. A
 * denial opens a settings dialog. Capture results come back through the UnityMessageHub and
 * VideoRecorder callbacks, which post codes to FragmentHandler so that thumbnail, flash, scale and
 * button-enable updates run on the main thread. Activity-scoped view models feed the error and
 * danger flags that decide whether the hint toast appears. The MediaViewModel list sets the
 * thumbnail once per entry, gated by isFirstEntry.
 */
package com.huawei.hereto.ui.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.fragment.listeners.CreateButtonAnimationListener;
import app.fragment.listeners.CreateFragmentFunction;
import app.fragment.listeners.CreateFrameAnimationListener;
import app.fragment.listeners.CreatePermissionDialogListener;
import app.fragment.listeners.CreateRecordListener;

import com.huawei.hereto.R;
import com.huawei.hereto.common.Constant;
import com.huawei.hereto.ui.main.SystemPropertiesListener;
import com.huawei.hereto.ui.main.javabean.MediaData;
import com.huawei.hereto.ui.main.unity.AndroidUnityBridge;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;
import com.huawei.hereto.ui.main.viewmodels.ExceptionViewModel;
import com.huawei.hereto.ui.main.viewmodels.LoadUnityResViewModel;
import com.huawei.hereto.ui.main.viewmodels.MediaViewModel;
import com.huawei.hereto.ui.main.viewmodels.PhotoViewModel;
import com.huawei.hereto.ui.main.views.CirclerImageView;
import com.huawei.hereto.ui.main.views.VideoControlView;
import com.huawei.hereto.ui.splash.PermissionDialog;
import com.huawei.hereto.ui.views.ClickRepeat;
import com.huawei.hereto.unityVideoRecorder.VideoRecorder;
import com.huawei.hereto.utils.HereToPermsUtils;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fragment for displaying the film screen
 */
public class CreateFragment extends BaseFragment
        implements UnityMessageHub.ShootListeners, HereToPermsUtils.HereToPermissionCallbacks, VideoRecorder.VideoListener {
    public static final String TAG = CreateFragment.class.getName();

    /**
     * Request code shared by onStart and startShoot when asking for the microphone permission.
     */
    public static final int REQUEST_RECORD_PERMISSIONS_CODE = 1;

    /**
     * Message codes for FragmentHandler. IMAGE_SCALE and PHOTO_CLICKABLE below are also dispatched
     * as codes, so all of these values must stay distinct.
     */
    public static final int SET_PHOTO = 0; // 应用裁剪的捕获图片到相册图标上

    public static final int SET_TOAST_GONE = 1;

    public static final int SHARK_PHOTO = 2; // 拍照时画面闪烁动画

    public static final int PHOTO_CLICKABLE = 4; // 摄影按钮可点击

    public static final int INITIAL_TIMER = 0; // 定时器初始值

    /**
     * countDown divides the 10 ms tick index by this to get whole seconds, for example tick 730
     * gives 7.
     */
    public static final int COUNTDOWN_DIVIDE = 100; // 倒级时分频

    public static final long TOAST_DELAT_TIME = 3000L; // Toast显示时间

    /**
     * The countdown text is refreshed only on ticks divisible by this, that is every 100 ms.
     */
    public static final int COUNTDOWN_DURATION = 10; // 倒计时间隔

    /**
     * Used only as the FragmentHandler code that starts the thumbnail scale animation.
     */
    public static final int IMAGE_SCALE = 3; // 照片缩放

    /**
     * Only RECORD_AUDIO is checked. Photos need no extra permission here.
     */
    public final String[] mRecordPermissions = {Manifest.permission.RECORD_AUDIO,};

    public NavController navController;

    /**
     * Subscription that drives the recording timer. It is disposed on completion, on error, on
     * restart and in onDestroyView.
     */
    public Disposable mShootDisposable;

    /**
     * 处理全局错误
     */
    public boolean isShowToast;

    /**
     * Set by dangerObserver. While true, errorObserver forces isShowToast to false.
     */
    public boolean isShowDanger;

    public Observer<Integer> errorObserver;

    public Observer<Boolean> dangerObserver;

    // 是否首次进入加载视图
    public boolean isFirstEntry;

    public MediaViewModel mediaViewModel;

    public PhotoViewModel photoViewModel;

    /**
     * Whole seconds recorded so far, written by countDown. videoComplte keeps the clip only when
     * this is at least 1.
     */
    public long time;

    /**
     * True between startShoot and the end of recording. onStop and stopCreate use it to decide
     * whether endRecord must be called.
     */
    public boolean startShoot;

    public boolean isTakePhoto;

    /**
     * Last navigation-bar hidden state, replayed by onConfigurationChanged.
     */
    public boolean isHide;

    public Animation alphaAnimation;

    public ScaleAnimation scaleAnimation;

    public PermissionDialog mBuilder;

    public ConstraintLayout mCreatePanel;

    public CirclerImageView mBtnPhoto;

    public FrameLayout frameLayout;

    public View toast;

    public ImageView mBtnClose;

    public TextView mCountdown;

    public VideoControlView shootControlView;

    public LinearLayout shootTimer;

    public VideoControlView.OnRecordListener mRecordListener;

    /**
     * bitmap holds the decoded source, and lastBitmap holds the mutable ARGB_8888 copy that
     * SET_PHOTO puts on the album button.
     */
    public Bitmap bitmap;

    public Bitmap lastBitmap;

    /**
     * Layout params of the spacer view that reserves room for the navigation bar. Only the one for
     * the orientation seen in initViews is captured, and showBottomView uses only that one.
     */
    public ViewGroup.LayoutParams layoutParamsPortrait;
    public ViewGroup.LayoutParams layoutParamsLand;
    public View adapteViewPortrait;
    public View adapteViewLand;

    @SuppressLint("HandlerLeak")
    public FragmentHandler handler = new FragmentHandler(this);

    public CreateFragment() {
        // The constructor registers one layout per orientation with BaseFragment and builds the
        // record-button listener once, so it survives view recreation.
        setNeedHandleNavBar(false);
        setPortraitViewId(R.layout.fragment_create_portrait);
        setLandscapeViewId(R.layout.fragment_create_land);
        mRecordListener = new CreateRecordListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Delegates to HereToPermsUtils, which reports back through onHereToPermissionsGranted or
        // onHereToPermissionsDenied.
        HereToPermsUtils.onHereToRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void initializeView(View view) {
        // Order matters: initEvent and initObservers use the views found by initViews.
        initViews(view);
        initEvent();
        initObservers();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHereToPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onHereToPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a non-empty denial list opens the dialog.
        if (perms.size() > 0) {
            // 系统设置权限申请
            showSystemPermissionsSettingDialog(perms);
        }
    }

    private void showSystemPermissionsSettingDialog(List<String> perms) {
        mBuilder = new PermissionDialog(mActivity, perms, new CreatePermissionDialogListener(this));

        // The dialog is not cancelable by back or outside touch. It is closed only through its
        // listener or cancelPermissionDialog.
        mBuilder.setCancelable(false);
        mBuilder.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs once per fragment instance, before any view exists, so observers and listeners
        // registered here outlive view recreation.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer stream and animations before the views they touch are gone. Clearing
        // every handler message drops pending toast-hide, thumbnail and enable updates.
        clearShootDisposable();
        if (alphaAnimation != null) {
            frameLayout.clearAnimation();
            alphaAnimation.cancel();
            alphaAnimation = null;
        }
        if (scaleAnimation != null) {
            mBtnPhoto.clearAnimation();
            scaleAnimation.cancel();
            scaleAnimation = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 切换CRAETE 动态检测麦克风权限
        if (!hanPermission(mRecordPermissions)) {
            requestPermissions(mRecordPermissions, REQUEST_RECORD_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the screen ends any recording in progress. isFirstEntry is set back to true so
        // the next media list emission refreshes the thumbnail.
        toast.setVisibility(View.GONE);
        cancelPermissionDialog();
        if (startShoot) {
            AndroidUnityBridge.getInstance().endRecord();
        }
        startShoot = false;
        isTakePhoto = true;
        isFirstEntry = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These observers were registered against the activity lifecycle in init, so they must be
        // removed by hand or they would keep a reference to this destroyed fragment.
        ViewModelProviders.of(mActivity).get(ExceptionViewModel.class).getError().removeObserver(errorObserver);
        ViewModelProviders.of(mActivity).get(LoadUnityResViewModel.class).getShowDanger()
                .removeObserver(dangerObserver);
        recycleLastBitmap();
        recycleBitmap();
        if (mBtnPhoto != null) {
            // 当 CreateFragment 被销毁时，清除图标
            mBtnPhoto.recycleDefault();
        }
    }

    private void cancelPermissionDialog() {
        if (mBuilder != null) {
            mBuilder.cancel();
            mBuilder = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A fresh resume assumes no recording is running and re-enables the album button, which
        // startPhoto or startShoot may have left disabled.
        startShoot = false;
        mBtnPhoto.setClickable(true);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // After a rotation the remembered thumbnail is posted again to the new button, and the
        // navigation-bar spacer is re-applied for the new orientation.
        if (lastBitmap != null) {
            sendMessage(SET_PHOTO, 0);
        } else {
            recycleLastBitmap();
            mBtnPhoto.setImageBitmap(null);
        }
        showBottomView(isHide);
    }

    // 检查权限
    public boolean hanPermission(String[] permissions) {
        // True only when every permission in the array is granted, as judged by HereToPermsUtils.
        return HereToPermsUtils.isPermissions(mActivity, permissions);
    }

    private void initViews(View view) {
        isTakePhoto = true;
        // The NavController comes from the activity's nav host, so destination checks in initEvent
        // see the whole app's back stack.
        navController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
        mCreatePanel = view.findViewById(R.id.create_panel);
        toast = view.findViewById(R.id.toast);
        mBtnClose = view.findViewById(R.id.btn_close);
        mBtnPhoto = view.findViewById(R.id.btn_photo);
        mCountdown = view.findViewById(R.id.shoot_countdown);
        shootControlView = view.findViewById(R.id.shootControlView);
        shootTimer = view.findViewById(R.id.shoot_timer);
        frameLayout = view.findViewById(R.id.frame);
        // Starts transparent. sharkPhoto later sets it to black for the capture flash.
        frameLayout.setBackground(ContextCompat.getDrawable(mActivity, R.color.transparent));
        //设置拍摄按钮可以点击
        shootControlView.setClickable(true);
        shootControlView.setVideoavaliable(true);

        adapteViewPortrait = view.findViewById(R.id.adapterView_portrait);
        adapteViewLand = view.findViewById(R.id.adapterView_land);

        // isScreenOrientationPortrait comes from BaseFragment, so only the current orientation's
        // params are captured and the other field stays null.
        if (isScreenOrientationPortrait) {
            layoutParamsPortrait = adapteViewPortrait.getLayoutParams();
        } else {
            layoutParamsLand = adapteViewLand.getLayoutParams();
        }

        if (isShowToast) {
            toast.setVisibility(View.VISIBLE);
        }

        // At most one hide message is kept pending, so the toast always disappears 3000 ms after
        // the latest view creation.
        if (handler.hasMessages(SET_TOAST_GONE)) {
            handler.removeMessages(SET_TOAST_GONE);
        }
        sendMessage(SET_TOAST_GONE, TOAST_DELAT_TIME);
    }

    private void initEvent() {
        mBtnClose.setOnClickListener(new ClickRepeat(view -> {
            // Ignores the click unless this fragment is the current destination, so a repeated tap
            // during navigation cannot navigate from another screen.
            if (navController.getCurrentDestination() == null
                    || navController.getCurrentDestination().getId() != R.id.createFragment) {
                return;
            }
            stopCreate();
        }));
        if (shootControlView != null) {
            shootControlView.setOnRecordListener(mRecordListener);
        }
        mBtnPhoto.setOnClickListener(new ClickRepeat(view -> {
            if (navController.getCurrentDestination() == null
                    || navController.getCurrentDestination().getId() != R.id.createFragment) {
                return;
            }
            // Records an analytics product event before opening the photo list.
            HiAnalyticToolsManager.manager.setProductEvent("1027");
            navController.navigate(R.id.action_createFragment_to_photoListFragment);

        }));
    }

    private void initObservers() {
        // 根据最新的照片或视频设置相册缩略图
        mediaViewModel.getMediaListLiveData().removeObservers(this);
        mediaViewModel.getMediaListLiveData().observe(this, mediaDataList -> {
            // Only the first emission after entry is applied. Later list changes are shown through
            // taskComplete and videoComplte instead.
            if (!isFirstEntry) {
                return;
            }
            if (mediaDataList != null && mediaDataList.size() > 0) {
                // The extension check is case-sensitive: "x.jpg" gives a photo thumbnail, "x.mp4"
                // a video frame, and "x.JPG" or an extensionless path leaves the button unchanged.
                if ("jpg".equals(getFileType(mediaDataList.get(0).getPath()))) {
                    setBitmapThumbnail(mediaDataList.get(0).getPath());
                } else if ("mp4".equals(getFileType(mediaDataList.get(0).getPath()))) {
                    setVideoThumbnail(mediaDataList.get(0).getPath());
                }
            } else {
                recycleLastBitmap();
                mBtnPhoto.setImageBitmap(null);
            }
            isFirstEntry = false;
        });
    }

    private void init() {
        isFirstEntry = true;
        photoViewModel = ViewModelProviders.of(mActivity).get(PhotoViewModel.class);
        mediaViewModel = ViewModelProviders.of(mActivity).get(MediaViewModel.class);

        ExceptionViewModel exceptionViewModel
                = ViewModelProviders.of(mActivity).get(ExceptionViewModel.class);
        LoadUnityResViewModel loadUnityResViewModel
                = ViewModelProviders.of(mActivity).get(LoadUnityResViewModel.class);

        // These observers are bound to the activity's lifecycle, so they keep updating the flags
        // while this fragment has no view. onDestroy removes them.
        errorObserver = exception -> {
            if (isShowDanger) {
                isShowToast = false;
                return;
            }
            if (exception != Constant.STATE_GVPS_SHAKE_SHOW && exception != Constant.SLAM_CAMERA_CLOSE_SHOW
                && exception != Constant.GPS_WEAK_SIGNAL) {
                isShowToast = true;
            } else {
                isShowToast = false;
            }
        };
        exceptionViewModel.getError().observe(mActivity, errorObserver);
        dangerObserver = isShow -> {
            isShowDanger = isShow;
            if (isShowDanger) {
                isShowToast = false;
            }
        };
        loadUnityResViewModel.getShowDanger().observe(mActivity, dangerObserver);

        // Album directory made from external storage root plus the album_path string, handed to
        // VideoRecorder as the video output location.
        String path = Environment.getExternalStorageDirectory().toString()
                + mActivity.getResources()
                .getString(R.string.album_path);

        // Registers this fragment as the receiver of shoot results (taskComplete, videoComplte and
        // resumeOverAllErrorStatus).
        UnityMessageHub.getInstance().setShootListeners(this);
        // 更新视频捕获路径
        VideoRecorder.getInstance().setVideoListener(this, path);

        initNavigationBar();
    }

    private void initNavigationBar() {
        SystemPropertiesListener listener
                = new SystemPropertiesListener(getContext(), isHideNavigationBar -> showBottomView(isHideNavigationBar));
        getLifecycle().addObserver(listener);
    }

    private void showBottomView(boolean isHideNavigationBar) {
        // isHide is saved before the null check, so a change that arrives before the views exist
        // is still applied on the next configuration change.
        isHide = isHideNavigationBar;
        // Returns unless both spacer views were found in the current layout.
        if (adapteViewPortrait == null || adapteViewLand == null) {
            return;
        }
        if (isHideNavigationBar) {
            if (isScreenOrientationPortrait) {
                // The spacer collapses to 0 when the navigation bar is hidden and otherwise
                // matches the bar's size: height in portrait, width in landscape, where the bar
                // sits at the side.
                layoutParamsPortrait.height = 0;
                adapteViewPortrait.setLayoutParams(layoutParamsPortrait);
            } else {
                layoutParamsLand.width = 0;
                adapteViewLand.setLayoutParams(layoutParamsLand);
            }
        } else {
            if (isScreenOrientationPortrait) {
                layoutParamsPortrait.height = ScreenUtils.getNavBarHeight(mActivity);
                adapteViewPortrait.setLayoutParams(layoutParamsPortrait);
            } else {
                layoutParamsLand.width = ScreenUtils.getNavBarHeight(mActivity);
                adapteViewLand.setLayoutParams(layoutParamsLand);
            }
        }

    }

    private String getFileType(String filePath) {
        // The extension is taken after the last dot, for example "/a/b.mp4" gives "mp4". No dot
        // gives null, and a trailing dot gives an empty string.
        int index = filePath.lastIndexOf(".");
        return index < 0 ? null : filePath.substring(++index);
    }

    private void setVideoThumbnail(String mPath) {
        // 初始化MediaMetadataRetriever
        if (TextUtils.isEmpty(mPath)) {
            recycleLastBitmap();
            mBtnPhoto.setImageBitmap(null);
            return;
        }
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(mPath);
            // Takes the first sync frame at or after time 0, a cheap full frame to show as the
            // preview.
            bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
            if (bitmap != null) {
                // The copy is what the button shows. The original stays in bitmap until
                // recycleBitmap runs in onDestroy.
                lastBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                sendMessage(SET_PHOTO, 0);
            } else {
                recycleLastBitmap();
                mBtnPhoto.setImageBitmap(null);
            }
        } catch (IllegalArgumentException ex) {
            recycleLastBitmap();
            mBtnPhoto.setImageBitmap(null);
        } finally {
            try {
                // release is always attempted, and any failure there is swallowed so it cannot
                // hide the thumbnail result.
                media.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // 释放失败时忽略
            }
        }
    }

    private void setBitmapThumbnail(String mFilePath) {
        // 内存管理
        if (TextUtils.isEmpty(mFilePath)) {
            recycleLastBitmap();
            mBtnPhoto.setImageBitmap(null);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        FileInputStream in = null;
        try {
            in = new FileInputStream(mFilePath);
            // Decodes the image at full size in one pass. No bounds probe or downsampling is done.
            options.inJustDecodeBounds = false;

            options.inSampleSize = 1;

            bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                recycleLastBitmap();
                mBtnPhoto.setImageBitmap(null);
                return;
            }
            lastBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The thumbnail is applied through the handler, so it lands on the main thread.
            sendMessage(SET_PHOTO, 0);
        } catch (FileNotFoundException ex) {
            recycleLastBitmap();
            mBtnPhoto.setImageBitmap(null);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                // 关闭失败时忽略
            }
        }
    }

    @Override
    public void taskComplete(int shootId, String filePath) {
        // Called when a capture finishes. The saved file is scanned into the media store and added
        // to the in-memory list when it exists on disk.
        mBtnPhoto.setClickable(true);
        photoViewModel.scanFile(filePath, new String[]{"image/jpg"});
        File imgFile = new File(filePath);
        if (imgFile.exists()) {
            mediaViewModel.addMediaData(new MediaData(0, 0, filePath, imgFile.lastModified(), 0));
        }
        // Only photo results (shootId equal to PHOTO_PATH) update the thumbnail, then queue the
        // flash and then the button scale, in that order.
        if (PHOTO_PATH == shootId) {
            // 照片拍摄
            setBitmapThumbnail(filePath);

            sendMessage(SHARK_PHOTO, 0);

            sendMessage(IMAGE_SCALE, 0);
        }
    }

    @Override
    public void resumeOverAllErrorStatus() {
        // Turns the global error display and error toast back on through the shared view model.
        mOverAllErrorViewModel.setIsShowError(true);
        mOverAllErrorViewModel.setIsShowErrorToast(true);
    }

    @Override
    public void videoComplte(boolean isSuccess, String videoPath) {
        // On failure nothing is scanned or added. Only the buttons are re-enabled.
        if (!isSuccess) {
            // 录制失败，恢复按钮可点击
            sendMessage(PHOTO_CLICKABLE, 0);
            return;
        }

        photoViewModel.scanFile(videoPath, new String[]{"video/mp4"});
        startShoot = false;
        if (videoPath != null) {
            File videoFile = new File(videoPath);
            // A clip is kept only if at least one whole second was counted. The duration is stored
            // in milliseconds, for example time 4 gives 4000.
            if (videoFile.exists() && time >= 1) {
                mediaViewModel.addMediaData(
                        new MediaData(0, 1, videoPath, videoFile.lastModified(), getDuration(time)));
                setVideoThumbnail(videoPath);

                sendMessage(IMAGE_SCALE, 0);
                // 摄 可点击
                sendMessage(PHOTO_CLICKABLE, 0);
            } else {
                // A short clip is deleted if present, and the buttons are re-enabled in every case.
                if (videoFile.exists()) {
                    videoFile.delete();
                }
                sendMessage(PHOTO_CLICKABLE, 0);
            }
        } else {
            // 摄影 可点击
            sendMessage(PHOTO_CLICKABLE, 0);
        }
    }

    /**
     * A delay of 0 posts at once, and any other value is a delay in milliseconds.
     */
    private void sendMessage(int messageType, long time) {
        Message message = handler.obtainMessage();
        message.what = messageType;
        if (time == 0) {
            handler.sendMessage(message);
        } else {
            handler.sendMessageDelayed(message, time);
        }
    }

    public final void startPhoto() {
        // The album button stays disabled until taskComplete or onResume re-enables it, which
        // blocks opening the list mid-capture.
        toast.setVisibility(View.GONE);
        mBtnPhoto.setClickable(false);
        isTakePhoto = false;
        // The hub holds one shoot listener, and a navigation shown over this screen takes it.
        UnityMessageHub.getInstance().setShootListeners(this);
        AndroidUnityBridge.getInstance().shootPhoto(0, 0);
    }

    private void sharkPhoto() {
        if (mActivity != null) {
            // The flash is a black overlay faded from opaque to clear over 150 ms. The animation
            // object is reused across shots.
            frameLayout.setBackground(ContextCompat.getDrawable(mActivity, R.color.black));
        }
        if (alphaAnimation == null) {
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(150);
        alphaAnimation.setAnimationListener(new CreateFrameAnimationListener(this));
        frameLayout.startAnimation(alphaAnimation);
    }

    private void scaleThumbnail() {
        if (scaleAnimation == null) {
            // Grows the album button to 1.5 times its size around its center over 150 ms, to draw
            // attention to the new thumbnail.
            scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleAnimation.setAnimationListener(new CreateButtonAnimationListener(this));
        scaleAnimation.setDuration(150);
        mBtnPhoto.startAnimation(scaleAnimation);
    }

    private void recycleLastBitmap() {
        // Skips bitmaps that are already recycled. The field is cleared only when recycle is
        // called here.
        if (lastBitmap != null && !lastBitmap.isRecycled()) {
            lastBitmap.recycle();
            lastBitmap = null;
        }
    }

    private void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public final void startShoot() {
        // Without the microphone permission nothing is recorded, and the permission is requested
        // instead.
        toast.setVisibility(View.GONE);
        if (hanPermission(mRecordPermissions)) {
            startShoot = true;
            // 摄像按钮不可点击
            mBtnPhoto.setClickable(false);
            // 禁止点击拍摄按钮
            shootControlView.setVideoavaliable(false);
            // If a timer is still running from an earlier start, it is disposed and that recording
            // is ended before a new one begins.
            if (mShootDisposable != null && !mShootDisposable.isDisposed()) {
                mShootDisposable.dispose();
                stoptShoot();
            }
            time = INITIAL_TIMER;
            mCountdown.setText(String.format(getString(R.string.countdown_format), INITIAL_TIMER));
            shootTimer.setVisibility(View.VISIBLE);
            AndroidUnityBridge.getInstance().startRecord(0, 0);
            // 1520 values zipped with a 10 ms interval give one tick every 10 ms for about 15.2 s.
            // On completion the recording stops by itself. The timer work runs off the main thread
            // and its results are observed on the main thread.
            mShootDisposable = Observable.zip(Observable.range(1, 1520),
                    Observable.interval(10, 10, TimeUnit.MILLISECONDS), CreateFragmentFunction.INSTANCE)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<Integer>) this::countDown,
                            (Consumer<Throwable>) throwable -> clearShootDisposable(),
                            () -> {
                                stoptShoot();
                                clearShootDisposable();
                            });
        } else {
            requestPermissions(mRecordPermissions, REQUEST_RECORD_PERMISSIONS_CODE);
        }
    }

    public final void clearShootDisposable() {
        if (mShootDisposable != null && !mShootDisposable.isDisposed()) {
            mShootDisposable.dispose();
        }
    }

    private long getDuration(long time) {
        // Converts whole seconds to milliseconds for MediaData.
        return time * 1000;
    }

    private void countDown(int t) {
        // Example: tick 730 passes the divisible-by-10 test and shows 7. Tick 735 is skipped, and
        // tick 1520 shows 15.
        if (t % COUNTDOWN_DURATION == 0) {
            time = t / COUNTDOWN_DIVIDE;
            String countdown = String.format(getString(R.string.countdown_format), time);
            mCountdown.setText(countdown);
        }
    }

    /**
     * Has the shape of a zip combiner: it keeps the range value and drops the interval count.
     */
    public static Integer firstOfZip(Integer t, Long l) throws Exception {
        return t;
    }

    public final void stoptShoot() {
        // Logs an analytics event, hides the timer and asks Unity to end recording. The result
        // arrives later through videoComplte.
        HiAnalyticToolsManager.manager.setProductEvent("1026");
        shootTimer.setVisibility(View.INVISIBLE);
        AndroidUnityBridge.getInstance().endRecord();
    }

    private void stopCreate() {
        // Hides the panel, drops any dialog and ends an active recording before navigating up, so
        // nothing keeps running after the screen is left.
        toast.setVisibility(View.GONE);

        mCreatePanel.setVisibility(View.GONE);

        cancelPermissionDialog();

        if (startShoot) {
            AndroidUnityBridge.getInstance().endRecord();
        }
        navController.navigateUp();
    }

    static class FragmentHandler extends Handler {
        public WeakReference<CreateFragment> fragmentRef;

        public FragmentHandler(CreateFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the fragment has been collected are dropped.
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            CreateFragment fragment = fragmentRef.get();
            switch (msg.what) {
                case SET_PHOTO:
                    // Shows lastBitmap, or clears the button when there is none.
                    if (fragment.lastBitmap != null) {
                        fragment.mBtnPhoto.setImageBitmap(fragment.lastBitmap);
                    } else {
                        fragment.mBtnPhoto.setImageBitmap(null);
                    }
                    HiAnalyticToolsManager.manager.setProductEvent("1025");
                    break;
                case SET_TOAST_GONE:
                    if (fragment.toast.getVisibility() == View.VISIBLE) {
                        fragment.toast.setVisibility(View.GONE);
                    }
                    break;
                case SHARK_PHOTO:
                    fragment.sharkPhoto();
                    break;
                case IMAGE_SCALE:
                    fragment.scaleThumbnail();
                    break;
                case PHOTO_CLICKABLE:
                    // 设置拍摄按钮可点击
                    fragment.shootControlView.setVideoavaliable(true);
                    // 设置拍摄按钮可点击
                    fragment.shootControlView.setClickable(true);
                    //设置摄影按钮可以点击
                    fragment.mBtnPhoto.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    }

}
