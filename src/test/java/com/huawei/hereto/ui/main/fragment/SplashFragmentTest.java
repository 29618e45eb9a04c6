/*
 * Robolectric tests of the splash flow in MainActivity, launched through the AppStart helpers
 * after AppStart.newProcess runs before each test. One ServiceAnswer.Backend serves every test in
 * the class. Each test seeds SharedDataManager, launches, and advances the main looper with idle
 * so the delayed splash step runs. It then checks the navigation destination, whether the consent
 * view is shown, the stored consent and privacy values, and any permission request made.
 */
package com.huawei.hereto.ui.main.fragment;

import static com.huawei.hereto.ui.main.AppStart.destination;
import static com.huawei.hereto.ui.main.AppStart.idle;
import static com.huawei.hereto.ui.main.AppStart.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.huawei.hereto.R;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.engine.Device;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.AppStart;
import com.huawei.hereto.ui.main.MainActivity;
import com.huawei.hereto.utils.SysUtil;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

/** Splash: consent on a first run or after new terms, then the guide or home. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashFragmentTest {
    /**
     * A class rule is static and wraps the whole class, so the three tests share one backend
     * instance, set up once before the first test.
     */
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    @Before
    public void setUp() {
        AppStart.newProcess();
    }

    @Test
    public void aFirstRunAsksForConsentAndAgreeingSavesItAndAsksForThePermissions() throws Exception {
        // The model and version strings are passed as given; the same pair is used in both consent
        // tests.
        Device.supported("ANA-AL00", "2.10.0");
        MainActivity activity = AppStart.launch();
        // Right after launch the splash is the destination and consent is not yet on screen; it
        // appears only once 1000 ms of looper time has passed.
        assertEquals(R.id.splashFragment, destination(activity));
        assertFalse(shown(activity, R.id.welcomeView));

        idle(1000);
        assertTrue(shown(activity, R.id.welcomeView));
        // tv_complete is the agree action: it must both save consent and start the permission
        // request checked below.
        activity.findViewById(R.id.tv_complete).performClick();

        assertTrue(SharedDataManager.instance.isAgreeUserAgreement());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // assertArrayEquals checks length and order, so the request must list exactly what
        // SysUtil.getAllPermission returns, in that order.
        assertArrayEquals(SysUtil.getAllPermission(), request.requestedPermissions);
        // Answered either way, the guide follows and the permissions are not asked again.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The answer goes straight to the activity, as the system would deliver it after the
        // dialog; every entry is a denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idle();
        assertEquals(R.id.guideFragment, destination(activity));
        // The checked-permission flag is what keeps the permissions from being asked again on a
        // later launch.
        assertTrue(SharedDataManager.instance.isCheckPermission());
    }

    @Test
    public void newTermsAskForConsentAgainAndCancelWithdrawsItAndCloses() throws Exception {
        Device.supported("ANA-AL00", "2.10.0");
        // Seeds an earlier agreement to terms at version "2", so the splash must compare the
        // stored version with the server's.
        SharedDataManager.instance.setAgreeUserAgreementStatus(true);
        SharedDataManager.instance.setPrivacyVersion("2");
        MainActivity activity = AppStart.launch();
        // Waits until the privacy answer has reached the user guide model, and only then runs the
        // 1000 ms splash delay.
        ServiceAnswer.idleUntil(() -> activity.userGuideModel.mPrivacyToast != null);
        idle(1000);

        // Consent was given to older terms than the server's (version 3): asked again, and the
        // new terms are not taken as answered before the visitor answers.
        assertTrue(shown(activity, R.id.welcomeView));
        // The stored version is still "2", so the newer version has not been written before any
        // answer is given.
        assertEquals("2", SharedDataManager.instance.getPrivacyVersion());
        activity.findViewById(R.id.tv_cancel).performClick();

        // Cancel clears the earlier consent as well as refusing the new terms, and the activity
        // finishes.
        assertFalse(SharedDataManager.instance.isAgreeUserAgreement());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReturningVisitorGoesStraightHome() throws Exception {
        // Presets the stored state of a visitor who has agreed before.
        AppStart.returningVisitor();
        MainActivity activity = AppStart.launch();
        assertEquals(R.id.splashFragment, destination(activity));

        idle(1000);
        assertEquals(R.id.homeFragment, destination(activity));
        // A returning visitor reaches home without any permission request.
        assertTrue(shadowOf(activity).getLastRequestedPermission() == null);
    }
}
