package com.huawei.hereto.http.model;

import com.huawei.hereto.http.Response;

/**
 * Distance in whole metres from the asked point to the nearest service area.
 */
public class GetDistanceResp extends Response {
    public int distance;

    public int getDistance() {
        return distance;
    }
}
