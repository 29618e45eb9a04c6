/*
 * Turns callbacks from the shared UnityMessageHub into LiveData that screens can observe. The
 * constructor registers three listeners on the hub, and onCleared sets each back to null so the
 * hub no longer reaches this model. A navigation request arrives as a title plus three UTM
 * coordinates, is packed into a Bundle keyed by string resources and posted to startNavigation; a
 * login event posts true to accountLogInFlag.
 */
package com.huawei.hereto.ui.main.viewmodels;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import common.util.text.builder.LogBuilder;
import app.bridge.callbacks.UnityViewModelInitListener;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class UnityViewModel extends AndroidViewModel {
    public static final String TAG = "UnityViewModel";
    public boolean isUnityStarted = false;

    public MutableLiveData<Boolean> isCameraReady = new MutableLiveData<>();
    public MutableLiveData<Bundle> startNavigation = new MutableLiveData<>();
    public MutableLiveData<Boolean> accountLogInFlag = new MutableLiveData<>();

    public UnityViewModel(@NonNull Application application) {
        super(application);
        // The listener fields are declared below the constructor, but Java runs field initializers
        // before the constructor body, so all three are non-null when registered here.
        UnityMessageHub.getInstance().setUnityInitListeners(mUnityInitListeners);
        UnityMessageHub.getInstance().setTuneUpNavListeners(mTuneUpNavListeners);
        UnityMessageHub.getInstance().setLogInListeners(logInListeners);
    }

    public UnityMessageHub.UnityInitListeners mUnityInitListeners = new UnityViewModelInitListener(UnityViewModel.this);
    /**
     * postValue may be called from any thread; if several requests arrive before the main thread
     * runs, observers see only the last bundle.
     */
    public UnityMessageHub.TuneUpNavListeners mTuneUpNavListeners = (title, utmX, utmY, utmZ) -> {
        Bundle bundle = new Bundle();
        bundle.putString(getApplication().getString(R.string.param_navi_TITLE), title);
        bundle.putDouble(getApplication().getString(R.string.param_navi_UTM_X), utmX);
        bundle.putDouble(getApplication().getString(R.string.param_navi_UTM_Y), utmY);
        bundle.putDouble(getApplication().getString(R.string.param_navi_UTM_Z), utmZ);

        LogBuilder.concat("mTuneUpNavListeners tuneUpNavigate mNavBundle value is : ", bundle);
        startNavigation.postValue(bundle);
    };

    public UnityMessageHub.LogInListeners logInListeners = () -> {
        accountLogInFlag.postValue(true);
    };

    @Override
    public void onCleared() {
        // Each listener was set in the constructor, so each is cleared here.
        UnityMessageHub.getInstance().setUnityInitListeners(null);
        UnityMessageHub.getInstance().setTuneUpNavListeners(null);
        UnityMessageHub.getInstance().setLogInListeners(null);
    }

}
