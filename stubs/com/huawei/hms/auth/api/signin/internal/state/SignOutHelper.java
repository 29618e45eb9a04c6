// Stand-in for the account kit's SignOutHelper: the sign-in state the kit keeps in the app. This plain
// stand-in keeps none (the account lives in the sign-in activity's result), so there is none to clear.
package com.huawei.hms.auth.api.signin.internal.state;

public final class SignOutHelper {
    public static final SignOutHelper instance = new SignOutHelper();

    private SignOutHelper() {
    }

    public void clearSignInState() {
    }
}
