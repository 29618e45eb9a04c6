/*
 * Wraps a Retrofit-generated Cyberverse HTTP interface behind a lazily created shared instance,
 * and forwards each call's scene tag, language and request body to the matching endpoint. Most
 * methods are asynchronous: the RxJava stream runs the request on the IO scheduler, hands the
 * result to the Android main thread, and passes it to a small observer that casts it and forwards
 * it to an HttpRequestCallback. The methods ending in Syn instead run a Retrofit Call on the
 * caller's thread and return the body directly, or null. Every observer follows the same pattern:
 * onSuccess then onFinish on success, and only onError on failure.
 */
package com.huawei.hereto.http.services;

import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.http.BaseHttpManager;
import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.ServerConfigure;
import com.huawei.hereto.http.interfaces.Cyberverse;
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
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

public class CyberverseService {
    public static final String TAG = AppConfig.class.getSimpleName();
    public Cyberverse httpService;
    /**
     * Holds the instance that getInstance creates the first time it runs and returns on every
     * later call.
     */
    public static CyberverseService instance;
    /**
     * Scene tag passed to every endpoint here except the toast calls, which use one of the two
     * tags below.
     */
    public static final String SCENE = "arcyberverse";
    public static final String SCENE_OF_DISCOVERY = "cyberverse-discovery";
    public static final String SCENE_OF_SEARCHWORD = "cyberverse-searchword";

    /**
     * Synchronized so that two threads calling this at the same moment cannot both find instance
     * null and each build their own service.
     */
    public static synchronized CyberverseService getInstance() {
        if (instance == null) {
            instance = new CyberverseService();
        }
        return instance;
    }

    public CyberverseService() {
        // Builds the Cyberverse proxy from the configured base address and the application
        // context, so ServerConfigure.instance and AppEnvironment.instance must already be set
        // when the first instance is made.
        this.httpService = BaseHttpManager.getInstance(ServerConfigure.instance.getBaseHttpAddress(), AppEnvironment.instance.getContext()).initHttpService(Cyberverse.class);
    }

    /**
     * The three scene getters return constants, which routes every request's scene tag through a
     * single method per scene.
     */
    private String getScene(){
        return SCENE;
    }

    private String getSceneOfDiscovery(){
        return SCENE_OF_DISCOVERY;
    }

    private String getSceneOfSearchword(){
        return SCENE_OF_SEARCHWORD;
    }

    /**
     * Fetches the toast content for the discovery scene; apart from the scene tag it is the same
     * as getToastOfSearchWord.
     */
    public void getToastOfDiscovery(HttpRequestCallback<GetToastResp> callback) {
        httpService.getToast(getSceneOfDiscovery())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetToastObserver(callback));
    }

    /**
     * Same request and observer as getToastOfDiscovery, but tagged with the search-word scene.
     */
    public void getToastOfSearchWord(HttpRequestCallback<GetToastResp> callback) {
        httpService.getToast(getSceneOfSearchword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetToastObserver(callback));
    }

    /**
     * Unlike the other calls, this sends no scene tag or body, only the language value.
     */
    public void privacyRes(String acceptLanguage, HttpRequestCallback<GetPrivacyResp> callback) {
        httpService.getPrivacy(acceptLanguage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetPrivacyObserver(callback));
    }

    public void queryApkConfig(String acceptLanguage, HttpRequestCallback<GetConfigResp> callback){
        // The config request is sent as a freshly constructed ConfigReq with no fields set by this
        // code, so callers cannot pass request parameters.
        ConfigReq req = new ConfigReq();
        httpService.queryApkConfig(getScene(),acceptLanguage,req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetConfigObserver(callback));
    }

    /**
     * Shares QueryPoiListObserver with queryBannerList and queryPoiByClass, since all three
     * endpoints return a QueryPoiListResp.
     */
    public void queryAroundPoi(String acceptLanguage, QueryPoiReq req, HttpRequestCallback<QueryPoiListResp> callback){
        httpService.queryAroundPoi(
                getScene(),
                acceptLanguage,
                req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueryPoiListObserver(callback));
    }

    /**
     * Same arguments and response type as queryAroundPoi, sent to the banner endpoint instead.
     */
    public void queryBannerList(String acceptLanguage, QueryPoiReq req, HttpRequestCallback<QueryPoiListResp> callback){
        httpService.queryBannerList(
                getScene(),
                acceptLanguage,
                req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueryPoiListObserver(callback));
    }

    /**
     * Asynchronous distance query; queryDistanceSyn below sends the same arguments but blocks and
     * returns the result.
     */
    public void queryDistance(String acceptLanguage, GetDistanceReq req, HttpRequestCallback<GetDistanceResp> callback){
        httpService.queryDistance(
                getScene(),
                acceptLanguage,
                req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetDistanceObserver(callback));
    }

    /**
     * Blocking variant: it returns the parsed body only when the server answers with status 200,
     * and returns null for any other status or an IOException, so callers must handle null and
     * should not call it on the main thread.
     */
    public GetDistanceResp queryDistanceSyn(String acceptLanguage, GetDistanceReq req){
        Call<GetDistanceResp> call = httpService.queryDistanceSyn(
                getScene(),
                acceptLanguage,
                req);
        try {
            // execute() runs the request on the current thread and waits for the response, unlike
            // the Rx methods, which subscribe and return at once.
            Response<GetDistanceResp> response = call.execute();
            // A 200 status alone is checked, so a 200 with an empty body still returns null from
            // body(); a non-200 answer such as 404 skips the return and falls through to null.
            if (response != null && response.code() == HttpURLConnection.HTTP_OK){
                return response.body();
            }
        }catch (IOException e){
            // request failed, fall through to null
        }
        return null;
    }

    /**
     * Fetches hot words for the scene and delivers them through QueryHotWordObserver on the main
     * thread.
     */
    public void queryHotWords(String acceptLanguage, QueryHotWordsReq req, HttpRequestCallback<QueryHotWordResp> callback){
        httpService.queryHotWords(
                getScene(),
                acceptLanguage,
                req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueryHotWordObserver(callback));
    }

    /**
     * Blocking license query with the same rules as queryDistanceSyn: the body on status 200,
     * otherwise null, including when an IOException is caught.
     */
    public QueryLicenseRespResp queryLicenseRespSyn(String acceptLanguage, QueryLicenseRespReq req){
        Call<QueryLicenseRespResp> call = httpService.queryLicenseRespSyn(
                getScene(),
                acceptLanguage,
                req);
        try {
            Response<QueryLicenseRespResp> response = call.execute();
            if (response != null && response.code() == HttpURLConnection.HTTP_OK){
                return response.body();
            }
        }catch (IOException e){
            // request failed, fall through to null
        }
        return null;
    }

    /**
     * Asynchronous form of queryPoiByClassSyn, delivered through the shared POI list observer.
     */
    public void queryPoiByClass(String acceptLanguage, QueryPoiByClassReq req, HttpRequestCallback<QueryPoiListResp> callback){
        httpService.queryPoiByClass(
                getScene(),
                acceptLanguage,
                req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueryPoiListObserver(callback));
    }

    /**
     * Blocking POI-by-class query; a non-200 status, an IOException or an empty 200 body all reach
     * the caller as null.
     */
    public QueryPoiListResp queryPoiByClassSyn(String acceptLanguage, QueryPoiByClassReq req){
        Call<QueryPoiListResp> call = httpService.queryPoiByClassSyn(
                getScene(),
                acceptLanguage,
                req);
        try {
            Response<QueryPoiListResp> response = call.execute();
            if (response != null && response.code() == HttpURLConnection.HTTP_OK){
                return response.body();
            }
        }catch (IOException e){
            // request failed, fall through to null
        }
        return null;
    }

    /**
     * Fetches the POI class list, which has its own response type and observer.
     */
    public void queryPoiClass(String acceptLanguage, QueryPoiClassReq req, HttpRequestCallback<QueryPoiClassResp> callback){
        httpService.queryPoiClass(
                getScene(),
                acceptLanguage,
                req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueryPoiClassObserver(callback));
    }

    /**
     * Requests the resource list described by getResourceListReq, using the common scene and
     * language.
     */
    public void queryResourceList(String acceptLanguage, GetResourceListReq getResourceListReq, HttpRequestCallback<GetResourceListResp> callback){
        httpService.queryResourceList(
                getScene(),
                acceptLanguage,
                getResourceListReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetResourceListObserver(callback));
    }

    /**
     * Sends a HitPoiReq and gets back the package's generic Response type rather than a typed
     * body.
     */
    public void refHotInfo(String acceptLanguage, HitPoiReq req, HttpRequestCallback<com.huawei.hereto.http.Response> callback){
        httpService.refHotInfo(
                getScene(),
                acceptLanguage,
                req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver(callback));
    }

    /**
     * Connects the toast stream to its callback; the cast in onNext relies on the endpoint
     * emitting a GetToastResp.
     */
    private static class GetToastObserver extends BaseObserver {
        final HttpRequestCallback<GetToastResp> callback;

        GetToastObserver(HttpRequestCallback<GetToastResp> callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Throwable e) {
            // The base handling runs first, so it always happens even when no callback was given;
            // the callback then sees the same throwable.
            super.onError(e);
            if (callback != null){
                callback.onError(e);
            }
        }

        @Override
        public void onNext(Object o) {
            GetToastResp resp = (GetToastResp) o;
            if (callback != null){
                // onFinish is called only after a successful onSuccess, never after onError, so
                // callers that need cleanup on both paths must also do it in onError.
                callback.onSuccess(resp);
                callback.onFinish();
            }
        }
    }

    /**
     * Same pattern as GetToastObserver, and onNext also records an analytics event.
     */
    private static class GetPrivacyObserver extends BaseObserver {
        final HttpRequestCallback<GetPrivacyResp> callback;

        GetPrivacyObserver(HttpRequestCallback<GetPrivacyResp> callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (callback != null){
                callback.onError(e);
            }
        }

        @Override
        public void onNext(Object o) {
            GetPrivacyResp resp = (GetPrivacyResp) o;
            // The analytics event is recorded before the null check, so it is recorded on every
            // successful privacy response even when the callback is null.
            HiAnalyticToolsManager.manager.setProductEvent("10020");
            if (callback != null){
                callback.onSuccess(resp);
                callback.onFinish();
            }
        }

    }

    /**
     * Forwards the config response from queryApkConfig in the same way as the other observers.
     */
    private static class GetConfigObserver extends BaseObserver {
        final HttpRequestCallback<GetConfigResp> callback;

        GetConfigObserver(HttpRequestCallback<GetConfigResp> callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (callback != null){
                callback.onError(e);
            }
        }

        @Override
        public void onNext(Object o) {
            GetConfigResp resp = (GetConfigResp) o;
            if (callback != null){
                callback.onSuccess(resp);
                callback.onFinish();
            }
        }
    }

    /**
     * One class serves three endpoints; a change here affects the around-POI, banner and by-class
     * results alike.
     */
    private static class QueryPoiListObserver extends BaseObserver {
        final HttpRequestCallback<QueryPoiListResp> callback;

        QueryPoiListObserver(HttpRequestCallback<QueryPoiListResp> callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (callback != null){
                callback.onError(e);
            }
        }

        @Override
        public void onNext(Object o) {
            QueryPoiListResp resp = (QueryPoiListResp) o;
            if (callback != null){
                callback.onSuccess(resp);
                callback.onFinish();
            }
        }
    }

    /**
     * Used only by the asynchronous queryDistance; the Syn variant bypasses observers entirely.
     */
    private static class GetDistanceObserver extends BaseObserver {
        final HttpRequestCallback<GetDistanceResp> callback;

        GetDistanceObserver(HttpRequestCallback<GetDistanceResp> callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (callback != null){
                callback.onError(e);
            }
        }

        @Override
        public void onNext(Object o) {
            GetDistanceResp resp = (GetDistanceResp) o;
            if (callback != null){
                callback.onSuccess(resp);
                callback.onFinish();
            }
        }
    }
    /**
     * Relays hot-word results; a null callback means the response is dropped without notice.
     */
    private static class QueryHotWordObserver extends BaseObserver {
        final HttpRequestCallback<QueryHotWordResp> callback;

        QueryHotWordObserver(HttpRequestCallback<QueryHotWordResp> callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (callback != null){
                callback.onError(e);
            }
        }

        @Override
        public void onNext(Object o) {
            QueryHotWordResp resp = (QueryHotWordResp) o;
            if (callback != null){
                callback.onSuccess(resp);
                callback.onFinish();
            }
        }
    }

    /**
     * Casts each emitted item to QueryPoiClassResp before passing it to onSuccess.
     */
    private static class QueryPoiClassObserver extends BaseObserver {
        final HttpRequestCallback<QueryPoiClassResp> callback;

        QueryPoiClassObserver(HttpRequestCallback<QueryPoiClassResp> callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (callback != null){
                callback.onError(e);
            }
        }

        @Override
        public void onNext(Object o) {
            QueryPoiClassResp resp = (QueryPoiClassResp) o;
            if (callback != null){
                callback.onSuccess(resp);
                callback.onFinish();
            }
        }
    }
    /**
     * Relays the resource list response from queryResourceList.
     */
    private static class GetResourceListObserver extends BaseObserver {
        final HttpRequestCallback<GetResourceListResp> callback;

        GetResourceListObserver(HttpRequestCallback<GetResourceListResp> callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (callback != null){
                callback.onError(e);
            }
        }

        @Override
        public void onNext(Object o) {
            GetResourceListResp resp = (GetResourceListResp) o;
            if (callback != null){
                callback.onSuccess(resp);
                callback.onFinish();
            }
        }
    }
    /**
     * Observer for refHotInfo, typed to the package's own Response class, not to Retrofit's
     * Response imported above.
     */
    private static class ResponseObserver extends BaseObserver {
        final HttpRequestCallback<com.huawei.hereto.http.Response> callback;

        ResponseObserver(HttpRequestCallback<com.huawei.hereto.http.Response> callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (callback != null){
                callback.onError(e);
            }
        }

        @Override
        public void onNext(Object o) {
            // The fully qualified name is needed because the retrofit2 Response import would
            // otherwise resolve the simple name to the wrong class.
            com.huawei.hereto.http.Response resp = (com.huawei.hereto.http.Response) o;
            if (callback != null){
                callback.onSuccess(resp);
                callback.onFinish();
            }
        }
    }
}
