// Stand-in for the HMS Core SDK's HiAnalyticsClient: the kits' own call statistics. Each entry gets an
// ID that goes with the call; nothing is collected or sent.
package com.huawei.hms.support.hianalytics;

import android.content.Context;

import java.util.UUID;

public final class HiAnalyticsClient {
    private HiAnalyticsClient() {
    }

    /** Opens the statistics entry of one call of {@code api} and returns its ID. */
    public static String reportEntry(Context context, String api, int kitSdkVersion) {
        return UUID.randomUUID().toString();
    }
}
