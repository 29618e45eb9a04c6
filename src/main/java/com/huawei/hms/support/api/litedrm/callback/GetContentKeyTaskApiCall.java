package com.huawei.hms.support.api.litedrm.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.litedrm.GetContentKeyRequ;
import com.huawei.hms.support.api.entity.litedrm.GetContentKeyResp;

/**
 * The kit's getContentKey call. requestId ties it to its HiAnalytics entry and reportExit says whether its
 * end is reported as well; both serve the kit's statistics only.
 */
public class GetContentKeyTaskApiCall extends LiteDrmTaskApiCall<GetContentKeyResp> {
    public GetContentKeyTaskApiCall(Context context, String uri, GetContentKeyRequ request, String requestId,
        boolean reportExit) {
        super(uri, request, requestId, GetContentKeyResp.class);
    }
}
