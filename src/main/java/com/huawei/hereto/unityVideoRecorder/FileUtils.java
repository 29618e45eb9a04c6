/*
 * Deletes the file at a path when it exists, returning early on a null or empty path and ignoring
 * whether the deletion succeeded.
 */
package com.huawei.hereto.unityVideoRecorder;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    public static final String TAG = "FileUtils";

    public static void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }
}
