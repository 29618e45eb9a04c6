/*
 * Runs the same bind, register and buffer cycle as HwLBSSniffer against a differently named
 * service action in the same package, tracing each step with Log.i. Create allocates a 12-entry
 * buffer and binds, and onServiceConnected obtains the interface, logs its version and the
 * registration result, and registers the callback. Each environment report is logged and appended
 * to the buffer, dropping the oldest when full. GetCurrentData converts the buffered reports to
 * HwLbsEvent objects and empties the buffer. Destroy unregisters, unbinds and discards the buffer
 * under the instance lock.
 */
package com.huawei.hwsniffer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp.IHwVPSCallback;
import com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp.IHwVPSService;
import com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp.LbsEnvInfo;

import java.util.Vector;

public class HwLBSSnifferExt extends HwLBSSnifferIntf {
	public static final String TAG = "CyHwSnifferLBSExt";
	public Activity mActivity = null;
	public IHwVPSService mIHwVPSService = null;
	public ExtServiceConnection mLbsServiceConnection = null;
	public ExtLocationCallback mLbsLocationListener = null;

	/**
	 * Null before Create and after Destroy. While it is null, reports are dropped and drains
	 * return an empty vector.
	 */
	public Vector<LbsEnvInfo> mLbsLocations;

	public static final String CONTENT_TAG = "LBSL:";
	public static final String LBSSERVICENAME = "com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp.HwVPSService";
	public static final String LBSSERVICEPACKAGENAME = "com.huawei.lbs";

	@Override
	public String GetName() {
		return TAG;
	}
	/**
	 * Unlike HwLBSSniffer's version, this covers only the environment, floor and time fields of
	 * the event.
	 */
	public static String FormatHwLbsEvent(HwLbsEvent event) {
		return new StringBuilder()
			.append("Env=").append(event.mEnv)
			.append(" EnvConfidence=").append(event.mEnvConfidence)
			.append(" Floor=").append(event.mFloor)
			.append(" FloorConfidence=").append(event.mFloorConfidence)
			.append(" ElapsedRealtime=").append(event.mElapsedRealtime)
			.append(" CurrentTime=").append(event.mCurrentTime)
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
	 * A fresh callback and connection are made for each bind. On a false bindService result they
	 * are reset, so a later Destroy does not call unbindService for a connection that was never
	 * bound.
	 */
	private boolean bindLbsService(Activity activity) {
		boolean result = false;
		Log.i(TAG, "bindLbsService enter");
		Intent intent = new Intent();
		intent.setAction(LBSSERVICENAME);
		intent.setPackage(LBSSERVICEPACKAGENAME);
		mIHwVPSService = null;
		mLbsLocationListener = new ExtLocationCallback();
		mLbsServiceConnection = new ExtServiceConnection();
		result = activity.bindService(intent,
			mLbsServiceConnection, Context.BIND_AUTO_CREATE);
		if (!result) {
			mLbsLocationListener = null;
			mLbsServiceConnection = null;
			mIHwVPSService = null;
		}
		Log.i(TAG, "bindLbsService exit, result is " + result);
		return result;
	}

	/**
	 * Order matters: the callback is unregistered through the still-held interface before
	 * unbindService releases the binding. A RemoteException from unregistering is printed and
	 * unbinding continues.
	 */
	private void unbindLbsService(Activity activity) {
		Log.i(TAG, "unbindLbsService enter");
		if (mIHwVPSService != null && mLbsLocationListener != null) {
			try {
				Log.i(TAG, "start to mIHwVPSService.unRegisterVPSService(mLbsLocationListener)");
				mIHwVPSService.unRegisterVPSService(mLbsLocationListener);
				Log.i(TAG, "end to mIHwVPSService.unRegisterVPSService(mLbsLocationListener)");
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if (mLbsServiceConnection != null) {
			Log.i(TAG, "start to activity.unbindService(mLbsServiceConnection)");
			activity.unbindService(mLbsServiceConnection);
			Log.i(TAG, "end to activity.unbindService(mLbsServiceConnection)");
		}
		mLbsServiceConnection = null;
		mIHwVPSService = null;
		mLbsLocationListener = null;
		Log.i(TAG, "unbindLbsService exit");
	}

	@Override
	public boolean Create(Activity activity) {
		boolean bindResult = false;
		Log.i(TAG, "enter Create()");
		mActivity = activity;
		mLbsLocations = new Vector<LbsEnvInfo>(12,
				12);
		mLbsLocations.clear();
		bindResult = bindLbsService(mActivity);
		Log.i(TAG, "exit Create(), result is " + bindResult);
		return bindResult;
	}

	@Override
	public void Destroy() {
		Log.i(TAG, "enter Destroy()");
		// Skips unbinding when Create was never called or Destroy already ran, since mActivity is
		// null then.
		if (mActivity != null) {
			unbindLbsService(mActivity);
		}
		mActivity = null;

		synchronized (this) {
			if (mLbsLocations != null) {
				mLbsLocations.clear();
				mLbsLocations = null;
			}
		}
		Log.i(TAG, "exit Destroy()");
	}

	public synchronized void AddLbsLocation(LbsEnvInfo location) {

		if (mLbsLocations == null) {
			return;
		}
		// With 12 reports held, the next one evicts index 0, so the buffer keeps the latest 12.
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
	 * Conversion and clear run under one lock, so every buffered report is returned exactly once.
	 * A report arriving mid-drain waits and lands in the next call.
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

	private class ExtServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name,
				IBinder service) {
			Log.i(TAG, "onServiceConnected enter");
			mIHwVPSService = IHwVPSService.Stub
				.asInterface(service);
			try {
				// Both calls run while the log strings are built, so the version query comes
				// before registration. A RemoteException from either one skips what remains.
				Log.i(TAG, "Lbs service version: " + mIHwVPSService.getVPSVersion());
				Log.i(TAG,
					"Lbs service register lbslocation listener result: " + mIHwVPSService.registerVPSService(mLbsLocationListener));
			} catch (RemoteException e) {
				Log.i(TAG, "Lbs service connected exception is catched ");
			}
			Log.i(TAG, "onServiceConnected exit");

		}

		@Override
		public void onServiceDisconnected(
			ComponentName name) {
			Log.i(TAG, "onServiceDisconnected enter");
			// The connection and listener are kept, so a reconnect registers the listener again
			// and a later Destroy still calls unbindService.
			mIHwVPSService = null;
			Log.i(TAG, "onServiceDisconnected exit");
		}
	}

	private class ExtLocationCallback  extends IHwVPSCallback.Stub {
		@Override
		public void onEnvironmentChanged(LbsEnvInfo environment) throws RemoteException {
			// Builds a new LbsEnvInfo from the delivered report, logs it, then buffers it under
			// the instance lock.
			final LbsEnvInfo locationEnv = new LbsEnvInfo(environment);
			Log.i(TAG,
				"GPSandLBS LbsLocationListener onEnvironmentChanged: "
				+ FormatLbsLocation(locationEnv));
			AddLbsLocation(locationEnv);
		}
	}
}
