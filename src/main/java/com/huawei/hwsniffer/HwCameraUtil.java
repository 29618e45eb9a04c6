/*
 * Reads camera metadata through camera2 keys built by reflection from a name string and a value
 * type. Each generate method loads the nested Key class, opens its declared (String, Class)
 * constructor and returns null on any failure, so every caller and every static key field can see
 * null. The getters use such keys against CameraCharacteristics. getCameraMainTofSubCalibration
 * ties them together: it opens camera "0", reads both calibration arrays, checks their exact
 * lengths and copies them into buffers owned by the caller. Capture request keys and their byte
 * on/off values are static fields for use when building requests.
 */
package com.huawei.hwsniffer;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class HwCameraUtil {
	
	public static final String TAG = "CyHwSnifferCameraUtil";
	
	/**
	 * Returns the method name from the top frame of the exception's stack trace, so an exception
	 * created inside a method yields that method's name. A null trace gives the fixed string
	 * "function".
	 */
	public static String FunName(Exception e) 
	{
		StackTraceElement[] stacks = e.getStackTrace();
		if (stacks == null)
			return "function";
		StackTraceElement stack = stacks[0];
		return stack.getMethodName();
	}
	
	/**
	 * Builds a raw CameraCharacteristics.Key through its declared (String, Class) constructor,
	 * made callable with setAccessible. A missing class or constructor, or any failure while
	 * instantiating, returns null instead of throwing.
	 */
	public static CameraCharacteristics.Key generateCameraCharacteristicsKeyExt(String name, Class type)
	{
		Class<?> clazz = null;
		Constructor constructor = null;

		try{
			clazz = Class.forName("android.hardware.camera2.CameraCharacteristics$Key");

			constructor = clazz.getDeclaredConstructor(new Class[]{String.class, Class.class});
			if (constructor == null){
				return null;
			}

			constructor.setAccessible(true);
		}catch(ClassNotFoundException|NoSuchMethodException e){
			return null;
		}
		
		CameraCharacteristics.Key key = null;
		try {
			// The key carries name and type as given; callers cast the get() result to that same
			// type, for example int[] for the depth sizes.
			key = (CameraCharacteristics.Key) constructor.newInstance(new Object[]{name, type});
		} catch (InstantiationException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		} catch (InvocationTargetException e) {
			return null;
		}
		
		return key;
	}	
	
	/**
	 * Uses the same reflective construction as generateCameraCharacteristicsKeyExt, but casts the
	 * result to a float[] key. The cast is unchecked, so type should be float[].class.
	 */
	public static CameraCharacteristics.Key<float[]> generateCameraCharacteristicsKey(String name, Class type)
	{
		Class<?> clazz = null;
		Constructor constructor = null;

		try{
			clazz = Class.forName("android.hardware.camera2.CameraCharacteristics$Key");

			constructor = clazz.getDeclaredConstructor(new Class[]{String.class, Class.class});
			if (constructor == null){
				return null;
			}

			constructor.setAccessible(true);
		}catch(ClassNotFoundException|NoSuchMethodException e){
			return null;
		}
		
		CameraCharacteristics.Key<float[]> key = null;
		try {
			key = (CameraCharacteristics.Key<float[]>) constructor.newInstance(new Object[]{name, type});
		} catch (InstantiationException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		} catch (InvocationTargetException e) {
			return null;
		}
		
		return key;
	}
	
	/**
	 * Uses the same reflective pattern for CaptureRequest.Key and returns null on any lookup or
	 * construction failure.
	 */
	public static CaptureRequest.Key generateCaptureRequestKey(String name, Class type)
	{
		Class<?> clazz = null;
		Constructor constructor = null;

		try{
			clazz = Class.forName("android.hardware.camera2.CaptureRequest$Key");

			constructor = clazz.getDeclaredConstructor(new Class[]{String.class, Class.class});
			if (constructor == null){
				return null;
			}

			constructor.setAccessible(true);
		}catch(ClassNotFoundException|NoSuchMethodException e){
			return null;
		}
		
		CaptureRequest.Key key = null;
		try {
			key = (CaptureRequest.Key) constructor.newInstance(new Object[]{name, type});
		} catch (InstantiationException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		} catch (InvocationTargetException e) {
			return null;
		}
		
		return key;
	}
	
	// Capture Request Keys
	public static String CR_KEY_NAME_CYBERVERSE_MODE = "com.huawei.capture.metadata.hwModeCyberverse";
	public static String CR_KEY_NAME_CYBERVERSE_MODE_AR = "com.huawei.capture.metadata.cyberverseDepth";
	
	/**
	 * Built once during class initialization. If reflection fails these stay null, so check them
	 * before setting them on a request builder.
	 */
	public static CaptureRequest.Key CR_KEY_CYBERVERSE_MODE = generateCaptureRequestKey(CR_KEY_NAME_CYBERVERSE_MODE, byte.class);
	public static CaptureRequest.Key CR_KEY_CYBERVERSE_MODE_AR = generateCaptureRequestKey(CR_KEY_NAME_CYBERVERSE_MODE_AR, byte.class);
	
	// Capture Request Key Value
	public static byte CR_KEY_VALUE_CYBERVERSE_MODE_ON = 1;
	/**
	 * Values are single bytes to match the byte.class type of the keys above: 1 turns a mode on
	 * and 0 turns it off.
	 */
	public static byte CR_KEY_VALUE_CYBERVERSE_MODE_OFF = 0;
	public static byte CR_KEY_VALUE_CYBERVERSE_MODE_AR_ON = 1;
	public static byte CR_KEY_VALUE_CYBERVERSE_MODE_AR_OFF = 0;
	

	// Camera Characteristics Keys
	public static String CC_KEY_NAME_TOFPREVIEWDEPTHSIZES = "com.huawei.device.capabilities.availableTofPreviewDepthSizes";
    
	/**
	 * Exact element count required for the main-to-ToF array. getCameraMainTofSubCalibration
	 * rejects a reported array of any other length and any output buffer shorter than this.
	 */
	public static int CC_VALUE_COUNT_MAINTOF = 6;
	public static String CC_KEY_NAME_MAINTOF = "com.huawei.device.capabilities.mainTofExtrinsic";

	/**
	 * Exact length, 26 floats, required for the main-sub parameter array, checked the same way as
	 * the ToF count.
	 */
	public static int CC_VALUE_COUNT_MAINSUB = 26;
	public static String CC_KEY_NAME_MAINSUB = "com.huawei.device.capabilities.mainSubParameters";
	
	/**
	 * Returns the sizes as reported for the given camera, or null if the key could not be built or
	 * the camera does not report this tag.
	 */
	public static int[] getAvailableTofPreviewDepthSizes(CameraCharacteristics characteristics) {
		int[] array = null;
		CameraCharacteristics.Key key = generateCameraCharacteristicsKeyExt(CC_KEY_NAME_TOFPREVIEWDEPTHSIZES, int[].class);
		
		if (key != null) {
	        array = (int[]) characteristics.get(key);
            
		    if (array != null)
                 for(int i=0; i<array.length; i++) {
			     }
		}

        return array;
    }
	
	/**
	 * Returns the raw main-to-ToF float array, or null when the key cannot be built or the tag is
	 * absent. Its length is not checked here.
	 */
	public static float[] getMainTofCalibration(CameraCharacteristics characteristics) {
		float[] array = null;
		CameraCharacteristics.Key key = generateCameraCharacteristicsKeyExt(CC_KEY_NAME_MAINTOF, float[].class);

		if (key != null) {
			array = (float[]) characteristics.get(key);
			
            if (array != null)
                 for(int i=0; i<array.length; i++) {
			     }
		}
			
		return array;
	}	
	
	/**
	 * Works like getMainTofCalibration but reads the main-sub parameter array. Length checking is
	 * left to the caller.
	 */
	public static float[] getMainSubCalibration(CameraCharacteristics characteristics) {
		float[] array = null;
		CameraCharacteristics.Key key = generateCameraCharacteristicsKeyExt(CC_KEY_NAME_MAINSUB, float[].class);

        if (key != null) {
		    array = (float[]) characteristics.get(key);

		    if (array != null)
                 for(int i=0; i<array.length; i++) {
				 }
        }
 		return array;
	}
	
	/**
	 * Returns true only when every step succeeds. The buffers are written only after both reported
	 * arrays pass their length checks, so on false they keep their old contents. Longer buffers
	 * are accepted and only the leading entries are written: for an outMainSub of length 30,
	 * indices 0 to 25 are filled and 26 to 29 keep their values.
	 */
	public static boolean getCameraMainTofSubCalibration(Activity activity, float[] outMainTof, float[] outMainSub) {
		CameraManager mCameraManager = null;

		if (activity == null)
			return false;
		if(outMainTof == null || outMainTof.length < CC_VALUE_COUNT_MAINTOF)
			return false;
		if(outMainSub == null || outMainSub.length < CC_VALUE_COUNT_MAINSUB)
			return false;
		
		float[] mainTofCalibration = null;
		float[] mainSubCalibration = null;
		
		try {
			mCameraManager = (CameraManager) activity.getSystemService(activity.CAMERA_SERVICE);
			// Characteristics are read from camera id "0" only.
			CameraCharacteristics characteristics = mCameraManager
					.getCameraCharacteristics("" + 0);

			mainTofCalibration = HwCameraUtil.getMainTofCalibration(characteristics);	
		    mainSubCalibration = HwCameraUtil.getMainSubCalibration(characteristics);	
					
		} catch (CameraAccessException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			// Any other exception is printed and likewise turned into false rather than
			// propagated.
			e.printStackTrace();
			return false;
		}
		
		// An exact match is required, so a 5 or 7 element array is rejected even if the buffer has
		// room.
		if (mainTofCalibration == null || mainTofCalibration.length != CC_VALUE_COUNT_MAINTOF) {
			return false;
		}
				
		if (mainSubCalibration == null || mainSubCalibration.length != CC_VALUE_COUNT_MAINSUB) {
			return false;
		}
		
		for(int i=0; i<mainTofCalibration.length; i++)
			outMainTof[i] = mainTofCalibration[i];
		for(int i=0; i<mainSubCalibration.length; i++)
			outMainSub[i] = mainSubCalibration[i];
	
		return true;
	}	
	
}
