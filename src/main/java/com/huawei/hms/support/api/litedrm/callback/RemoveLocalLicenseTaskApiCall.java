package com.huawei.hms.support.api.litedrm.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.litedrm.RemoveLocalLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.RemoveLocalLicenseResp;

/**
 * The kit's removeLocalLicense call. requestId ties it to its HiAnalytics entry and reportExit says whether its
 * end is reported as well; both serve the kit's statistics only.
 */
public class RemoveLocalLicenseTaskApiCall extends LiteDrmTaskApiCall<RemoveLocalLicenseResp> {
    public RemoveLocalLicenseTaskApiCall(Context context, String uri, RemoveLocalLicenseRequ request, String requestId,
        boolean reportExit) {
        super(uri, request, requestId, RemoveLocalLicenseResp.class);
    }
}
