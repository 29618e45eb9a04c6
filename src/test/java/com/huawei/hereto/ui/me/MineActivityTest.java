/*
 * Tests MineActivity signed out, through a sign-in answer, and signed in. start builds the
 * activity, through a controller kept in a field, and idles the looper. The sign-in test uses that
 * controller to pause, stop and restart around the sign-in result, as when leaving for another app
 * and coming back. The result carries a JSON account whose photo URI points to a PNG in a
 * temporary folder. After each test the sign-in state is cleared, so the next test starts signed
 * out.
 */
package com.huawei.hereto.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hereto.R;
import com.huawei.hereto.common.AccountManager;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.splash.IntroductionActivity;
import com.huawei.hms.auth.api.signin.internal.state.SignOutHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Mine: the account's name and photo, sign-in or the account center, the rows to the other pages. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    /**
     * The rule gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept so the sign-in test can drive the lifecycle of the activity that start built.
     */
    private ActivityController<MineActivity> controller;

    private MineActivity start() {
        controller = Robolectric.buildActivity(MineActivity.class).setup();
        // no account is signed in yet: the silent sign-in fails and leaves none
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void signOut() {
        SignOutHelper.instance.clearSignInState();
    }

    @Test
    public void cardSignsInWhenSignedOutAndOpensTheAccountCenterWhenSignedIn() throws Exception {
        MineActivity mine = start();
        TextView name = mine.findViewById(R.id.logintext);
        ImageView photo = mine.findViewById(R.id.ivUserLogo);
        Drawable defaultPhoto = photo.getDrawable();
        // Signed out, the card shows the default display name.
        assertEquals(mine.getString(R.string.text_default_display_name), name.getText().toString());

        mine.findViewById(R.id.cardview).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(MineActivity.REQUEST_SIGN_IN_LOGIN, signIn.requestCode);
        // filterEquals compares action, data, type, component and categories but not extras.
        assertTrue(signIn.intent.filterEquals(AccountManager.ACCOUNT_MANAGER.getSignInClient().getSignInIntent()));
        // the account app's sign-in page answers with the account
        File picture = folder.newFile("ann.png");
        // An 8x8 PNG is written so the photo URI leads to an image that can be decoded.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The account travels as a JSON string in the signInHuaweiId extra, carrying name, photo
        // URI, open id and access token.
        Intent result = new Intent().putExtra("signInHuaweiId", new JSONObject().put("displayName", "Ann")
                .put("photoUriString", Uri.fromFile(picture).toString()).put("openId", "open-1")
                .put("accessToken", "token-1").toString());
        controller.pause().stop();
        // The result is matched to the sign-in request by its intent.
        shadowOf(mine).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        // Mine comes back, and its silent sign-ins give the same account back
        controller.restart().resume();
        // Waits until the default photo has been replaced, then drains whatever is still posted to
        // the main looper.
        ServiceAnswer.idleUntil(() -> photo.getDrawable() != defaultPhoto);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ann", name.getText().toString());
        assertTrue(AccountManager.ACCOUNT_MANAGER.isLogin());
        assertEquals("token-1", AccountManager.ACCOUNT_MANAGER.getAccessToken());
        assertNotSame(defaultPhoto, photo.getDrawable());

        mine.findViewById(R.id.search_cardview).performClick();
        Intent center = shadowOf(mine).getNextStartedActivityForResult().intent;
        // Once signed in, the second card opens the account center through an ACTION_VIEW intent
        // on its URI.
        assertEquals(Intent.ACTION_VIEW, center.getAction());
        assertEquals(Uri.parse("hwid://com.huawei.hwid/AccountCenter"), center.getData());
    }

    @Test
    public void rowsOpenIntroductionSettingsAndAboutAndBackLeaves() {
        MineActivity mine = start();

        // Parallel arrays: clicking rows[i] must start pages[i].
        int[] rows = {R.id.function, R.id.setting, R.id.about};
        Class<?>[] pages = {IntroductionActivity.class, SettingsActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        }
        mine.findViewById(R.id.back).performClick();
        // Back finishes the page.
        assertTrue(mine.isFinishing());
    }
}
