/*
 * Measures and clears the app's downloads folder on external storage. Both context-based entry
 * points first check that external storage is mounted, then pass
 * getExternalFilesDir(DIRECTORY_DOWNLOADS) to recursive helpers: deleteDir removes the tree
 * bottom-up and getFolderSize adds up file lengths. getFormatSize turns a byte count into short
 * text with a unit.
 */
package com.huawei.hereto.utils;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;
import java.math.BigDecimal;

/**
 * <p>
 * Description: (往SDCard中保存文件的缓存管理类) <br>
 */
public class DataCleanCacheManager {
    public static final String TAG = "DataCleanCacheManager";

    /**
     * Description: (清空SDCard中的缓存数据) <br>
     * @param context Context
     */
    public static void clearAllCache(Context context) {
        // The downloads folder itself is deleted too, not only its contents; if
        // getExternalFilesDir returns null, deleteDir returns false and nothing happens.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        } else {
            return;
        }
    }

    /**
     * Description: (删除指定文件夹及其中的文件) <br>
     *
     * @param dir File删除指定文件夹
     * @return boolean
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // 递归删除目录中的子目录下
            if (children != null && children.length > 0) {
                // Children are deleted depth-first so each directory is empty by the time its own
                // delete runs; the first child that fails ends the walk with false and leaves the
                // remaining entries in place.
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // 目录此时为空，可以删除
        if (dir != null && dir.exists()) {
            // A missing or null path counts as failure.
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Description: (获取缓存文件的总大小) <br>
     * @param context Context
     * @return String
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Formatter.formatFileSize picks the unit and the locale's number style; when storage
            // isn't mounted the result is an empty string rather than a zero size.
            cacheSize = getFolderSize(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
            return Formatter.formatFileSize(context, cacheSize);
        } else {
            return "";
        }
    }

    /**
     * Description: (递归获取文件夹内所有文件的大小) <br>
     * @param file File
     * @return long
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] fileList = file != null ? file.listFiles() : null;
        if (fileList != null && fileList.length > 0) {
            // Only file lengths are summed, so directory entries add nothing of their own; a null
            // or unreadable folder yields 0.
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        }
        return size;
    }

    /**
     * Description: (根据文件大小来计算出对应的文件大小单位) <br>
     * @param size double
     * @return String
     */
    public static String getFormatSize(double size) {
        // Steps up by 1024 until the value is below 1 of the next unit, rounding half-up to two
        // places: 1536 is 1.5 KB, so the result is "1.50K". Only exactly 0 prints "0 B", and
        // negative sizes fall into the K branch.
        double kiloByte = size / 1024;
        if (kiloByte == 0) {
            return "0 B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
