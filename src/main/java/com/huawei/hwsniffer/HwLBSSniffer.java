/*
 * Binds to a location service found by intent action and package, registers a callback once the
 * binding connects, and buffers the environment reports that callback receives until a caller
 * drains them. Create allocates the buffer and starts the bind, and onServiceConnected then
 * obtains the service interface and registers the callback. Each report is appended to a window of
 * at most 12 entries. GetCurrentData turns the window into HwLbsEvent objects and empties it.
 * Destroy unregisters, unbinds and drops the buffer, and buffer access locks the instance because
 * binder callbacks and callers may run on different threads.
 */
package com.huawei.hwsniffer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.lbs.vps.IHwVPSCallback;
import com.huawei.lbs.vps.IHwVPSService;
import com.huawei.lbs.vps.LbsEnvInfo;

import java.util.Vector;

public class HwLBSSniffer extends HwLBSSnifferIntf {
	public static final String TAG = "CyHwSnifferLBS";
	public Activity mActivity = null;
	public IHwVPSService mIHwVPSService = null;
	public SnifferServiceConnection mLbsServiceConnection = null;
	public SnifferLocationCallback mLbsLocationListener = null;

	/**
	 * Holds at most 12 reports, oldest first. It is null before Create and after Destroy, and
	 * while null, adds are ignored and reads return an empty vector.
	 */
	public Vector<LbsEnvInfo> mLbsLocations;

	public static final String CONTENT_TAG = "LBSL:";
	public static final String LBSSERVICENAME = "com.huawei.lbs.vps.HwVPSService";
	public static final String LBSSERVICEPACKAGENAME = "com.huawei.lbs";

	@Override
	public String GetName() {
		return TAG;
	}
	public static String FormatHwLbsEvent(HwLbsEvent event) {
		return new StringBuilder()
			.append("Env=").append(event.mEnv)
			.append(" EnvConfidence=").append(event.mEnvConfidence)
			.append(" Floor=").append(event.mFloor)
			.append(" FloorConfidence=").append(event.mFloorConfidence)
			.append(" ElapsedRealtime=").append(event.mElapsedRealtime)
			.append(" CurrentTime=").append(event.mCurrentTime)
			.append(" IoError=").append(event.mIoErrorCode)
			.append(" IpsError=").append(event.mIpsErrorCode)
			.append(" BuildingId=").append(event.mBuildingID)
			.append(" gpsCount=").append(event.mGPScount)
			.append(" lbsCount=").append(event.mLBScount)
			.toString();
	}

	public static void LogHwLbsEvents(HwLbsEvent[] events, int count) {
		for (int i = 0; i < count; i++) {
		}
	}

	public static String FormatLbsLocation(LbsEnvInfo location) {
		return CONTENT_TAG
			+ "ts="
			+ location.getElapsedRealtime()
			+ " time="
			+ location.getCurrentTime()
			+ " env="
			+ location.getEnv()
			+ " envConfidence="
			+ location.getEnvConfidence()
			+ " floor="
			+ location.getFloor()
			+ " floorConfidence=" + location.getFloorConfidence() + ";";
	}

	/**
	 * Creates a fresh callback and connection before calling bindService, so onServiceConnected
	 * has a listener to register. If bindService returns false, all three fields are reset so
	 * unbindLbsService skips unbindService, which rejects a connection that was never bound.
	 */
	private boolean bindLbsService(Activity activity) {
		boolean result = false;
		Intent intent = new Intent();
		intent.setAction(LBSSERVICENAME);
		intent.setPackage(LBSSERVICEPACKAGENAME);
		mIHwVPSService = null;
		mLbsLocationListener = new SnifferLocationCallback();
		mLbsServiceConnection = new SnifferServiceConnection();
		result = activity.bindService(intent,
			mLbsServiceConnection, Context.BIND_AUTO_CREATE);
		if (!result) {
			mLbsLocationListener = null;
			mLbsServiceConnection = null;
			mIHwVPSService = null;
		}
		return result;
	}

	/**
	 * Unregisters the callback while the service interface is still held, then unbinds. The fields
	 * are cleared in every case, so a second call does nothing.
	 */
	private void unbindLbsService(Activity activity) {
		if (mIHwVPSService != null && mLbsLocationListener != null) {
			try {
				mIHwVPSService.unRegisterVPSService(mLbsLocationListener);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if (mLbsServiceConnection != null) {
			activity.unbindService(mLbsServiceConnection);
		}
		mLbsServiceConnection = null;
		mIHwVPSService = null;
		mLbsLocationListener = null;
	}

	@Override
	public boolean Create(Activity activity) {
		mActivity = activity;
		// The initial capacity and growth step of 12 match the cap enforced in AddLbsLocation.
		mLbsLocations = new Vector<LbsEnvInfo>(12,
				12);
		mLbsLocations.clear();
		return bindLbsService(mActivity);
	}

	@Override
	public void Destroy() {

		if (mActivity != null) {
			unbindLbsService(mActivity);
		}
		mActivity = null;

		// The lock makes a concurrent AddLbsLocation or GetCurrentLbsLocations see either the full
		// list or null, never a list being torn down.
		synchronized (this) {
			if (mLbsLocations != null) {
				mLbsLocations.clear();
				mLbsLocations = null;
			}
		}
	}

	public synchronized void AddLbsLocation(LbsEnvInfo location) {

		if (mLbsLocations == null) {
			return;
		}
		// Sliding window: with 12 entries held, a 13th report removes index 0 first, so the size
		// stays 12 and the oldest report is lost.
		if (mLbsLocations.size() >= 12) {
			mLbsLocations.remove(0);
		}
		mLbsLocations.addElement(location);
	}

	@Override
	public Vector<HwLbsEvent> GetCurrentData(long year) {
		return GetCurrentLbsLocations(year);
	}

	/**
	 * Each buffered report is returned once, because the conversion and the clear happen under the
	 * same lock. A report that arrives during the call waits for the lock and lands in the next
	 * drain.
	 */
	public synchronized Vector<HwLbsEvent> GetCurrentLbsLocations(long year) {
		if (mLbsLocations == null) {
			return new Vector<HwLbsEvent>();
		}
		final int size = mLbsLocations.size();
		final Vector<HwLbsEvent> env = new Vector<HwLbsEvent>();
		for (int i = 0; i < size; i++) {
			final LbsEnvInfo locationEnv = mLbsLocations.get(i);
			final HwLbsEvent event = new HwLbsEvent(locationEnv);
			env.add(event);
		}
		mLbsLocations.clear();
		return env;
	}

	private class SnifferServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name,
				IBinder service) {
			mIHwVPSService = IHwVPSService.Stub
				.asInterface(service);
			try {
				// Registration waits for this callback because the service interface exists only
				// once connected. A RemoteException is swallowed and leaves mIHwVPSService set, so
				// Destroy still tries to unregister.
				mIHwVPSService.getVPSVersion();
				mIHwVPSService.registerVPSService(mLbsLocationListener);
			} catch (RemoteException e) {

			}

		}

		@Override
		public void onServiceDisconnected(
			ComponentName name) {
			// Only the service is cleared, so a later Destroy skips unregister but still calls
			// unbindService, and a reconnection registers the same callback again.
			mIHwVPSService = null;
		}
	}

	private class SnifferLocationCallback  extends IHwVPSCallback.Stub {
		@Override
		public void onEnvironmentChanged(LbsEnvInfo environment) throws RemoteException {
			// The buffer stores a new LbsEnvInfo built from the delivered one, not the delivered
			// object.
			final LbsEnvInfo locationEnv = new LbsEnvInfo(environment);
			FormatLbsLocation(locationEnv);
			AddLbsLocation(locationEnv);
		}
	}
}
