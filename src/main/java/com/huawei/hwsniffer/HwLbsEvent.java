/*
 * Holds one environment report: type and confidence, floor and floor confidence, two timestamps,
 * two error codes, a building id, a start time and two counters. It can be built from either of
 * two LbsEnvInfo types, copied from another event, or filled from all twelve values.
 * getLbsEventType sorts an event into outdoor, indoor or unknown using the confidence thresholds
 * and the IPS error code. All fields are public and can be changed directly or through the
 * setters.
 */
package com.huawei.hwsniffer;

import android.util.Log;

import com.huawei.lbs.vps.LbsEnvInfo;

public class HwLbsEvent {
	public static final String TAG = "HwLbsEvent";
	// Environment types used by Android LBS
	public static final int   ENV_TYPE_UNKNOWN	   = 0;
	public static final int   ENV_TYPE_OUTDOOR 	   = 1;
    public static final int   ENV_TYPE_INDOOR	   = 2;
    public static final int   ENV_TYPE_SWITCHING   = 3;
    public static final int   ENV_TYPE_FASTMODE = 4;
    public static final int   ENV_TYPE_LOC_CLOSE = 9;
	
	// Confidence types/levels used by Android LBS	
	public static final int   ENV_CONFIDENCE_NONSENSE 		= 10;
	/**
	 * Confidence levels; getLbsEventType compares against the outdoor and indoor values of 90.
	 */
	public static final int   ENV_CONFIDENCE_OUTDOOR_LODVPS = 80;
	public static final int   ENV_CONFIDENCE_OUTDOOR 		= 90;
	public static final int   ENV_CONFIDENCE_INDOOR 		= 90;
	
	public static final long  BASIC_DURATION      			= 5000;
	public static final long  FASTMODE_DURATION      		= 15000;

	// Properties
	public int  mEnv;
	public int  mEnvConfidence;
	public int  mFloor;
	public int  mFloorConfidence;
	public long mElapsedRealtime;
	public long mCurrentTime;
	public int mIoErrorCode;
	public int mIpsErrorCode;
	public String mBuildingID;
	public long mStartTime;
	public int mGPScount;
	public int mLBScount;
	/** Constructor */
	public HwLbsEvent() {
		// The default event has all numbers at zero and building id "ID1212".
		initialize(0, 0, 0, 0, 0, 0, 0, 0, "ID1212", 0, 0, 0);
	}

	public HwLbsEvent(LbsEnvInfo envInfo) {
		// The six-argument initialize sets only the first six fields, so the error codes, start
		// time and counters stay 0 and the building id stays null.
		initialize(envInfo.getEnv(), envInfo.getEnvConfidence(), envInfo.getFloor(), envInfo.getFloorConfidence(), envInfo.getElapsedRealtime(), envInfo.getCurrentTime());
	}

	/**
	 * Unlike the twelve-argument form, this neither logs nor touches the error codes, building id,
	 * start time or counters, so reusing an event keeps their old values.
	 */
	public void initialize(int env, int envConf, int floor, int floorConf, long elapstime, long currTime) {
		mEnv = env;
		mEnvConfidence = envConf;
		mFloor = floor;
		mFloorConfidence = floorConf;
		mElapsedRealtime = elapstime;
		mCurrentTime = currTime;
	}
	
	public HwLbsEvent(com.huawei.lbs.HwNLPService.HwNLPSDK.CrowdSource.imp.LbsEnvInfo envInfo) {
		initialize(envInfo.getEnv(), envInfo.getEnvConfidence(), envInfo.getFloor(), envInfo.getFloorConfidence(), envInfo.getElapsedRealtime(), envInfo.getCurrentTime());
	}

	public void setmStartTime(long mStartTime) {
		this.mStartTime = mStartTime;
	}

	public void setmFloor(int mFloor) {
		this.mFloor = mFloor;
	}

	public void setmFloorConfidence(int mFloorConfidence) {
		this.mFloorConfidence = mFloorConfidence;
	}
	
	public void setmBuildingID(String id) {
		this.mBuildingID = id;
	}
	
	/**
	 * Copies all twelve fields, sharing the building id string; a null argument throws.
	 */
	public HwLbsEvent(HwLbsEvent lbsEvent) {
		Log.i(TAG, "enter HwLbsEvent(HwLbsEvent lbsEvent)1.0");
		initialize(lbsEvent.mEnv, lbsEvent.mEnvConfidence, lbsEvent.mFloor, lbsEvent.mFloorConfidence, lbsEvent.mElapsedRealtime,
				   lbsEvent.mCurrentTime, lbsEvent.mIoErrorCode, lbsEvent.mIpsErrorCode, lbsEvent.mBuildingID, lbsEvent.mStartTime,
				   lbsEvent.mGPScount, lbsEvent.mLBScount);
	}

	public void setmIpsErrorCode(int mIpsErrorCode) {
		this.mIpsErrorCode = mIpsErrorCode;
	}

	/**
	 * Confidence must be strictly above 90: an outdoor event with confidence 90 gives unknown, and
	 * 91 gives outdoor. Switching, fast-mode and closed types always give unknown. Any nonzero
	 * mIpsErrorCode forces unknown, while mIoErrorCode is not considered.
	 */
	public static int getLbsEventType(HwLbsEvent lbsevt) {
		int lbsEvtType = ENV_TYPE_UNKNOWN;

		if ((lbsevt.mEnv == ENV_TYPE_OUTDOOR) &&
			(lbsevt.mEnvConfidence > ENV_CONFIDENCE_OUTDOOR)) {
			lbsEvtType = ENV_TYPE_OUTDOOR;
		} else if ((lbsevt.mEnv == ENV_TYPE_INDOOR) &&
				    (lbsevt.mEnvConfidence > ENV_CONFIDENCE_INDOOR)) {
			lbsEvtType = ENV_TYPE_INDOOR;
		}

		if ( lbsevt.mIpsErrorCode != 0 ) {
			lbsEvtType = ENV_TYPE_UNKNOWN;
		}

		return lbsEvtType;
	}

	public HwLbsEvent(int env, int envConf, int floor, int floorConf, long elapstime, long currTime,
			          int ioerrcode, int iperrcode, String bID, long stime, int cgps, int clbs) {
		initialize(env, envConf, floor, floorConf, elapstime, currTime, ioerrcode, iperrcode, bID, stime, cgps, clbs);
	}
	
	/**
	 * Sets every field and logs each call; used by the copy, default and twelve-argument
	 * constructors.
	 */
	public void initialize(int env, int envConf, int floor, int floorConf, long elapstime, long currTime,
			          int ioerrcode, int iperrcode, String bID, long stime, int cgps, int clbs) {
		Log.i(TAG, "enter initialize1.0");
		mEnv = env;
		mEnvConfidence = envConf;
		mFloor = floor;
		mFloorConfidence = floorConf;
		mElapsedRealtime = elapstime;
		mCurrentTime = currTime;
		mIoErrorCode = ioerrcode;
		mIpsErrorCode = iperrcode;
		mBuildingID = bID;
		mStartTime = stime;
		mLBScount = clbs;
		mGPScount = cgps;
	}

	public void setmGPScount(int mGPScount) {
		this.mGPScount = mGPScount;
	}

	public void setmLBScount(int mLBScount) {
		this.mLBScount = mLBScount;
	}
}
