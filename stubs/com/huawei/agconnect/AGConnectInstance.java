// Stand-in for the agconnect core's AGConnectInstance: the app's context, known to the SDK from the
// start of the process. It is the process's Application, which exists before Application.onCreate
// runs (on a device and under Robolectric alike).
package com.huawei.agconnect;

import android.app.Application;
import android.content.Context;

public final class AGConnectInstance {
    public static final AGConnectInstance INSTANCE = new AGConnectInstance();

    private AGConnectInstance() {
    }

    /** The app context, or null outside an app process. */
    public Context getContext() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application == null ? null : application.getApplicationContext();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
