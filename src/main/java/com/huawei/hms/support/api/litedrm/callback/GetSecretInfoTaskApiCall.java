package com.huawei.hms.support.api.litedrm.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.litedrm.GetSecretInfoRequ;
import com.huawei.hms.support.api.entity.litedrm.GetSecretInfoResp;

/**
 * The kit's getSecretInfo call. requestId ties it to its HiAnalytics entry and reportExit says whether its
 * end is reported as well; both serve the kit's statistics only.
 */
public class GetSecretInfoTaskApiCall extends LiteDrmTaskApiCall<GetSecretInfoResp> {
    public GetSecretInfoTaskApiCall(Context context, String uri, GetSecretInfoRequ request, String requestId,
        boolean reportExit) {
        super(uri, request, requestId, GetSecretInfoResp.class);
    }
}
