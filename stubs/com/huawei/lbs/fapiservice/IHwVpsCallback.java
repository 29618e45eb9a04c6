/*
 * Stand-in for the AIDL callback of the device's location service FapiService (com.huawei.lbs): the
 * service calls onEnvironmentChanged with each detection (state, environment type, confidence, and
 * extras holding the longs currentTime and elapsedRealtime). Stub is the binder an app extends.
 */
package com.huawei.lbs.fapiservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IHwVpsCallback extends IInterface {
    void onEnvironmentChanged(int hwVpsState, int envType, int confidence, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements IHwVpsCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
