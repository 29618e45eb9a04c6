/*
 * Ties the sign-in options type to the client-builder hierarchy; its one method makes a plain
 * HmsClient and adds nothing of its own.
 */
package com.huawei.hms.auth.api.signin.internal;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;

/**
 * Builds the HMS Core client that the sign-in calls of HuaweiIdSignInApiClient go through.
 */
public class SignInClientFactory extends AbstractClientBuilder<HmsClient, HuaweiIdSignInOptions> {
    /**
     * The options type parameter plays no part here; a new client is built on each call, with both
     * callbacks passed through unchanged.
     */
    @Override
    public HmsClient buildClient(Context context, ClientSettings clientSettings,
            BaseHmsClient.OnConnectionFailedListener connectionFailedListener,
            BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        return new HmsClient(context, clientSettings, connectionFailedListener, connectionCallbacks);
    }
}
