/*
 * Stand-in for the AIDL callback of the device's crowd-source VPS service (com.huawei.lbs, action
 * com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp.HwVPSService): the service calls
 * onEnvironmentChanged with each new environment report. Stub is the binder an app extends.
 */
package com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IHwVPSCallback extends IInterface {
    void onEnvironmentChanged(LbsEnvInfo environment) throws RemoteException;

    abstract class Stub extends Binder implements IHwVPSCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
