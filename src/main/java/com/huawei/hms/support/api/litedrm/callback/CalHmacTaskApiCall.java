package com.huawei.hms.support.api.litedrm.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.litedrm.CalHmacRequ;
import com.huawei.hms.support.api.entity.litedrm.CalHmacResp;

/**
 * The kit's calHmac call. requestId ties it to its HiAnalytics entry and reportExit says whether its
 * end is reported as well; both serve the kit's statistics only.
 */
public class CalHmacTaskApiCall extends LiteDrmTaskApiCall<CalHmacResp> {
    public CalHmacTaskApiCall(Context context, String uri, CalHmacRequ request, String requestId,
        boolean reportExit) {
        super(uri, request, requestId, CalHmacResp.class);
    }
}
