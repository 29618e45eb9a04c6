/*
 * Holds a paging start index and a Location that the constructor builds from latitude and
 * longitude. The start index has a setter; the location can only be changed through its public
 * field.
 */
package com.huawei.hereto.http.model;

public class QueryPoiClassReq {
    public Location location;
    public int startIndex;

    public QueryPoiClassReq(int startIndex, double lat, double lng) {
        this.startIndex = startIndex;
        location = new Location(lat, lng);
    }

    public Location getLocation() {
        return location;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
