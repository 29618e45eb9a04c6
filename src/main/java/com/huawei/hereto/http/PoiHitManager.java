/*
 * Reports a POI visit to the server as a hot-info hit, keyed by POI id and sent with the
 * configured API key.
 */
package com.huawei.hereto.http;

import app.http.response.ResponseCallback;

import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.http.model.HitPoiReq;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.http.services.CyberverseService;

public class PoiHitManager {
    /**
     * 热点值上报，打点用
     */
    public static void poiHitUpdate(String id) {
        // Null or empty ids are dropped without a request.
        if (id == null || id.length() == 0) {
            return;
        }
        // 更新热点访问量
        String apikey = AppConfig.APP_CONFIG.getApiKey();
        HitPoiReq req = new HitPoiReq(id);
        // The result goes to a fresh ResponseCallback, and nothing is returned to the caller.
        CyberverseService.getInstance().refHotInfo(apikey, req, new ResponseCallback());
    }


    /**
     * 带有范围的PoiWithDistance
     */
    public static void poiHitUpdate(QueryPoiListResp.PoiWithDistance poiDetail) {
        // A null detail sends nothing; otherwise its id passes through the same empty check.
        if (poiDetail != null) {
            poiHitUpdate(poiDetail.getPoiId());
        }
    }


}
