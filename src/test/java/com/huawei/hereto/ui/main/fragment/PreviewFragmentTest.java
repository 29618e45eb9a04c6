/*
 * Checks the preview screen over files made by CaptureScreen.shot, in the shadowed media store.
 * The pages follow the album's newest-first order, and a video plays only while its own page
 * shows. A tap on an image hides or shows the bars, and leaving with a player that never loaded
 * still returns to the album. Delete asks before removing the file, its page and its view model
 * entry. Share lists eight targets, which start either the installed app's activity or the system
 * chooser with the photo's content URI.
 */
package com.huawei.hereto.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hereto.R;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.viewmodels.MediaViewModel;
import com.huawei.hereto.utils.ShareUtil;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The preview: a page per photo or video, full screen on a tap, delete and share. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreDevice.class)
public class PreviewFragmentTest {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    @Test
    public void aVideoPlaysOnlyWhileItsPageIsShownAndATapTogglesFullScreen() throws Exception {
        CaptureScreen.shot("photo_1.jpg", 2);
        CaptureScreen.shot("video_2.mp4", 1);
        // the device plays any video file it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        CaptureScreen screen = new CaptureScreen();

        // Opens the preview on position 0, the video, since it was shot as the newer file.
        screen.preview(0);
        PreviewFragment preview = (PreviewFragment) screen.shown();
        assertEquals(2, preview.mPreviewPhoto.getAdapter().getCount());
        // The pages map to fragments in the same order: 0 is the video and 1 the photo.
        VideoFragment video = (VideoFragment) preview.fragments.get(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(video.mPlayer).getState());

        // Switches pages without smooth scrolling; the video must stop once its page is left.
        preview.mPreviewPhoto.setCurrentItem(1, false);
        CaptureScreen.idle(100);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(video.mPlayer).getState());
        View image = ((ImageFragment) preview.fragments.get(1)).imageView;
        // The first tap hides the back and bottom bars, and the second brings the back bar back.
        image.performClick();
        assertEquals(View.INVISIBLE, preview.mBackView.getVisibility());
        assertEquals(View.INVISIBLE, preview.mBottomView.getVisibility());
        image.performClick();
        assertEquals(View.VISIBLE, preview.mBackView.getVisibility());
    }

    @Test
    public void aVideoTheDeviceCannotPlayLeavesWithItsPreview() throws Exception {
        CaptureScreen.shot("video_1.mp4", 1);
        CaptureScreen screen = new CaptureScreen();
        screen.preview(0);
        VideoFragment video = (VideoFragment) ((PreviewFragment) screen.shown()).fragments.get(0);
        // as on a phone, a player that never took its video can't be stopped
        shadowOf(video.mPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        screen.activity.onBackPressed();
        CaptureScreen.idle(100);
        assertEquals(R.id.photoListFragment, screen.at());
        // The fragment is expected to drop its player on leaving.
        assertEquals(null, video.mPlayer);
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndItsPage() throws Exception {
        File older = CaptureScreen.shot("photo_1.jpg", 2);
        File newer = CaptureScreen.shot("photo_2.jpg", 1);
        CaptureScreen screen = new CaptureScreen();
        screen.preview(0);
        PreviewFragment preview = (PreviewFragment) screen.shown();

        screen.tap(R.id.delete_data);
        // The file is still there while the confirmation dialog is open.
        assertTrue(newer.exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        // Idles long enough for the delete and the page update to finish before the checks.
        CaptureScreen.idle(400);

        assertFalse(newer.exists());
        // Position 0 was the newer photo; after the delete one page remains, and the model holds
        // only the older file.
        assertEquals(1, preview.mPreviewPhoto.getAdapter().getCount());
        MediaViewModel media = ViewModelProviders.of(screen.activity).get(MediaViewModel.class);
        assertEquals(1, media.getMediaList().size());
        assertEquals(older.getPath(), media.getMediaList().get(0).getPath());
    }

    @Test
    public void shareListsTheTargetsAndStartsTheChosenAppOrTheSystemChooser() throws Exception {
        File photo = CaptureScreen.shot("photo_1.jpg", 1);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = ShareUtil.WECHAT;
        CaptureScreen screen = new CaptureScreen();
        // The installed package is what the first target's click starts.
        shadowOf(screen.activity.getPackageManager()).installPackage(weChat);
        screen.preview(0);

        screen.tap(R.id.share_ll);
        CaptureScreen.idle(500);
        RecyclerView targets = screen.activity.findViewById(R.id.share_recycler_view);
        // Eight targets are listed, and the first is labelled with share_to_weixin_friends.
        assertEquals(8, targets.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = targets.findViewHolderForAdapterPosition(0);
        assertEquals(screen.activity.getString(R.string.share_to_weixin_friends),
                ((TextView) first.itemView.findViewById(R.id.share_category_item)).getText().toString());

        first.itemView.performClick();
        Intent toWeChat = shadowOf(screen.activity).getNextStartedActivity();
        // The first target starts the named activity in the installed package directly, without a
        // chooser.
        assertEquals(new ComponentName(ShareUtil.WECHAT, "com.tencent.mm.ui.tools.ShareImgUI"), toWeChat.getComponent());
        Uri shared = toWeChat.getParcelableExtra(Intent.EXTRA_STREAM);
        // The expected URI is the media store row whose DATA column holds the photo's path, with
        // its id appended to the images content URI.
        try (Cursor row = screen.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?",
                new String[] {photo.getPath()}, null)) {
            row.moveToFirst();
            assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0)), shared);
        }

        // RecyclerView only has holders for rows that are laid out, so the last target is scrolled
        // into view before it is looked up.
        targets.scrollToPosition(7);
        CaptureScreen.idle(100);
        targets.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        // The last target wraps an ACTION_SEND intent in the system chooser and shares the same
        // URI.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shared, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
