/*
 * Singleton hub that relays events from the Unity side to Android listeners and forwards
 * video-recording calls to VideoRecorder. Each kind of event has its own nullable listener field
 * with a setter. Most dispatch methods check that field and then post the call to the Android main
 * thread through RxJava, but navigateMessage calls its listener directly on the calling thread.
 * sendTexture, setupOpenGL, startRecord and stopRecord call the VideoRecorder singleton
 * synchronously. getInstance returns the holder's instance, which initInstance replaces with the
 * object it is called on.
 */
package com.huawei.hereto.ui.main.unity;

import com.huawei.hereto.unityVideoRecorder.VideoRecorder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Android向Unity发送命令的支持类，各种命令可自行追加
 */
public class UnityMessageHub {
    public static final String TAG = "UnityMessageHub";
    /**
     * Starts false and is what isUnityStarted returns; this class never assigns it, so its value
     * depends on whatever writes the public field.
     */
    public boolean isUnityStarted = false;
    /**
     * Each listener field holds at most one listener: a second setter call replaces the first, and
     * null silences that event.
     */
    public ErrorListeners errorListeners;
    public NaviErrorListeners naviErrorListeners;
    public NaviListeners naviListeners;
    public TuneUpNavListeners tuneUpNavListeners;
    public LoadAniListener loadAniListener;
    public UnityLocationListeners unityLocationListeners;
    public ServiceAreaStatusListeners serviceAreaStatusListeners;
    public ShootListeners shootListeners;
    public ClosePanoramicEperience closePanoramicEperience;
    public DownloadCompletePanorma downloadCompletePanorma;
    public StartPanorama startPanorama;
    public LogInListeners logInListeners;
    public UnityInitListeners unityInitListeners;
    public AlertDangerousListener alertDangerousListener;

    /**
     * Some setters and dispatch methods are synchronized on this hub and others are not, so only
     * the synchronized ones exclude each other. The posted lambdas run later on the main thread,
     * outside any lock.
     */
    public synchronized void setAlertDangerousListener(AlertDangerousListener alertDangerousListener) {
        this.alertDangerousListener = alertDangerousListener;
    }

    public void setUnityInitListeners(UnityInitListeners unityInitListeners) {
        this.unityInitListeners = unityInitListeners;
    }

    public void setLogInListeners(LogInListeners logInListeners) {
        this.logInListeners = logInListeners;
    }

    public synchronized void setStartPanorama(StartPanorama startPanorama) {
        this.startPanorama = startPanorama;
    }

    /**
     * Stores the listener that closePanoramic invokes; it sets a field and closes nothing.
     */
    public void closePanoramicEperience(ClosePanoramicEperience closePanoramicEperience) {
        this.closePanoramicEperience = closePanoramicEperience;
    }

    public void setShootListeners(ShootListeners shootListeners) {
        this.shootListeners = shootListeners;
    }

    public void setServiceAreaStatusListeners(ServiceAreaStatusListeners serviceAreaStatusListeners) {
        this.serviceAreaStatusListeners = serviceAreaStatusListeners;
    }

    public void setUnityLocationListeners(UnityLocationListeners unityLocationListeners) {
        this.unityLocationListeners = unityLocationListeners;
    }

    public synchronized void setLoadAniListener(LoadAniListener loadAniListener) {
        this.loadAniListener = loadAniListener;
    }

    public synchronized void setNaviErrorListeners(NaviErrorListeners naviErrorListeners) {
        this.naviErrorListeners = naviErrorListeners;
    }

    public synchronized void setTuneUpNavListeners(TuneUpNavListeners tuneUpNavListeners) {
        this.tuneUpNavListeners = tuneUpNavListeners;
    }

    public synchronized void setErrorListeners(ErrorListeners errorListeners) {
        this.errorListeners = errorListeners;
    }

    public synchronized void setNaviListeners(NaviListeners naviListeners) {
        this.naviListeners = naviListeners;
    }

    /**
     * The first call loads InstanceHolder, so the default hub is created lazily by class
     * initialisation.
     */
    public static UnityMessageHub getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 内部类单例的实现
     */
    private static class InstanceHolder {
        public static UnityMessageHub instance = new UnityMessageHub();
    }

    /**
     * 将本实例交给unity管理
     */
    public void initInstance() {
        // Swaps the shared instance for this object. Listeners set on the previous instance are
        // not carried over, so set them after this call, on the object getInstance returns.
        UnityMessageHub.InstanceHolder.instance = this;
    }

    /**
     * 是否启动了unity
     */
    public boolean isUnityStarted() {
        return isUnityStarted;
    }

    /**
     * 将纹理交给视频录制绘制
     *
     * @param texture 纹理id
     */
    public void sendTexture(int texture) {
        // Runs synchronously on the calling thread, with no hop to the main thread, unlike the
        // event methods.
        VideoRecorder.getInstance().draw(texture);
    }

    /**
     * unity 初始化完成
     */
    public void unityStart() {
        if (unityInitListeners != null) {
            // Observable.just with a throwaway value only serves to move the callback onto the
            // Android main thread, and the payload is ignored. With no listener set at call time
            // the event is dropped, not queued. The lambda reads the listener field when it runs,
            // not when the event is posted, and skips a listener cleared by then. The returned
            // Disposable is not kept, and because there is no onError handler, an exception from
            // the listener goes to RxJavaPlugins.onError.
            // The other dispatch methods below follow the same pattern.
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (unityInitListeners != null) {
                            unityInitListeners.unityStart();
                        }
                    });
        }
    }

    /**
     * unity 显示
     */
    public void unityResume(){
        if (unityInitListeners != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (unityInitListeners != null) {
                            unityInitListeners.unityResume();
                        }
                    });
        }
    }

    /**
     * 通过回调函数向Android提供位置服务
     *
     * @param aic 海拔
     * @param lon 经度
     * @param lat 纬度
     */
    public void getUnityLocation(double aic, double lon, double lat,double compace) {
        // The four values are captured when the call is posted and are delivered in the order aic,
        // lon, lat, compace, matching the listener's parameter order.
        if (unityLocationListeners != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> unityLocationListeners.getUnityLocation(aic, lon, lat, compace));
        }
    }

    /**
     * 油盐服务状态
     */
    public void serviceAreaStatus(boolean isEnabled) {
        if (serviceAreaStatusListeners != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (serviceAreaStatusListeners != null) {
                            serviceAreaStatusListeners.serviceAreaStatus(isEnabled);
                        }
                    });
        }
    }

    /**
     * （导航、全景拍摄、全景体验）任务完成
     *
     * @param taskId
     * @param path
     */
    public void taskComplete(int taskId, String path) {
        // Each call posts its own delivery, with taskId and path captured at the moment of the
        // call.
        if (shootListeners != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (shootListeners != null) {
                            shootListeners.taskComplete(taskId, path);
                        }
                    });
        }
    }

    /**
     * 启动导航
     *
     * @param distance
     */
    public synchronized void navigateMessage(double distance, String time, int direction, String description) {
        // Unlike the other navigation events, this runs the listener at once on the calling thread
        // while holding the hub's lock. The listener must therefore be callable from that thread,
        // and it holds up other synchronized hub calls until it returns.
        if (naviListeners != null) {
            naviListeners.navigateMessage(distance, time, direction, description);
        }
    }

    /**
     * 导航完成
     */
    public synchronized void navigationComplete() {
        // synchronized covers only the check and the posting; the listener itself runs later on
        // the main thread, after the lock is released.
        if (naviListeners != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (naviListeners != null) {
                            naviListeners.navigateComplete();
                        }
                    });
        }
    }

    /**
     * 导航中断
     */
    public synchronized void navigationInterrupt() {
        if (naviListeners != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (naviListeners != null) {
                            naviListeners.navigateInterrupt();
                        }
                    });
        }
    }

    /**
     * 加载Unity资源
     */
    public synchronized void loadUnityResAni(int code) {
        // The code is passed through untouched; LoadAniListener.START_LOAD (0) is the only value
        // this file gives a name.
        if (loadAniListener != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (loadAniListener != null) {
                            loadAniListener.loadUnityResAni(code);
                        }
                    });
        }
    }

    /**
     * native通知Unity 错误信息
     */
    public synchronized void fireErrors(int status) {
        // Goes to errorListeners, while fireNavigationError below uses a separate listener, so
        // general errors and navigation errors are handled apart.
        if (errorListeners != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (errorListeners != null) {
                            errorListeners.fireErrors(status);
                        }
                    });
        }
    }

    /**
     * native通知Unity 导航错误信息
     */
    public synchronized void fireNavigationError(int code) {
        if (naviErrorListeners != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (naviErrorListeners != null) {
                            naviErrorListeners.navigateError(code);
                        }
                    });
        }
    }

    /**
     * 导航微调
     */
    public synchronized void tuneUpNavigate(String title, double utmX, double utmY, double utmZ) {
        // The title and the three UTM coordinates are captured at post time and delivered together
        // in one main-thread call.
        if (tuneUpNavListeners != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (tuneUpNavListeners != null) {
                            tuneUpNavListeners.tuneUpNavigate(title, utmX, utmY, utmZ);
                        }
                    });
        }
    }

    /**
     * 加载Unity资源回调
     *
     * @param isLoadComplete
     */
    public synchronized void downloadCompleteUnity(DownloadCompletePanorma isLoadComplete) {
        // Stores the listener that setDownloadCompletePanorma(int) notifies; it is a setter,
        // whatever its name suggests.
        this.downloadCompletePanorma = isLoadComplete;
    }

    /**
     * 通知Unity加载
     */
    public synchronized void setDownloadCompletePanorma(int code) {
        // Dispatches rather than sets: it posts code to the listener stored by
        // downloadCompleteUnity.
        if (downloadCompletePanorma != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> downloadCompletePanorma.downloadCompletePanorma(code));
        }
    }


    /**
     * Notifies the startPanorama listener field with no payload; the field shares its name with
     * this method.
     */
    public synchronized void startPanorama() {
        if (startPanorama != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (startPanorama != null) {
                            startPanorama.startPanorma();
                        }
                    });
        }
    }


    /**
     * Posts code to the listener stored by closePanoramicEperience(ClosePanoramicEperience);
     * unlike startPanorama, this method is not synchronized.
     */
    public void closePanoramic(int code) {
        if (closePanoramicEperience != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> closePanoramicEperience.closePanoramicState(code));
        }
    }


    /**
     * Carries no payload and only signals the log-in listener on the main thread.
     */
    public void accountLogIn(){
        if (logInListeners != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (logInListeners != null) {
                            logInListeners.accountLogIn();
                        }
                    });
        }
    }

    /**
     * result and code reach showDangerousUi exactly as given;
     * AlertDangerousListener.DANGEROUS_SHOW (0) is the only result value this file names.
     */
    public synchronized void alertDangerous(int result,String code){
        if (alertDangerousListener != null) {
            Observable.just("hello")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (alertDangerousListener != null) {
                            alertDangerousListener.showDangerousUi(result, code);
                        }
                    });
        }
    }

    /**
     * 初始化OpenGL线程
     */
    public void setupOpenGL() {
        // Forwards straight to VideoRecorder. The hub adds no checks, so any required order among
        // setupOpenGL, startRecord and stopRecord is up to VideoRecorder.
        VideoRecorder.getInstance().setupOpenGL();
    }

    /**
     * 开始录制
     *
     * @param width
     * @param height
     */
    public void startRecord(int width, int height) {
        // width and height go to VideoRecorder unchecked.
        VideoRecorder.getInstance().startVideoRecord(width, height);
    }

    /**
     * 停止录制
     */
    public void stopRecord() {
        VideoRecorder.getInstance().stopVideoRecord();
    }

    /*-----------------------------Unity事件监听------------------------------------------------------*/

    /**
     * Unity初始化监听
     */
    public interface UnityInitListeners {
        /**
         * unity启动
         */
        void unityStart();
        /**
         * resume unity
         */
        void unityResume();
    }

    /**
     * 通过回调函数向Android提供位置服务
     */
    public interface UnityLocationListeners {
        /**
         * 获取位置信息
         *
         * @param aic 海拔
         * @param lon 经度
         * @param lat 纬度
         */
        void getUnityLocation(double aic, double lon, double lat,double compace);
    }

    /**
     * 导航监听
     */
    public interface NaviListeners {
        /**
         * Delivered directly on the thread that called navigateMessage, not on the main thread
         * like navigateComplete and navigateInterrupt.
         */
        void navigateMessage(double distance, String time, int direction, String description);

        void navigateComplete();

        void navigateInterrupt();
    }

    /**
     * 错误消息通知
     */
    public interface ErrorListeners {
        void fireErrors(int status);
    }

    /**
     * Unity Native 导航错误码
     */
    public interface NaviErrorListeners {
        /**
         * Receives codes from fireNavigationError on the main thread.
         */
        void navigateError(int errorCode);
    }

    /**
     * 微调导航
     */
    public interface TuneUpNavListeners {
        void tuneUpNavigate(String title, double utmX, double utmY, double utmZ);
    }

    /**
     * 静态资源加载事件
     */
    public interface LoadAniListener {
        /**
         * Named value for the code passed to loadUnityResAni; the hub passes other codes through
         * without names.
         */
        int START_LOAD = 0;

        void loadUnityResAni(int code);
    }

    /**
     * 油盐判断监听
     */
    public interface ServiceAreaStatusListeners {
        /**
         * Receives the flag from serviceAreaStatus on the main thread.
         */
        void serviceAreaStatus(boolean isEnabled);
    }

    /**
     * 任务类型
     */
    public interface task {
    }

    /**
     * Listener for taskComplete, always invoked on the main thread. PHOTO_PATH and VIDEO_PATH are
     * named ints declared alongside it, and the hub itself never compares taskId with them.
     */
    public interface ShootListeners {
        int PHOTO_PATH = 0;
        int VIDEO_PATH = 1;
        void taskComplete(int taskId, String path);
    }

    /**
     * 通知Android下载
     */
    public interface DownloadCompletePanorma {
        /**
         * Invoked on the main thread by setDownloadCompletePanorma(int), with the code that call
         * was given.
         */
        void downloadCompletePanorma(int code);
    }

    /**
     * 开始全景体验 接口
     */
    public interface StartPanorama {
        void startPanorma();
    }

    /**
     * 关闭全景体验 接口
     */
    public interface ClosePanoramicEperience {
        /**
         * Invoked on the main thread by closePanoramic, with the code that call was given.
         */
        void closePanoramicState(int code);
    }

    /**
     * 登录监听
     */
    public interface LogInListeners {
        void accountLogIn();
    }

    /**
     * 展示碰撞上报界面
     */
    public interface AlertDangerousListener {
        /**
         * Named result value for showDangerousUi; the hub passes any result through unchanged.
         */
        int DANGEROUS_SHOW=0;
        /**
         *  展示上报对话框
         * @param result
         * @param code
         */
        void showDangerousUi(int result,String code);
    }
}
