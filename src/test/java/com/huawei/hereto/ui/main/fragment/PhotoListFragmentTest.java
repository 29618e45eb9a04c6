/*
 * Checks the album grid. Two captures made by CaptureScreen.shot and one picture outside the album
 * folder are put in the shadowed media store. The photo button then opens the grid, which must
 * list only the album's two files, newest first, mark the video with a play icon and open the
 * preview on the tapped item. A second test checks the column count in landscape.
 */
package com.huawei.hereto.ui.main.fragment;

import static org.junit.Assert.assertEquals;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hereto.R;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.javabean.MediaData;
import com.huawei.hereto.ui.main.viewmodels.MediaViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The album: the album folder's photos and videos in the media store, newest first, in a grid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreDevice.class)
public class PhotoListFragmentTest {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    @Test
    public void showsTheAlbumNewestFirstInThreeColumnsAndATapOpensThePreviewOnIt() throws Exception {
        // Going by the expected order, the file shot with 1 is newer than the one shot with 2, so
        // the video must come first.
        File photo = CaptureScreen.shot("photo_1.jpg", 2);
        File video = CaptureScreen.shot("video_2.mp4", 1);
        // another app's picture, in the media store but outside the album folder
        File other = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "other.jpg");
        other.getParentFile().mkdirs();
        other.createNewFile();
        // Scanning puts the picture in the media store, so only the album-folder filter can keep
        // it out of the grid.
        MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(), new String[] {other.getPath()}, null, null);
        CaptureScreen screen = new CaptureScreen();

        screen.tap(R.id.btn_photo);
        assertEquals(R.id.photoListFragment, screen.at());
        GridView grid = screen.activity.findViewById(R.id.photo_list_gridview);
        assertEquals(3, grid.getNumColumns());
        List<String> shown = new ArrayList<>();
        // Reads the paths from the adapter's items rather than from the views, so every item
        // counts whether it is laid out or not.
        for (int i = 0; i < grid.getCount(); i++) {
            shown.add(((MediaData) grid.getItemAtPosition(i)).getPath());
        }
        assertEquals(Arrays.asList(video.getPath(), photo.getPath()), shown);
        // Only the video's cell shows the play icon; the photo's cell keeps it invisible rather
        // than gone.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.play_image).getVisibility());
        assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.play_image).getVisibility());

        // Taps position 1, the photo; the view model's chosen media and the pager's page must both
        // follow it.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        CaptureScreen.idle(100);
        assertEquals(R.id.previewFragment, screen.at());
        assertEquals(photo.getPath(), ViewModelProviders.of(screen.activity).get(MediaViewModel.class)
                .getChosedMedia().getPath());
        assertEquals(1, ((ViewPager) screen.activity.findViewById(R.id.preview_photo)).getCurrentItem());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheGridHasFiveColumns() throws Exception {
        CaptureScreen.shot("photo_1.jpg", 1);
        CaptureScreen screen = new CaptureScreen();

        screen.tap(R.id.btn_photo);
        // Landscape has five columns, where portrait has three.
        assertEquals(5, ((GridView) screen.activity.findViewById(R.id.photo_list_gridview)).getNumColumns());
    }
}
