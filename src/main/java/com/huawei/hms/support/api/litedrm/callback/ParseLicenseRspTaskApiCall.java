package com.huawei.hms.support.api.litedrm.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.litedrm.ParseLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.ParseLicenseResp;

/**
 * The kit's parseLicenseRsp call. requestId ties it to its HiAnalytics entry and reportExit says whether its
 * end is reported as well; both serve the kit's statistics only.
 */
public class ParseLicenseRspTaskApiCall extends LiteDrmTaskApiCall<ParseLicenseResp> {
    public ParseLicenseRspTaskApiCall(Context context, String uri, ParseLicenseRequ request, String requestId,
        boolean reportExit) {
        super(uri, request, requestId, ParseLicenseResp.class);
    }
}
