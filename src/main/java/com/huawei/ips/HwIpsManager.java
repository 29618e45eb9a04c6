/*
 * Gives apps one entry point for indoor location updates and indoor/outdoor detection, and passes
 * located positions on to a bound service. The constructor starts a background HandlerThread and
 * hands its looper to the location and detection managers, then registers itself with both so they
 * can reach it. Requesting indoor location updates passes the request to IndoorLocationManager and
 * binds the service named in startCyberverCSService; removing them unregisters and unbinds. The
 * two send methods add source and indoor/outdoor detection fields to a Location's extras and post
 * it through mMessenger, and they send nothing while mMessenger is null.
 */
package com.huawei.ips;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.huawei.ips.indoordetection.IndoorDetectManager;
import com.huawei.ips.indoorlocation.IndoorLocationManager;
import com.huawei.ips.util.log.IpsLog;

import ips.service.IpsServiceConnection;

public class HwIpsManager {
    public static final int PROVIDER_DEFAULT = 0;

    public static final int PROVIDER_HD_NETWORK = 1;

    public static final int LOCATION_SOURCE_VPS = 1;

    public static final int MSG_CROWD_SOURCE = 1;

    /**
     * The "HwIps_" prefix is shared with IndoorDetectManager's TAG, so logs from both classes can
     * be filtered together.
     */
    public static final String TAG = "HwIps_" + HwIpsManager.class.getSimpleName();

    /**
     * Static, so every HwIpsManager shares one context, and each new construction replaces the one
     * earlier instances use for binding and unbinding.
     */
    public static Context mContext;

    public IBinder mBinder = null;

    public Messenger mMessenger = null;

    public IndoorLocationManager mIndoorLocationMgr = null;

    /**
     * Holds the boolean returned by bindService, which only says the bind request was accepted,
     * not that the service is connected yet.
     */
    public boolean isBinded = false;

    public IndoorDetectManager mIndoorDetectMgr = null;

    /**
     * The debug switch is read once, when the manager is constructed, so later changes to it are
     * not seen here.
     */
    public boolean mDebugEnable = IpsLog.getInstance().getDebugSwitch();

    /**
     * The same connection object must reach both bindService and unbindService, because Android
     * matches the unbind to the bind by this instance.
     */
    public ServiceConnection lbsConnection = new IpsServiceConnection(this);

    /**
     * construct method
     * @param context context
     */
    public HwIpsManager(Context context) {
        mContext = context;
        HandlerThread handlerThread = new HandlerThread("HwIpsHandlerThread");
        handlerThread.start();
        // IndoorDetectManager.getInstance keeps the context and looper from its first call, so a
        // second HwIpsManager gets the existing detector and only moves its back-reference to the
        // newest manager.
        mIndoorLocationMgr = IndoorLocationManager.getInstance(mContext, handlerThread.getLooper());
        mIndoorDetectMgr = IndoorDetectManager.getInstance(mContext, handlerThread.getLooper());
        mIndoorDetectMgr.setIpsManager(this);
        mIndoorLocationMgr.setIpsManager(this);
    }

    private Messenger getMessenger() {
        return mMessenger;
    }

    /**
     * BIND_AUTO_CREATE lets the system start the service if it is not running, and the
     * PACKAGE_NAME extra passes the caller's package name. If bindService throws, isBinded keeps
     * its previous value.
     */
    private void startCyberverCSService() {
        if (mContext == null) {
            Log.e(TAG, "LBS Crowd Source Service Bind Failed!");
            return;
        }
        try {
            Intent intent = new Intent("com.huawei.lbs.CyberverseCrowdSource.CybsCrowdSourceService");
            intent.setComponent(new ComponentName("com.huawei.lbs",
                    "com.huawei.lbs.geoLocCollectMgr.cyberversecs.CybsCrowdSourceService"));
            intent.putExtra("PACKAGE_NAME", mContext.getPackageName());
            isBinded = mContext.bindService(intent, lbsConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.e(TAG, "LBS Crowd Source Service Bind Failed! exception : " + e.getMessage());
        }
        // Both outcomes are logged at error level, and only when the debug switch is on.
        if (mDebugEnable) {
            if (!isBinded) {
                Log.e(TAG, "LBS Crowd Source Service Bind Failed!");
            } else {
                Log.e(TAG, "LBS Crowd Source Service Bind Succes");
            }
        }
    }

    private void stopCyberverCSService() {
        if (mContext == null) {
            Log.d(TAG, "Cannot Unbind LBS Connection mContext is null");
            return;
        }
        // Android's unbindService throws IllegalArgumentException for a connection that is not
        // bound; that case is logged and the state below is still cleared.
        try {
            mContext.unbindService(lbsConnection);
            Log.d(TAG, "Unbind service success!");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Unbind service failed : " + e.getMessage());
        }
        // These fields are cleared even if the unbind failed, so both send methods stop posting
        // from this point on.
        mBinder = null;
        mMessenger = null;
        isBinded = false;
    }

    /**
     * remove indoor location listener
     * @param listener ips listener
     */
    public void removeHwIndoorLocationUpdates(HwIpsListener listener) {
        // The listener is removed before the unbind, so removal does not depend on whether the
        // unbind succeeds.
        mIndoorLocationMgr.removeHwIpsNavigating(listener);
        stopCyberverCSService();
    }

    /**
     * remove indoor and outdoor listener
     * @param listener io listener
     */
    public void removeHwIoDetectUpdates(HwIoListener listener) {
        mIndoorDetectMgr.removeHwIoDetect(listener);
    }

    /**
     * request indoor location updates
     * @param request IpsRequest info
     * @param listener IpsListener
     */
    public void requestHwIndoorLocationUpdates(HwIpsRequest request, HwIpsListener listener) {
        mIndoorLocationMgr.setIpsRequest(request, listener);
        // bindService returns before any connection exists, so locations sent right after this
        // call are dropped while mMessenger is still null.
        startCyberverCSService();
    }

    /**
     * request indoor and outdoor detect
     * @param request IoRequest
     * @param listener IoListener
     */
    public void requestHwIoDetectUpdates(HwIoRequest request, HwIoListener listener) {
        mIndoorDetectMgr.setIoRequest(request, listener);
    }

    /**
     * send vps location to the crowd source service
     * @param vpsLocation vps location info
     */
    public synchronized void sendExtraLocation(Location vpsLocation) {
        // With no messenger the location is dropped and its extras are left untouched.
        if (mMessenger == null) {
            return;
        }
        Message msg = new Message();
        msg.what = MSG_CROWD_SOURCE;
        // The location's existing extras are reused, so the caller's keys stay, and the four keys
        // below overwrite any keys of the same name. The caller's Location object is changed in
        // place.
        Bundle extras = vpsLocation.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putInt("source", LOCATION_SOURCE_VPS);
        // These are the values last stored by IndoorDetectManager.setCurrentIoState, and they are
        // 0 before any result has been stored.
        extras.putInt("ioSucc", mIndoorDetectMgr.getIoStaErrcode());
        extras.putInt("IoSta", mIndoorDetectMgr.getIoStaResult());
        extras.putInt("IoStaConfidence", mIndoorDetectMgr.getIoStaConfidence());
        vpsLocation.setExtras(extras);
        msg.obj = vpsLocation;
        try {
            // Messenger.send throws RemoteException when the receiving side is gone, and the catch
            // logs it instead of passing it to the caller.
            mMessenger.send(msg);
            if (mDebugEnable) {
                Log.d(TAG, "Send Crowd Source VPS Success");
            }
        } catch (Exception e) {
            Log.e(TAG, "Send Crowd Source VPS Failed : " + e.getMessage());
        }
    }

    /**
     * send indoor location, outdoor status, detection confidence
     * @param vpsLocation location info
     * @param source location source
     * @param isSucc io detection error code
     * @param state io detection result
     * @param confidence io detection confidence
     */
    public void sendIPSLocation(Location vpsLocation, int source, int isSucc, int state, int confidence) {
        // Unlike sendExtraLocation, this method writes the extras before checking mMessenger, so
        // the caller's Location is changed even when nothing is sent.
        Message msg = new Message();
        msg.what = MSG_CROWD_SOURCE;
        Bundle extras = vpsLocation.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putInt("source", source);
        extras.putInt("ioSucc", isSucc);
        extras.putInt("IoSta", state);
        extras.putInt("IoStaConfidence", confidence);
        vpsLocation.setExtras(extras);
        msg.obj = vpsLocation;
        try {
            if (mMessenger != null) {
                mMessenger.send(msg);
            }
        } catch (Exception e) {
            Log.e(TAG, "Send Crowd Source IPS Failed : " + e.getMessage());
        }
    }
}
