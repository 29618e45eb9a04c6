// Stand-in for HMS Core's account service, the other end of the account kit's "hwid.*" calls. Sign-in is
// not rebuilt: the account that the sign-in page's result gave (HuaweiIdSignIn) is the one signed in; the
// silent sign-in gives it back, and sign-out or revoke access forgets it.
package com.huawei.hms.core.hwid;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.HmsCoreServices;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import org.json.JSONException;

public final class HwidService {
    /** Status of a silent sign-in while no account is signed in. */
    private static final int NOT_SIGNED_IN = 2001;

    private static SignInHuaweiId account;

    private HwidService() {
    }

    /** Puts the service's calls into HMS Core. */
    public static void register() {
        HmsCoreServices.register("hwid.silentSignIn", call -> silentSignIn());
        HmsCoreServices.register("hwid.signout", call -> signOut());
        HmsCoreServices.register("hwid.revokeAccess", call -> signOut());
    }

    /** The account that the sign-in page signed in. */
    public static synchronized void signIn(SignInHuaweiId signedIn) {
        account = signedIn;
    }

    /** Forgets the signed-in account; the answer carries nothing. */
    public static synchronized String signOut() {
        account = null;
        return "{}";
    }

    private static synchronized String silentSignIn() throws ApiException {
        if (account == null) {
            throw new ApiException(new Status(NOT_SIGNED_IN, "no account is signed in"));
        }
        try {
            return account.toJson();
        } catch (JSONException e) {
            throw new ApiException(new Status(NOT_SIGNED_IN, e.getMessage()));
        }
    }
}
