/*
 * Loads the Discover screen's banner list, POI classes, POIs of one class and toasts from
 * CyberverseService, and exposes them as LiveData fields. Requests carry the API key and the
 * coordinates of the last known location. Each request gets a callback built with this view model,
 * and the POI callbacks also get the class name. The init methods always request from offset 0
 * with the plain callbacks. The query methods use the startIndexOf fields with the Append
 * callbacks, and some of them return the held list without a request.
 */
package com.huawei.hereto.ui.main.viewmodels;

import android.app.Application;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import common.util.text.builder.LogBuilder;
import app.bridge.callbacks.DiscoverBannerCallback;
import app.bridge.callbacks.DiscoverBannerAppendCallback;
import app.bridge.callbacks.DiscoverClassCallback;
import app.bridge.callbacks.DiscoverClassAppendCallback;
import app.bridge.callbacks.DiscoverPoiByClassCallback;
import app.bridge.callbacks.DiscoverPoiByClassAppendCallback;
import app.bridge.callbacks.DiscoverToastCallback;

import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.common.HmsLocationManager;
import com.huawei.hereto.http.model.GetToastResp;
import com.huawei.hereto.http.model.QueryPoiByClassReq;
import com.huawei.hereto.http.model.QueryPoiClassReq;
import com.huawei.hereto.http.model.QueryPoiClassResp;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.http.model.QueryPoiReq;
import com.huawei.hereto.http.services.CyberverseService;

import java.util.ArrayList;
import java.util.List;

public class DiscoverViewModel extends AndroidViewModel {

    public MutableLiveData<List<QueryPoiListResp.PoiWithDistance>> bannerList = new MutableLiveData<>();

    public MutableLiveData<List<QueryPoiClassResp.ClassWithPoi>> classList = new MutableLiveData<>();

    public MutableLiveData<List<QueryPoiListResp.PoiWithDistance>> poiListByClass = new MutableLiveData<>();

    public MutableLiveData<List<GetToastResp.ApkToast>> toastList = new MutableLiveData<>();

    public MutableLiveData<Boolean> connectStatus = new MutableLiveData<>();

    public MutableLiveData<Boolean> isShowLoading = new MutableLiveData<>();

    /**
     * Read once when the view model is constructed and passed with every request except the toast
     * query.
     */
    public String apiKey = AppConfig.APP_CONFIG.getApiKey();

    /**
     * Name of the class whose POIs poiListByClass holds; queryPoiByClassLiveData compares against
     * it to decide whether to start a new list or continue the current one.
     */
    public String currentClassName = "";

    /**
     * Paging offsets sent in the query requests; this class only reads them, except
     * initPoiByClassLiveData, which resets startIndexOfPoi to 0.
     */
    public int startIndexOfBanner = 0;
    public int startIndexOfClass = 0;
    public int startIndexOfPoi = 0;

    public DiscoverViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<QueryPoiListResp.PoiWithDistance>> getBannerList() {
        return bannerList;
    }

    public MutableLiveData<List<QueryPoiClassResp.ClassWithPoi>> getClassList() {
        return classList;
    }

    public MutableLiveData<List<QueryPoiListResp.PoiWithDistance>> getPoiList() {
        // Each call replaces the held POI list with an empty one before returning it, so observers
        // first see an empty list; setValue must run on the main thread.
        poiListByClass.setValue(new ArrayList<>());
        return poiListByClass;
    }

    public MutableLiveData<List<GetToastResp.ApkToast>> getToastList() {
        return toastList;
    }

    public MutableLiveData<Boolean> getConnectStatus() {
        return connectStatus;
    }

    public MutableLiveData<Boolean> getIsShowLoading() {
        return isShowLoading;
    }

    public LiveData<List<QueryPoiListResp.PoiWithDistance>> queryBannerListLiveData() {
        // An offset of 0 with a non-empty list means the first page is already loaded, so no
        // request is sent; for example, offset 0 with 5 banners returns at once, while offset 20
        // fetches the next page.
        if (startIndexOfBanner == 0 && bannerList.getValue() != null && bannerList.getValue().size() > 0) {
            return bannerList;
        }

        Location location = HmsLocationManager.getInstances(null).getLastLocation();
        QueryPoiReq req = new QueryPoiReq(startIndexOfBanner, location.getLongitude(), location.getLatitude(), "");
        CyberverseService.getInstance().queryBannerList(apiKey, req, new DiscoverBannerAppendCallback(this));
        return bannerList;
    }

    public LiveData<List<QueryPoiClassResp.ClassWithPoi>> queryPoiClassLiveData() {
        if (startIndexOfClass == 0 && classList.getValue() != null && classList.getValue().size() > 0) {
            // Re-posts the unchanged list so that observers added since the last load are notified
            // again.
            classList.postValue(classList.getValue());
            return classList;
        }

        Location location = HmsLocationManager.getInstances(null).getLastLocation();
        QueryPoiClassReq req = new QueryPoiClassReq(startIndexOfClass,location.getLongitude(), location.getLatitude());
        CyberverseService.getInstance().queryPoiClass(apiKey, req, new DiscoverClassAppendCallback(this));
        return classList;
    }

    public LiveData<List<QueryPoiListResp.PoiWithDistance>> queryPoiByClassLiveData(String className) {
        // A different class name discards the current list's paging and starts over through
        // initPoiByClassLiveData.
        if (!currentClassName.equals(className)) {
            return initPoiByClassLiveData(className);
        }

        List<QueryPoiListResp.PoiWithDistance> list = poiListByClass.getValue();
        if (startIndexOfPoi == 0 && list!=null && list.size()>0 ){
            poiListByClass.postValue(list);
            return poiListByClass;
        }

        // The request prefers the class id from the loaded class list and falls back to the class
        // name when no class matches or the id is empty; for example, a class named "Museum" with
        // id "c1" is queried as "c1".
        String classId = "";
        if (classList.getValue() != null && classList.getValue().size() > 0) {
            for (QueryPoiClassResp.ClassWithPoi item : classList.getValue()) {
                if (item.getClassName() != null && item.getClassName().equals(className)) {
                    classId = item.getClassId();
                    break;
                }
            }
        }
        String queryString = classId.length() == 0? className : classId;
        // The loading flag is raised before the asynchronous request; this class never lowers it.
        isShowLoading.postValue(true);
        Location location = HmsLocationManager.getInstances(null).getLastLocation();
        QueryPoiByClassReq req = new QueryPoiByClassReq(startIndexOfPoi,queryString,location.getLongitude(), location.getLatitude());
        // The class name, not the query string, is passed to the callback.
        CyberverseService.getInstance().queryPoiByClass(apiKey, req, new DiscoverPoiByClassAppendCallback(this, className));
        return poiListByClass;
    }

    /**
     * Always asks for the first page of classes, whatever startIndexOfClass holds.
     */
    public LiveData<List<QueryPoiClassResp.ClassWithPoi>> initPoiClassLiveData() {
        Location location = HmsLocationManager.getInstances(null).getLastLocation();
        LogBuilder.start("initPoiClassLiveData Location: lat:").append(location.getLatitude()).append("  lon:")
                .append(location.getLongitude()).toString();
        QueryPoiClassReq req = new QueryPoiClassReq(0, location.getLongitude(), location.getLatitude());
        CyberverseService.getInstance().queryPoiClass(apiKey, req, new DiscoverClassCallback(this));
        return classList;
    }

    /**
     * Always asks for the first banner page, whatever startIndexOfBanner holds.
     */
    public LiveData<List<QueryPoiListResp.PoiWithDistance>> initBannerListLiveData() {
        Location location = HmsLocationManager.getInstances(null).getLastLocation();
        LogBuilder.start("initBannerListLiveData Location: lat:").append(location.getLatitude()).append("  lon:")
                .append(location.getLongitude()).toString();
        QueryPoiReq req = new QueryPoiReq(0, location.getLongitude(), location.getLatitude(), "");
        CyberverseService.getInstance().queryBannerList(apiKey, req, new DiscoverBannerCallback(this));
        return bannerList;
    }

    public LiveData<List<QueryPoiListResp.PoiWithDistance>> initPoiByClassLiveData(String className) {
        isShowLoading.postValue(true);
        Location location = HmsLocationManager.getInstances(null).getLastLocation();
        // currentClassName and startIndexOfPoi are set before the request, so a later
        // queryPoiByClassLiveData call for the same class continues this list instead of
        // restarting it.
        currentClassName = className;
        startIndexOfPoi = 0;
        String classId = "";
        if (classList.getValue() != null && classList.getValue().size() > 0) {
            for (QueryPoiClassResp.ClassWithPoi item : classList.getValue()) {
                if (item.getClassName() != null && item.getClassName().equals(className)) {
                    classId = item.getClassId();
                    break;
                }
            }
        }
        String queryString = classId.length() == 0? className : classId;
        QueryPoiByClassReq req = new QueryPoiByClassReq(0,queryString,location.getLongitude(), location.getLatitude());
        CyberverseService.getInstance().queryPoiByClass(apiKey, req, new DiscoverPoiByClassCallback(this, className));
        return poiListByClass;
    }

    /**
     * The toast request takes neither the API key nor a location.
     */
    public LiveData<List<GetToastResp.ApkToast>> queryToastListLiveData() {
        CyberverseService.getInstance().getToastOfDiscovery(new DiscoverToastCallback(this));
        return toastList;
    }
}
