/*
 * Holds a keyword, a paging start index and a Location that the constructor builds from latitude
 * and longitude. The constructor sets all three, the keyword is stored as given and may be null,
 * and there are no setters.
 */
package com.huawei.hereto.http.model;

public class QueryPoiReq {
    public Location location;
    public String keyWord;
    public int startIndex;

    public QueryPoiReq(int startIndex, double lat, double lng, String keyWord) {
        this.startIndex = startIndex;
        location = new Location(lat, lng);
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public Location getLocation() {
        return location;
    }

    public int getStartIndex() {
        return startIndex;
    }
}
