package com.huawei.hms.support.api.litedrm.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.litedrm.InitServiceRequ;
import com.huawei.hms.support.api.entity.litedrm.InitServiceResp;

/**
 * The kit's initService call. requestId ties it to its HiAnalytics entry and reportExit says whether its
 * end is reported as well; both serve the kit's statistics only.
 */
public class InitServiceTaskApiCall extends LiteDrmTaskApiCall<InitServiceResp> {
    public InitServiceTaskApiCall(Context context, String uri, InitServiceRequ request, String requestId,
        boolean reportExit) {
        super(uri, request, requestId, InitServiceResp.class);
    }
}
