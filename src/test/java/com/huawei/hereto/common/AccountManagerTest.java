package com.huawei.hereto.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hms.auth.api.signin.HuaweiIdSignIn;
import com.huawei.hms.auth.api.signin.internal.state.SignOutHelper;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HUAWEI ID sign-in: the token refresh's silent sign-in keeps the signed-in account until sign-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private final AccountManager accounts = AccountManager.ACCOUNT_MANAGER;

    /** The result Intent of the account app's sign-in page, with the account it signed in, if any. */
    private static Intent signInResult(String openId) throws Exception {
        Intent result = new Intent();
        if (openId != null) {
            result.putExtra("signInHuaweiId", new JSONObject().put("displayName", "Ann")
                    .put("photoUriString", "content://photos/ann").put("unionId", "union-1")
                    .put("openId", openId).put("accessToken", "token-1").toString());
        }
        return result;
    }

    /** What MainActivity.onActivityResult (request 1002) does with the result. */
    private void onSignInResult(Intent data) {
        Task<SignInHuaweiId> task = HuaweiIdSignIn.getSignedInAccountFromIntent(data);
        if (task.isSuccessful()) {
            accounts.updateSignInHuaweiId(task.getResult());
        } else {
            accounts.clearSignInHuaweiId();
        }
    }

    @After
    public void signOut() {
        accounts.stopTokenRefreshTask();
        SignOutHelper.instance.clearSignInState();
    }

    @Test
    public void tokenRefreshKeepsTheSignedInAccountUntilSignOut() throws Exception {
        // a new process: no refresh timer from an earlier test's app
        accounts.stopTokenRefreshTask();
        accounts.init(RuntimeEnvironment.getApplication());
        onSignInResult(signInResult("open-1"));
        // a later sign-in that the visitor cancels clears the app's account, but not HMS Core's
        onSignInResult(signInResult(null));
        assertFalse(accounts.isLogin());

        // the refresh's first tick signs in silently and gets the account back
        accounts.startTokenRefreshTask();
        ServiceAnswer.idleUntil(accounts::isLogin);
        assertEquals("Ann", accounts.getDisplayName());
        assertEquals("token-1", accounts.getAccessToken());
        accounts.stopTokenRefreshTask();

        accounts.getSignInClient().signOut();
        accounts.silentSignIn();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(accounts.isLogin());
        assertEquals("", accounts.getAccessToken());
    }
}
