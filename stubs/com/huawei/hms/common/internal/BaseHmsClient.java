// Stand-in for the HMS Core SDK's BaseHmsClient: a kit's connection to HMS Core. Here HMS Core is the
// in-process HmsCoreServices, so there is nothing to bind and the listeners are never called.
package com.huawei.hms.common.internal;

import android.content.Context;

public abstract class BaseHmsClient {
    /** Told when binding to HMS Core fails (never, in-process). */
    public interface OnConnectionFailedListener {
    }

    /** Told when the binding to HMS Core comes and goes (never, in-process). */
    public interface ConnectionCallbacks {
    }

    protected BaseHmsClient(Context context, ClientSettings clientSettings,
            OnConnectionFailedListener connectionFailedListener, ConnectionCallbacks connectionCallbacks) {
    }

    /** The lowest HMS Core version the kit works with; 0 when the kit names none. */
    public int getMinApkVersion() {
        return 0;
    }
}
