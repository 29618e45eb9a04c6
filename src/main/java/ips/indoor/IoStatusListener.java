/*
 * Receives IO status callbacks and hands them to the indoor detection manager: it logs the raw
 * values when the manager's debug flag is set, stamps any extras bundle with two clock readings,
 * then records the current state and passes everything on for further handling.
 */
package ips.indoor;

import android.os.Bundle;
import android.os.SystemClock;

import com.huawei.ips.indoordetection.IndoorDetectManager;
import com.huawei.ips.util.log.IpsLog;
import com.huawei.location.rmioidentify.RmIOIdentifyListener;

/**
 * IO result listener
 */
public class IoStatusListener implements RmIOIdentifyListener {
    public final IndoorDetectManager manager;

    public IoStatusListener(IndoorDetectManager indoorDetectManager){
        manager = indoorDetectManager;
    }

    @Override
    public void onIOStatusChanged(int errorCode, int result, int confidence, Bundle extras) {
        if (manager.mDebugEnable) {
            IpsLog.d(IndoorDetectManager.TAG,  "onIOStatusChanged, errorCode = " + errorCode + ", result = " + result+ ", confidence = " + confidence
                    + ",extras = " + extras);
        }
        // A null bundle skips stamping and is passed on as null.
        if (extras!=null) {
            // Wall-clock time, in milliseconds since the epoch.
            extras.putLong("currentTime", System.currentTimeMillis());
            // Despite the key name, this value is nanoseconds since boot, from the monotonic clock
            // that keeps counting during deep sleep.
            extras.putLong("elapsedRealtime", SystemClock.elapsedRealtimeNanos());
        }
        // setCurrentIoState always runs before updateIoStatusChanged sees the stamped extras.
        manager.setCurrentIoState(errorCode, result, confidence);
        manager.updateIoStatusChanged(errorCode, result, confidence,extras);
    }
}
