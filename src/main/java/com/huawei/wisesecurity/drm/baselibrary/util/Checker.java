package com.huawei.wisesecurity.drm.baselibrary.util;

import android.text.TextUtils;

import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkReq;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmParamException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

/**
 * Parameters and format verification tool
 */
public final class Checker {
    /** log tag **/
    public static final String TAG = "Checker";

    /**
     * check checkByteArrayIsEmpty
     *
     * @param checkData byte[]
     * @param label String
     * @throws HwDrmParamException Parameter exception
     */
    public static void checkByteArrayIsEmpty(byte[] checkData, String label) throws HwDrmParamException {
        if (checkData == null || checkData.length == 0) {
            LogDrm.e(TAG, label + " is null or length is zero");
            throw new HwDrmParamException(label + " is null or length is zero");
        }
    }

    /**
     * check checkDateFormat
     *
     * @param dateString String
     * @param isNullVerify boolean
     * @param label String
     * @throws HwDrmParamException Parameter exception
     */
    public static void checkDateFormat(String dateString, boolean isNullVerify, String label)
        throws HwDrmParamException {
        // isNullVerify true lets a null or empty date pass, while false makes it mandatory. A
        // non-empty value must parse in either case.
        if (!isNullVerify && TextUtils.isEmpty(dateString)) {
            LogDrm.e(TAG, label + " is empty");
            throw new HwDrmParamException(label + " is empty");
        } else if (!TextUtils.isEmpty(dateString)) {
            // Non-lenient parsing rejects out-of-range fields such as month 13 or day 32 instead
            // of rolling them into the next unit.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
            format.setLenient(false);
            try {
                format.parse(dateString);
            } catch (ParseException e) {
                LogDrm.e(TAG, "license check error: " + label + " format error");
                throw new HwDrmParamException("license check error: " + label + " format error");
            }
        }
    }

    /**
     * check param DrmSdkReq of checkDrmSdkReqParam
     *
     * @param drmSdkReq entity
     * @throws HwDrmException Parameter exception
     */
    public static void checkDrmSdkReqParam(DrmSdkReq drmSdkReq) throws HwDrmException {
        // Null is rejected here before delegating to the request's own checkParams, which holds
        // the field rules.
        if (drmSdkReq == null) {
            LogDrm.e(TAG, "DrmSdkReq is null");
            throw new HwDrmException(100002, "DrmSdkReq is null");
        }

        drmSdkReq.checkParams();
    }

    /**
     * check data in collection
     *
     * @param inputValue object
     * @param collection list
     * @param label String
     * @throws HwDrmParamException Parameter exception
     */
    public static void checkInCollection(Object inputValue, Collection collection, String label)
        throws HwDrmParamException {
        // Matching uses the collection's contains, so equals applies. For example, Integer 1 does
        // not match a Long 1 in the list.
        if (!collection.contains(inputValue)) {
            LogDrm.e(TAG, label + " not contain in list");
            throw new HwDrmParamException(label + " not contain in list");
        }
    }

    /**
     * check integer equal
     *
     * @param input int
     * @param real int
     * @param label String
     * @throws HwDrmParamException Parameter exception
     */
    public static void checkIntegerEqual(int input, int real, String label) throws HwDrmParamException {
        if (input != real) {
            LogDrm.e(TAG, label + " not equal to " + real);
            throw new HwDrmParamException(label + " not equal to " + real);
        }
    }

    /**
     * check param is not empty
     *
     * @param inputValue String
     * @param label String
     * @throws HwDrmParamException Parameter exception
     */
    public static void checkNonEmpty(String inputValue, String label) throws HwDrmParamException {
        if (TextUtils.isEmpty(inputValue)) {
            LogDrm.e(TAG, label + " is null or empty");
            throw new HwDrmParamException(label + " is null or empty");
        }
    }

    /**
     * Check whether the parameter is null
     *
     * @param value : the param to check
     * @param paramName : the param name to check
     * @throws HwDrmParamException Parameter exception
     */
    public static <T> void checkNonNull(T value, String paramName) throws HwDrmParamException {
        if (value == null) {
            LogDrm.e(TAG, paramName + " is null");
            throw new HwDrmParamException(paramName + " is null");
        }
    }

    /**
     * check String param equal to expectStr
     *
     * @param actualStr String actual value
     * @param expectStr String expected value
     * @param label String label
     * @throws HwDrmParamException Parameter exception
     */
    public static void checkStringEqual(String actualStr, String expectStr, String label) throws HwDrmParamException {
        // equals is called on actualStr, so actualStr must not be null; expectStr may be.
        if (!actualStr.equals(expectStr)) {
            LogDrm.e(TAG, label + " not equal to " + expectStr);
            throw new HwDrmParamException(label + " not equal to " + expectStr);
        }
    }

    /**
     * checkStringLengthUpperLimit
     *
     * @param inputStr String
     * @param maxLength int
     * @param label String
     * @throws HwDrmParamException String >maxLength then throw Exception
     */
    public static void checkStringLengthUpperLimit(String inputStr, int maxLength, String label)
        throws HwDrmParamException {
        // Null or empty strings always pass. Only lengths above maxLength fail, so a length equal
        // to maxLength is allowed.
        if (!TextUtils.isEmpty(inputStr) && inputStr.length() > maxLength) {
            LogDrm.e(TAG, label + " length too large, len:" + inputStr.length());
            throw new HwDrmParamException(label + " length too large, len:" + inputStr.length());
        }
    }

    /**
     * checkTimeStamp
     *
     * @param timeStamp String
     * @throws HwDrmParamException Parameter exception
     */
    public static void checkTimeStamp(String timeStamp) throws HwDrmParamException {
        // An empty or null timestamp is accepted. A non-empty one must be exactly 14 characters in
        // yyyyMMddHHmmss form.
        if (!TextUtils.isEmpty(timeStamp)) {
            if (timeStamp.length() != 14) {
                LogDrm.e(TAG, "timeStamp len is invalid ,len=" + timeStamp.length());
                throw new HwDrmParamException("timeStamp len is invalid ,len=" + timeStamp.length());
            }
            try {
                // Rejects non-numeric text; the strict date parse below then checks the field
                // ranges.
                Long.parseLong(timeStamp);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                sdf.setLenient(false);
                sdf.parse(timeStamp);
            } catch (NumberFormatException | ParseException e) {
                LogDrm.e(TAG, "timeStamp is invalid");
                throw new HwDrmParamException("timeStamp is invalid");
            }
        }
    }

}
