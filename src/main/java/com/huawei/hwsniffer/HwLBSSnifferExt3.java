/*
 * Connects to a location service in another application by binding to it and relays that service's
 * environment callbacks to a caller's listener as HwLbsEvent objects. Create stores the activity,
 * period and listener and then binds. When the connection completes, the connection object
 * registers a callback using a request built from the stored period, so those fields must be set
 * before binding starts. Destroy removes the callback, unbinds and clears the fields. The two
 * feedback methods send externally computed positions back to the service as Location objects, but
 * only while a service proxy is held.
 */
package com.huawei.hwsniffer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.huawei.lbs.fapiservice.HwVpsRequest;
import com.huawei.lbs.fapiservice.IFapiService;
import com.huawei.lbs.fapiservice.IHwVpsCallback;

public class HwLBSSnifferExt3 extends HwLBSSnifferExt2Intf {
	// Log tag
	public static final String TAG="CyHwSnifferLBSExt3";

	public Activity mActivity = null;
	public LbsServiceConnection mLbsServiceConnection = null;

	public LbsLocationCallback mLbsLocationListener = null;
	public HwLbsListener mLbsListener = null;
	public IFapiService mIFapiService = null;
	/**
	 * Reporting period passed to Create (logged there as milliseconds), read later in
	 * onServiceConnected to build the request.
	 */
	public long mPeriod = 0;

	// Service package and class names
	public static final String AIDL_MESSAGE_F_API_SERVICE_CLASS  = ".FapiService"; 
	public static final String AIDL_MESSAGE_SERVICE_PACKAGE      = "com.huawei.lbs";

	/**
	 * Detect modes for the request; only the high-accuracy value is used in this class.
	 */
	public static final int DETECT_MODE_HIGH_ACCURACY = 1;
	public static final int DETECT_MODE_LOW_POWER = 2;
	
	/**
	 * Receives the bind result from the system, registers the environment callback on connect and
	 * drops the proxy on disconnect.
	 */
	private class LbsServiceConnection implements ServiceConnection {
        
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
          Log.i(TAG, "onServiceConnected enter");
          // Wraps the raw binder in the service proxy that unbindLbsService and both feedback
          // methods check for null.
          mIFapiService = IFapiService.Stub.asInterface(service);
          try {
              Log.i(TAG, "Lbs service register lbslocation listener start");
              // The period comes from mPeriod, which Create stored before binding; registration
              // passes mLbsLocationListener, which bindLbsService created before calling
              // bindService.
              HwVpsRequest req = new HwVpsRequest(mPeriod, DETECT_MODE_HIGH_ACCURACY);
              mIFapiService.requestHwIoDetectUpdates( req, mLbsLocationListener );
              Log.i(TAG, "Lbs service register lbslocation listener end");
          }catch (RemoteException e) {
        	  Log.i(TAG, "Lbs service connected exception is catched ");
          }
          Log.i(TAG, "onServiceConnected exit");
       }

        @Override
        public void onServiceDisconnected(ComponentName className) {
          Log.i(TAG, "onServiceDisconnected enter");
          // The removal is attempted against a service that may already be gone, so all exceptions
          // are printed and ignored. Clearing the proxy afterwards makes the feedback methods
          // no-ops until the service reconnects.
          if (mIFapiService != null)
          {
            if (mLbsLocationListener != null)
            {
                try {
                	mIFapiService.removeHwIoDetectUpdates(mLbsLocationListener);
                }catch (RemoteException e) {
                	e.printStackTrace();
                }
                catch (Exception e) {
            	  e.printStackTrace();
                }
            }//end of if
          }//end of if
          mIFapiService = null;
          Log.i(TAG, "onServiceDisconnected exit");
        }
	}

	/**
	 * Binder-side callback that turns each environment report from the service into an HwLbsEvent.
	 */
	private class LbsLocationCallback extends IHwVpsCallback.Stub {
		@Override
		public void onEnvironmentChanged(int hwVpsState,
				  int envType, int confidence, Bundle bundle)
		{
			long timeCur = 0;
			long timeElapse = 0;
			// With no bundle, both timestamps stay 0 in the event.
			if (bundle != null) {
				timeCur = bundle.getLong("currentTime");
				timeElapse = bundle.getLong("elapsedRealtime");
			}
			// Argument order maps envType to mEnv, confidence to mEnvConfidence, elapsed time to
			// mElapsedRealtime, wall time to mCurrentTime, and hwVpsState to mIoErrorCode. The
			// floor fields are 0 and the IPS error code is 0, so getLbsEventType does not force
			// these events to unknown.
			HwLbsEvent lbsEvt = new HwLbsEvent(
					envType, confidence, 0, 0, timeElapse, timeCur, hwVpsState, 0, "0", 0, 0, 0);

			// Reads the field once so that a concurrent Destroy nulling it between the check and
			// the call cannot cause a null dereference.
			HwLbsListener listener = mLbsListener;
			if (listener != null) {
				listener.onLbsEventChanged(lbsEvt);
			}			
		}
	}
	
	/** Debug routine */
	public static String FormatHwLbsEvent(HwLbsEvent lbsevt) {
		// Covers only environment, floor and time fields; error codes and building id are left
		// out.
		String result = "";
		result += "Env=" + lbsevt.mEnv;
		result += " EnvConfidence=" + lbsevt.mEnvConfidence;
		result += " Floor=" + lbsevt.mFloor;
		result += " FloorConfidence="+ lbsevt.mFloorConfidence;
		result += " ElapsedRealtime=" + lbsevt.mElapsedRealtime;
		result += " CurrentTime=" 	  + lbsevt.mCurrentTime;
		return result;
	}

	/** Bind another application's service */
	private boolean bindLbsService(Activity activity) {
		Log.i(TAG, "bindLbsService enter");
		// Bind to Another Application Service
		boolean fOpenResult = false;
		// Explicit component, the package plus the class suffix, so only that one service can
		// match.
		Intent i = new Intent(AIDL_MESSAGE_SERVICE_PACKAGE + AIDL_MESSAGE_F_API_SERVICE_CLASS);
		i.setClassName(AIDL_MESSAGE_SERVICE_PACKAGE ,AIDL_MESSAGE_SERVICE_PACKAGE + AIDL_MESSAGE_F_API_SERVICE_CLASS);
		
		// Each bind gets a fresh callback and connection object, and any old proxy is dropped
		// before the new connection arrives.
		mIFapiService = null;
		mLbsLocationListener = new LbsLocationCallback();
		mLbsServiceConnection = new LbsServiceConnection();
		// When bindService returns false, the new objects are discarded, so unbindLbsService later
		// finds a null connection and skips unbindService.
		fOpenResult = activity.bindService(i, mLbsServiceConnection, Context.BIND_AUTO_CREATE);
		if (false == fOpenResult) {
					mLbsLocationListener = null;
					mLbsServiceConnection = null;
					mIFapiService = null;
		}

		Log.i(TAG, "bindLbsService exit, result is " + fOpenResult);
		return fOpenResult;
	}
	
	/** Routine to Create this sniffer and set the event listener */
	@Override
	public boolean Create(Activity activity, HwLbsListener listener, long period) {
		Log.i(TAG, "enter Create(), period is " + period + " ms");
		boolean fOpenResult = false;

		// Fields are stored before binding because onServiceConnected reads mPeriod and later
		// callbacks read mLbsListener.
		mActivity = activity;
		mPeriod = period;
		mLbsListener = listener;
		fOpenResult = bindLbsService(mActivity);
		// A failed bind leaves no activity, so a later Destroy does nothing.
		if (false == fOpenResult) {
			mLbsListener = null;
			mActivity = null;
		}

		Log.i(TAG, "exit Create(), result is " + fOpenResult);
		return fOpenResult;
	}
	
	/** unbind service of another application*/
	private void unbindLbsService(Activity activity) {
		Log.i(TAG, "unbindLbsService enter");
		// The callback is removed only when both a proxy and a callback exist; if the service
		// never connected, this is skipped and only the unbind runs.
		if (mIFapiService != null)
		{
		  if (mLbsLocationListener != null)
		  {
		      try {
		    	  Log.i(TAG, "start to mIHwVPSService.unRegisterVPSService(mLbsLocationListener)");
		    	  mIFapiService.removeHwIoDetectUpdates(mLbsLocationListener);
		    	  Log.i(TAG, "end to mIHwVPSService.unRegisterVPSService(mLbsLocationListener)");
		      }catch (RemoteException e) {
		    	  e.printStackTrace();
		      }//end of try
		  }//end of if
		}//end of if
		
		// The connection is null after a failed bind, and unbinding is skipped in that case.
		if (mLbsServiceConnection != null) {
		  Log.i(TAG, "start to activity.unbindService(mLbsServiceConnection)");
			activity.unbindService(mLbsServiceConnection);
	        Log.i(TAG, "end to activity.unbindService(mLbsServiceConnection)");
		}
		// These fields are cleared whether or not removal or unbinding happened, so the feedback
		// methods stop sending.
		mLbsServiceConnection = null;
		mIFapiService = null;
		mLbsLocationListener = null;
		Log.i(TAG, "unbindLbsService exit");
	}	
	
	/** Routine to destroy this sniffer and disable the event callback to listener*/
	@Override
	public void Destroy() {
		Log.i(TAG, "enter Destroy()");
		
		// mActivity is non-null only after a successful Create, so calling Destroy twice or
		// without Create is harmless.
		Activity activity = mActivity;
		if (activity != null) {
			unbindLbsService(activity);
		}
		
		mLbsListener = null;
		mActivity = null;
		Log.i(TAG, "exit Destroy()");
	}
	
	/** Routine to tell service the result of location from externals*/
	@Override
	public void feedbackLocation(double longitude,double latitude,double altitude,float accuracy,int floor,int floorAcc)
	{		
		// Stamps the position with the current wall-clock time and nanoseconds since boot, because
		// the caller supplies no times.
		long timeStampMillis = System.currentTimeMillis();
		long elapsedNanoTime = SystemClock.elapsedRealtimeNanos();

		Log.i(TAG, "feedbackLocation enter time:" +timeStampMillis
				+" bootTime:" +elapsedNanoTime
				+" longitude:" +longitude
				+" latitude:" +latitude
				+" altitude:" +altitude
				+" accuracy:" +accuracy
				+" floor:" +floor
				+" floorAcc:" +floorAcc
				);
		// Without a connected proxy, the position is dropped with no error reported to the caller.
		if (mIFapiService != null)
		{
			// Floor and floor accuracy are not Location fields, so they travel in the extras
			// bundle.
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

			try {
				mIFapiService.sendExtraLocation(l);
		    }
		    catch (RemoteException e) {
		        Log.i(TAG, "feedbackLocation RemoteException catched");		     	
		    }
		    catch (Exception e) {
		        Log.i(TAG, "feedbackLocation Exception catched");		     	
		    }//end of try-catch
		}		
		Log.i(TAG, "feedbackLocation exit");
	}	
	@Override
	public void feedbackLocationExt(long bootTime, long timeStampMillis,double longitude,double latitude,double altitude,float accuracy,int floor,int floorAcc)
	{		

		Log.i(TAG, "feedbackLocationExt enter time:" +timeStampMillis
				+" bootTime:" +bootTime
				+" longitude:" +longitude
				+" latitude:" +latitude
				+" altitude:" +altitude
				+" accuracy:" +accuracy
				+" floor:" +floor
				+" floorAcc:" +floorAcc
				);
		// Same as feedbackLocation, except both times come from the caller; bootTime goes to
		// setElapsedRealtimeNanos, so it must be nanoseconds since boot.
		if (mIFapiService != null)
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

			try {
				mIFapiService.sendExtraLocation(l);
		    }
		    catch (RemoteException e) {
		        Log.i(TAG, "feedbackLocationExt RemoteException catched");		     	
		    }
		    catch (Exception e) {
		        Log.i(TAG, "feedbackLocationExt Exception catched");		     	
		    }//end of try-catch
		}		
		Log.i(TAG, "feedbackLocationExt exit");
	}
	public static void LogHwLbsEvents(HwLbsEvent[] lbsevents, int dataCount) {
		for (int i = 0; i < dataCount; i++) {
		}
	}

}//end of class
