package com.huawei.hms.support.api.litedrm.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.litedrm.DecryptRequ;
import com.huawei.hms.support.api.entity.litedrm.DecryptResp;

/**
 * The kit's decrypt call. Its data travels in the shared memory set as the call's parcelable; it has
 * no HiAnalytics entry, and reportExit serves the kit's statistics only.
 */
public class DecryptTaskApiCall extends LiteDrmTaskApiCall<DecryptResp> {
    public DecryptTaskApiCall(Context context, String uri, DecryptRequ request, boolean reportExit) {
        super(uri, request, null, DecryptResp.class);
    }
}
