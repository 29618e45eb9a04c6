/*
 * Wraps device sensors, an HwLocationManager and a CyFreqLockClient behind one manager, set up by
 * Create or CreateExt before any data is read. handleCreate stores the Activity and SensorManager,
 * optionally builds the location manager, then builds one HwSensorSniffer per entry of the
 * parallel sensor tables. Readers map a sensor type to its table index and pull the latest event
 * or a recent batch from that sniffer. The pose methods combine a gravity vector with the latest
 * magnetic-field sample through SensorManager.getRotationMatrix and turn matrix entries into
 * angles in degrees, while location calls are forwarded only while the location manager exists.
 */
package com.huawei.hwsniffer;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

import com.huawei.cyfreqlockclient.CyFreqLockClient;

import java.util.Vector;

public class HwSnifferManager {
	/**
	 * Builds a one-line text form of an HwLbsEvent from its env, confidence, time and error
	 * fields; event must be non-null.
	 */
	public static String FormatHwLbsEvent(HwLbsEvent event) {
		return "Env=" + event.mEnv + " EnvConfidence=" + event.mEnvConfidence
				+ " ElapsedRealtime=" + event.mElapsedRealtime
				+ " CurrentTime=" + event.mCurrentTime
				+ " IoErrorCode=" + event.mIoErrorCode
				+ " IpsErrorCode=" + event.mIpsErrorCode;
	}
	
	
	/**
	 * Shared instance created when the class loads; its fields are only set up once Create,
	 * CreateExt or handleCreate runs.
	 */
	public static HwSnifferManager mHwSnifferManager = new HwSnifferManager();

	public static final String TAG = "CyHwSnifferManager";

	public Activity mActivity = null;
	public HwLocationManager mLocationManager = null;
	public SensorManager mSensorManager = null;
	public HwSensorSniffer[] mSensorSniffers;
	/**
	 * Nonzero when handleCreate was asked to build the location manager; Create passes 1 and
	 * CreateExt passes 0.
	 */
	public int mLocManagerNeedOpen = 0; 
	

	/**
	 * The four tables are parallel: index i pairs a sensor type with its name, sample period and
	 * support flag, and the same index selects mSensorSniffers[i]. Entry 0 uses type 0 rather than
	 * a Sensor constant.
	 */
	public static final int[] SENSORTYPES = { 0, Sensor.TYPE_GRAVITY, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ROTATION_VECTOR};
	public final static String[] SENSORTYPENAMES = 	{"ag",  	 	"GRAVITY", 		"MAGNETIC_FIELD",		"Rotation_Vector"};
	public final static int[] SENSORSAMPLEPERIODS = { 20 * 800, 		50 * 400,    	 	100 * 100,         		    100 * 100 };
	public final static boolean[] SENSORTYPESUPPORTS = {true,				true,		true,				true};  /* G-sensor, Gravity, magnetic, Rotation sensor must be supported. */
	
	/**
	 * Non-null only between a successful startBind2FreqService and stopBind2FreqService.
	 */
	public CyFreqLockClient mCyFreqLockClient = null;
	
	public boolean Create(Activity parent) {
		return handleCreate(parent, 1);
	}
	
	public boolean CreateExt(Activity parent) {
		return handleCreate(parent, 0);
	}
	
	/**
	 * Lets a CreateExt caller add the location manager later; returns true at once if one exists,
	 * and a failed Create leaves the field null so a later call can retry. Reads mActivity, so
	 * handleCreate must have run first.
	 */
	public boolean CreateLocationManager() {
		
		if(mLocationManager != null) 
			return true;
		
		mLocationManager = new HwLocationManager();
		if(mLocationManager.Create(mActivity) == false) {
			mLocationManager = null;
			return false;
		}
		
		return true;
	}
	
	
	public boolean CreateSensors(Activity parent) {
		int m = SENSORTYPES.length;
		// Every slot starts null so getLastData_Index and DestroySensors can tell built sniffers
		// from missing ones.
		mSensorSniffers = new HwSensorSniffer[m];
		for(int i = 0; i < m; i++)	
			mSensorSniffers[i] = null;
		
		for(int i = 0; i < m; i++) {
			if(false == SENSORTYPESUPPORTS[i])	{
				mSensorSniffers[i] = null;
				continue;
			}
			mSensorSniffers[i] = HwSensorSniffer.CreateSensorSniffer(parent, SENSORTYPES[i], SENSORSAMPLEPERIODS[i], SENSORTYPENAMES[i]);
			if(mSensorSniffers[i] == null) {
				// When a sniffer cannot be built, those before it (indices 0 to i-1) are destroyed
				// and the array is dropped, so readers then get null or 0. For i = 0 the call gets
				// -1 and only clears the array.
				DestroySensors(i-1);
				return false;
			}
		}
		return true;
	}
	
	public void Destroy() {
		// Passing the last index makes DestroySensors release every sniffer.
		DestroySensors(SENSORTYPES.length-1);
		if(mLocationManager != null) {
			mLocationManager.Destroy();
			mLocationManager = null;
		}
		mSensorManager = null;
		mActivity = null;
	}
	
	public void DestroyLocationManager() {
		if(mLocationManager != null) {
			mLocationManager.Destroy();
			mLocationManager = null;
		}	
	}
	
	public void DestroySensors(int index) {
		if(mSensorSniffers == null)
			return;
		// Walks from index down to 0; the array itself is released after the loop.
		for(int i = index; i >= 0; i--)	{
			if(mSensorSniffers[i] != null)	{
				mSensorSniffers[i].Destroy();
				mSensorSniffers[i] = null;
			}
		}
		mSensorSniffers = null;
	}

	/**
	 * Linear search of SENSORTYPES returning -1 for a type not in the table, which the getters
	 * treat as no data; for example Sensor.TYPE_GRAVITY maps to 1.
	 */
	public int SensorType2Index(int sensortype) {
		int index = -1;
		
		for(int i = 0, m = SENSORTYPES.length; i < m; i++) {
			if(sensortype == SENSORTYPES[i]) {
				index = i;
				break;
			}	
		}
		return index;
	}
    
    /**
     * This and the two feedback methods below do nothing when no location manager exists, e.g.
     * after CreateExt without CreateLocationManager.
     */
    public void feedbackLocation(double Latitude, double Longitude, double altitude, float Accuracy,
    		                      int mapType, int mapId) {
		if (mLocationManager != null) {
			mLocationManager.feedbackLocation(Latitude, Longitude, altitude, Accuracy, mapType, mapId);
		}
    }
    
    public void feedbackLocationExt(long osTimestamp, long osPrecisionTime, double Latitude, double Longitude, double altitude,
    		                        float Accuracy, int mapType, int mapId) {
		if (mLocationManager != null) {
			mLocationManager.feedbackLocationExt(osTimestamp, osPrecisionTime, Latitude, Longitude, altitude, Accuracy, mapType, mapId);
		}
    }
    
    public void feedbackLocationFinal(long osTimestamp, long osPrecisionTime, double Latitude, double Longitude, double altitude,
                                      float Accuracy, int mapType, int mapId, String provider, int level, int useful) {
	    if (mLocationManager != null) {
		    mLocationManager.feedbackLocationFinal(osTimestamp, osPrecisionTime, Latitude, Longitude, altitude, Accuracy, mapType, mapId, provider, level, useful);
	    }
    }
    
    
    public int[] getEulerValue()
    {
    	int[] Euler = new int[3];
		Euler[0] = 0;
		Euler[1] = 0;
		Euler[2] = 0;
		return Euler;
    }
    
    public int getLbsEvents_demo(HwLbsEvent[] evs,  long current, int maxsize)
    {
    	evs[0]= new HwLbsEvent(12,22, 32,42, 52, 62,   11,22, "33",0, 0,0);
    	evs[1]= new HwLbsEvent(13,14, 15,16, 17, 18,   19,20, "21",0, 0,0);
    	
    	return 2;
    }  
    
    public int getLbsEvent_demo(HwLbsEvent ev)
    {
    	ev.initialize(2,2,2,2,2,2);
    	
    	return 0;
    }
    
    public void logLbsEvent_demo(int env ,int envConfidence , int floor , int floorConfidence , long elapsedRealtime , long currentTime) {
    	String msg = "logLbsEvent:  env: " + env +  " envConfidence: " + envConfidence + " floor: "    + floor
    			+ " floorConfidence: " + floorConfidence + " elapsedRealtime: " + elapsedRealtime + " currentTime: " + currentTime;
    	return;
    }   
    
    public HwLbsEvent getLbsEventDirect_demo() {
    	return 	new HwLbsEvent(3,3,3,3,3,3, 3,3,"3", 0, 0,0);
    }
    
    /**
     * Fetches the last location and LBS event together and keeps only the GPS part; only slot 0 is
     * written and 1 is returned whatever maxsize is, so location needs at least one element.
     */
    public int getGpsLocation(HwGPSLocation[] location, int maxsize, long nMinPositioningTimeIntervals) {
    	if(mLocationManager != null) {
    		HwLbsEvent[] lbs = new HwLbsEvent[1];
    		HwGPSLocation[] gps = new HwGPSLocation[1];
			mLocationManager.getLastLocationAndLbs(lbs, gps);
			location[0] = gps[0]; 
		}
		else
			location[0] = new HwGPSLocation();
		return 1;
    }
    
    /**
     * Same fetch as getGpsLocation but keeps the LBS event; a default HwLbsEvent fills slot 0 when
     * there is no location manager.
     */
    public int getLbsLocation(HwLbsEvent[] lbs, int maxsize, long nMinPositioningTimeIntervals) {
    	if(mLocationManager != null) {
    		HwLbsEvent[] tmplbs = new HwLbsEvent[1];
    		HwGPSLocation[] gps = new HwGPSLocation[1];
			mLocationManager.getLastLocationAndLbs(tmplbs, gps);
			lbs[0] = tmplbs[0]; 
		}
		else
			lbs[0] = new HwLbsEvent();
		return 1;
    }
    
    public int getLbsVersion() {
    	// Used when no location manager exists.
    	int nLbsVersion = HwLocationManager.LBS_VERSION_DONGGUAN;
    	if(mLocationManager != null)
    		nLbsVersion = mLocationManager.getLbsVersion();
        return nLbsVersion;
    }
    
    
    public HwOrientation getOrientation() {
    	// The latest type-0 sample serves as the gravity input; if either sniffer has no data yet
    	// a default HwOrientation is returned.
    	HwSensorEvent e1 = getLastData_Type(0);
        HwSensorEvent e2 = getLastData_Type(Sensor.TYPE_MAGNETIC_FIELD);
        if (e1 == null || e2 == null)
            return new HwOrientation();
        
        float[] mGravity = {e1.mX, e1.mY, e1.mZ};
        float[] mGeomagnetic = {e2.mX, e2.mY, e2.mZ};
        float R[] = new float[9];
        SensorManager.getRotationMatrix(R, null, mGravity, mGeomagnetic);
        float orientation[] = new float[3];
        // getOrientation yields azimuth, pitch and roll in radians, converted to degrees below.
        SensorManager.getOrientation(R, orientation);
        return new HwOrientation(Math.toDegrees(orientation[0]), Math.toDegrees(orientation[1]), Math.toDegrees(orientation[2]));
    }
    public void logAndroidMsg(String msg) {
    	Log.i(TAG, "logAndroidMsg() " + msg);
    	return;
    }
    /**
     * Copies getOrientation's azimuth, pitch and roll in degrees into Euler[0..2], so Euler needs
     * at least three elements.
     */
    public void getEuler(double[] Euler) {
		HwOrientation orientation = new HwOrientation();
		orientation = getOrientation();
		Euler[0]=orientation.mAzimuth;
		Euler[1]=orientation.mPitch;
		Euler[2]=orientation.mRoll;
    }
    
    public double[] getPhonePose(float[] ACCZ)
    {
		float[] R = new float[9];
		float[] I = new float[9];
        float[] MagZ = new float[3];
		// Type 2 is Sensor.TYPE_MAGNETIC_FIELD, so this is the latest magnetic sample; without it
		// {0, 0} is returned.
		HwSensorEvent retd= getLastData_Type(2);
		double[]  angle = {0,0};
		if (retd == null)
		{
			return angle;
		}
      	MagZ[0] = retd.mX;
       	MagZ[1] = retd.mY;
       	MagZ[2] = retd.mZ;
      	SensorManager.getRotationMatrix(R,I,ACCZ,MagZ);
       	// acos of a rotation-matrix entry converted to degrees, so each angle lies in 0 to 180;
       	// for example R[7] = 0 gives 90 and R[7] = 1 gives 0.
       	double theta_y=Math.acos(R[7])*360/2/3.141592653589793;
       	double theta_x=((Math.acos(R[6])*360)/2/3.141592653589793);
        angle[0] = theta_y;
        angle[1] = theta_x;
        return angle;
    }
    /**
     * Same angle derivation as getPhonePose plus a third angle from R[5]; returns 1 after filling
     * eulerdegree[0..2], or 0 with eulerdegree untouched when no magnetic sample exists.
     */
    public int getHandsetAngle(float[] g, double[] eulerdegree)
    {
		float[] R = new float[9];
		float[] I = new float[9];
        float[] MagZ = new float[3];
		HwSensorEvent retd= getLastData_Type(2);
		if (retd == null)
		{
			return 0;
		}
      	MagZ[0] = retd.mX;
       	MagZ[1] = retd.mY;
       	MagZ[2] = retd.mZ;
      	SensorManager.getRotationMatrix(R,I,g,MagZ);
       	double theta_y=Math.acos(R[7])*360/2/3.141592653589793;
       	double theta_x=((Math.acos(R[6])*360)/2/3.141592653589793);
       	double theta_z=Math.acos(-R[5])*360/2/3.141592653589793;
		// theta_z2 only chooses the sign of theta_x: it is 90 or more when R[8] <= 0, otherwise
		// theta_x is negated.
		double theta_z2=Math.acos(R[8])*360/2/3.141592653589793;
        eulerdegree[0] = theta_y;
        if (theta_z2>=90)
        {
            eulerdegree[1] = theta_x;
        }
        else
        {
            eulerdegree[1] = -theta_x;
        }
        eulerdegree[2] = theta_z;
		return 1;
    }
    /**
     * Fills eulerdegree like getHandsetAngle (zeros when no magnetic sample) and returns 1 when
     * one of theta_y or theta_x is within thresholdDegree of 0 or 180 while the other is within it
     * of 90.
     */
    public int getHandsetAngleAndIsVerticalPlaced(float[] g, float thresholdDegree,double[] eulerdegree)
    {
		float[] R = new float[9];
		float[] I = new float[9];
        float[] MagZ = new float[3];
		HwSensorEvent retd= getLastData_Type(2);
		if (retd == null)
		{
			eulerdegree[0] = 0;
			eulerdegree[1] = 0;
			eulerdegree[2] = 0;
			return 0;
		}
      	MagZ[0] = retd.mX;
       	MagZ[1] = retd.mY;
       	MagZ[2] = retd.mZ;
      	SensorManager.getRotationMatrix(R,I,g,MagZ);
       	double theta_y=Math.acos(R[7])*360/2/3.141592653589793;
       	double theta_x=((Math.acos(R[6])*360)/2/3.141592653589793);
       	double theta_z=Math.acos(-R[5])*360/2/3.141592653589793;
		double theta_z2=Math.acos(R[8])*360/2/3.141592653589793;
        eulerdegree[0] = theta_y;
        if (theta_z2>=90)
        {
            eulerdegree[1] = theta_x;
        }
        else
        {
            eulerdegree[1] = -theta_x;
        }
        eulerdegree[2] = theta_z;
       	int flag = 0;
       	float threshold = thresholdDegree;
       	// The test uses the unsigned theta_x. Example with threshold 10: theta_y = 5 and theta_x =
       	// 95 give 1; theta_y = 45 matches neither branch and gives 0.
       	if (((theta_y<=threshold) || (theta_y>=180-threshold)) && 
       			(theta_x<=90+threshold)&&(theta_x>=90-threshold))
       	{
       		flag = 1;
       	}
       	else if (((theta_x<=threshold) || (theta_x>=180-threshold)) && 
       			(theta_y<=90+threshold)&&(theta_y>=90-threshold))
       	{
       		flag = 1;
       	}
		return flag;
    }
    
    /**
     * Builds the gravity vector from its three components and returns flag and angles in one
     * HwPlaceInfo; a default HwPlaceInfo comes back when no magnetic sample exists.
     */
    public HwPlaceInfo getHandsetAngleAndIsVerticalPlacedExt(float Gx, float Gy,float Gz, float ThresholdDegree)
    {
		float[] R = new float[9];
		float[] I = new float[9];
        float[] MagZ = new float[3];
		HwSensorEvent retd= getLastData_Type(2);
		if (retd == null)
		{
			return new HwPlaceInfo();
		}
      	MagZ[0] = retd.mX;
       	MagZ[1] = retd.mY;
       	MagZ[2] = retd.mZ;
        float[] w = new float[3];
        w[0] = Gx;
        w[1] = Gy;
        w[2] = Gz;
      	SensorManager.getRotationMatrix(R,I,w,MagZ);
       	double theta_y=Math.acos(R[7])*360/2/3.141592653589793;
       	double theta_x=((Math.acos(R[6])*360)/2/3.141592653589793);
       	double theta_z=Math.acos(-R[5])*360/2/3.141592653589793;
		double theta_z2=Math.acos(R[8])*360/2/3.141592653589793;
       	int flag = 0;
       	float threshold = ThresholdDegree;
       	if (((theta_y<=threshold) || (theta_y>=180-threshold)) && 
       			(theta_x<=90+threshold)&&(theta_x>=90-threshold))
       	{
       		flag = 1;
       	}
       	else if (((theta_x<=threshold) || (theta_x>=180-threshold)) && 
       			(theta_y<=90+threshold)&&(theta_y>=90-threshold))
       	{
       		flag = 1;
       	}
        // As in getHandsetAngle the pitch sign follows R[8], while the flag above was computed
        // from the unsigned angles.
        if (theta_z2>=90)
        {
    		return new HwPlaceInfo(flag, theta_y, theta_x, theta_z);
        }
        else
        {
    		return new HwPlaceInfo(flag, theta_y, -theta_x, theta_z);
        }
    }  
    
    /**
     * Returns 0 when no magnetic sample exists or no case matches, otherwise 1 to 4 telling which
     * angle is near 0 or 180 while the other is near 90. Checks run in order, the first match
     * wins, and the near-0 and near-180 tests are strict.
     */
    public int getPoseFlag(float[] g, float threshold)
    {
    	int flag = 0;
		float[] R = new float[9];
		float[] I = new float[9];
        float[] MagZ = new float[3];
		HwSensorEvent retd= getLastData_Type(2);
		double[]  angle = {0,0};
		if (retd == null)
		{
			return flag;
		}
      	MagZ[0] = retd.mX;
       	MagZ[1] = retd.mY;
       	MagZ[2] = retd.mZ;
      	SensorManager.getRotationMatrix(R,I,g,MagZ);
       	double theta_y=Math.acos(R[7])*360/2/3.141592653589793;
       	double theta_x=Math.acos(R[6])*360/2/3.141592653589793;
       	// Example with threshold 10: theta_y = 5 and theta_x = 90 give 1; theta_x = 175 and
       	// theta_y = 90 give 2.
       	if  ((theta_y<threshold) && (theta_x<=90+threshold)&&(theta_x>=90-threshold))
       	{
       		 flag = 1;
       	}
       	else if  ((theta_x>180-threshold) && (theta_y<=90+threshold)&&(theta_y>=90-threshold))
       	{
       		 flag = 2;
       	}
       	else if  ((theta_y>180-threshold) && (theta_x<=90+threshold)&&(theta_x>=90-threshold))
       	{
       		 flag = 3;
       	}
       	else if  ((theta_x<threshold) && (theta_y<=90+threshold)&&(theta_y>=90-threshold))
       	{
       		 flag = 4;
       	}
    	return flag;
    }
    
    /**
     * A type missing from SENSORTYPES yields index -1 and so null.
     */
    public HwSensorEvent getLastData_Type(int sensortype) {
    	int nWhich = SensorType2Index(sensortype);
    	return getLastData_Index(nWhich);
    }
    
    public HwSensorEvent getLastData_Index(int nWhich) {
    	// Null for an out-of-range index, before sensors exist, after DestroySensors, or for a
    	// slot whose sniffer was not built.
    	if((nWhich < 0) || (nWhich >= SENSORTYPES.length))
    		return null;
    	if(mSensorSniffers == null || mSensorSniffers[nWhich] == null)
    		return null;
    	return mSensorSniffers[nWhich].getLastData();	
    }

    /**
     * Argument order differs from getSensorEvent_Index; threshold is passed on to the sniffer's
     * GetCurrentData.
     */
    public int getSensorEvent_Type(HwSensorEvent[] event, int maxsize, int sensortype, long threshold) {
    	int nWhich = SensorType2Index(sensortype);
    	return getSensorEvent_Index(nWhich, threshold, event, maxsize);
    }
    
	public int getSensorEvent_Index(int nWhich, long threshold, HwSensorEvent[] event, int maxsize) {
		
		if((nWhich < 0) || (nWhich >= SENSORTYPES.length))
    		return 0;
		if(mSensorSniffers == null || mSensorSniffers[nWhich] == null)
    		return 0;
		
		Vector<HwSensorEvent> e = mSensorSniffers[nWhich].GetCurrentData(threshold);
		if(e == null)
			  return 0;
		
		int k = 0;
		int m =  e.size();
		int start = 0;
		// Keeps only the newest maxsize events from the end of the vector: with 10 events and
		// maxsize 4, start is 6 and events 6 to 9 are copied, returning 4. event must hold at
		// least min(size, maxsize) elements.
		if( maxsize < m) {
			start = m - maxsize ;
		}
		for(int i = start; i < m; i++)
			  event[k++] = e.get(i);
		
		return k;
	}
	
	public HwCameraCalibration  getCameraMainTofSubCalibration() {
		
		// Buffer sizes come from HwCameraUtil constants; the call fills them and reports success.
		float[] mainTof = new float[HwCameraUtil.CC_VALUE_COUNT_MAINTOF];
		float[] mainSub = new float[HwCameraUtil.CC_VALUE_COUNT_MAINSUB];
		
		boolean retboo = HwCameraUtil.getCameraMainTofSubCalibration(mActivity, mainTof, mainSub); 
		
		HwCameraCalibration CameraCalibration = null;
		// On failure a default HwCameraCalibration is returned instead of null.
		if(retboo == false) {
			CameraCalibration = new HwCameraCalibration();
		} else {
			CameraCalibration = new HwCameraCalibration(mainTof, mainSub); 
		}
		return CameraCalibration;
	}
	
	public boolean startBind2FreqService(Activity parent, int PlateformType, int IndoorType, int SensorType, int RadioType) {

		boolean retboo = true;
		
		// Binds only when no client exists, so a repeated call while bound returns true without
		// binding again; a failed bind drops the client so the next call retries.
		if(mCyFreqLockClient == null) {
			mCyFreqLockClient = new CyFreqLockClient();
			retboo = mCyFreqLockClient.startBind2FreqService(parent, PlateformType, IndoorType, SensorType, RadioType);
			if(retboo == false) {
				mCyFreqLockClient = null;
			}
		}
		
		return retboo;		
	}		
		
	public void stopBind2FreqService(Activity parent) {
		if( mCyFreqLockClient == null)
			return;
		
		// The frequency lock is stopped before unbinding, and the client is dropped so
		// startBind2FreqService can bind anew.
		mCyFreqLockClient.stopFreqLock();
		mCyFreqLockClient.stopBind2FreqService(parent);
		mCyFreqLockClient = null;
		
	}
	
	public boolean handleCreate(Activity parent, int flag) {
		
    	mActivity = parent;
    	mLocManagerNeedOpen = flag;
    	mCyFreqLockClient = null;
			
		mSensorManager = (SensorManager)parent.getSystemService(Context.SENSOR_SERVICE);
	    if(mSensorManager == null) {
	    	 return false;
	    }
	    	     			 
	    // On location-manager failure the Activity and SensorManager references are cleared too,
	    // leaving the manager as if never created.
	    if(mLocManagerNeedOpen != 0) {
	    	mLocationManager = new HwLocationManager();    	
	    	if(mLocationManager.Create(mActivity) == false) {
		         mLocationManager = null;
	    		 mActivity = null;
	    		 mSensorManager = null;
	    		 return false;
	    	}
	    }

		// A failure to create the sensors does not fail the whole creation.
		CreateSensors(parent);

		return true;
    }
	
	/**
	 * Same vertical-placement test as getHandsetAngleAndIsVerticalPlaced without filling angles;
	 * returns 0 when no magnetic sample exists.
	 */
	public int isVerticalPlaced(float[] g, float thresholdDegree) {
		float[] R = new float[9];
		float[] I = new float[9];
        	float[] MagZ = new float[3];
		HwSensorEvent retd= getLastData_Type(2);
		if (retd == null) {
		   	return 0;
		}
       	        MagZ[0] = retd.mX;
       	        MagZ[1] = retd.mY;
       	        MagZ[2] = retd.mZ;
                SensorManager.getRotationMatrix(R,I,g,MagZ);
	       	double theta_y=Math.acos(R[7])*360/2/3.141592653589793;
	       	double theta_x=Math.acos(R[6])*360/2/3.141592653589793;
	       	int flag = 0;
	       	float threshold = thresholdDegree;
	       	if (((theta_y<=threshold) || (theta_y>=180-threshold)) && 
	       			(theta_x<=90+threshold)&&(theta_x>=90-threshold))
	       	{
	       		 flag = 1;
	       	}
	       	else if (((theta_x<=threshold) || (theta_x>=180-threshold)) && 
	       			(theta_y<=90+threshold)&&(theta_y>=90-threshold))
	       	{
	       		 flag = 1;
	       	}
		return flag;
	}






}
