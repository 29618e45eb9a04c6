/*
 * Writes one 2048-byte file into a subfolder of the app's external Downloads directory. It checks
 * that the size walk counts files through nested folders, then that clearing the cache removes the
 * Downloads directory itself and not only its contents.
 */
package com.huawei.hereto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Settings' cache job: the size of the Downloads folder, then clearing it. */
@RunWith(RobolectricTestRunner.class)
public class DataCleanCacheManagerTest {
    @Test
    public void sizesAndClearsTheDownloadsCache() throws Exception {
        // getExternalFilesDir can return null while external storage is not mounted, so the state
        // is set first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        File downloads = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File nested = new File(downloads, "scene");
        nested.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(nested, "a.bin"))) {
            out.write(new byte[2048]);
        }
        // The size is in bytes and includes subfolders, so the single 2048-byte file is the whole
        // total.
        assertEquals(2048, DataCleanCacheManager.getFolderSize(downloads));

        DataCleanCacheManager.clearAllCache(context);

        assertFalse(downloads.exists());
    }
}
