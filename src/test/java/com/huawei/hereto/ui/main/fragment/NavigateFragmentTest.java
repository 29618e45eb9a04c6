/*
 * Drives the navigation screen end to end under Robolectric. open() goes from home with a place's
 * title and UTM coordinates, and checks that the engine received the matching startNavigation
 * command. Each test then feeds messages through app.engine.hub() and checks the views, the
 * dialogs and the screen the app lands on. The app rule is rebuilt for every test, while the
 * backend rule is shared by the whole class. dialogText() reads the latest dialog, and tap() sends
 * real touch events through the activity so that overlapping views decide which one gets them; the
 * Exit check relies on this.
 */
package com.huawei.hereto.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huawei.hereto.R;
import com.huawei.hereto.http.services.ServiceAnswer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AR navigation to a place, started from home's card, with the engine's messages. */
@RunWith(RobolectricTestRunner.class)
public class NavigateFragmentTest {
    /**
     * One backend serves the whole class: JUnit starts a static ClassRule before the first test
     * and stops it after the last.
     */
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();
    @Rule
    public final AppAtHome app = new AppAtHome();
    /**
     * A fresh folder per test, deleted by JUnit afterwards, holds the photo the engine takes.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** Navigates to the Bell Tower with the arguments home's card passes. */
    private static NavigateFragment open(AppAtHome app) throws Exception {
        // The keys come from string resources, so they match the names the fragment reads its
        // arguments under.
        Bundle args = new Bundle();
        args.putString(app.activity.getString(R.string.param_navi_TITLE), "Bell Tower");
        args.putDouble(app.activity.getString(R.string.param_navi_UTM_X), 354776.679);
        args.putDouble(app.activity.getString(R.string.param_navi_UTM_Y), 3456149.642);
        args.putDouble(app.activity.getString(R.string.param_navi_UTM_Z), 12.5);
        NavigateFragment navigate = app.go(R.id.action_home_to_navigation, args);
        // The engine's command joins x, y, z and the title with commas in that order; each double
        // prints as Double.toString gives it, so 12.5 stays "12.5".
        assertTrue(app.engine.commands.contains("startNavigation:354776.679,3456149.642,12.5,Bell Tower"));
        return navigate;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails here rather than reading the text of a dialog that has already been dismissed.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString();
    }

    /**
     * Bounds are in screen coordinates, so rectangles of views under different parents can be
     * compared.
     */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger's tap on the middle of the view, as the screen hands it to the activity. */
    private void tap(View view) {
        Rect bounds = onScreen(view);
        long now = SystemClock.uptimeMillis();
        // Down then up at the same point and time, fed to the activity rather than to the view:
        // the window's hit-testing picks the receiver, so a view lying on top would take the tap
        // instead.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            app.activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bounds.centerX(), bounds.centerY(), 0));
        }
        app.pass(0);
    }

    @Test
    public void engineMessagesUpdateDirectionDistanceTimeAndArrival() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        NavigateFragment navigate = open(app);

        // A distance of 1234.5 is expected to show with one decimal in the larger unit, 1.2, and
        // direction code 2 must pick the left-turn drawable.
        app.engine.hub().navigateMessage(1234.5, "15分钟", 2, "沿小路");
        app.until(() -> "剩余1.2千米".equals(navigate.tvDestContent.getText().toString()));
        assertEquals("15分钟", navigate.tvDestTime.getText().toString());
        assertEquals("沿小路", navigate.tvDirectionInfo.getText().toString());
        // getCreatedFromResId tells which drawable resource the background was built from.
        assertEquals(R.drawable.ic_direction_left, shadowOf(navigate.ivDirectionIcon.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, navigate.layoutNavInfoLandscape.getVisibility());

        // Arrival swaps the panels: the arrival view shows, and the navigation view turns
        // invisible rather than gone.
        app.engine.hub().navigationComplete();
        app.until(() -> navigate.layoutArrivalInfo.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, navigate.layoutNavigation.getVisibility());
    }

    @Test
    public void interruptShowsItsMessageAndConfirmEndsNavigation() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        open(app);

        app.engine.hub().navigationInterrupt();
        app.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(app.activity.getString(R.string.position_break), dialogText());
        // Confirming the interrupt dialog must both return home and send endNavigation.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(app.at(R.id.homeFragment));
        assertTrue(app.engine.commands.contains("endNavigation"));
    }

    @Test
    public void navigationErrorsShowHintsPromptsAndTheInterruptMessage() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        NavigateFragment navigate = open(app);

        // Code 3 shows navLeft, and code 13 hides it again.
        app.engine.hub().fireNavigationError(3);
        app.until(() -> navigate.navLeft.getVisibility() == View.VISIBLE);
        app.engine.hub().fireNavigationError(13);
        app.until(() -> navigate.navLeft.getVisibility() == View.GONE);

        // Code 16 shows a passing prompt, which must be gone once 1.5 seconds have passed.
        app.engine.hub().fireNavigationError(16);
        app.until(() -> navigate.tvPromptRl.getVisibility() == View.VISIBLE);
        assertEquals(app.activity.getString(R.string.internet_unstable), navigate.tvPrompt.getText().toString());
        app.pass(1500);
        assertEquals(View.GONE, navigate.tvPromptRl.getVisibility());

        // Code 6 is expected to end in a dialog rather than a prompt.
        app.engine.hub().fireNavigationError(6);
        app.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(app.activity.getString(R.string.position_too_long_cant_navi), dialogText());
    }

    @Test
    public void aTapShootsAPhotoWhosePreviewOpensPreviewAndExitStaysWithinReach() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        // the camera is ready: the loading screen no longer covers the screen's controls
        app.engine.cameraReady();
        NavigateFragment navigate = open(app);

        // Down at (5, 5) and up 50 ms later at the same point make a short tap on the video
        // control, which must shoot a photo; the command carries 0,0 whatever the touch point.
        long now = SystemClock.uptimeMillis();
        navigate.videoControlView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        navigate.videoControlView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(app.engine.commands.contains("shootPhoto:0,0"));
        // The engine writes the photo into the temporary folder, and its absolute path is what the
        // preview must later receive.
        File photo = app.engine.takePhoto(folder.getRoot());
        app.until(() -> navigate.mNavigationMotionLayout.getVisibility() == View.VISIBLE);
        View exit = navigate.getView().findViewById(R.id.btnExit);
        // Once the thumbnail shows, it must not overlap Exit; the tap dispatched below then shows
        // that Exit still gets touches.
        Rect thumbnail = onScreen(navigate.ivPhotoPreview);
        assertFalse(thumbnail + " over Exit", Rect.intersects(thumbnail, onScreen(exit)));
        // while the thumbnail shows, a tap on Exit reaches it
        tap(exit);
        assertEquals(app.activity.getString(R.string.NavExitDialog), dialogText());
        // Dismissed so that the next tap reaches the screen instead of the dialog.
        ShadowDialog.getLatestDialog().dismiss();

        tap(navigate.ivPhotoPreview);
        assertTrue(app.at(R.id.previewFragment));
        // The preview receives the photo's absolute path under the argument key photo.
        assertEquals(photo.getAbsolutePath(), app.nav.getCurrentBackStackEntry().getArguments().getString("photo"));
    }

    @Test
    public void backAsksThenEndsNavigationAndReturns() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        open(app);

        // Back does not leave at once; the exit dialog asks first.
        app.activity.onBackPressed();
        assertEquals(app.activity.getString(R.string.NavExitDialog), dialogText());
        // The right button confirms, and only then does the app go home and end navigation.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        assertTrue(app.at(R.id.homeFragment));
        assertTrue(app.engine.commands.contains("endNavigation"));
    }

    /** Arrival the engine reports as the user leaves, before the screen has closed, crashes nothing: home shows. */
    @Test
    public void arrivalReportedAsTheUserLeavesCrashesNothingAndHomeShows() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        open(app);
        // on a device an exception the main thread does not catch ends the app
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        // The previous handler is kept so the finally block can put it back, while crashes
        // collects whatever reaches the new one.
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            app.activity.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
            // the engine arrives while the main thread has yet to close the screen
            app.engine.hub().navigationComplete();
            // Home counts only once its view exists, so the wait covers the whole close of the
            // navigation screen.
            app.until(() -> app.screen() instanceof HomeFragment && app.screen().getView() != null);
        } finally {
            // Restored even when a step fails, so later tests run with the thread's usual handler.
            main.setUncaughtExceptionHandler(before);
        }
        // The list's contents go into the failure message, showing which exceptions were caught.
        assertTrue("crashed: " + crashes, crashes.isEmpty());
        assertTrue(app.at(R.id.homeFragment));
    }
}
