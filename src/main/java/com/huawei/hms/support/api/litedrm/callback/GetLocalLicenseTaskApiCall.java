package com.huawei.hms.support.api.litedrm.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.litedrm.GetLocalLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.GetLocalLicenseResp;

/**
 * The kit's getLocalLicense call. requestId ties it to its HiAnalytics entry and reportExit says whether its
 * end is reported as well; both serve the kit's statistics only.
 */
public class GetLocalLicenseTaskApiCall extends LiteDrmTaskApiCall<GetLocalLicenseResp> {
    public GetLocalLicenseTaskApiCall(Context context, String uri, GetLocalLicenseRequ request, String requestId,
        boolean reportExit) {
        super(uri, request, requestId, GetLocalLicenseResp.class);
    }
}
