package com.huawei.hms.support.api.litedrm;

import android.content.Context;

/**
 * Huawei drm HmsLite Edition.
 */
public class HmsLiteDrm {
    public static LiteDrmClient drmClient;

    /**
     * Get huawei lite drm client instance
     *
     * @param context context instance
     * @return client instance
     */
    public static synchronized LiteDrmClient getDrmClient(Context context) {
        if (drmClient == null) {
            drmClient = new LiteDrmClientImpl(context, new LiteDrmOptions());
        }
        return drmClient;
    }
}
