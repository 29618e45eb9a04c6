// Stand-in for the account kit's HuaweiIdSignInClient: what the app asks of HUAWEI ID sign-in.
package com.huawei.hms.auth.api.signin;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public interface HuaweiIdSignInClient {
    Intent getSignInIntent();

    Task<Void> revokeAccess();

    Task<Void> signOut();

    Task<SignInHuaweiId> silentSignIn();
}
