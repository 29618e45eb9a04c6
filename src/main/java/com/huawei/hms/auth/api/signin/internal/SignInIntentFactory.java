/*
 * Builds an explicit Intent for the sign-in action. The options are wrapped in a request and
 * written as JSON into the "request" extra, along with the caller's package name and subAppId.
 */
package com.huawei.hms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.api.entity.hwid.HuaweiIdSignInRequest;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;

import org.json.JSONException;

/**
 * The Intent that opens the HUAWEI ID app's sign-in page. Its result comes back to the caller's
 * onActivityResult and is read by HuaweiIdSignIn.getSignedInAccountFromIntent.
 */
public class SignInIntentFactory {
    /**
     * Setting this package makes the Intent explicit, so only an activity in that package can
     * receive the action.
     */
    private static final String HWID_PACKAGE = "com.huawei.hwid";

    private static final String ACTION_SIGN_IN = "com.huawei.hms.auth.api.signin.SIGN_IN";

    public static Intent createSignInIntent(Context context, HuaweiIdSignInOptions options, String subAppId) {
        HuaweiIdSignInRequest request = new HuaweiIdSignInRequest();
        request.setHuaweiIdSignInOptions(options);
        Intent intent = new Intent(ACTION_SIGN_IN).setPackage(HWID_PACKAGE);
        try {
            intent.putExtra("request", request.toJson());
        } catch (JSONException e) {
            throw new IllegalArgumentException("sign-in options cannot be written as JSON", e);
        }
        // subAppId is stored as given, including null.
        return intent.putExtra("callingPackage", context.getPackageName()).putExtra("subAppId", subAppId);
    }
}
