/*
 * Numeric constants: a 3-second threshold and a 1000 ms-per-second factor for the GPS stop check
 * in fusionResult, status codes 0 to 3, a success code and a confidence threshold.
 */
package com.huawei.location.rmioidentify;

public class RmIOIdentifyConstant {

    /**
     * 上传结果定时任务间隔
     * Upload result timing task interval
     */
    public static final int FIXED_INTERVAL = 3;

    public static final int TIME_SECOND2MILLISECOND = 1000;

    public static final int RMIODETECT_UNKNOWN = 0;

    public static final int RMIODETECT_OUTDOOR = 1;

    public static final int RMIODETECT_INDOOR = 2;

    public static final int RMIODETECT_SWITCHING = 3;

    /**
     * 正常请求返回码
     * ERRORCODE_SUCCESS
     */
    public static final int ERRORCODE_SUCCESS = 0;

    /**
     * fusionResult compares with >=, so a confidence of exactly 0.94 qualifies.
     */
    public static final double GPS_CONFIDENCE_THREADHOLD = 0.94;
}
