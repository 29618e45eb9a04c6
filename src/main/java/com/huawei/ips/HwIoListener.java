package com.huawei.ips;

import android.os.Bundle;

/**
 * Receives indoor/outdoor detection results for the listener registered with IndoorDetectManager.
 */
public interface HwIoListener {
    /**
     * Indoor and outdoor scenario detection result change callback
     *
     * @param isSucc detection error code
     * @param result detection result
     * @param confidence detection confidence
     * @param bundle extra data
     */
    void onIoStatusChanged(int isSucc, int result, int confidence, Bundle bundle);
}
