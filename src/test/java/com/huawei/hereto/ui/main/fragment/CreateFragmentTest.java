/*
 * Tests the capture screen on the whole app, reached through CaptureScreen, with the engine
 * example receiving the screen's commands and acting out the engine's replies. Each test reads the
 * last command the engine example holds to see what the screen asked for, then plays the engine's
 * answer through startRecording, takePhoto or hub().stopRecord. For video, longPress points
 * RxJava's computation scheduler at a TestScheduler and pauses the choreographer, so the countdown
 * and frames move only when countFor advances them. tearDown resets the RxJava hooks so that this
 * swap reaches no other test.
 */
package com.huawei.hereto.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.huawei.hereto.R;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.AppStart;
import com.huawei.hereto.ui.main.javabean.MediaData;
import com.huawei.hereto.ui.main.viewmodels.ExceptionViewModel;
import com.huawei.hereto.ui.main.viewmodels.MediaViewModel;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;

/** The capture screen: a tap takes a photo, a long press records a video; the thumbnail opens the album. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreDevice.class)
public class CreateFragmentTest {
    /**
     * One backend for the class; ServiceAnswer.idleUntil lets its answers arrive while it runs the
     * main looper.
     */
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    /**
     * Sends one event at (10, 10) in the view's own coordinates, with the down time and event time
     * both set to now and meta state 0.
     */
    static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    /**
     * Reads the newest command; callers use it only after an action that sends one, because an
     * empty list would throw here.
     */
    private static String last(List<String> commands) {
        return commands.get(commands.size() - 1);
    }

    /** Engine time: the countdown's clock, moved by the test. */
    private final TestScheduler clock = new TestScheduler();

    /**
     * Runs before each test, so the encoder is registered before any CaptureScreen starts
     * recording; the encoder's lambda copies each input buffer straight to its output.
     */
    @Before
    public void setUp() {
        // the device's AAC encoder takes the 16 KiB input buffers the recorder's sound encoder asks for
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(16384, 16384, (in, out) -> out.put(in)));
    }

    @After
    public void tearDown() {
        // Undoes the computation-scheduler swap made in longPress, so the TestScheduler does not
        // carry into the next test.
        RxJavaPlugins.reset();
    }

    /** Presses the shoot control long enough to record; the engine then records. */
    private File longPress(CaptureScreen screen) throws InterruptedException {
        // This is set before the press, so anything the screen schedules on the computation
        // scheduler runs on clock, which moves only through countFor.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // frames run as the clock reaches them, as on a device
        ShadowChoreographer.setPaused(true);
        touch(screen.activity.findViewById(R.id.shootControlView), MotionEvent.ACTION_DOWN);
        // Idling for exactly the long-press timeout fires the long press, and the screen answers
        // by sending startRecord with two zero arguments.
        CaptureScreen.idle(ViewConfiguration.getLongPressTimeout());
        assertEquals("startRecord:0,0", last(screen.engine.commands));
        // Returns the file that the engine example records into; callers later check whether that
        // file is kept or deleted.
        return screen.engine.startRecording();
    }

    /** Moves the countdown's clock on, and lets the screen draw a frame. */
    private void countFor(long millis) {
        // Advancing the TestScheduler runs every countdown tick that is now due; the 20 ms idle
        // then lets the paused choreographer draw a frame.
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        CaptureScreen.idle(20);
    }

    @Test
    public void aLongPressRecordsAVideoThatStopsByItselfAfterFifteenSeconds() throws Exception {
        CaptureScreen screen = new CaptureScreen();
        File video = longPress(screen);

        // At 15000 ms the countdown reads 15 and no endRecord has been sent yet; 200 ms more
        // passes the limit, and the screen sends endRecord without any touch.
        countFor(15000);
        TextView countdown = screen.activity.findViewById(R.id.shoot_countdown);
        assertEquals(screen.activity.getString(R.string.countdown_format, 15), countdown.getText().toString());
        assertEquals("startRecord:0,0", last(screen.engine.commands));
        countFor(200);
        assertEquals("endRecord", last(screen.engine.commands));
        // Plays the engine reporting that recording ended, which is what leads the screen to save
        // the clip to the media list.
        screen.engine.hub().stopRecord();

        MediaViewModel media = ViewModelProviders.of(screen.activity).get(MediaViewModel.class);
        ServiceAnswer.idleUntil(() -> !media.getMediaList().isEmpty());
        MediaData clip = media.getMediaList().get(0);
        assertEquals(video.getPath(), clip.getPath());
        // The saved clip has type 1 and a duration of 15000, the time counted on the clock.
        assertEquals(1, clip.getType());
        assertEquals(15000, clip.getDuration());
        assertTrue(video.length() > 0);

        screen.tap(R.id.btn_close);
        assertEquals(R.id.homeFragment, screen.at());
    }

    @Test
    public void aClipUnderOneSecondIsDeleted() throws Exception {
        CaptureScreen screen = new CaptureScreen();
        File video = longPress(screen);

        // The 900 ms counted before the release stays under one second, so after the engine's stop
        // the file is removed and the media list stays empty.
        countFor(900);
        touch(screen.activity.findViewById(R.id.shootControlView), MotionEvent.ACTION_UP);
        assertEquals("endRecord", last(screen.engine.commands));
        screen.engine.hub().stopRecord();

        ServiceAnswer.idleUntil(() -> !video.exists());
        assertTrue(ViewModelProviders.of(screen.activity).get(MediaViewModel.class).getMediaList().isEmpty());
    }

    /** A clip let go at once is deleted, even right after a longer clip was kept. */
    @Test
    public void aClipLetGoAtOnceAfterALongerOneIsDeleted() throws Exception {
        CaptureScreen screen = new CaptureScreen();
        View shoot = screen.activity.findViewById(R.id.shootControlView);
        MediaViewModel media = ViewModelProviders.of(screen.activity).get(MediaViewModel.class);
        longPress(screen);
        countFor(3000);
        touch(shoot, MotionEvent.ACTION_UP);
        screen.engine.hub().stopRecord();
        // the clip is kept: once the screen has drawn it, the controls take a press again
        View thumbnail = screen.activity.findViewById(R.id.btn_photo);
        // Each check also idles 20 ms so that the paused choreographer can draw; the thumbnail
        // becoming clickable shows the screen has finished with the kept clip.
        ServiceAnswer.idleUntil(() -> {
            CaptureScreen.idle(20);
            return thumbnail.isClickable();
        });
        assertEquals(1, media.getMediaList().size());

        // The second press runs on the same clock; 50 ms is far under one second.
        File video = longPress(screen);
        countFor(50);
        touch(shoot, MotionEvent.ACTION_UP);
        screen.engine.hub().stopRecord();

        ServiceAnswer.idleUntil(() -> !video.exists());
        // Only the 3000 ms clip is left, so deleting the short clip did not touch the earlier
        // entry.
        assertEquals(1, media.getMediaList().size());
        assertEquals(3000, media.getMediaList().get(0).getDuration());
    }

    @Test
    public void withoutTheMicrophoneTheScreenAsksForItAndALongPressRecordsNothing() {
        CaptureScreen screen = new CaptureScreen(false);
        // Without RECORD_AUDIO granted, the screen asks for exactly that one permission when it
        // opens.
        String[] asked = shadowOf(screen.activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(asked));

        touch(screen.activity.findViewById(R.id.shootControlView), MotionEvent.ACTION_DOWN);
        CaptureScreen.idle(ViewConfiguration.getLongPressTimeout());
        // With the microphone still not granted, the long press sends no startRecord.
        assertFalse(screen.engine.commands.contains("startRecord:0,0"));
    }

    @Test
    public void aTapTakesAPhotoThatFlashesShowsInTheThumbnailAndOpensTheAlbum() throws Exception {
        CaptureScreen screen = new CaptureScreen();
        assertEquals(R.id.createFragment, screen.at());
        View shoot = screen.activity.findViewById(R.id.shootControlView);

        touch(shoot, MotionEvent.ACTION_DOWN);
        touch(shoot, MotionEvent.ACTION_UP);
        // A down followed at once by an up counts as a tap, and the screen asks the engine to
        // shoot a photo.
        assertEquals("shootPhoto:0,0", last(screen.engine.commands));
        // The engine example writes a photo into the album folder and reports it back, which the
        // main looper idle then delivers to the screen.
        File photo = screen.engine.takePhoto(CaptureScreen.album());
        shadowOf(Looper.getMainLooper()).idle();

        // the flash: the frame fades out, then is clear again
        View frame = screen.activity.findViewById(R.id.frame);
        // The first animation started on the frame is the flash.
        Animation flash = shadowOf(frame).getAnimations().get(0);
        assertTrue(flash instanceof AlphaAnimation);
        assertEquals(150, flash.getDuration());
        // Once the flash is over, the frame's background is transparent again.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) frame.getBackground()).getColor());
        Bitmap thumbnail = ((BitmapDrawable) ((ImageView) screen.activity.findViewById(R.id.btn_photo)).getDrawable()).getBitmap();
        // The thumbnail now holds the new photo's bitmap, which is 64 pixels wide.
        assertEquals(64, thumbnail.getWidth());
        MediaViewModel media = ViewModelProviders.of(screen.activity).get(MediaViewModel.class);
        assertEquals(photo.getPath(), media.getMediaList().get(0).getPath());
        // The photo must also be registered with the media store, as exactly one row whose DATA
        // column equals the file's path.
        try (Cursor row = screen.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?",
                new String[] {photo.getPath()}, null)) {
            assertEquals(1, row.getCount());
        }

        screen.tap(R.id.btn_photo);
        assertEquals(R.id.photoListFragment, screen.at());
    }

    @Test
    public void leavingTheScreenTakesItsObserversOffTheActivitysErrors() throws Exception {
        AppStart.inThePark();
        CaptureScreen screen = new CaptureScreen();
        LiveData<Integer> errors = ViewModelProviders.of(screen.activity).get(ExceptionViewModel.class).getError();
        // Counts the observers on the activity-scoped error LiveData while the capture screen is
        // shown.
        int withTheScreen = observers(errors);

        screen.activity.onBackPressed();
        CaptureScreen.idle(500);
        assertEquals(R.id.homeFragment, screen.at());
        screen.tap(R.id.camera_cardview);
        assertEquals(R.id.createFragment, screen.at());
        // Leaving the screen and opening it again must leave the count unchanged, so every
        // observer added on entry is removed on leaving.
        assertEquals(withTheScreen, observers(errors));
    }

    /** How many observers the data holds: LiveData counts them only inside. */
    private static int observers(LiveData<?> data) throws ReflectiveOperationException {
        // mObservers is a private field of LiveData, so this reflective read depends on the
        // lifecycle library keeping that field's name and its SafeIterableMap type.
        Field field = LiveData.class.getDeclaredField("mObservers");
        field.setAccessible(true);
        return ((SafeIterableMap<?, ?>) field.get(data)).size();
    }

    @Test
    public void afterANavigationTheEngineStartedPhotosStillComeBackHere() throws Exception {
        CaptureScreen screen = new CaptureScreen();
        // the user picks a place in the camera view: the engine leads there, and back again
        screen.engine.hub().tuneUpNavigate("Lotus Pond", 1, 2, 3);
        CaptureScreen.idle(100);
        assertEquals(R.id.navigateFragment, screen.at());
        screen.activity.onBackPressed();
        // Back opens a confirm dialog, and its right button leaves navigation and returns to the
        // capture screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        CaptureScreen.idle(100);
        assertEquals(R.id.createFragment, screen.at());

        View shoot = screen.activity.findViewById(R.id.shootControlView);
        touch(shoot, MotionEvent.ACTION_DOWN);
        touch(shoot, MotionEvent.ACTION_UP);
        File photo = screen.engine.takePhoto(CaptureScreen.album());
        shadowOf(Looper.getMainLooper()).idle();
        // A photo taken after the return still reaches the activity's media list, so the capture
        // screen is again receiving the engine's photos.
        assertEquals(photo.getPath(), ViewModelProviders.of(screen.activity).get(MediaViewModel.class)
                .getMediaList().get(0).getPath());
    }
}
