/*
 * Carries two flags as LiveData: one for showing the error screen and one for showing an error
 * toast. Views read them through read-only getters, and the setters post new values.
 */
package com.huawei.hereto.ui.main.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * 使用了AndroidViewModel  = application + ViewModel
 */
public class OverAllErrorViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> isShowError = new MutableLiveData<>();
    public MutableLiveData<Boolean> isShowErrorToast = new MutableLiveData<>();

    public OverAllErrorViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getIsShowError() {
        return isShowError;
    }

    public LiveData<Boolean> getIsShowErrorToast() {
        return isShowErrorToast;
    }

    /**
     * postValue lets the setters be called from any thread. The value reaches observers later on
     * the main thread, and if two posts arrive before that, only the last is delivered.
     */
    public void setIsShowError(boolean isShowError) {

        this.isShowError.postValue(isShowError);
    }

    public void setIsShowErrorToast(boolean isShowErrorToast) {
        this.isShowErrorToast.postValue(isShowErrorToast);
    }
}
