/*
 * Gives the lite DRM kit its client factory, with LiteDrmOptions as the options type.
 */
package com.huawei.hms.support.api.litedrm;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

/**
 * Makes the lite DRM kit's connection to HMS Core.
 */
public class LiteDrmClientBuilder extends AbstractClientBuilder<LiteDrmHmsClient, LiteDrmOptions> {
    /**
     * A new LiteDrmHmsClient is made on each call; the context, the settings and both connection
     * callbacks pass through unchanged.
     */
    @Override
    public LiteDrmHmsClient buildClient(Context context, ClientSettings clientSettings,
        BaseHmsClient.OnConnectionFailedListener connectionFailedListener,
        BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        return new LiteDrmHmsClient(context, clientSettings, connectionFailedListener, connectionCallbacks);
    }
}
