/*
 * Drives MainActivity through EngineExample, which makes the hub calls the engine would make and
 * records, as text in engine.commands, every command the app sends back. Each test builds a fresh
 * activity on a supported device model with permissions granted. It then triggers engine calls or
 * user actions and runs the main looper with idle() so that posted UI work happens. Last, it
 * checks view visibility, the navigation destination, the recorded commands or counts of analytics
 * events. The shared backend server answers the app's network calls, and clearing the sign-in
 * state after each test keeps an account from reaching the next one.
 */
package com.huawei.hereto.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.tracking.listeners.UnityPlayerActivity;

import com.huawei.hereto.R;
import com.huawei.hereto.common.AccountManager;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.engine.Device;
import com.huawei.hereto.engine.EngineExample;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.fragment.CreateFragment;
import com.huawei.hereto.ui.main.viewmodels.DetailsViewModel;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;
import com.huawei.hms.auth.api.signin.internal.state.SignOutHelper;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaCodec;

/** The engine's calls into the app and the commands the app sends it, with MainActivity hosting the engine. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityEngineTest {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private EngineExample engine;

    @Before
    public void setUp() {
        // each test is a new process: no engine host yet, the app reads this device's model
        UnityPlayerActivity.singletonUnityPlayerActivity = null;
        Device.supported("ANA-AL00", "2.10.0");
        AppEnvironment.instance.terminalType = "ANA-AL00";
        Device.grantPermissions();
        // setup() takes the activity through create, start and resume, so its views and view
        // models exist when each test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        engine = new EngineExample();
    }

    @After
    public void signOut() {
        // Clears the sign-in state left by the account test, because SignOutHelper.instance is
        // static and outlives the activity.
        SignOutHelper.instance.clearSignInState();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the analytics events with the given id among all those recorded so far. Tests compare
     * against a count taken at their start, so events from earlier work do not matter.
     */
    private static long events(String id) {
        return HiAnalyticToolsManager.manager.instance.getEvents().stream().filter(e -> e.eventId.equals(id)).count();
    }

    private int destination() {
        // Returns the nav controller's current destination id, for comparison with R.id values.
        return activity.mNavController.getCurrentDestination().getId();
    }

    @Test
    public void cameraReadyHidesTheLoadingViewAndTheMask() {
        // the splash has ended: the home screen checks the permissions again
        activity.userGuideModel.splashEnd = true;
        // With splashEnd set, checkPermission acts as the home screen does, and the loading view
        // and the mask stay shown until the engine reports its camera.
        activity.userGuideModel.checkPermission();
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.maskView.getVisibility());

        // Checks come after idle(), so the work the app posts to the main looper has run. The mask
        // ends INVISIBLE, not GONE.
        engine.cameraReady();
        idle();

        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.maskView.getVisibility());
    }

    @Test
    public void tuneUpNavigateOpensTheNavigationScreenAtMostOnceASecond() throws Exception {
        // The count is read before the first call, so only this test's openings are counted.
        long opened = events("1011");
        engine.hub().tuneUpNavigate("Fountain", 351000.5, 3455000.25, 4.0);
        idle();
        assertEquals(R.id.navigateFragment, destination());
        // The command carries the three numbers and the name from the call. On failure, the
        // message lists every recorded command.
        assertTrue(engine.commands.toString(), engine.commands.contains("startNavigation:351000.5,3455000.25,4.0,Fountain"));

        // A second call within the same second is dropped, so the count rises by one only.
        engine.hub().tuneUpNavigate("Gate", 1, 2, 3);
        idle();
        assertEquals(opened + 1, events("1011"));
        // the app times this with the wall clock
        Thread.sleep(1000);
        // After a full second of real time, a third call opens the screen again and the count
        // reaches opened + 2. idle() alone would not do this, since it does not move the wall
        // clock.
        engine.hub().tuneUpNavigate("Gate", 1, 2, 3);
        idle();
        assertEquals(opened + 2, events("1011"));
    }

    /** The account app's sign-in page answers, with the account it signed in, if any. */
    private void signInAnswers(ShadowActivity.IntentForResult signIn, String openId) throws Exception {
        // Without an openId, the result Intent carries no account extra, and the app then clears
        // the account, as the last assertions show.
        Intent result = new Intent();
        if (openId != null) {
            // The account goes in as a JSON string under signInHuaweiId, which the app parses back
            // into its account fields.
            result.putExtra("signInHuaweiId", new JSONObject().put("displayName", "Ann")
                    .put("photoUriString", "content://photos/ann").put("unionId", "union-1").put("openId", openId)
                    .put("accessToken", "token-1").toString());
        }
        // receiveResult matches the Intent the activity started, so the answer reaches the
        // activity under that request's code.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void accountLogInStartsTheSignInWithoutAnAccountAndItsResultSetsOrClearsIt() throws Exception {
        AccountManager accounts = AccountManager.ACCOUNT_MANAGER;
        // The test starts with no account, so accountLogIn has to open the sign-in page.
        accounts.clearSignInHuaweiId();
        long signedIn = events("1033");
        engine.hub().accountLogIn();
        idle();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in page was started for a result with request code 1002, and its answer must
        // come back under that code.
        assertEquals(1002, signIn.requestCode);

        signInAnswers(signIn, "open-1");
        assertTrue(accounts.isLogin());
        assertEquals("Ann", accounts.getDisplayName());
        assertEquals("content://photos/ann", accounts.getPhotoUriString());
        assertEquals("union-1", accounts.getUserInfo().getUnionId());
        assertEquals("open-1", accounts.getOpenId());
        assertEquals("token-1", accounts.getAccessToken());
        // The successful sign-in records exactly one more event 1033.
        assertEquals(signedIn + 1, events("1033"));
        engine.hub().accountLogIn();
        idle();
        // Once an account is signed in, accountLogIn starts no second sign-in page.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Answering the same sign-in again without an account clears the account: empty name and
        // token, and no user info.
        signInAnswers(signIn, null);
        assertFalse(accounts.isLogin());
        assertEquals("", accounts.getDisplayName());
        assertEquals("", accounts.getAccessToken());
        assertNull(accounts.getUserInfo());
    }

    @Test
    public void panoramaHidesTheNavigationHostsUntilBackOrCloseAndBackWaitsWhilePanoramaOrAudioPlays() {
        DetailsViewModel details = activity.mediaPlayerViewModel;
        // the details screen asked for a panorama: back waits until the engine has it up
        details.mPanoramaCurrentState = DetailsViewModel.StatePanorama.STATE_PANORAMA;
        activity.onBackPressed();
        // Back is swallowed, and the activity does not finish while the panorama is only
        // requested.
        assertFalse(activity.isFinishing());

        // startPanorama hides both navigation host views.
        engine.hub().startPanorama();
        idle();
        assertEquals(View.GONE, activity.mNavHostFragment.getVisibility());
        assertEquals(View.GONE, activity.mNavOverallFragment.getVisibility());
        // Back during a panorama shows both hosts again and sends the engine
        // closePanoramicUnity:false.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.mNavHostFragment.getVisibility());
        assertEquals(View.VISIBLE, activity.mNavOverallFragment.getVisibility());
        assertTrue(engine.commands.contains("closePanoramicUnity:false"));

        engine.hub().startPanorama();
        // closePanoramic(1) keeps the hosts hidden, while closePanoramic(0) below shows both
        // again.
        engine.hub().closePanoramic(1);
        idle();
        assertEquals(View.GONE, activity.mNavHostFragment.getVisibility());
        engine.hub().closePanoramic(0);
        idle();
        assertEquals(View.VISIBLE, activity.mNavHostFragment.getVisibility());
        assertEquals(View.VISIBLE, activity.mNavOverallFragment.getVisibility());

        // the details screen plays its audio
        details.mCurrentState = DetailsViewModel.State.AUDIO;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Once the audio state is back to IDLE and the panorama is closed, back finishes the
        // activity.
        details.mCurrentState = DetailsViewModel.State.IDLE;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dangerErrorsAndLoadingReachTheOverlayAndTheNavigationScreen() {
        // The navigation screen is opened first, and the views below are looked up after it has
        // opened. The same View objects are then checked after each engine call.
        engine.hub().tuneUpNavigate("Fountain", 1, 2, 3);
        idle();
        View loading = activity.findViewById(R.id.base_loading);
        View error = activity.findViewById(R.id.error_mobile);
        View danger = activity.findViewById(R.id.show_danger_rl);
        View safetyTip = activity.findViewById(R.id.navigate_safety);
        View pathLeft = activity.findViewById(R.id.navi_left);
        // loadUnityResAni(0) shows the loading view and loadUnityResAni(1) hides it. fireErrors(1)
        // shows the error view and fireErrors(11) hides it.
        engine.hub().loadUnityResAni(0);
        idle();
        assertEquals(View.VISIBLE, loading.getVisibility());
        engine.hub().loadUnityResAni(1);
        engine.hub().fireErrors(1);
        idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        engine.hub().fireErrors(11);
        idle();
        assertEquals(View.GONE, error.getVisibility());

        // while the danger alert shows, errors and the navigation's safety tip stay hidden
        engine.hub().alertDangerous(0, "stairs");
        idle();
        engine.hub().fireErrors(1);
        idle();
        assertEquals(View.VISIBLE, danger.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        // The safety tip goes INVISIBLE, not GONE, while the alert shows. It is VISIBLE again once
        // alertDangerous(1, "") hides the alert.
        assertEquals(View.INVISIBLE, safetyTip.getVisibility());
        engine.hub().alertDangerous(1, "");
        idle();
        assertEquals(View.GONE, danger.getVisibility());
        assertEquals(View.VISIBLE, safetyTip.getVisibility());

        // fireNavigationError(3) shows the path-left view and fireNavigationError(13) hides it.
        engine.hub().fireNavigationError(3);
        idle();
        assertEquals(View.VISIBLE, pathLeft.getVisibility());
        engine.hub().fireNavigationError(13);
        idle();
        assertEquals(View.GONE, pathLeft.getVisibility());
    }

    @Test
    public void autoRotateChangesSendTheEngineItsRotation() {
        // ACCELEROMETER_ROTATION is the system auto-rotate setting. Each putInt is followed by
        // idle(), so the app's reaction to the change runs before the commands are checked.
        ContentResolver resolver = activity.getContentResolver();
        // portrait stays locked until the home screen's safety tips were seen
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        idle();
        // Before the safety tips were seen, the change sends no command at all.
        assertTrue(engine.commands.isEmpty());
        activity.locationViewModel.setHomeSafeTipsShowed(activity);
        for (int autoRotate : new int[] {0, 1}) {
            Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, autoRotate);
            idle();
        }
        // The whole list is compared, so both the order and the count of switchScreenRotation
        // commands are checked: three in all for the two changes made after the tips were seen.
        assertEquals(Arrays.asList("switchScreenRotation:0", "switchScreenRotation:1", "switchScreenRotation:0"),
                engine.commands);
    }

    /** The app went to the background and came back. */
    private void backFromBackground() {
        // pause then stop, and restart then resume, run the lifecycle calls of leaving for the
        // background and coming back.
        controller.pause().stop();
        controller.restart().resume();
    }

    @Test
    public void homeAndRecentAppsKeysMaskTheScreenWhichFadesOnceTheEngineResumes() {
        // With the camera ready, the mask starts INVISIBLE, so its showing below comes from the
        // key alone.
        engine.cameraReady();
        idle();
        assertEquals(View.INVISIBLE, activity.maskView.getVisibility());
        for (String key : new String[] {"homekey", "recentapps"}) {
            // ACTION_CLOSE_SYSTEM_DIALOGS carries the reason homekey or recentapps when those keys
            // are pressed, and each of the two values is tried in turn.
            activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", key));
            idle();
            backFromBackground();
            assertEquals(key, View.VISIBLE, activity.maskView.getVisibility());
            engine.cameraReady();
            // idleFor moves the looper's clock. 700 ms after cameraReady the mask still shows, and
            // by 1700 ms it is INVISIBLE, so the fade ends between the two.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            assertEquals(key, View.VISIBLE, activity.maskView.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals(key, View.INVISIBLE, activity.maskView.getVisibility());
        }
    }

    @Test
    public void aVideoTheEngineFilmsReachesTheCreateScreen() throws Exception {
        // the device's AAC encoder; the host has no GL or video encoder, so the file holds the sound
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(16384, 16384, (in, out) -> out.put(in)));
        // Navigating with the activity's nav controller opens the create screen inside
        // nav_host_fragment.
        activity.mNavController.navigate(R.id.createFragment);
        idle();
        // The nav host's primary navigation fragment is the screen it currently shows, here
        // CreateFragment.
        CreateFragment create = (CreateFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();

        // the user allows the microphone and holds the record button
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Starting the record sends startRecord:0,0 to the engine.
        create.mRecordListener.onRecordStartClick();
        assertTrue(engine.commands.contains("startRecord:0,0"));
        engine.startFilming();
        // Each poll renders one engine frame until create.time reaches 1. idleUntil fails after
        // ten seconds.
        ServiceAnswer.idleUntil(() -> {
            engine.frame();
            return create.time >= 1;
        });
        create.mRecordListener.onFinish(0);
        assertTrue(engine.commands.contains("endRecord"));
        engine.stopFilming();

        // The file is written after the recording ends, so the test waits until the first media
        // entry is an mp4.
        ServiceAnswer.idleUntil(() -> !activity.mediaViewModel.getMediaList().isEmpty()
                && activity.mediaViewModel.getMediaList().get(0).getPath().endsWith(".mp4"));
        String path = activity.mediaViewModel.getMediaList().get(0).getPath();
        // The name is video_ followed by an eight-digit group and a six-digit group. A non-empty
        // file shows that the encoder produced output.
        assertTrue(path, path.matches(".*/video_\\d{8}_\\d{6}\\.mp4"));
        assertTrue(new File(path).length() > 0);
    }
}
