/*
 * Checks the cover home shows when the app cannot run: permissions denied, a device model the
 * supported lists lack, or an AR engine app that is absent or older than the model's entry asks.
 * Each test starts a fresh process, sets the visitor's model and AR engine version through
 * AppStart, and opens home. It then reads the cover's description with cover(), taps the cover's
 * button, and checks the request, dialog or intent that button leads to. askedFromTheCover() plays
 * the system's part in a permission request by giving every requested permission the same answer.
 */
package com.huawei.hereto.ui.main.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.huawei.hereto.R;
import com.huawei.hereto.engine.Device;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.AppStart;
import com.huawei.hereto.ui.main.MainActivity;
import com.huawei.hereto.ui.splash.PermissionDialog;
import com.huawei.hereto.ui.views.TerminalTypeDialog;
import com.huawei.hereto.utils.SysUtil;

import java.util.Arrays;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The cover over home: missing permissions, an unsupported model, an outdated AR engine. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PermissionFragmentTest {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    @Before
    public void setUp() {
        AppStart.newProcess();
    }

    /** Home on the given device; the cover's description, after checking that it shows. */
    private static String cover(MainActivity activity) {
        // The cover must be shown before its description is read.
        assertTrue(AppStart.shown(activity, R.id.layoutNoPermission));
        return ((TextView) activity.findViewById(R.id.tv_des)).getText().toString();
    }

    /** Home with the permissions missing: the cover's button asks for them, answered so. */
    private static MainActivity askedFromTheCover(int answer) throws Exception {
        AppStart.returningVisitor();
        // Every permission the app asks for starts denied, so home opens under the cover.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(SysUtil.getAllPermission());
        MainActivity activity = AppStart.home();
        assertEquals(activity.getString(R.string.tv_des_main), cover(activity));
        activity.findViewById(R.id.tv_ok).performClick();

        // The cover's button must request exactly the app's full permission list.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(SysUtil.getAllPermission(), request.requestedPermissions);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting on the device first makes later permission checks agree with the granted
            // results handed to the activity.
            Device.grantPermissions();
        }
        // One result per requested permission, all set to the same answer.
        int[] answers = new int[request.requestedPermissions.length];
        Arrays.fill(answers, answer);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        AppStart.idle();
        return activity;
    }

    @Test
    public void missingPermissionsShowTheCoverUntilTheyAreAllowed() throws Exception {
        MainActivity activity = askedFromTheCover(PackageManager.PERMISSION_GRANTED);

        assertFalse(AppStart.shown(activity, R.id.layoutNoPermission));
    }

    @Test
    public void deniedPermissionsOfferTheAppsSettings() throws Exception {
        MainActivity activity = askedFromTheCover(PackageManager.PERMISSION_DENIED);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog);
        // Both the camera row and the location row must show, since both permissions were denied.
        assertTrue(dialog.findViewById(R.id.camera_content).isShown());
        assertTrue(dialog.findViewById(R.id.location_content).isShown());
        dialog.findViewById(R.id.dialog_right_btn).performClick();

        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The settings page opened is the app's own details page, addressed by a package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void anUnsupportedModelShowsTheModelsOfEveryEntryOfTheServersList() throws Exception {
        // An unsupported model with a recent AR engine version, so only the model check fails.
        AppStart.returningVisitor("XYZ-AL00", "2.12.0");
        MainActivity activity = AppStart.home();

        assertEquals(activity.getString(R.string.tv_des_cover_view), cover(activity));
        // The models gathered from every entry of the server's list, in order.
        assertEquals(Arrays.asList("ANA-AN00", "ELS-AN00", "ELS-AN10", "OCE-AN10"), activity.userGuideModel.models);
        activity.findViewById(R.id.tv_ok).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TerminalTypeDialog);
        assertTrue(dialog.isShowing());
        // Each of the dialog's three model rows must show.
        for (int row : new int[] {R.id.p40, R.id.p40_pro, R.id.p40_pro_plus}) {
            assertTrue(dialog.findViewById(row).isShown());
        }
    }

    @Test
    public void aModelThatOnlyTheServersListSupportsReachesHomeWithoutTheCover() throws Exception {
        // This model appears only in the server's list, and its entry's version is met, so home
        // opens without the cover.
        AppStart.returningVisitor("OCE-AN10", "2.12.0");
        MainActivity activity = AppStart.home();

        assertFalse(AppStart.shown(activity, R.id.layoutNoPermission));
    }

    /** On a supported model with the AR engine app missing or too old, the cover leads to the market. */
    private static void offersTheAppMarket(String model, String arEngineVersion) throws Exception {
        AppStart.returningVisitor(model, arEngineVersion);
        MainActivity activity = AppStart.home();

        // The cover text names the AR engine rather than the model or the permissions.
        assertEquals(activity.getString(R.string.tv_des_cover_arengine), cover(activity));
        activity.findViewById(R.id.tv_ok).performClick();

        Intent market = shadowOf(activity).getNextStartedActivity();
        // A market link to the AR engine's package, addressed to the store app alone by setting
        // the intent's package.
        assertEquals("market://details?id=" + Device.AR_ENGINE, market.getDataString());
        assertEquals("com.huawei.appmarket", market.getPackage());
    }

    @Test
    public void aMissingArEngineOffersTheAppMarket() throws Exception {
        // A null version gives the app no AR engine version at all.
        offersTheAppMarket("ANA-AL00", null);
    }

    @Test
    public void anArEngineOlderThanTheVersionOfTheModelsEntryOffersTheAppMarket() throws Exception {
        // 2.11.0 meets the other entry's 2.10.0, but not the 2.12.0 that OCE-AN10's entry asks for
        offersTheAppMarket("OCE-AN10", "2.11.0");
    }

    /** An AR engine version of only two parts counts as too old: the cover offers the app market. */
    @Test
    public void aTwoPartArEngineVersionOffersTheAppMarket() throws Exception {
        offersTheAppMarket("OCE-AN10", "2.12");
    }
}
