/*
 * Exposes two boolean LiveData values fed by UnityMessageHub: whether a loading animation should
 * run and whether a danger alert should show. The constructor registers both listeners on the hub
 * singleton, and onCleared clears them with null.
 */
package com.huawei.hereto.ui.main.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class LoadUnityResViewModel extends AndroidViewModel {
    public static final String TAG = "LoadUnityResViewModel";
    public MutableLiveData<Boolean> loadAnimation = new MutableLiveData<>();
    public MutableLiveData<Boolean> showDanger = new MutableLiveData<>();

    public LoadUnityResViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    public MutableLiveData<Boolean> getLoadAnimation() {
        return loadAnimation;
    }

    public MutableLiveData<Boolean> getShowDanger() {
        return showDanger;
    }

    public void init() {
        UnityMessageHub.getInstance().setLoadAniListener(mLoadAniListener);
        UnityMessageHub.getInstance().setAlertDangerousListener(mDangerousListener);
    }

    @Override
    public void onCleared() {
        UnityMessageHub.getInstance().setLoadAniListener(null);
        UnityMessageHub.getInstance().setAlertDangerousListener(null);
    }

    /**
     * Only START_LOAD yields true; every other code, including ones not named here, posts false
     * and stops the animation.
     */
    public UnityMessageHub.LoadAniListener mLoadAniListener = code -> {
        if (code == UnityMessageHub.LoadAniListener.START_LOAD) {
            loadAnimation.postValue(true);
        } else {
            loadAnimation.postValue(false);
        }
    };

    /**
     * The id argument is ignored. Only DANGEROUS_SHOW yields true, and any other value posts false
     * to hide the alert.
     */
    public UnityMessageHub.AlertDangerousListener mDangerousListener = (v, id) -> {
        if (v == UnityMessageHub.AlertDangerousListener.DANGEROUS_SHOW) {
            showDanger.postValue(true);
            String tips = "dangerous! " + v;
        } else {
            showDanger.postValue(false);
        }
    };
}
