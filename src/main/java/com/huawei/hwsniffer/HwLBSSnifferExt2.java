/*
 * Binds to the same location service as HwLBSSnifferExt but pushes each environment report
 * straight to a listener instead of buffering it. Create stores the HwLbsListener and binds. Once
 * connected, the callback is registered, and every report it receives is wrapped in an HwLbsEvent
 * and passed to the listener on the thread that delivers the callback. Destroy unregisters and
 * unbinds, then clears the listener and activity, and a disconnect also tries to unregister the
 * callback. The feedback methods only log the position values they receive.
 */
package com.huawei.hwsniffer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp.IHwVPSCallback;
import com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp.IHwVPSService;
import com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp.LbsEnvInfo;

public class HwLBSSnifferExt2 extends HwLBSSnifferExt2Intf {
	public static final String TAG = "CyHwSnifferLBSExt2";
	public Activity mActivity = null;
	public IHwVPSService mIHwVPSService = null;
	public Ext2ServiceConnection mLbsServiceConnection = null;
	public Ext2LocationCallback mLbsLocationListener = null;
	/**
	 * Read once into a local in Ext2LocationCallback, so a Destroy that clears it mid-callback
	 * cannot cause a null dereference.
	 */
	public HwLbsListener mLbsListener = null;

	public static final String LBSSERVICENAME = "com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp.HwVPSService";
	public static final String LBSSERVICEPACKAGENAME = "com.huawei.lbs";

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
		// Same fields as the other sniffers' format, but with no tag prefix and no trailing
		// semicolon.
		return ""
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
			+ " floorConfidence=" + location.getFloorConfidence();
	}

	/**
	 * Builds a new callback and connection for each bind. If bindService returns false they are
	 * reset, so Destroy skips unbindService for a binding that never existed.
	 */
	private boolean bindLbsService(Activity activity) {
		boolean result = false;
		Log.i(TAG, "bindLbsService enter");
		Intent intent = new Intent();
		intent.setAction(LBSSERVICENAME);
		intent.setPackage(LBSSERVICEPACKAGENAME);
		mIHwVPSService = null;
		mLbsLocationListener = new Ext2LocationCallback();
		mLbsServiceConnection = new Ext2ServiceConnection();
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
	 * Unregisters through the held interface before unbinding. The fields end up null either way,
	 * so repeating the call is harmless.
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
	public boolean Create(Activity activity, HwLbsListener listener, long gpsPlayTime) {
		boolean bindResult = false;
		Log.i(TAG, "enter Create()");
		mActivity = activity;
		mLbsListener = listener;
		bindResult = bindLbsService(mActivity);
		// On a failed bind both fields are cleared, so a later Destroy skips unbindLbsService
		// entirely and no listener stays referenced.
		if (!bindResult) {
			mLbsListener = null;
			mActivity = null;
		}
		Log.i(TAG, "exit Create(), result is " + bindResult);
		return bindResult;
	}

	@Override
	public void Destroy() {
		Log.i(TAG, "enter Destroy()");
		if (mActivity != null) {
			unbindLbsService(mActivity);
		}
		// The listener is cleared only after unbinding, so a report arriving during unbinding can
		// still reach it. After this, reports are dropped by the null check in the callback.
		mLbsListener = null;
		mActivity = null;
		Log.i(TAG, "exit Destroy()");
	}

	private class Ext2ServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name,
				IBinder service) {
			Log.i(TAG, "onServiceConnected enter");
			mIHwVPSService = IHwVPSService.Stub
				.asInterface(service);
			try {
				// The version query runs before registration. If it throws a RemoteException,
				// registration is skipped and only a log line records it.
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
			// The service process is already gone, so this call may fail. Every exception is
			// caught so that mIHwVPSService below is still cleared.
			if (mIHwVPSService != null && mLbsLocationListener != null) {
				try {
					mIHwVPSService.unRegisterVPSService(mLbsLocationListener);
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mIHwVPSService = null;
			Log.i(TAG, "onServiceDisconnected exit");
		}
	}

	private class Ext2LocationCallback  extends IHwVPSCallback.Stub {
		@Override
		public void onEnvironmentChanged(LbsEnvInfo environment) throws RemoteException {
			final LbsEnvInfo locationEnv = new LbsEnvInfo(environment);
			// If no listener is set, the report is dropped and nothing is kept for later.
			final HwLbsListener listener = mLbsListener;
			if (listener != null) {
				final HwLbsEvent event = new HwLbsEvent(locationEnv);
				listener.onLbsEventChanged(event);
			}
		}
	}

	@Override
	public void feedbackLocation(double longitude, double latitude,
					     double altitude, float accuracy, int buildingId,
					     int floorId) {
		// Nothing is forwarded to the service. The values are only logged, together with the
		// wall-clock milliseconds and boot-time nanoseconds read at the moment of the call.
		Log.i(TAG, "feedbackLocation enter time:" + System.currentTimeMillis() + " bootTime:" +  SystemClock.elapsedRealtimeNanos()
				+ " longitude:" + longitude + " latitude:" + latitude
				+ " altitude:" + altitude + " accuracy:" + accuracy
				+ " floor:" + buildingId + " floorAcc:" + floorId);
		Log.i(TAG, "feedbackLocation exit");
	}
	@Override
	public void feedbackLocationExt(long bootTime, long currentTime, double longitude, double latitude,
					     double altitude, float accuracy, int buildingId,
					     int floorId) {
		// Same as feedbackLocation, except that the two timestamps come from the caller rather
		// than the device clocks.
		Log.i(TAG, "feedbackLocationExt enter time:" + currentTime + " bootTime:" +  bootTime
				+ " longitude:" + longitude + " latitude:" + latitude
				+ " altitude:" + altitude + " accuracy:" + accuracy
				+ " floor:" + buildingId + " floorAcc:" + floorId);
		Log.i(TAG, "feedbackLocationExt exit");
	}
}
