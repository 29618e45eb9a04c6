/*
 * Gives the same sniffer contract as the bound-service variant, but goes through an HwIpsManager
 * handed in at construction instead of binding a service. Create registers a new IoStatusListener
 * with a request carrying the stored period and detect mode 1; that listener turns each status
 * change into an HwLbsEvent for the caller's listener. Destroy removes the registration and drops
 * every reference, the manager included, so an instance is single-use because Create needs the
 * manager. Three feedback methods build Location objects and forward them to the manager; the last
 * one also carries model, UTM zone and hemisphere extras.
 */
package com.huawei.hwsniffer;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.huawei.ips.HwIoListener;
import com.huawei.ips.HwIoRequest;
import com.huawei.ips.HwIpsManager;

public class HwLBSSnifferExt4 extends HwLBSSnifferExt2Intf{
	
	// Log tag
	public static final String TAG="CyHwSnifferLBSExt4";
	public static final String TAGA="CyLocationRecord";
	public Activity mActivity = null;

	public HwIpsManager mHwIpsMgr = null;
	public HwIoListener mIoListener = null;
	public HwIoRequest mIoRequest = null;
	public HwLbsListener mLbsListener = null;

	public long mPeriod = 0;
	
	/**
	 * The manager must be non-null, since Create calls it without a check.
	 */
	public HwLBSSnifferExt4(HwIpsManager mgr) {mHwIpsMgr = mgr;}
	
	private class IoStatusListener implements HwIoListener {
		@Override
		public void onIoStatusChanged(int ioErrorCode,
				  int envType, int envConfidence, Bundle bundle)
		{
			long timeCur = 0;
			long timeElapse = 0;
			if (bundle != null) {
				timeCur = bundle.getLong("currentTime");
				timeElapse = bundle.getLong("elapsedRealtime");
			}
			// ioErrorCode fills mIoErrorCode, and the building id is the same "ID1212" that the
			// default HwLbsEvent constructor uses.
			HwLbsEvent evt = new HwLbsEvent(
					envType, envConfidence, 0, 0, timeElapse, timeCur, ioErrorCode, 0, "ID1212", 0, 0, 0);			

			Log.i(TAG, "RECEIVING cyLBS onIOStatusChanged: ");
			// The field is read once so that a Destroy running between the check and the call
			// cannot cause a null dereference.
			HwLbsListener listener = mLbsListener;
			if (listener != null) {
				listener.onLbsEventChanged(evt);
			}			
		}
	}
	
	/** Debug routine */
	public static String FormatHwLbsEvent(HwLbsEvent lbsevt) {
		String result = "";
		result += "Env=" + lbsevt.mEnv;
		result += " EnvConfidence=" + lbsevt.mEnvConfidence;
		result += " Floor=" + lbsevt.mFloor;
		result += " FloorConfidence="+ lbsevt.mFloorConfidence;
		result += " ElapsedRealtime=" + lbsevt.mElapsedRealtime;
		result += " CurrentTime=" 	  + lbsevt.mCurrentTime;
		result += " IoErrorCode=" 	  + lbsevt.mIoErrorCode;
		result += " IpsErrorCode=" 	  + lbsevt.mIpsErrorCode;
		result += " BuildingID = " 	  + lbsevt.mBuildingID;
		return result;
	}
	
	/** Routine to Create this sniffer and set the event listener */
	@Override
	public boolean Create(Activity activity, HwLbsListener listener, long period) {
		// The result is always true; nothing here checks whether registration succeeded.
		boolean fOpenResult = true;

		mActivity = activity;
		mPeriod = period;
		mLbsListener = listener;

		// Each Create builds a new listener and request, so a listener registered earlier can no
		// longer be removed through mIoListener.
		mIoListener = new IoStatusListener();
		mIoRequest = new HwIoRequest();
		mIoRequest.setPeriod(mPeriod);
		mIoRequest.setDetectMode(1);
		mHwIpsMgr.requestHwIoDetectUpdates(mIoRequest, mIoListener);

		return fOpenResult;
	}
	
	/** Routine to destroy this sniffer and disable the event callback to listener*/
	@Override
	public void Destroy() {
		// Removal needs an activity, a listener and a manager, so Destroy without a prior Create
		// only clears fields.
		Activity activity = mActivity;
		if (activity != null) {
			HwIoListener listener = mIoListener;
			if (listener != null) {
				HwIpsManager ips_mgr = mHwIpsMgr;
				if (ips_mgr != null) {
					ips_mgr.removeHwIoDetectUpdates(listener);
				}
			}
		}

		if (mIoListener != null) {
			mIoListener = null;
		}
		if (mIoRequest != null) {
			mIoRequest = null;
		}
		// Once the manager is dropped, every feedback method becomes a no-op and Create can no
		// longer be used.
		if (mHwIpsMgr != null) {
			mHwIpsMgr = null;
		}
		mLbsListener = null;
		mActivity = null;
	}
	
	/** Routine to tell service the result of location from externals*/
	@Override
	public void feedbackLocation(double longitude,double latitude,double altitude,float accuracy,int floor,int floorAcc)
	{		
		// Times are taken at the moment of the call; unlike the bound-service variant, exceptions
		// from the manager are not caught here.
		long timeStampMillis = System.currentTimeMillis();
		long elapsedNanoTime = SystemClock.elapsedRealtimeNanos();
		if (mHwIpsMgr != null)
		{
			Location l = new Location("gvps");
			l.setTime(timeStampMillis);
			l.setElapsedRealtimeNanos(elapsedNanoTime);
			l.setLongitude(longitude);
			l.setLatitude(latitude);
			l.setAltitude(altitude);
			l.setAccuracy(accuracy);
			Bundle mbundle = new Bundle();
			mbundle.putInt("floor", floor);
			mbundle.putInt("floorAcc", floorAcc);
			l.setExtras(mbundle);
			mHwIpsMgr.sendExtraLocation(l);
		}
	}

	/** Routine to tell service the result of location from externals*/
	@Override
	public void feedbackLocationExt(long bootTime, long timeStampMillis,double longitude,double latitude,double altitude,float accuracy,int floor,int floorAcc)
	{		
		// Times come from the caller; bootTime must be nanoseconds since boot, since it goes to
		// setElapsedRealtimeNanos.
		if (mHwIpsMgr != null)
		{
			Location l = new Location("gvps");
			l.setTime(timeStampMillis);
			l.setElapsedRealtimeNanos(bootTime);
			l.setLongitude(longitude);
			l.setLatitude(latitude);
			l.setAltitude(altitude);
			l.setAccuracy(accuracy);

			Bundle mbundle = new Bundle();
			mbundle.putInt("floor", floor);
			mbundle.putInt("floorAcc", floorAcc);

			l.setExtras(mbundle);
			mHwIpsMgr.sendExtraLocation(l);
		}
	}
	
	/** Routine to tell service the result of location from externals*/
	@Override
	public void feedbackLocationFinal(long bootTime,long timeStampMillis,
										double longitude,double latitude,
										double altitude,float accuracy,
										int floor,int floorAcc,
										String modelID, int utmZone, 
										int hemisphere)
	{		
		// Builds the same Location as feedbackLocationExt, but the extras also carry the model id,
		// hemisphere and UTM zone under their own keys.
		if (mHwIpsMgr != null)
		{
			Location l = new Location("gvps");
			l.setTime(timeStampMillis);
			l.setElapsedRealtimeNanos(bootTime);
			l.setLongitude(longitude);
			l.setLatitude(latitude);
			l.setAltitude(altitude);
			l.setAccuracy(accuracy);

			Bundle mbundle = new Bundle();
			mbundle.putInt("floor", floor);
			mbundle.putInt("floorAcc", floorAcc);
			mbundle.putString("modelId", modelID);
			mbundle.putInt("hemisphere", hemisphere);
			mbundle.putInt("utmZone", utmZone);

			l.setExtras(mbundle);
			mHwIpsMgr.sendExtraLocation(l);
		}
	}
	
	public static void LogHwLbsEvents(HwLbsEvent[] lbsevents, int dataCount) {
		for (int i = 0; i < dataCount; i++) {

		}
	}
}
