/*
 * Packs several byte arrays into one contiguous array plus a list of their lengths, and unpacks
 * such a pair back into separate arrays. combineDataArray totals the lengths with
 * getDataSize(byte[][]), copies each array in turn and wraps the result in a Bundle. splitData
 * checks the buffer length against getDataSize(int[]) and cuts the buffer at those lengths. The
 * arrayCopy overloads turn null into an empty array and otherwise clone, and Bundle sends its
 * constructor, getters and setters through them.
 */
package com.huawei.wisesecurity.drm.baselibrary.util;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmParamException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;

public class ArrayUtil {
    /** log tag **/
    public static final String TAG = "ArrayUtil";

    /**
     * Copy string array
     *
     * @param data String[]
     * @return String[]
     */
    public static String[] arrayCopy(String[] data) {
        if (data == null) {
            return new String[0];
        }
        return data.clone();
    }

    /**
     * Data combination method
     *
     * @param data byte[][]
     * @return Bundle
     * @throws HwDrmParamException Parameter exception
     */
    public static Bundle combineData(byte[]... data) throws HwDrmParamException {
        return combineDataArray(data);
    }

    /**
     * Bytes combination
     *
     * @param data byte[][]
     * @return Bundle
     * @throws HwDrmParamException Parameter exception
     */
    public static Bundle combineDataArray(byte[][] data) throws HwDrmParamException {
        if (data == null || data.length == 0) {
            LogDrm.e(TAG, "input data is invalid");
            throw new HwDrmParamException("input data is invalid");
        }
        int[] dataSize = new int[data.length];
        // getDataSize runs before any copying, so a null element throws HwDrmParamException before
        // the loop starts; empty elements are allowed and add 0 bytes.
        byte[] dataAll = new byte[getDataSize(data)];
        int startPos = 0;
        // Example: {1,2} and {3} give dataAll [1,2,3] and dataSize [2,1], with startPos moving 0,
        // 2, 3.
        for (int i = 0; i < data.length; i++) {
            System.arraycopy(data[i], 0, dataAll, startPos, data[i].length);
            startPos += data[i].length;
            dataSize[i] = data[i].length;
        }
        return new ArrayUtil.Bundle(dataAll, dataSize);
    }

    /**
     * countSumBytes
     *
     * @param data byte[][]
     * @return int
     * @throws HwDrmParamException Parameter exception
     */
    public static int getDataSize(byte[][] data) throws HwDrmParamException {
        int sumBytes = 0;
        for (byte[] b : data) {
            if (b == null) {
                LogDrm.e(TAG, "input data is invalid");
                throw new HwDrmParamException("input data is invalid");
            }
            sumBytes += b.length;
        }
        return sumBytes;
    }

    /**
     * Split bytes
     *
     * @param inData byte[]
     * @param inDataSize int[]
     * @return byte[][]
     * @throws HwDrmParamException Parameter exception
     */
    public static byte[][] splitData(byte[] inData, int[] inDataSize) throws HwDrmParamException {
        if (inData == null || inData.length == 0 || inDataSize == null || inDataSize.length == 0) {
            LogDrm.e(TAG, "inData or inDataSize is invalid");
            throw new HwDrmParamException("inData or inDataSize is invalid");
        }

        // The sizes must add up exactly to inData.length, so every cut below stays inside inData;
        // for example, inData [1,2,3] with sizes [2,1] yields {1,2} and {3}.
        if (inData.length != getDataSize(inDataSize)) {
            LogDrm.e(TAG, "input data length error");
            throw new HwDrmParamException("input data length error");
        }
        byte[][] outData = new byte[inDataSize.length][];
        int startPos = 0;
        for (int i = 0; i < inDataSize.length; i++) {
            outData[i] = new byte[inDataSize[i]];
            System.arraycopy(inData, startPos, outData[i], 0, inDataSize[i]);
            startPos += inDataSize[i];
        }

        return outData;
    }

    /**
     * Copy byte array
     *
     * @param data byte[]
     * @return byte[]
     */
    public static byte[] arrayCopy(byte[] data) {
        if (data == null) {
            return new byte[0];
        }
        return data.clone();
    }

    /**
     * arrayCopy
     *
     * @param data int[]
     * @return int[]
     */
    public static int[] arrayCopy(int[] data) {
        if (data == null) {
            return new int[0];
        }
        return data.clone();
    }

    /**
     * countSumBytes
     *
     * @param max int[]
     * @return int
     */
    public static int getDataSize(int[] max) {
        int sumBytes = 0;
        for (int m : max) {
            sumBytes += m;
        }
        return sumBytes;
    }

    /**
     * Data bean class
     */
    public static class Bundle {
        /**
         * data
         */
        public byte[] data;

        /**
         * data.length
         */
        public int[] dataSize;

        /**
         * The fields stay null here, yet the getters still return empty arrays because arrayCopy
         * maps null to empty.
         */
        public Bundle() {
        }

        /**
         * Arrays are cloned on the way in and again in the getters, so later changes to the
         * caller's arrays or to returned arrays never reach the bundle.
         */
        public Bundle(byte[] data, int[] dataSize) {
            this.data = arrayCopy(data);
            this.dataSize = arrayCopy(dataSize);
        }

        public byte[] getData() {
            return arrayCopy(data);
        }

        public int[] getDataSize() {
            return arrayCopy(dataSize);
        }

        public void setData(byte[] data) {
            this.data = arrayCopy(data);
        }

        public void setDataSize(int[] dataSize) {
            this.dataSize = arrayCopy(dataSize);
        }
    }
}
