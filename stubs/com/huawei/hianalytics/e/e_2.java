// Stand-in for the analytics SDK's settings of one event (see a_2): one c_2 per key, made when first
// asked for.
package com.huawei.hianalytics.e;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class e_2 {
    private final Map<String, c_2> settings = new ConcurrentHashMap<>();

    public c_2 a(String key) {
        return settings.computeIfAbsent(key, name -> new c_2());
    }
}
