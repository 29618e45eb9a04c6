/*
 * Adds nothing to Location; the constructor forwards latitude and longitude unchanged.
 */
package com.huawei.hereto.http.model;

public class QueryHotWordsReq extends Location {
    public QueryHotWordsReq(double lat, double lng) {
        super(lat, lng);
    }
}
