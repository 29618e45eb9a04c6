/*
 * Each overload returns a clone of the array, or a new empty array for null, so the result is
 * never null.
 */
package com.huawei.hms.support.api.litedrm.utils;

public class ArrayUtils {
    public ArrayUtils() {
    }

    public static String[] cloneOrEmpty(String[] dst) {
        return dst == null ? new String[0] : (String[]) dst.clone();
    }

    public static int[] cloneOrEmpty(int[] dst) {
        return dst == null ? new int[0] : (int[]) dst.clone();
    }
}
