/*
 * Declares the kit's ten operations. Each takes one request entity and returns a Task whose result
 * type is the matching response entity, so the compiler keeps every request paired with its own
 * response. The interface itself fixes no order of calls.
 */
package com.huawei.hms.support.api.litedrm;

import com.huawei.hmf.tasks.Task;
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

/**
 * The lite DRM kit of HMS Core: each call goes to the DRM service and its task completes with the
 * service's answer, whose rtnCode tells success or the error.
 */
public interface LiteDrmClient {
    Task<InitServiceResp> initService(InitServiceRequ request);

    Task<GetContentKeyResp> getContentKey(GetContentKeyRequ request);

    Task<GetSecretInfoResp> getSecretInfo(GetSecretInfoRequ request);

    /**
     * getLocalLicense and removeLocalLicense form a pair over licences held locally, each with its
     * own request and response types.
     */
    Task<GetLocalLicenseResp> getLocalLicense(GetLocalLicenseRequ request);

    Task<RemoveLocalLicenseResp> removeLocalLicense(RemoveLocalLicenseRequ request);

    /**
     * The Req and Rsp suffixes belong only to the method names; the parameters are Requ entities
     * like the rest.
     */
    Task<GenerateLicenseResp> generateLicenseReq(GenerateLicenseRequ request);

    Task<ParseLicenseResp> parseLicenseRsp(ParseLicenseRequ request);

    /**
     * encrypt and decrypt take separate request and response types, so their payloads cannot be
     * swapped at compile time.
     */
    Task<EncryptResp> encrypt(EncryptRequ request);

    Task<DecryptResp> decrypt(DecryptRequ request);

    /**
     * calHmac, like the other operations, returns its response through the Task rather than
     * directly.
     */
    Task<CalHmacResp> calHmac(CalHmacRequ request);
}
