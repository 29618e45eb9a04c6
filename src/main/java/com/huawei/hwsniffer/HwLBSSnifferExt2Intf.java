/*
 * Provides default do-nothing behavior for a sniffer that pushes HwLbsEvent reports to an
 * HwLbsListener, and subclasses override the methods they support.
 */
package com.huawei.hwsniffer;

import android.app.Activity;

public class HwLBSSnifferExt2Intf {
	public static final int DETECT_PERIOD = 1 * 1000;
	public static final int FAST_PERIOD = 1 * 1000;

	public interface HwLbsListener {
		void onLbsEventChanged(HwLbsEvent lbsEvent);
	}

	/**
	 * Returns false by default, so a subclass that does not override it reports a failed start.
	 */
	public boolean Create(Activity activityInstance, HwLbsListener lbsListener, long gpsPlayTime) {
		return false;
	};

	public void Destroy() {

	};

	/**
	 * HwLBSSnifferExt2 does not override this, so calls through it do nothing.
	 */
	public void feedbackLocationFinal(long bootTime, long currentTime, double longitude, double latitude, double altitude, float accuracy,
					     int buildingId, int floorId, String fingerType, int status, int preStatus) {

	};

	public void feedbackLocation(double longitude, double latitude, double altitude, float accuracy, int buildingId, int floorId) {

	};

	public void feedbackLocationExt(long bootTime, long currentTime, double longitude, double latitude, double altitude, float accuracy, int buildingId, int floorId) {

	};

};
