// Stand-in for the account kit's HuaweiIdSignIn. Sign-in is not rebuilt: the sign-in activity (on the
// device) answers with a result Intent that carries the account as SignInHuaweiId JSON; that account is
// then the one HMS Core's account service (HwidService) has signed in.
package com.huawei.hms.auth.api.signin;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.core.hwid.HwidService;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import org.json.JSONException;

public final class HuaweiIdSignIn {
    /** Extra of the sign-in activity's result Intent: the signed-in account, as SignInHuaweiId JSON. */
    public static final String EXTRA_SIGN_IN_ACCOUNT = "signInHuaweiId";

    /** Status code of a result that holds no account (sign-in cancelled or refused). */
    private static final int NO_ACCOUNT = 2001;

    private HuaweiIdSignIn() {
    }

    /**
     * An already completed task: the account of the result, or failed when the result holds none (the
     * signed-in account then stays).
     */
    public static Task<SignInHuaweiId> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<SignInHuaweiId> source = new TaskCompletionSource<>();
        String json = data == null ? null : data.getStringExtra(EXTRA_SIGN_IN_ACCOUNT);
        try {
            if (json == null) {
                throw new JSONException("no account in the sign-in result");
            }
            SignInHuaweiId account = SignInHuaweiId.fromJson(json);
            HwidService.signIn(account);
            source.setResult(account);
        } catch (JSONException e) {
            source.setException(new ApiException(new Status(NO_ACCOUNT, e.getMessage())));
        }
        return source.getTask();
    }
}
