package com.huawei.location.rmioidentify;

import android.os.Bundle;

/**
 * 回调接口
 * callback
 */
public interface RmIOIdentifyListener {

    /**
     * 回调结果
     * callback result
     *
     * @param detectStatus
     * @param confidence
     * @param errCode
     * @param errMsg
     */
    void onIOStatusChanged(int detectStatus, int confidence, int errCode, Bundle errMsg);
}
