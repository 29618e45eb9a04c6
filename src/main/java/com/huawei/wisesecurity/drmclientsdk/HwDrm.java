/*
 * Chooses and caches the DRM client engine. A flag stored through SPUtil records which engine last
 * initialised; when set, that engine is used directly. Otherwise an EMUI SDK level of 19 or higher
 * tries V2 and falls back to V1, and lower levels use V1. Each engine is created once per process
 * in a synchronized getter and then reused, so later Context and param arguments are ignored.
 */
package com.huawei.wisesecurity.drmclientsdk;

import android.content.Context;

import com.huawei.wisesecurity.drm.baselibrary.HwDrmClient;
import com.huawei.wisesecurity.drm.baselibrary.entity.BaseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.HwDrmClientParam;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;
import com.huawei.wisesecurity.drm.baselibrary.util.Checker;
import com.huawei.wisesecurity.drm.baselibrary.util.SPUtil;
import com.huawei.wisesecurity.drmclientsdk.v1.HwDrmClientImplV1;
import com.huawei.wisesecurity.drmclientsdk.v2.HwDrmClientImplV2;
import com.huawei.wisesecurity.drmclientsdk.v2.android.HwBuildUtil;

import java.util.concurrent.TimeUnit;

public class HwDrm {
    public static final String TAG = "HwDrm";

    public static final String CLIENT_FLAG_NAME = "drmClientFlag";

    public static final int CLIENT_V1 = 1;

    public static final int CLIENT_V2 = 2;

    public static final int INIT_WAIT_TIME = 10;

    public static HwDrmClientImplV1 drmClientV1;

    public static HwDrmClientImplV2 drmClientV2;

    public static HwDrmClient getDrmClient(Context context, HwDrmClientParam param) throws HwDrmException {
        // 优先使用已保存的引擎标记
        int flag = SPUtil.getInt(CLIENT_FLAG_NAME, 0, context);

        // Zero means no engine has been stored yet; once V1 is stored, for example after a V2
        // fallback, this method goes straight to V1 on later calls.
        if (flag != 0) {
            return getDrmClientByFlag(context, flag, param);
        }

        if (HwBuildUtil.EMUI_SDK_INT >= 19) {
            return getV2ClientOrV1(context, param);
        }

        return getV1Client(context, param);
    }

    public static HwDrmClient getDrmClient(Context context, int flag, HwDrmClientParam param) throws HwDrmException {
        // 按指定的标记获取引擎
        return getDrmClientByFlag(context, flag, param);
    }

    public static HwDrmClient getDrmClientByFlag(Context context, int flag, HwDrmClientParam param) throws HwDrmException {
        // Only 1 and 2 are accepted; any other value, including 0, throws code 500006.
        switch (flag) {
            case CLIENT_V1:
                return getV1Client(context, param);
            case CLIENT_V2:
                return getV2Client(context, param);
            default:
                throw new HwDrmException(500006, "unsupported client flag : " + flag);
        }
    }

    public static synchronized HwDrmClient getV1Client(Context context, HwDrmClientParam param)
        throws HwDrmException {
        // A cached client is returned without checking param again.
        if (null != drmClientV1) {
            return drmClientV1;
        }

        Checker.checkDrmSdkReqParam(param);

        drmClientV1 = new HwDrmClientImplV1(context, HwBuildUtil.EMUI_SDK_INT, param);
        // The flag is stored only after construction succeeds.
        SPUtil.putInt(CLIENT_FLAG_NAME, CLIENT_V1, context);

        return drmClientV1;
    }

    public static synchronized HwDrmClient getV2Client(Context context, HwDrmClientParam param)
        throws HwDrmException {
        if (null != drmClientV2) {
            return drmClientV2;
        }

        HwDrmClientImplV2 client = new HwDrmClientImplV2(context, param);

        // Waits up to 10 seconds. A non-zero rtnCode is thrown with that code, and neither the
        // client nor the flag is kept, so the next call tries again.
        BaseResp baseResp = client.initService(INIT_WAIT_TIME, TimeUnit.SECONDS);
        if (baseResp.getRtnCode() != 0) {
            throw new HwDrmException(baseResp.getRtnCode(), baseResp.getErrorReason());
        }

        drmClientV2 = client;
        SPUtil.putInt(CLIENT_FLAG_NAME, CLIENT_V2, context);

        return drmClientV2;
    }

    public static synchronized HwDrmClient getV2ClientOrV1(Context context, HwDrmClientParam param)
        throws HwDrmException {
        try {
            // Any exception from V2, including a failed init code, is logged and replaced by the
            // V1 result, while V1 errors reach the caller.
            return getV2Client(context, param);
        } catch (Exception e) {
            // 逻辑支持：新 DRM 引擎无法使用时，使用 v1 版本进行保底
            LogDrm.e(TAG, "init V2 client failed, " + e.getMessage());

            return getV1Client(context, param);
        }
    }
}
