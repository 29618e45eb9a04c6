/*
 * Stand-in for the AIDL interface of the device's VPS service (com.huawei.lbs, action
 * com.huawei.lbs.vps.HwVPSService): an app registers a callback and gets the indoor/outdoor
 * environment. Only the in-process form is here: asInterface gives the service object that the
 * binder holds, with no proxy to another process.
 */
package com.huawei.lbs.vps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IHwVPSService extends IInterface {
    int getVPSVersion() throws RemoteException;

    boolean registerVPSService(IHwVPSCallback callback) throws RemoteException;

    void unRegisterVPSService(IHwVPSCallback callback) throws RemoteException;

    final class Stub {
        private Stub() {
        }

        public static IHwVPSService asInterface(IBinder binder) {
            return binder == null ? null : (IHwVPSService) binder.queryLocalInterface(IHwVPSService.class.getName());
        }
    }
}
