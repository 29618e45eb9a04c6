/*
 * Runs an indoor/outdoor detection session on GPS satellite data, keeping the latest status and
 * confidence on this client. The constructor starts a background handler thread and wires a GPS
 * mode to a data callback built with this client. startDetect applies the options, schedules a
 * repeating fusion timer task and posts a start message to the handler. fusionResult copies the
 * GPS result into finallStatus and finalConfidence, and may stop GPS and post a scan-time check.
 * stopDetect cancels the timer and task, posts a stop message and drops pending scan-check
 * messages.
 */
package com.huawei.location.rmioidentify;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.huawei.location.rmioidentify.bean.DetectResult;
import com.huawei.location.rmioidentify.conf.TagConstant;
import com.huawei.location.rmioidentify.mode.GPSSatelliteMode;

import location.rmio.identify.DetectResultCallback;
import location.rmio.identify.FusionTimerTask;
import location.rmio.identify.IdentifyClientHandler;

import java.util.Timer;
import java.util.TimerTask;

public class RmIOIdentifyClient {

    public static final String TAG = TagConstant.TAGBASE + RmIOIdentifyClient.class.getName();

    /**
     * 请求上下文
     * Request the context
     */
    public final Context context;
    /**
     * 定义上传时间间隔
     * Define the upload interval
     */
    public long uploadInterval = RmIOIdentifyConstant.TIME_SECOND2MILLISECOND;
    /**
     * 设置高精度模式（默认）
     * Set high precision mode (default)
     */
    public int detectMode = RmIOIdentifyOption.DetectMode.HIGH_ACCURACY;
    /**
     * 上报结果定时器
     * Report result timer
     */
    public Timer uploadResultTimer;
    /**
     * 上报结果定时器任务
     * Report result timer task
     */
    public TimerTask uploadResultTimerTask;
    /**
     * Bound to the looper of a dedicated HandlerThread, so messages posted here are handled off
     * the caller's thread.
     */
    public Handler mHandler;
    /**
     * Stays -1 until fusionResult first runs; -1 is not one of the RMIODETECT codes 0 to 3.
     */
    public int finallStatus = -1;
    public double finalConfidence = 0;
    public GPSSatelliteMode gpsSatelliteMode;
    public DetectResult gpsDetectResult;
    public RmIOIdentifyListener rmIOIdentifyListener;
    public ModeDataCallback gpsModeDataCallback;
    /**
     * fusionResult sets this to true when it stops GPS; no shown method sets it back to false.
     */
    public boolean isStopGPS = false;
    public boolean isFirstStartGPS = false;

    public double INDOOR_SLEEP_CONFIDENCE = 0.9;

    /**
     * The handler is created before the provider, so mHandler exists before any GPS callback can
     * arrive.
     */
    public RmIOIdentifyClient(Context context) {
        this.context = context;
        initMainHandler();
        initDetectProvider();
    }

    private void initMainHandler() {
        // The thread must be started before getLooper, which returns null for a thread that was
        // never started.
        HandlerThread indoorOutdoorDetectThread = new HandlerThread(RmIOIdentifyClient.class.getSimpleName());
        indoorOutdoorDetectThread.start();
        this.mHandler = new IdentifyClientHandler(this, indoorOutdoorDetectThread.getLooper());
    }

    private void setupOption(RmIOIdentifyOption rmIOIdentifyOption) {
        // A null option keeps the current values, by default HIGH_ACCURACY and a 1000 ms interval.
        if (rmIOIdentifyOption != null) {
            //设置检测模式
            // Set detection mode
            detectMode = rmIOIdentifyOption.getDetectMode();
            // 设定发射结果周期
            // Set the emission period
            uploadInterval = rmIOIdentifyOption.getInterval();
        }
    }

    private void initDetectProvider() {
        gpsSatelliteMode = new GPSSatelliteMode(context, true, false);
        gpsDetectResult = new DetectResult();
        gpsModeDataCallback = new DetectResultCallback(this);
        gpsSatelliteMode.setGpsModeDataCallback(gpsModeDataCallback);
    }

    /**
     * 启动检测
     * starting detection
     */
    public final void startProvider() {
        // Only HIGH_ACCURACY starts GPS; BATTERY_SAVING or any other value falls to default and
        // starts nothing.
        switch (detectMode) {
            case RmIOIdentifyOption.DetectMode.HIGH_ACCURACY:
                //启动GPS定位
                gpsSatelliteMode.initTempData(true, false);
                gpsSatelliteMode.start();
                break;
            default:
        }
    }

    /**
     * 关闭检测
     * stop detection
     */
    public void stopProvider() {
        gpsSatelliteMode.stop();
    }

    public final void fusionResult() {
        int gpsResult = gpsDetectResult.getResult();
        double confidence = gpsDetectResult.getConfidence();
        Log.d(TAG, "fusionResult ori result = " + gpsResult + "," + confidence);
        Log.d(TAG, "fusionResult ori isFirstStartGPS = " + isFirstStartGPS + ",isStopGPS = " + isStopGPS);
        // Example: an interval of 5000 ms is more than 3 * 1000 = 3000, so a confidence of 0.95
        // stops GPS. The default 1000 ms, or exactly 3000, never stops it, and only the status and
        // confidence are copied.
        if (uploadInterval > RmIOIdentifyConstant.FIXED_INTERVAL * RmIOIdentifyConstant.TIME_SECOND2MILLISECOND && confidence >= RmIOIdentifyConstant.GPS_CONFIDENCE_THREADHOLD) {
            gpsSatelliteMode.stop();
            isStopGPS = true;
            isFirstStartGPS = false;
            Message message = Message.obtain();
            message.what = RmIOIdentifyMSG.MSG_GPSSCANTIME_CHECK;
            Log.d(TAG, "IOPOWERCONTROL indoor confidence = " + confidence + " , gps stop");
            mHandler.sendMessage(message);
            finallStatus = gpsResult;
            finalConfidence = confidence;
        } else {
            finallStatus = gpsResult;
            finalConfidence = confidence;
        }
    }

    /**
     * Call stopDetect before calling this again: the old task is reused, and Timer rejects a task
     * that is already scheduled.
     */
    public void startDetect(RmIOIdentifyOption rmIOIdentifyOption, RmIOIdentifyListener rmIOIdentifyListener) {
        isFirstStartGPS = true;
        Log.d(TAG, "startdetect, rmIOIdentifyOption = " + rmIOIdentifyOption.getDetectMode() + "," + rmIOIdentifyOption.getInterval());
        setupOption(rmIOIdentifyOption);
        this.rmIOIdentifyListener = rmIOIdentifyListener;
        if (uploadResultTimer == null) {
            uploadResultTimer = new Timer();
        }
        if (uploadResultTimerTask == null) {
            uploadResultTimerTask = new FusionTimerTask(this);
        }
        // A delay of 0 runs the first fusion at once, then every uploadInterval ms; Timer throws
        // if the interval is zero or negative.
        uploadResultTimer.schedule(uploadResultTimerTask, 0, uploadInterval);
        Message message = mHandler.obtainMessage(RmIOIdentifyMSG.MSG_STARTDETECT);
        message.sendToTarget();
    }

    public void stopDetect() {
        Log.d(TAG, "stopDetect");
        // A cancelled Timer or TimerTask can't be scheduled again, so both are set to null for
        // startDetect to rebuild.
        if (uploadResultTimer != null) {
            uploadResultTimer.cancel();
            uploadResultTimer = null;
        }
        if (uploadResultTimerTask != null) {
            uploadResultTimerTask.cancel();
            uploadResultTimerTask = null;
        }
        if (mHandler != null) {
            Message message = mHandler.obtainMessage(RmIOIdentifyMSG.MSG_STOPDETECT);
            message.sendToTarget();
            // Drops any queued scan-check messages, so none posted before the stop are handled
            // after it.
            mHandler.removeMessages(RmIOIdentifyMSG.MSG_GPSSCANTIME_CHECK);
            mHandler.removeMessages(RmIOIdentifyMSG.MSG_GPSSCANTIME_CHECK_RESTART);
        }
    }

    /**
     * Implemented by the DetectResultCallback that initDetectProvider hands to gpsSatelliteMode.
     */
    public interface ModeDataCallback {
        /**
         * 回调接口
         * callback implemment
         *
         * @param detectResult
         */
        void onDataCallback(DetectResult detectResult);
    }
}
