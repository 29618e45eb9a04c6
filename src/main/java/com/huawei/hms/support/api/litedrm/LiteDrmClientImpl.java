/*
 * Exposes each lite DRM operation as an asynchronous Task. Each method wraps its request in an
 * operation-specific TaskApiCall, named with the same method string it reports, and hands that
 * call to the inherited doWrite. Every method except encrypt and decrypt first reports an entry
 * event through HiAnalyticsClient, then passes the returned request id into the call with a
 * trailing flag of true. Encrypt and decrypt report nothing and pass false. The three data-moving
 * methods (encrypt, decrypt and calHmac) also attach the request's shared memory descriptor with
 * setParcelable before the write.
 */
package com.huawei.hms.support.api.litedrm;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.entity.litedrm.CalHmacRequ;
import com.huawei.hms.support.api.entity.litedrm.CalHmacResp;
import com.huawei.hms.support.api.entity.litedrm.DecryptRequ;
import com.huawei.hms.support.api.entity.litedrm.DecryptResp;
import com.huawei.hms.support.api.entity.litedrm.EncryptRequ;
import com.huawei.hms.support.api.entity.litedrm.EncryptResp;
import com.huawei.hms.support.api.entity.litedrm.GenerateLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.GenerateLicenseResp;
import com.huawei.hms.support.api.entity.litedrm.GetContentKeyRequ;
import com.huawei.hms.support.api.entity.litedrm.GetContentKeyResp;
import com.huawei.hms.support.api.entity.litedrm.GetLocalLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.GetLocalLicenseResp;
import com.huawei.hms.support.api.entity.litedrm.GetSecretInfoRequ;
import com.huawei.hms.support.api.entity.litedrm.GetSecretInfoResp;
import com.huawei.hms.support.api.entity.litedrm.InitServiceRequ;
import com.huawei.hms.support.api.entity.litedrm.InitServiceResp;
import com.huawei.hms.support.api.entity.litedrm.ParseLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.ParseLicenseResp;
import com.huawei.hms.support.api.entity.litedrm.RemoveLocalLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.RemoveLocalLicenseResp;
import com.huawei.hms.support.api.litedrm.callback.CalHmacTaskApiCall;
import com.huawei.hms.support.api.litedrm.callback.DecryptTaskApiCall;
import com.huawei.hms.support.api.litedrm.callback.EncryptTaskApiCall;
import com.huawei.hms.support.api.litedrm.callback.GenerateLicenseReqTaskApiCall;
import com.huawei.hms.support.api.litedrm.callback.GetContentKeyTaskApiCall;
import com.huawei.hms.support.api.litedrm.callback.GetLocalLicenseTaskApiCall;
import com.huawei.hms.support.api.litedrm.callback.GetSecretInfoTaskApiCall;
import com.huawei.hms.support.api.litedrm.callback.InitServiceTaskApiCall;
import com.huawei.hms.support.api.litedrm.callback.ParseLicenseRspTaskApiCall;
import com.huawei.hms.support.api.litedrm.callback.RemoveLocalLicenseTaskApiCall;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.utils.Checker;

public class LiteDrmClientImpl extends HuaweiApi<LiteDrmOptions> implements LiteDrmClient {
    /**
     * Static descriptor passed to every super call, so all client instances share this one Api
     * object.
     */
    public static final Api<LiteDrmOptions> API = new Api<>("HuaweiLiteDrm.API");

    /**
     * One builder instance, also static, that every constructor hands to the HuaweiApi base.
     */
    public static final LiteDrmClientBuilder CLIENT_BUILDER = new LiteDrmClientBuilder();

    /**
     * Only the options come from the caller; the API descriptor and builder are always the static
     * ones.
     */
    public LiteDrmClientImpl(Context context, LiteDrmOptions options) {
        super(context, API, options, CLIENT_BUILDER);
    }

    @Override
    public Task<InitServiceResp> initService(InitServiceRequ request) {
        // The entry is reported before the null check runs, and the other reporting methods follow
        // the same order. The version argument 40000300 equals the minimum APK version declared in
        // LiteDrmHmsClient.
        String requestId = HiAnalyticsClient.reportEntry(getContext(), "litedrm.initService", 40000300);
        Checker.checkNonNull(request);
        // The method string matches the one just reported, and the request id returned by
        // reportEntry is handed to the call.
        return doWrite(new InitServiceTaskApiCall(getContext(), "litedrm.initService", request, requestId,
                true));
    }

    @Override
    public Task<GetContentKeyResp> getContentKey(GetContentKeyRequ request) {
        String requestId = HiAnalyticsClient.reportEntry(getContext(), "litedrm.getContentKey", 40000300);
        Checker.checkNonNull(request);
        return doWrite(new GetContentKeyTaskApiCall(getContext(), "litedrm.getContentKey", request, requestId,
                true));
    }

    @Override
    public Task<GetSecretInfoResp> getSecretInfo(GetSecretInfoRequ request) {
        String requestId = HiAnalyticsClient.reportEntry(getContext(), "litedrm.getSecretInfo", 40000300);
        Checker.checkNonNull(request);
        return doWrite(new GetSecretInfoTaskApiCall(getContext(), "litedrm.getSecretInfo", request, requestId,
                true));
    }

    @Override
    public Task<GetLocalLicenseResp> getLocalLicense(GetLocalLicenseRequ request) {
        String requestId = HiAnalyticsClient.reportEntry(getContext(), "litedrm.getLocalLicense", 40000300);
        Checker.checkNonNull(request);
        return doWrite(new GetLocalLicenseTaskApiCall(getContext(), "litedrm.getLocalLicense", request, requestId,
                true));
    }

    @Override
    public Task<RemoveLocalLicenseResp> removeLocalLicense(RemoveLocalLicenseRequ request) {
        String requestId = HiAnalyticsClient.reportEntry(getContext(), "litedrm.removeLocalLicense", 40000300);
        Checker.checkNonNull(request);
        return doWrite(new RemoveLocalLicenseTaskApiCall(getContext(), "litedrm.removeLocalLicense", request, requestId,
                true));
    }

    @Override
    public Task<GenerateLicenseResp> generateLicenseReq(GenerateLicenseRequ request) {
        String requestId = HiAnalyticsClient.reportEntry(getContext(), "litedrm.generateLicenseReq", 40000300);
        Checker.checkNonNull(request);
        return doWrite(new GenerateLicenseReqTaskApiCall(getContext(), "litedrm.generateLicenseReq", request, requestId,
                true));
    }

    @Override
    public Task<ParseLicenseResp> parseLicenseRsp(ParseLicenseRequ request) {
        String requestId = HiAnalyticsClient.reportEntry(getContext(), "litedrm.parseLicenseRsp", 40000300);
        Checker.checkNonNull(request);
        return doWrite(new ParseLicenseRspTaskApiCall(getContext(), "litedrm.parseLicenseRsp", request, requestId,
                true));
    }

    @Override
    public Task<EncryptResp> encrypt(EncryptRequ request) {
        // Unlike the license and key methods, encrypt checks the request first and reports no
        // analytics entry, so there is no request id to pass.
        Checker.checkNonNull(request);
        TaskApiCall call = new EncryptTaskApiCall(getContext(), "litedrm.encrypt", request,
                false);
        // the data travels through shared memory handed over as a parcelable
        call.setParcelable(request.getShareMemFD());
        // The descriptor is attached before doWrite so that it is part of the call being written.
        return doWrite(call);
    }

    @Override
    public Task<DecryptResp> decrypt(DecryptRequ request) {
        // Same shape as encrypt: no analytics report, no request id, and a trailing flag of false.
        Checker.checkNonNull(request);
        TaskApiCall call = new DecryptTaskApiCall(getContext(), "litedrm.decrypt", request,
                false);
        // Attached before doWrite, as in encrypt, so the shared memory descriptor goes out with
        // the call.
        call.setParcelable(request.getShareMemFD());
        return doWrite(call);
    }

    @Override
    public Task<CalHmacResp> calHmac(CalHmacRequ request) {
        // calHmac is the only method that both reports to analytics and attaches shared memory.
        String requestId = HiAnalyticsClient.reportEntry(getContext(), "litedrm.calHmac", 40000300);
        Checker.checkNonNull(request);
        TaskApiCall call = new CalHmacTaskApiCall(getContext(), "litedrm.calHmac", request, requestId,
                true);
        call.setParcelable(request.getShareMemFD());
        return doWrite(call);
    }
}
