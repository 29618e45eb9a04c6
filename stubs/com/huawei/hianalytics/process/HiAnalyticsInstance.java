// Stand-in for the analytics SDK's HiAnalyticsInstance: records each event it is given, in order, and
// sends nothing (a report only logs how many events of the type wait).
package com.huawei.hianalytics.process;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HiAnalyticsInstance {
    /** Type of the page events recorded by onPause and onResume. */
    public static final int TYPE_PAGE = -1;

    /** One recorded event. */
    public static final class Event {
        public final int type;

        public final String eventId;

        public final LinkedHashMap<String, String> data;

        Event(int type, String eventId, LinkedHashMap<String, String> data) {
            this.type = type;
            this.eventId = eventId;
            this.data = data == null ? new LinkedHashMap<>() : new LinkedHashMap<>(data);
        }
    }

    private final String tag;

    private final List<Event> events = new ArrayList<>();

    HiAnalyticsInstance(String tag) {
        this.tag = tag;
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public void onPause(Context context, LinkedHashMap<String, String> data) {
        record(TYPE_PAGE, "onPause", data);
    }

    public void onResume(Context context, LinkedHashMap<String, String> data) {
        record(TYPE_PAGE, "onResume", data);
    }

    public void onEvent(int type, String eventId, LinkedHashMap<String, String> data) {
        record(type, eventId, data);
    }

    public void onStreamEvent(int type, String eventId, LinkedHashMap<String, String> data) {
        record(type, eventId, data);
    }

    /**
     * This only logs how many kept events have the given type and uploads nothing, unlike the
     * analytics SDK, whose report sends the cached events.
     */
    public synchronized void onReport(int type) {
        int count = 0;
        for (Event event : events) {
            count += event.type == type ? 1 : 0;
        }
        Log.i("HiAnalytics", tag + ": " + count + " events of type " + type + " kept, none sent");
    }

    private synchronized void record(int type, String eventId, LinkedHashMap<String, String> data) {
        events.add(new Event(type, eventId, data));
    }

    public static class Builder {
        public Builder(Context context) {
            com.huawei.hianalytics.e.a_2.a().f().s(context);
        }

        /**
         * The config is ignored, unlike the SDK's builder, which applies it to the channel's
         * collection settings.
         */
        public Builder setMaintConf(HiAnalyticsConfig config) {
            return this;
        }

        public Builder setOperConf(HiAnalyticsConfig config) {
            return this;
        }

        public Builder setDiffConf(HiAnalyticsConfig config) {
            return this;
        }

        /** The instance named {@code tag}. */
        public HiAnalyticsInstance create(String tag) {
            return new HiAnalyticsInstance(tag);
        }
    }
}
