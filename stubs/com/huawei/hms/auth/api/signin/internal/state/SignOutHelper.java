// Stand-in for the account kit's SignOutHelper: clearing the sign-in state forgets the account that HMS
// Core's account service (HwidService) holds.
package com.huawei.hms.auth.api.signin.internal.state;

import com.huawei.hms.core.hwid.HwidService;

public final class SignOutHelper {
    public static final SignOutHelper instance = new SignOutHelper();

    private SignOutHelper() {
    }

    public void clearSignInState() {
        HwidService.signOut();
    }
}
