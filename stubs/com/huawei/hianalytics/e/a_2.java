// Stand-in for the analytics SDK's settings store (read and written by com.huawei.hianalytics.a.b_2 and
// c_2): the SDK-wide settings, f(), and the settings of each event, a(event), made when first asked for.
package com.huawei.hianalytics.e;

import android.content.Context;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private final Map<String, e_2> events = new ConcurrentHashMap<>();

    private final Settings settings = new Settings();

    public static a_2 a() {
        return INSTANCE;
    }

    /** The events that have settings. */
    public Set<String> b() {
        return events.keySet();
    }

    public e_2 a(String event) {
        return events.computeIfAbsent(event, name -> new e_2());
    }

    public Settings f() {
        return settings;
    }

    /** The SDK-wide settings. */
    public static final class Settings {
        private volatile String userId = "";
        private volatile boolean enabled;
        private volatile String[] blacklist = new String[0];
        private volatile String endpoint = "";
        private volatile String country = "";
        private volatile String tag = "";
        private volatile String oaid = "";
        private volatile String deviceId;
        private volatile Context context;

        public void h(String userId) {
            this.userId = userId;
        }

        public String h() {
            return userId;
        }

        public void a(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean m() {
            return enabled;
        }

        public void a(String[] blacklist) {
            this.blacklist = blacklist;
        }

        public String[] q() {
            return blacklist;
        }

        public void k(String endpoint) {
            this.endpoint = endpoint;
        }

        public String k() {
            return endpoint;
        }

        public void g(String country) {
            this.country = country;
        }

        public String e() {
            return country;
        }

        public void i(String tag) {
            this.tag = tag;
        }

        public String i() {
            return tag;
        }

        public void j(String oaid) {
            this.oaid = oaid;
        }

        public String j() {
            return oaid;
        }

        /** The device ID of the analytics: a random one, made when first asked for. */
        public synchronized String n() {
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
            }
            return deviceId;
        }

        /** The app's ID for the analytics: its package, once a context is known. */
        public String l() {
            return context == null ? "" : context.getPackageName();
        }

        /** Whether device IDs may be collected: never, by the stand-in. */
        public boolean r() {
            return false;
        }

        /** The event count and the interval (s) that start a report; nothing is sent, so none does. */
        public int a() {
            return 0;
        }

        public int b() {
            return 0;
        }

        /** The app context, given by the first HiAnalyticsInstance.Builder. */
        public Context s() {
            return context;
        }

        public void s(Context context) {
            if (this.context == null) {
                this.context = context.getApplicationContext();
            }
        }
    }
}
