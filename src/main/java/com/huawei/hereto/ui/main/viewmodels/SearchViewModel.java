/*
 * Backs the search screen with LiveData for POI results, hot words, toasts, the typed search word,
 * connection and loading state, and a fixed history list. Each query method reads the last known
 * device location and posts true to isShowLoading. It then sends a request through
 * CyberverseService with a callback built around this model and returns the LiveData the caller
 * observes. startIndexOfPoi and mSearchWord decide whether queryPoiListLiveData reposts held
 * results, fetches with SearchPoiCallback, or restarts from index 0 with SearchPoiReplaceCallback.
 */
package com.huawei.hereto.ui.main.viewmodels;

import android.app.Application;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bridge.callbacks.SearchHotWordCallback;
import app.bridge.callbacks.SearchPoiCallback;
import app.bridge.callbacks.SearchPoiReplaceCallback;
import app.bridge.callbacks.SearchToastCallback;

import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.common.HmsLocationManager;
import com.huawei.hereto.http.model.GetToastResp;
import com.huawei.hereto.http.model.QueryHotWordsReq;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.http.model.QueryPoiReq;
import com.huawei.hereto.http.services.CyberverseService;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends AndroidViewModel {

    /**
     * Read once from AppConfig in the constructor and sent with every POI and hot word request.
     */
    public String apiKey;
    public MutableLiveData<List<QueryPoiListResp.PoiWithDistance>> poiList;

    public MutableLiveData<List<String>> hotWords;
    /**
     * Set to 2 by the constructor and not changed anywhere here.
     */
    public int hotWordRows ;

    public MutableLiveData<List<GetToastResp.ApkToast>> getToastList() {
        return toastList;
    }

    public MutableLiveData<List<GetToastResp.ApkToast>> toastList;

    public MutableLiveData<String> getmSearchWord() {
        return mSearchWord;
    }

    /**
     * 保存输入框里面的内容
     */
    public MutableLiveData<String> mSearchWord;

    public MutableLiveData<Boolean> getConnectStatus() {
        return connectStatus;
    }

    public MutableLiveData<Boolean> connectStatus;


    public MutableLiveData<Boolean> getIsShowLoading() {
        return isShowLoading;
    }

    /**
     * 请求数据时，展示等待界面
     */
    public MutableLiveData<Boolean> isShowLoading;

    /**
     * historyList数据
     */
    public MutableLiveData<List<TestNavi>> historyList;

    /**
     * Named point with three coordinates, used for the entries built in initHistoryList.
     */
    public static class TestNavi{
        public double x;
        public double y;
        public double z;
        public String name;

        public TestNavi(double x, double y, double z, String name) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
        public double getZ() {
            return z;
        }
    }


    public MutableLiveData<List<TestNavi>> getHistoryList() {
        return historyList;
    }

    public MutableLiveData<List<String>> getHotWords() {
        return hotWords;
    }

    /**
     * 请求poi的起始位置
     */
    public int startIndexOfPoi = 0;


    /**
     * Creates every LiveData up front so the getters never return null; mSearchWord starts with no
     * value.
     */
    public SearchViewModel(@NonNull Application application) {
        super(application);

        poiList = new MutableLiveData<>();
        hotWords = new MutableLiveData<>();
        hotWordRows = 2;

        toastList = new MutableLiveData<>();
        mSearchWord = new MutableLiveData<>();

        connectStatus = new MutableLiveData<>();
        isShowLoading = new MutableLiveData<>();

        historyList = new MutableLiveData<>();

        apiKey = AppConfig.APP_CONFIG.getApiKey();
    }

    public int getHotWordRows() {
        return hotWordRows;
    }

    /**
     * 获取poi列表
     */
    public LiveData<List<QueryPoiListResp.PoiWithDistance>> queryPoiListLiveData(String searchWord) {
        SearchViewModel.class.getSimpleName();
        String msg = "search keywords:"+searchWord;

        // mSearchWord must already hold a value, because getValue() is dereferenced; setSearchWord
        // sets it. A different word resets paging and replaces the list through
        // initPoiListLiveData.
        if (mSearchWord.getValue().equals(searchWord)) {
            // If the word is the same, the index is still 0 and results are already held, the list
            // is posted again so observers redraw, and no request is sent. Any other index fetches
            // from that index with SearchPoiCallback.
            if (startIndexOfPoi == 0 && poiList.getValue() != null && poiList.getValue().size() > 0) {
                // 缓存数据
                poiList.postValue(poiList.getValue());
            } else {
                // 从网络获取数据
                HiAnalyticToolsManager.manager.setProductEvent("1014");
                // getLastLocation must return a non-null location here; the request takes its
                // longitude first, then its latitude.
                Location location = HmsLocationManager.getInstances(null).getLastLocation();
                QueryPoiReq queryPoiReq = new QueryPoiReq(startIndexOfPoi, location.getLongitude(),
                        location.getLatitude(), searchWord);
                isShowLoading.postValue(true);
                CyberverseService.getInstance().queryAroundPoi(apiKey, queryPoiReq, new SearchPoiCallback(this));
            }
        } else {
            return initPoiListLiveData(searchWord);
        }
        return poiList;
    }

    /**
     * setValue must run on the main thread, and every observer receives the empty list before this
     * returns.
     */
    public MutableLiveData<List<QueryPoiListResp.PoiWithDistance>> getPoiList() {
        poiList.setValue(new ArrayList<>());
        return poiList;
    }

    /**
     * 获取热词列表
     * @return
     */
    public LiveData<List<String>> getHotWordLiveData() {

        // The request carries only the last known position, with no search word, and requires a
        // non-null location.
        Location location = HmsLocationManager.getInstances(null).getLastLocation();
        QueryHotWordsReq queryHotWordsReq = new QueryHotWordsReq(location.getLongitude(), location.getLatitude());

        isShowLoading.postValue(true);
        CyberverseService.getInstance().queryHotWords(apiKey, queryHotWordsReq, new SearchHotWordCallback(this));

        return hotWords;
    }

    /**
     * 获取toast列表
     * @return
     */
    public LiveData<List<GetToastResp.ApkToast>> getToastListLiveData() {
        // Each call sends a new request and shows loading; the previous toastList value stays
        // until it is replaced.
        isShowLoading.postValue(true);
        CyberverseService.getInstance().getToastOfSearchWord(new SearchToastCallback(this));
        return toastList;
    }


    /**
     * Always requests from index 0 with SearchPoiReplaceCallback. It does not update mSearchWord;
     * that is left to setSearchWord.
     */
    public LiveData<List<QueryPoiListResp.PoiWithDistance>> initPoiListLiveData(String searchWord) {
        // 更新搜索词，重新获取poi.
        startIndexOfPoi = 0;

        Location location = HmsLocationManager.getInstances(null).getLastLocation();
        QueryPoiReq queryPoiReq = new QueryPoiReq(0, location.getLongitude(), location.getLatitude(), searchWord);

        isShowLoading.postValue(true);
        CyberverseService.getInstance().queryAroundPoi(apiKey, queryPoiReq, new SearchPoiReplaceCallback(this));
        return poiList;
    }


    public void setSearchWord(String searchWord) {
        // setValue requires the main thread; queryPoiListLiveData compares incoming words against
        // this value.
        mSearchWord.setValue(searchWord);
    }

    /**
     * Builds the same fixed list of 23 named points on every call and posts it with postValue, so
     * it can run on any thread.
     */
    public void initHistoryList() {
        List<TestNavi> list = new ArrayList<>();
        list.add(new TestNavi(368480.9081,3.459107023E6,16.10175,"万国太和殿"));
        list.add(new TestNavi(368575.3552,3.459044793E6,15.8042,"万国珍宝馆"));
        list.add(new TestNavi(368372.0863,3.45896405E6,15.863249,"万国保和殿"));
        list.add(new TestNavi(368283.4612,3.459077568E6,15.824501,"万国文华殿"));
        list.add(new TestNavi(368268.2748,3.459111003E6,15.76425,"万国夜宴图"));
        list.add(new TestNavi(429590.50772,4.434200733055E6,40.511002,"Q15太和殿"));
        list.add(new TestNavi(429607.535721,4.434213902069E6,40.385998,"Q15文华殿"));
        list.add(new TestNavi(429588.073721,4.434169104065E6,40.253998,"Q15保和殿"));
        list.add(new TestNavi(429554.679,4.434132014E6,43.223,"Q15珍宝馆"));
        list.add(new TestNavi(354472.0762,3.456832424E6,31.387014,"世茂广场"));
        list.add(new TestNavi(354297.6801,3.456849922E6,14.940924,"第一百货"));
        list.add(new TestNavi(354632.2583,3.456910384E6,19.913535,"永安百货"));
        list.add(new TestNavi(355037.8525,3.457020465E6,43.058927,"置地广场"));
        list.add(new TestNavi(354605.0621,3.456921983E6,17.168976,"上海时装商店"));
        list.add(new TestNavi(354451.19,3.456776384E6,27.364513,"世茂广场星巴克"));
        list.add(new TestNavi(354378.6657,3.45675553E6,27.564346,"世茂L1乐乐茶"));
        list.add(new TestNavi(354904.4552,3.45696665E6,18.305837,"示例旗舰店"));
        list.add(new TestNavi(354660.379,3.45694168E6,14.692047,"沈大成"));
        list.add(new TestNavi(354864.8903,3.456948385E6,18.386424,"哈根达斯"));
        list.add(new TestNavi(355925.7305,3.457661649E6,14.342311,"纪念碑"));
        list.add(new TestNavi(355802.7824,3.457194892E6,15.489098,"陈毅广场"));
        list.add(new TestNavi(355831.0823,3.45692028E6,15.312922,"金牛广场"));
        list.add(new TestNavi(356018.6489,3.45660207E6,13.76131,"气象广场"));
        historyList.postValue(list);
    }
}
