package com.huawei.hms.support.api.litedrm.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.litedrm.GenerateLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.GenerateLicenseResp;

/**
 * The kit's generateLicenseReq call. requestId ties it to its HiAnalytics entry and reportExit says whether its
 * end is reported as well; both serve the kit's statistics only.
 */
public class GenerateLicenseReqTaskApiCall extends LiteDrmTaskApiCall<GenerateLicenseResp> {
    public GenerateLicenseReqTaskApiCall(Context context, String uri, GenerateLicenseRequ request, String requestId,
        boolean reportExit) {
        super(uri, request, requestId, GenerateLicenseResp.class);
    }
}
