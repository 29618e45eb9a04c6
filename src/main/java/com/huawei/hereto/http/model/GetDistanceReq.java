/*
 * Adds nothing to Location; the constructor passes latitude and longitude straight through.
 */
package com.huawei.hereto.http.model;

public class GetDistanceReq extends Location {
    public GetDistanceReq(double lat, double lng) {
        super(lat, lng);
    }
}
