// Stand-in for the account kit's SignInHuaweiId: a signed-in HUAWEI ID account, as JSON.
package com.huawei.hms.support.api.hwid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the display name, photo, union ID, open ID and access token, while the account kit's
 * class also gives further account data, such as the email and ID token.
 */
public class SignInHuaweiId {
    private final String displayName;

    private final String photoUriString;

    private final String unionId;

    private final String openId;

    private final String accessToken;

    private SignInHuaweiId(String displayName, String photoUriString, String unionId, String openId,
            String accessToken) {
        this.displayName = displayName;
        this.photoUriString = photoUriString;
        this.unionId = unionId;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUriString() {
        return photoUriString;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String toJson() throws JSONException {
        return new JSONObject().put("displayName", displayName).put("photoUriString", photoUriString)
                .put("unionId", unionId).put("openId", openId).put("accessToken", accessToken).toString();
    }

    /** An account needs its open ID; the other fields may be missing. */
    public static SignInHuaweiId fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new SignInHuaweiId(object.optString("displayName", null), object.optString("photoUriString", null),
                object.optString("unionId", null), object.getString("openId"), object.optString("accessToken", null));
    }
}
