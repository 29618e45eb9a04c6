/*
 * Holds navigation state for the screen: public fields for the target and progress, and two
 * LiveData values, navigate and navigateShoot. The constructor creates the two listeners and hands
 * each of them this model to work with. init, called from the constructor, passes that pair to the
 * hub, so calling it again registers the same pair again.
 */
package com.huawei.hereto.ui.main.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.bridge.callbacks.NavigateListener;
import app.bridge.callbacks.ShootTaskListener;

import com.huawei.hereto.ui.main.unity.UnityMessageHub;

/**
 * On creation, this model registers its navigation and shoot listeners with the UnityMessageHub
 * singleton. It unregisters them in onCleared, unless a newer model has since registered its own,
 * so the hub stops calling into a cleared model.
 */
public class NavigateViewModel extends AndroidViewModel {

    public static final String TAG = "NavigateViewModel";

    public String mTimeLeft;
    public int mDirection;
    public double mDistance;
    public int mId;
    public String mPath;
    public String mDescription;

    public MutableLiveData<Integer> navigate = new MutableLiveData<>();

    public MutableLiveData<Boolean> navigateShoot = new MutableLiveData<>();

    public UnityMessageHub.NaviListeners mNaviListeners;


    public UnityMessageHub.ShootListeners mShootListeners;

    public NavigateViewModel(@NonNull Application application) {
        super(application);
        mNaviListeners = new NavigateListener(this);
        mShootListeners = new ShootTaskListener(this);
        init();
    }

    public MutableLiveData<Integer> getNavigate() {
        return navigate;
    }

    public MutableLiveData<Boolean> getNavigateShoot() {
        return navigateShoot;
    }




    public void init() {
        UnityMessageHub.getInstance().setNaviListeners(mNaviListeners);
        UnityMessageHub.getInstance().setShootListeners(mShootListeners);

    }

    @Override
    public void onCleared() {
        // Only the navigation listener is compared; if it differs, neither listener is cleared,
        // including the shoot one.
        if (UnityMessageHub.getInstance().naviListeners != mNaviListeners) {
            return;
        }
        UnityMessageHub.getInstance().setNaviListeners(null);
        UnityMessageHub.getInstance().setShootListeners(null);
    }

    /**
     * 消除LiveData 缓存中的数据
     */
    public void removeNavigate() {
        // A fresh instance replaces the old one so its stored value is not delivered again.
        // Observers attached to the old instance stay on it and get no further updates, so they
        // must observe again through getNavigate.
        if (navigate != null) {
            navigate = null;
            navigate = new MutableLiveData<>();
        }
    }
}
