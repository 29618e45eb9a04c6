package com.huawei.hms.support.api.litedrm.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.litedrm.EncryptRequ;
import com.huawei.hms.support.api.entity.litedrm.EncryptResp;

/**
 * The kit's encrypt call. Its data travels in the shared memory set as the call's parcelable; it has
 * no HiAnalytics entry, and reportExit serves the kit's statistics only.
 */
public class EncryptTaskApiCall extends LiteDrmTaskApiCall<EncryptResp> {
    public EncryptTaskApiCall(Context context, String uri, EncryptRequ request, boolean reportExit) {
        super(uri, request, null, EncryptResp.class);
    }
}
