// Stand-in for the GRS SDK's GrsApi, the route service that tells an app the base URL of its servers.
// Here every service is the replacement server on this machine: the setting OFFICIAL_BASE_URL of the
// app's assets/service.properties.
package com.huawei.hms.framework.network.grs;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class GrsApi {
    private static volatile Context context;

    private GrsApi() {
    }

    public static void grsSdkInit(Context appContext, GrsBaseInfo baseInfo) {
        context = appContext;
    }

    /** The base URL of {@code serviceName} (for the route {@code key}), or null before grsSdkInit. */
    public static String synGetGrsUrl(String serviceName, String key) {
        if (context == null) {
            return null;
        }
        Properties settings = new Properties();
        try (InputStream in = context.getAssets().open("service.properties")) {
            settings.load(in);
        } catch (IOException e) {
            Log.e("GrsApi", "no service.properties: " + e.getMessage());
            return null;
        }
        return settings.getProperty("OFFICIAL_BASE_URL");
    }
}
