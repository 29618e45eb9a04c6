package com.huawei.location.rmioidentify;

/**
 * RmIOIdentify配置参数
 * RmIOIdentify configuration parameters
 */
public class RmIOIdentifyOption {

    /**
     * 当前检测模式
     * Current detection mode
     */
    public int detectMode;

    /**
     * 配置检测频率,以毫秒为单位
     * Configure detection frequency, in milliseconds
     */
    public long interval;

    /**
     * 构造方法
     * Construction method
     *
     * @param detectMode
     * @param interval
     */
    public RmIOIdentifyOption(int detectMode, long interval) {
        this.detectMode = detectMode;
        // The interval is in milliseconds and must be positive. Values above 3000 let a confident
        // result stop GPS.
        this.interval = interval;
    }

    /**
     * This leaves detectMode and interval at 0. Mode 0 matches no DetectMode, so startProvider
     * starts nothing, and an interval of 0 makes startDetect's Timer schedule throw.
     */
    public RmIOIdentifyOption() {
    }

    /**
     * 获取当前检测模式
     * Get current detection mode
     *
     * @return
     */
    public int getDetectMode() {
        return detectMode;
    }

    /**
     * 设置当前检测模式
     * Set current detection mode
     *
     * @param detectMode
     */
    public void setDetectMode(int detectMode) {
        this.detectMode = detectMode;
    }

    /**
     * 获取当前检测间隔
     * Get current detection interval
     *
     * @return
     */
    public long getInterval() {
        return interval;
    }

    /**
     * 设置当前检测间隔
     * Set the current detection interval
     *
     * @param interval
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * RmIOIdentify 检测模式类
     * RmIOIdentify detection mode class
     */
    public class DetectMode {

        /**
         * 高精度模式
         * High precision mode
         */
        public static final int HIGH_ACCURACY = 1;

        /**
         * 省电模式
         * Battery saving mode
         */
        public static final int BATTERY_SAVING = 2;

    }
}
