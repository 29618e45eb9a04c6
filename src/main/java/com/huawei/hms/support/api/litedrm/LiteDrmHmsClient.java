/*
 * Connection client whose one customisation is the minimum service APK version, 40000300.
 * LiteDrmClientImpl passes the same value with each analytics entry it reports.
 */
package com.huawei.hms.support.api.litedrm;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

public class LiteDrmHmsClient extends HmsClient {

    public LiteDrmHmsClient(Context context, ClientSettings settings,
                            BaseHmsClient.OnConnectionFailedListener connectionFailedListener, BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        super(context, settings, connectionFailedListener, connectionCallbacks);
    }

    @Override
    public int getMinApkVersion() {
        return 40000300;
    }
}
