/*
 * Declares the Retrofit service for the POI, banner, resource, hot word, configuration, license,
 * privacy and toast endpoints, which BaseHttpManager.initHttpService turns into a working proxy.
 * Most methods send a scene header, an Authorization header and a JSON body. Several endpoints
 * come in two forms: an Observable method for RxJava and a Call method, suffixed Syn, that hits
 * the same path for synchronous or callback execution. Responses are parsed by the converter that
 * BaseHttpManager registers.
 */
package com.huawei.hereto.http.interfaces;

import com.huawei.hereto.http.Response;
import com.huawei.hereto.http.model.AlgorithmTransferResp;
import com.huawei.hereto.http.model.ConfigReq;
import com.huawei.hereto.http.model.GetConfigResp;
import com.huawei.hereto.http.model.GetDistanceReq;
import com.huawei.hereto.http.model.GetDistanceResp;
import com.huawei.hereto.http.model.GetPrivacyResp;
import com.huawei.hereto.http.model.GetResourceListReq;
import com.huawei.hereto.http.model.GetResourceListResp;
import com.huawei.hereto.http.model.GetToastResp;
import com.huawei.hereto.http.model.HitPoiReq;
import com.huawei.hereto.http.model.QueryHotWordResp;
import com.huawei.hereto.http.model.QueryHotWordsReq;
import com.huawei.hereto.http.model.QueryLicenseRespReq;
import com.huawei.hereto.http.model.QueryLicenseRespResp;
import com.huawei.hereto.http.model.QueryPoiByClassReq;
import com.huawei.hereto.http.model.QueryPoiClassReq;
import com.huawei.hereto.http.model.QueryPoiClassResp;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.http.model.QueryPoiReq;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Cyberverse {
    /**
     * 查询推荐类目
     */
    @POST("/lens/v1/business/poi/class")
    Observable<QueryPoiClassResp> queryPoiClass(@Header("scene") String scene,
                                                @Header("Authorization") String Authorization, @Body QueryPoiClassReq req);

    /**
     * 查询附近Poi
     */
    @POST("/lens/v1/business/poi/around/list")
    Observable<QueryPoiListResp> queryAroundPoi(@Header("scene") String scene,
                                                @Header("Authorization") String Authorization, @Body QueryPoiReq req);

    /**
     * 查询Banner列表
     */
    @POST("/lens/v1/business/banner/list")
    Observable<QueryPoiListResp> queryBannerList(@Header("scene") String scene,
                                                 @Header("Authorization") String Authorization, @Body QueryPoiReq req);

    /**
     * apk配置信息获取接口
     */
    @POST("/lens/v1/business/apk/config")
    Observable<GetConfigResp> queryApkConfig(@Header("scene") String scene,
                                             @Header("Authorization") String Authorization, @Body ConfigReq req);

    /**
     * 查询贴图资源
     */
    @POST("/lens/v1/business/resource/list")
    Observable<GetResourceListResp> queryResourceList(@Header("scene") String scene,
                                                      @Header("Authorization") String Authorization, @Body GetResourceListReq req);

    /**
     * 查询贴图资源同步接口
     */
    @POST("/lens/v1/business/resource/list")
    Call<GetResourceListResp> queryResourceListSyn(@Header("scene") String scene,
                                                   @Header("Authorization") String Authorization, @Body GetResourceListReq req);

    /**
     * 选中poi请求贴图资源
     */
    @POST("/lens/v1/business/resource/distance")
    Observable<GetDistanceResp> queryDistance(@Header("scene") String scene,
                                              @Header("Authorization") String Authorization, @Body GetDistanceReq req);

    /**
     * 选中poi请求贴图资源同步接口
     */
    @POST("/lens/v1/business/resource/distance")
    Call<GetDistanceResp> queryDistanceSyn(@Header("scene") String scene,
                                           @Header("Authorization") String Authorization, @Body GetDistanceReq req);

    /**
     * 获取热词
     */
    @POST("/lens/v1/business/hot/keyword")
    Observable<QueryHotWordResp> queryHotWords(@Header("scene") String scene,
                                               @Header("Authorization") String Authorization, @Body QueryHotWordsReq req);

    /**
     * 获取LicenseResp
     */
    @POST("/lens/v1/business/key/info")
    Observable<QueryLicenseRespResp> queryLicenseResp(@Header("scene") String scene,
                                                      @Header("Authorization") String Authorization, @Body QueryLicenseRespReq req);

    /**
     * 获取LicenseResp同步接口
     */
    @POST("/lens/v1/business/key/info")
    Call<QueryLicenseRespResp> queryLicenseRespSyn(@Header("scene") String scene,
                                                   @Header("Authorization") String Authorization, @Body QueryLicenseRespReq req);

    /**
     * 选中poi类别请求Poi
     */
    @POST("/lens/v1/business/poi/class/list")
    Observable<QueryPoiListResp> queryPoiByClass(@Header("scene") String scene,
                                                 @Header("Authorization") String Authorization, @Body QueryPoiByClassReq req);

    /**
     * 选中poi类别请求Poi同步接口
     */
    @POST("/lens/v1/business/poi/class/list")
    Call<QueryPoiListResp> queryPoiByClassSyn(@Header("scene") String scene,
                                              @Header("Authorization") String Authorization, @Body QueryPoiByClassReq req);

    /**
     * 获取隐私声明
     */
    @GET("lens/v1/business/privacy")
    Observable<GetPrivacyResp> getPrivacy(@Header("scene") String scene);

    /**
     * 获取渠道通知
     */
    @GET("/lens/v1/business/toast")
    Observable<GetToastResp> getToast(@Header("scene") String scene);

    /**
     * 获取算法转换数据
     */
    @GET("/cyberverse/service/transfer")
    Observable<AlgorithmTransferResp> getAlgorithmTransfer(@Header("scene") String scene,
                                                           @Header("Authorization") String Authorization, @Body String requestId);

    /**
     * 热点值上报，打点用
     */
    @POST("/lens/v1/business/poi/hotinfo")
    Observable<Response> refHotInfo(@Header("scene") String scene,
                                    @Header("Authorization") String Authorization, @Body HitPoiReq req);

}
