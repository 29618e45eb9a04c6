// Stand-in for the HMS Core SDK's AbstractClientBuilder: makes a kit's client for HuaweiApi.
package com.huawei.hms.common.internal;

import android.content.Context;

public abstract class AbstractClientBuilder<C extends BaseHmsClient, O> {
    public abstract C buildClient(Context context, ClientSettings clientSettings,
            BaseHmsClient.OnConnectionFailedListener connectionFailedListener,
            BaseHmsClient.ConnectionCallbacks connectionCallbacks);
}
