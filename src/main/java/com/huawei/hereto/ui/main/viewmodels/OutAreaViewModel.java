/*
 * initResp requests the discovery toast from CyberverseService, passing a ToastCallback built
 * around this model. The result is exposed through content.
 */
package com.huawei.hereto.ui.main.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.bridge.callbacks.ToastCallback;

import com.huawei.hereto.http.model.GetToastResp;
import com.huawei.hereto.http.services.CyberverseService;

public class OutAreaViewModel extends AndroidViewModel {
    /**
     * getContent returns this same instance, so observers and whatever sets the value share it.
     */
    public MutableLiveData<GetToastResp> content = new MutableLiveData<>();
    public OutAreaViewModel(@NonNull Application application) {
        super(application);

    }

    public MutableLiveData<GetToastResp> getContent() {
        return content;
    }

    public void initResp() {
        // 获取toast
        CyberverseService.getInstance().getToastOfDiscovery(new ToastCallback(this));
    }
}
