/*
 * Stand-in for the client of the device's frequency-lock service (com.huawei.cyfreqlockclient), which
 * holds CPU, GPU and radio performance up during a session. No such service runs here: binding
 * reports false, and stopping the lock or the binding does nothing, however often it is called.
 */
package com.huawei.cyfreqlockclient;

import android.app.Activity;

public class CyFreqLockClient {
    /** @return whether the service was bound; never, as there is no service to bind */
    public boolean startBind2FreqService(Activity activity, int platformType, int indoorType, int sensorType,
            int radioType) {
        return false;
    }

    public void stopFreqLock() {
    }

    public void stopBind2FreqService(Activity activity) {
    }
}
