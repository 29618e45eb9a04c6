// Stand-in for the account kit's HuaweiIdSignInOptions: what a sign-in asks for, as JSON for HMS Core.
package com.huawei.hms.support.api.hwid;

import com.huawei.hms.api.Api;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdSignInOptions implements Api.ApiOptions.HasOptions {
    /** Sign-in with the profile (name and photo) and the IDs. */
    public static final HuaweiIdSignInOptions DEFAULT_SIGN_IN = new HuaweiIdSignInOptions(true, null, false);

    private final boolean profile;

    /** The audience of the requested ID token, or null when no ID token is asked for. */
    private final String idTokenAudience;

    private final boolean accessToken;

    HuaweiIdSignInOptions(boolean profile, String idTokenAudience, boolean accessToken) {
        this.profile = profile;
        this.idTokenAudience = idTokenAudience;
        this.accessToken = accessToken;
    }

    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject().put("profile", profile).putOpt("idTokenAudience", idTokenAudience)
                .put("accessToken", accessToken);
    }

    public static HuaweiIdSignInOptions fromJsonObject(JSONObject json) {
        return new HuaweiIdSignInOptions(json.optBoolean("profile"), json.optString("idTokenAudience", null),
                json.optBoolean("accessToken"));
    }

    public static class Builder {
        private final boolean profile;

        private String idTokenAudience;

        private boolean accessToken;

        public Builder(HuaweiIdSignInOptions options) {
            profile = options.profile;
            idTokenAudience = options.idTokenAudience;
            accessToken = options.accessToken;
        }

        public Builder requestIdToken(String audience) {
            idTokenAudience = audience;
            return this;
        }

        public Builder requestAccessToken() {
            accessToken = true;
            return this;
        }

        public HuaweiIdSignInOptions build() {
            return new HuaweiIdSignInOptions(profile, idTokenAudience, accessToken);
        }
    }
}
