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
     * Asks the media scanner to index one file, with no completion callback. types may be null, in
     * which case the scanner infers the type from the file.
     */
    public void scanFile(String filePath, String[] types

    ) {
        String[] scanPath = new String[1];
        scanPath[0] = filePath;
        MediaScannerConnection.scanFile(getApplication(), scanPath, types, null);
        new StringBuilder("scanFile=========").append(filePath).toString();
    }

    /**
     * Same as above, but reports completion to the given listener with the file's path and content
     * Uri.
     */
    public void scanFile(String filePath,  String[] strings, MediaScannerConnection.OnScanCompletedListener onScanCompletedListener) {
        String[] scanPath = new String[1];
        scanPath[0] = filePath;
        MediaScannerConnection.scanFile(getApplication(), scanPath, strings, onScanCompletedListener);
        new StringBuilder("scanFile=========").append(filePath).toString();
    }

    /**
     * A fixed image and video MIME type list is passed along with the single path.
     */
    public void scanFile(String filePath, MediaScannerConnection.OnScanCompletedListener onScanCompletedListener) {
        String[] scanPath = new String[1];
        scanPath[0] = filePath;
        String[] types = new String[2];
        types[0] = "image/jpg";
        types[1] = "video/mp4";

        MediaScannerConnection.scanFile(getApplication(), scanPath, types, onScanCompletedListener);
    }


    @Override
    public void onCleared() {

    }
}
