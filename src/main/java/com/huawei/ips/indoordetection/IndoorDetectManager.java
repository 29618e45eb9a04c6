/*
 * Drives indoor/outdoor detection through RmIOIdentifyClient as a process-wide singleton.
 * setIoRequest stores the app listener and starts detection, and it restarts detection when the
 * mode or period changes; removeHwIoDetect stops it. The listener handed to the client is an
 * IoStatusListener built with this manager. setCurrentIoState caches the latest result, which
 * HwIpsManager reads when it adds detection fields to locations, and updateIoStatusChanged passes
 * a result on to the registered app listener.
 */
package com.huawei.ips.indoordetection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.ips.HwIoListener;
import com.huawei.ips.HwIoRequest;
import com.huawei.ips.HwIpsManager;
import com.huawei.ips.util.log.IpsLog;
import com.huawei.location.rmioidentify.RmIOIdentifyClient;
import com.huawei.location.rmioidentify.RmIOIdentifyListener;
import com.huawei.location.rmioidentify.RmIOIdentifyOption;

import ips.indoor.IoStatusListener;

public class IndoorDetectManager {

    public static final String TAG = "HwIps_" + IndoorDetectManager.class.getSimpleName();

    /**
     * Used when a request's period is 0. HwIoRequest documents the period in milliseconds, so this
     * is 5000 ms.
     */
    public static final int DEFAULT_INTERVAL = 5000;

    public static Context mContext;

    /**
     * volatile lets the double-checked getInstance publish a fully constructed instance to other
     * threads.
     */
    public static volatile IndoorDetectManager sInstance;

    public int mIoStaErrCode;

    public int mIoStaResult;

    public int mIoStaConfidence;

    /**
     * True from the first accepted setIoRequest until removeHwIoDetect stops detection, and it
     * decides between starting fresh and restarting.
     */
    public boolean mStarted = false;

    public long mDetectPeriod;

    public int mDetectMode;

    public boolean mDebugEnable = IpsLog.getInstance().getDebugSwitch();

    public Handler mIoDetectHandler = null;

    public HwIoListener mHwIoListener = null;

    public HwIpsManager mIpsManager = null;

    public RmIOIdentifyClient mRmIoIdentifyClient = null;

    public final RmIOIdentifyListener mIoIdentifyListener = new IoStatusListener(this);

    public IndoorDetectManager(Context context, Looper looper) {
        mContext = context;
        mIoDetectHandler = new Handler(looper);
    }

    /**
     * Double-checked locking means the context and looper are only used on the first call, and
     * later calls return the same instance and ignore their arguments.
     */
    public static IndoorDetectManager getInstance(Context context, Looper looper) {
        if (sInstance == null) {
            synchronized (IndoorDetectManager.class) {
                if (sInstance == null) {
                    sInstance = new IndoorDetectManager(context, looper);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null until the two-argument getInstance has run once.
     */
    public static IndoorDetectManager getInstance() {
        return sInstance;
    }

    /**
     * Stores the values without checking them, and the three getters below return them as they
     * are.
     */
    public void setCurrentIoState(int isSucc, int state, int confidence) {
        mIoStaErrCode = isSucc;
        mIoStaResult = state;
        mIoStaConfidence = confidence;
    }

    private void setStarted(boolean started) {
        if (mStarted != started) {
            mStarted = started;
        }
    }

    /**
     * Each call creates a new client and replaces the field, so any running client has to be
     * stopped first, which both restart paths do.
     */
    private void startIoDetect(int detectMode, long detectPeriod) {
        mDetectMode = detectMode;
        mDetectPeriod = detectPeriod;
        RmIOIdentifyOption ioIdentifyOption = new RmIOIdentifyOption(mDetectMode, mDetectPeriod);
        mRmIoIdentifyClient = new RmIOIdentifyClient(mContext);
        if (mRmIoIdentifyClient != null) {
            mRmIoIdentifyClient.startDetect(ioIdentifyOption, mIoIdentifyListener);
            if (mDebugEnable) {
                IpsLog.d(TAG, "call RmIoIdentifyClient to start io detect");
            }
        }
    }

    /**
     * Does nothing before any client exists, and it leaves mRmIoIdentifyClient set after stopping.
     */
    private void stopIoDetect() {
        if (mRmIoIdentifyClient != null) {
            mRmIoIdentifyClient.stopDetect();
            IpsLog.i(TAG, "stop RmIoIdentifyClient Detect");
        }
    }

    private void upateIoDetectRequest(int detectMode, long detectPeriod) {
        stopIoDetect();
        startIoDetect(detectMode, detectPeriod);
    }

    public void updateIoStatusChanged(int isSucc, int state, int confidence, Bundle bundle) {
        // Once removeHwIoDetect has cleared the listener, any result that arrives later is dropped
        // here.
        if (this.mHwIoListener != null) {
            this.mHwIoListener.onIoStatusChanged(isSucc, state, confidence, bundle);
        }
    }

    public int getIoStaConfidence() {
        return mIoStaConfidence;
    }

    public int getIoStaErrcode() {
        return mIoStaErrCode;
    }

    public int getIoStaResult() {
        return mIoStaResult;
    }

    /**
     * The argument is not compared with the stored listener, so a call stops detection and clears
     * whichever listener is registered. When detection is not started, nothing changes.
     */
    public void removeHwIoDetect(HwIoListener listener) {
        IpsLog.i(TAG, "removeHwIoDetectUpdates, mstarted = " + mStarted);
        if (mStarted && mRmIoIdentifyClient != null) {
            setStarted(false);
            mHwIoListener = null;
            stopIoDetect();
        }
    }

    public void setIoRequest(HwIoRequest request, HwIoListener listener) {
        if (request == null || listener == null) {
            IpsLog.e(TAG, "request or listener is null, return!");
            return;
        }
        mHwIoListener = listener;
        int detectMode = request.getDetectMode();
        long detectPeriod = request.getPeriod();
        // A period of 0 becomes 5000. For example, with mode 1 at 5000 running, a new request for
        // mode 1 with period 0 also works out to 5000, so no restart happens.
        if (detectPeriod == 0) {
            detectPeriod = DEFAULT_INTERVAL;
        }
        IpsLog.i(TAG, "setIoRequest, mStarted = " + mStarted
                + ", mode = " + detectMode + ", period = " + detectPeriod);
        // mStarted is set before detection starts, so it is already true when startIoDetect runs.
        if (!mStarted) { // not running yet: start detection
            mStarted = true;
            startIoDetect(detectMode, detectPeriod);
        } else if (detectMode != mDetectMode || detectPeriod != mDetectPeriod) {
            stopIoDetect();
            startIoDetect(detectMode, detectPeriod);
        }
    }

    public void setIpsManager(HwIpsManager ipsManager) {
        this.mIpsManager =  ipsManager;
    }
}
