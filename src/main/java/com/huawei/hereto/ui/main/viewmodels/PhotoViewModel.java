/*
 * Asks the system media scanner to index a single file so it appears in MediaStore. The three
 * overloads differ only in whether MIME types and a completion listener are passed; each wraps the
 * path in a one-element array.
 */
package com.huawei.hereto.ui.main.viewmodels;

import android.app.Application;
import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class PhotoViewModel extends AndroidViewModel {
    public static final String TAG = "PhotoViewModel";

    public PhotoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * No listener is given, so the caller gets no notice when indexing finishes.
     */
    public void scanFile(String filePath, String[] types

    ) {
        String[] scanPath = new String[1];
        scanPath[0] = filePath;
        MediaScannerConnection.scanFile(getApplication(), scanPath, types, null);
        new StringBuilder("scanFile=========").append(filePath).toString();
    }

    /**
     * strings holds the MIME types for the path; null lets the scanner infer the type itself.
     */
    public void scanFile(String filePath,  String[] strings, MediaScannerConnection.OnScanCompletedListener onScanCompletedListener) {
        String[] scanPath = new String[1];
        scanPath[0] = filePath;
        MediaScannerConnection.scanFile(getApplication(), scanPath, strings, onScanCompletedListener);
        new StringBuilder("scanFile=========").append(filePath).toString();
    }

    /**
     * No MIME type is passed with the single path, so the scanner infers the type from the file.
     */
    public void scanFile(String filePath, MediaScannerConnection.OnScanCompletedListener onScanCompletedListener) {
        String[] scanPath = new String[1];
        scanPath[0] = filePath;
        MediaScannerConnection.scanFile(getApplication(), scanPath, null, onScanCompletedListener);
    }


    /**
     * Holds no state of its own, so there is nothing to release.
     */
    @Override
    public void onCleared() {

    }
}
