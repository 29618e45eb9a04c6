package com.huawei.wisesecurity.drm.baselibrary;

import android.content.Context;

import com.huawei.wisesecurity.drm.baselibrary.report.HwDrmReporter;

import java.util.LinkedHashMap;

/**
 * Base of the V1 and V2 clients: the reporter that sends one analytics event per SDK call to the
 * client parameter's HiAnalytics URL.
 */
public abstract class AbstractDrmClient implements HwDrmClient {
    public HwDrmReporter hwDrmReporter;

    public AbstractDrmClient(Context context, String hiAnalyticsUrl) {
        this.hwDrmReporter = new HwDrmReporter(context, hiAnalyticsUrl);
    }

    protected void onEvent(String eventId, LinkedHashMap<String, String> eventData) {
        hwDrmReporter.onEvent(eventId, eventData);
    }
}
