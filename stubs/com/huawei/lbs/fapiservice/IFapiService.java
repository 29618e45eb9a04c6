/*
 * Stand-in for the AIDL interface of the device's location service FapiService (com.huawei.lbs): an
 * app asks it for indoor/outdoor detection updates and sends it fixes found elsewhere. Only the in-
 * process form is here: asInterface gives the service object that the binder holds, with no proxy
 * to another process.
 */
package com.huawei.lbs.fapiservice;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IFapiService extends IInterface {
    void requestHwIoDetectUpdates(HwVpsRequest request, IHwVpsCallback callback) throws RemoteException;

    void removeHwIoDetectUpdates(IHwVpsCallback callback) throws RemoteException;

    void sendExtraLocation(Location location) throws RemoteException;

    final class Stub {
        private Stub() {
        }

        public static IFapiService asInterface(IBinder binder) {
            return binder == null ? null : (IFapiService) binder.queryLocalInterface(IFapiService.class.getName());
        }
    }
}
