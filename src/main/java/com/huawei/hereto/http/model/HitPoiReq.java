/*
 * Carries one poiId string, set only by the constructor and read by its getter.
 */
package com.huawei.hereto.http.model;

public class HitPoiReq {
    public String poiId;

    public HitPoiReq(String id) {
        poiId = id;
    }

    public String getPoiId() {
        return poiId;
    }
}
