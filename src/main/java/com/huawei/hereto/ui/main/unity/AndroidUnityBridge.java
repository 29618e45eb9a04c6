/*
 * Singleton bridge through which the Unity side reaches Android features. Each feature method
 * forwards to the one AndroidCallback set by setAndroidCallback, and a void method does nothing
 * when no callback is set. Methods that return values fall back to defaults without a callback: -1
 * for texture sizes and an empty array for decrypted data. getInstance returns the holder's
 * instance, which initInstance replaces with the object it is called on. Calls made before a
 * callback is set are dropped, not queued.
 */
package com.huawei.hereto.ui.main.unity;

/**
 * Android与Unity通信的桥，提供具体的native功能，供底层调用
 */
public class AndroidUnityBridge {
    public static final String TAG = "AndroidUnityBridge";
    /**
     * Single receiver of every forwarded call; replacing it redirects all later calls, and null
     * turns them into no-ops.
     */
    public AndroidCallback androidCallback;
    /**
     * Last width read by getTextureWidth; it is -1 until read, and again whenever a read finds no
     * callback.
     */
    public int texureWidth = -1;
    /**
     * Last height read by getTextureHeight, following the same -1 rules as the width.
     */
    public int texureHeight = -1;

    /**
     * Android端提供的能力
     */
    public interface AndroidCallback {
        int getTextureWidth();

        int getTextureHeight();

        void startScan();

        void shootPhoto(int imageType, int type);

        void startRecord(int imageType, int type);

        void releasePanoramicResource();

        void endRecord();

        void cancelRecord();

        void showPanoramic(boolean needCompass, String dataPath, String keyId);

        void panoramicExperience(boolean needCompass, String path, String keyId);

        void downloadPanoramic(String keyID);

        void closeNet(boolean needClose);

        void switchScreenRotation(int screenOrientation);

        void closePanoramicUnity(boolean needClose);

        void startNavigation(double lon, double lat, double aic, String address);

        void endNavigation();

        byte[] decryptResource(byte[] bodyBytes, String panoramicResPath);
    }

    /**
     * 返回静态内部类实例
     *
     * @return
     */
    public static AndroidUnityBridge getInstance() {
        // The first call loads InstanceHolder, whose class initialisation builds the default
        // instance lazily and thread-safely.
        return InstanceHolder.instance;
    }

    /**
     * 内部类单例的实现
     */
    private static class InstanceHolder {
        public static AndroidUnityBridge instance = new AndroidUnityBridge();
    }

    /**
     * 将本实例交给unity管理
     */
    public void initInstance() {
        // After this, getInstance returns this object instead of the default one, so a callback
        // set on the earlier instance is no longer reached through getInstance.
        AndroidUnityBridge.InstanceHolder.instance = this;
    }

    public void setAndroidCallback(AndroidCallback callback) {
        this.androidCallback = callback;
    }

    /**
     * 获取渲染后的纹理宽度
     * @return
     */
    public int getTextureWidth() {
        if (this.androidCallback != null) {
            // Re-read from the callback on each call and cached in the field, so the field holds
            // only the latest answer.
            texureWidth = androidCallback.getTextureWidth();
        } else {
            texureWidth = -1;
        }
        return texureWidth;
    }

    /**
     * 获取渲染后的纹理高度
     * @return
     */
    public int getTextureHeight() {
        if (this.androidCallback != null) {
            texureHeight = androidCallback.getTextureHeight();
        } else {
            texureHeight = -1;
        }
        return texureHeight;
    }

    /**
     * 扫一扫页面
     */
    public void startScan() {
        if (this.androidCallback != null) {
            androidCallback.startScan();
        }
    }

    /**
     * 拍照（调用全景或普通相机）
     */
    public void shootPhoto(int productType, int taskType) {
        if (this.androidCallback != null) {
            this.androidCallback.shootPhoto(productType, taskType);
        }
    }

    /**
     * 开始视频录制（打开视频录制相机）
     */
    public void startRecord(int productType, int taskType) {
        if (this.androidCallback != null) {
            this.androidCallback.startRecord(productType, taskType);
        }
    }


    /**
     * 结束视频录制
     */
    public void endRecord() {
        if (this.androidCallback != null) {
            this.androidCallback.endRecord();
        }
    }

    /**
     * 关闭全景体验
     */
    public void releasePanoramicResource() {
        if (this.androidCallback != null) {
            this.androidCallback.releasePanoramicResource();
        }
    }

    /**
     * 取消视频录制
     */
    public void cancelRecord() {
        if (this.androidCallback != null) {
            this.androidCallback.cancelRecord();
        }
    }

    /**
     * 展示全景
     * @param needCompass
     * @param dataPath
     * @param keyId
     */
    public void showPanoramic(boolean needCompass, String dataPath,String keyId) {
        if (this.androidCallback != null) {
            this.androidCallback.showPanoramic(needCompass, dataPath,keyId);
        }
    }

    /**
     * 全景体验
     * @param needCompass
     * @param path
     * @param keyId
     */
    public void panoramicExperience(boolean needCompass, String path, String keyId) {
        if (this.androidCallback != null) {
            this.androidCallback.panoramicExperience(needCompass, path, keyId);
        }
    }

    /**
     * 下载全景资源
     * @param path
     */
    public void downloadPanoramic(String path) {
        // Passes its argument on as the callback's keyID.
        if (this.androidCallback != null) {
            this.androidCallback.downloadPanoramic(path);
        }
    }

    /**
     * 切换网络请求加载开关
     * @param isOpen
     */
    public void closeNet(boolean isOpen) {
        // Passes isOpen unchanged into the callback's needClose parameter; nothing is inverted
        // here.
        if (this.androidCallback != null) {
            this.androidCallback.closeNet(isOpen);
        }
    }

    /**
     * 设置屏幕旋转方向
     * @param screenOrientation
     */
    public void switchScreenRotation(int screenOrientation) {
        if (this.androidCallback != null) {
            this.androidCallback.switchScreenRotation(screenOrientation);
        }
    }

    /**
     * 关闭unity场景
     * @param isClose
     */
    public void closePanoramicUnity(boolean isClose) {
        if (this.androidCallback != null) {
            this.androidCallback.closePanoramicUnity(isClose);
        }
    }

    /**
     * 启动导航
     * @param lon
     * @param lat
     * @param aic
     * @param address
     */
    public void startNavigation(double lon, double lat, double aic, String address) {
        if (this.androidCallback != null) {
            this.androidCallback.startNavigation(lon, lat, aic, address);
        }

    }

    /**
     * 关闭或者退出导航
     */
    public void endNavigation() {
        if (this.androidCallback != null) {
            this.androidCallback.endNavigation();
        }
    }

    /**
     * 解密拉取到的全景数据
     * @param bodyBytes
     * @param panoramicResPath
     */
    public byte[] decryptResource(byte[] bodyBytes, String panoramicResPath) {
        // Without a callback the input is not passed through: an empty array comes back, so the
        // caller gets zero bytes rather than null or the encrypted data.
        if (this.androidCallback != null) {
            return this.androidCallback.decryptResource(bodyBytes, panoramicResPath);
        } else {
             return new byte[0];
        }
    }
}
