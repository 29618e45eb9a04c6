package com.huawei.wisesecurity.drm.baselibrary.util;

/**
 * Math utility
 *
 */
public class MathUtil {
    /**
     * Sum of an int array
     *
     * @param value int[]
     * @return int
     */
    public static int countIntArraySum(int[] value) {
        // Null or empty arrays sum to 0. Example: {2, 3, 5} gives 10.
        if (value == null || value.length == 0) {
            return 0;
        }
        int sum = 0;
        for (int v : value) {
            sum += v;
        }
        return sum;
    }
}
