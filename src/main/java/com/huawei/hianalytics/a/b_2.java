/*
 * Static accessors over the object returned by e.a_2.a().f(), plus one method that returns a set
 * from e.a_2.a() itself. Each method is a single delegation, and the class keeps no state of its
 * own. Because the class is abstract, callers use these static methods without creating an
 * instance.
 */
package com.huawei.hianalytics.a;

import android.content.Context;

import java.util.Set;

public abstract class b_2 {

    public static Set<String> a() {
        return com.huawei.hianalytics.e.a_2.a().b();
    }

    /**
     * The three overloads of a are told apart by argument type: String, boolean and String[] each
     * go to a differently named method on the delegate.
     */
    public static void a(String userId) {
    	com.huawei.hianalytics.e.a_2.a().f().h(userId);
    	
    }

    public static void a(boolean enabled) {
    	com.huawei.hianalytics.e.a_2.a().f().a(enabled);
    }

    public static void a(String[] blacklist) {
    	com.huawei.hianalytics.e.a_2.a().f().a(blacklist);
    }

    public static String b() {
        return com.huawei.hianalytics.e.a_2.a().f().l();
    }

    /**
     * 参数为false时返回空字符串
     */
    public static String b(boolean newIdIfEmpty) {
        // Starts as an empty string, so a false argument returns "" without touching the delegate.
        // A true argument returns the same value as i(), since both call n().
        String deviceId = "";
        if (newIdIfEmpty) {
            deviceId = com.huawei.hianalytics.e.a_2.a().f().n();
        }
        return deviceId;
    }

    public static void b(String endpoint) {
    	com.huawei.hianalytics.e.a_2.a().f().k(endpoint);
    }

    public static String c() {
        return com.huawei.hianalytics.e.a_2.a().f().e();
    }

    public static void c(String countryCode) {
    	com.huawei.hianalytics.e.a_2.a().f().g(countryCode);
    }

    public static String d() {
        return com.huawei.hianalytics.e.a_2.a().f().h();
    }

    public static void d(String tag) {
    	com.huawei.hianalytics.e.a_2.a().f().i(tag);
    }

    public static String e() {
    	return com.huawei.hianalytics.e.a_2.a().f().i();
    }

    public static void e(String oaid) {
    	com.huawei.hianalytics.e.a_2.a().f().j(oaid);
    }

    public static String f() {
        return  com.huawei.hianalytics.e.a_2.a().f().j();
    }

    public static String g() {
        return com.huawei.hianalytics.e.a_2.a().f().k();
    }

    public static boolean h() {
        return com.huawei.hianalytics.e.a_2.a().f().m();
    }

    public static String i() {
        return com.huawei.hianalytics.e.a_2.a().f().n();
    }

    public static String[] j() {
        return com.huawei.hianalytics.e.a_2.a().f().q();
    }

    public static boolean k() {
        return com.huawei.hianalytics.e.a_2.a().f().r();
    }

    /**
     * l and m return ints straight from the delegate with no fallback, unlike the per-event
     * lookups in c_2 of this package.
     */
    public static int l() {
        return com.huawei.hianalytics.e.a_2.a().f().a();
    }

    public static int m() {
        return com.huawei.hianalytics.e.a_2.a().f().b();
    }

    public static Context n() {
        return com.huawei.hianalytics.e.a_2.a().f().s();
    }
}
