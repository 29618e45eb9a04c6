package com.huawei.hms.auth.api.signin.internal;

/**
 * The "hwid.signout" call: like revokeAccess, an answer with no content; it carries no analytics entry.
 */
public class SignOutRequest extends RevokeAccessRequest {
    public SignOutRequest(String uri, String json) {
        super(uri, json, null);
    }
}
