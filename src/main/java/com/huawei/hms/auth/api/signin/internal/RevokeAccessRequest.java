package com.huawei.hms.auth.api.signin.internal;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.HmsClient;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;

/**
 * The "hwid.revokeAccess" call: HMS Core's answer carries nothing, so the task succeeds with no
 * result, or fails with the answer's status.
 */
public class RevokeAccessRequest extends TaskApiCall<HmsClient, Void> {
    public RevokeAccessRequest(String uri, String json, String entryId) {
        super(uri, json, entryId);
    }

    @Override
    public void doExecute(HmsClient client, Status status, String body, TaskCompletionSource<Void> source) {
        if (status.isSuccess()) {
            source.setResult(null);
        } else {
            source.setException(new ApiException(status));
        }
    }
}
