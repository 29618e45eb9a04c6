package com.huawei.hms.support.api.litedrm.callback;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.litedrm.base.BaseRequ;
import com.huawei.hms.support.api.entity.litedrm.base.BaseResp;
import com.huawei.hms.support.api.litedrm.LiteDrmHmsClient;
import com.huawei.hms.support.api.litedrm.utils.JsonUtils;

import org.json.JSONException;

/**
 * What the lite DRM kit's calls share: the request goes as its JSON, and the service's JSON answer
 * becomes the response object. The task fails when HMS Core answers with an error status or a
 * malformed body; a response with a non-zero rtnCode is a result, which the caller reads.
 */
abstract class LiteDrmTaskApiCall<R extends BaseResp> extends TaskApiCall<LiteDrmHmsClient, R> {
    private final Class<R> respClass;

    LiteDrmTaskApiCall(String uri, BaseRequ request, String transactionId, Class<R> respClass) {
        super(uri, JsonUtils.toJsonString(request), transactionId);
        this.respClass = respClass;
    }

    @Override
    public void doExecute(LiteDrmHmsClient client, Status status, String body, TaskCompletionSource<R> source) {
        if (!status.isSuccess()) {
            source.setException(new ApiException(status));
            return;
        }
        try {
            source.setResult(JsonUtils.fromJsonString(body, respClass));
        } catch (JSONException e) {
            source.setException(e);
        }
    }
}
