package com.huawei.hereto.http.model;

public class GetResourceListReq {
    public Location location;
    public int startIndex;

    /**
     * The coordinates go to Location in the order they are given.
     */
    public GetResourceListReq(int startIndex, double lng, double lat) {
        this.startIndex = startIndex;
        location = new Location(lng, lat);
    }
}
