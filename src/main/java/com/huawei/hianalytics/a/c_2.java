/*
 * Null-tolerant static reads, and one write, over per-event settings. k looks up an event entry by
 * name and then a setting by key, and every other method calls k and falls back to a fixed default
 * when either lookup misses. The defaults are the empty string for text, 7 for g, 10 for h and
 * true for i. Callers therefore cannot tell a missing setting from one that holds the default
 * value.
 */
package com.huawei.hianalytics.a;

import com.huawei.hianalytics.e.e_2;

public abstract class c_2 {

    public static String a(String event, String key) {
    	com.huawei.hianalytics.e.c_2 setting = k(event, key);
        if (setting != null) {
            return setting.k();
        }
        return "";
    }

    /**
     * Writes value only when the setting already exists. A missing event or key drops the write
     * without any signal, so this method cannot create settings.
     */
    public static void a(String value, String event, String key) {
    	com.huawei.hianalytics.e.c_2 setting = k(event, key);
        if (setting != null) {
            setting.g(value);
        }
    }

    public static String b(String event, String key) {
    	com.huawei.hianalytics.e.c_2 setting = k(event, key);
        if (setting != null) {
            return setting.f();
        }
        return "";
    }

    public static String c(String event, String key) {
    	com.huawei.hianalytics.e.c_2 setting = k(event, key);
        if (setting != null) {
            return setting.g();
        }
        return "";
    }

    public static String d(String event, String key) {
    	com.huawei.hianalytics.e.c_2 setting = k(event, key);
        if (setting != null) {
            return setting.h();
        }
        return "";
    }

    public static String e(String event, String key) {
    	com.huawei.hianalytics.e.c_2 setting = k(event, key);
        if (setting != null) {
            return setting.i();
        }
        return "";
    }

    public static String f(String event, String key) {
    	com.huawei.hianalytics.e.c_2 setting = k(event, key);
        if (setting != null) {
            return setting.j();
        }
        return "";
    }

    /**
     * With no matching setting this returns 7; with one, it returns whatever that setting's b()
     * holds.
     */
    public static int g(String event, String key) {
    	com.huawei.hianalytics.e.c_2 setting = k(event, key);
        if (setting != null) {
            return setting.b();
        }
        return 7;
    }

    public static int h(String event, String key) {
    	com.huawei.hianalytics.e.c_2 setting = k(event, key);
        if (setting != null) {
            return setting.c();
        }
        return 10;
    }

    /**
     * A missing event or key yields true here, while the string getters yield "".
     */
    public static boolean i(String event, String key) {
    	com.huawei.hianalytics.e.c_2 setting = k(event, key);
        if (setting != null) {
            return setting.l();
        }
        return true;
    }

    public static String j(String event, String key) {
    	com.huawei.hianalytics.e.c_2 setting = k(event, key);
        if (setting != null) {
            return setting.m();
        }
        return "";
    }

    /**
     * 先按事件名查找配置，再按key取出对应的设置，找不到时返回null
     */
    public static com.huawei.hianalytics.e.c_2 k(String event, String key) {
    	// e_2 is imported, but the e-package c_2 is written in full because it shares its simple
    	// name with this class.
    	e_2 eventDigest = com.huawei.hianalytics.e.a_2.a().a(event);
        if (eventDigest != null) {
            // A null from the key lookup is passed through unchanged, so an unknown key and an
            // unknown event both reach callers as null.
            return eventDigest.a(key);
        }
        return null;
    }
}
