// Stand-in for the analytics SDK's setting of one event and key (see a_2): a value the app may set,
// g(String)/g(), beside the channel's own values, which the stand-in, sending nothing, leaves empty.
package com.huawei.hianalytics.e;

public final class c_2 {
    private volatile String value = "";

    public void g(String value) {
        this.value = value;
    }

    public String g() {
        return value;
    }

    public String k() {
        return "";
    }

    public String f() {
        return "";
    }

    public String h() {
        return "";
    }

    public String i() {
        return "";
    }

    public String j() {
        return "";
    }

    public String m() {
        return "";
    }

    /** Report thresholds (count, interval): none, nothing is sent. */
    public int b() {
        return 0;
    }

    public int c() {
        return 0;
    }

    /** Whether the event is collected: yes, every event is recorded. */
    public boolean l() {
        return true;
    }
}
