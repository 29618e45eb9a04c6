package com.huawei.hms.auth.api.signin.internal;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.HmsClient;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import org.json.JSONException;

/**
 * The "hwid.silentSignIn" call: HMS Core answers with the signed-in account as JSON, or with an
 * error status when no account is signed in.
 */
public class SilentSignInRequest extends TaskApiCall<HmsClient, SignInHuaweiId> {
    public SilentSignInRequest(String uri, String json, String entryId) {
        super(uri, json, entryId);
    }

    @Override
    public void doExecute(HmsClient client, Status status, String body,
            TaskCompletionSource<SignInHuaweiId> source) {
        if (!status.isSuccess()) {
            source.setException(new ApiException(status));
            return;
        }
        try {
            source.setResult(SignInHuaweiId.fromJson(body));
        } catch (JSONException e) {
            // the same code as a request that cannot be written as JSON (HuaweiIdSignInApiClient)
            source.setException(new ApiException(new Status(2015, e.getMessage())));
        }
    }
}
