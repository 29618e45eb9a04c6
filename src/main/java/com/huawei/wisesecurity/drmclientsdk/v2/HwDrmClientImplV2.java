/*
 * Adapts the DRM SDK's request and response types to the HMS lite DRM client, and runs some
 * operations in the native library instead. Each remote method checks its request, builds an HMS
 * request through RequestBuildUtil, then blocks on the returned Task with Tasks.await using the
 * caller's timeout. It copies the return code and error reason into the SDK response, and fills
 * the payload only when the code is 0. The local methods first make sure drmClient has the content
 * key or secret info cached, fetching it through getContentKey if not, and then call HwDrmLibV2.
 * getContentKey sends the SDK public key that only initService stores in drmClient, so initService
 * has to succeed before content keys are requested. Most methods other than the encrypt and
 * decrypt ones build a report message, stamp its cost time in finally and send it through onEvent.
 */
package com.huawei.wisesecurity.drmclientsdk.v2;

import android.content.Context;
import android.os.MemoryFile;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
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
import com.huawei.hms.support.api.entity.litedrm.License;
import com.huawei.hms.support.api.entity.litedrm.ParseLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.ParseLicenseResp;
import com.huawei.hms.support.api.entity.litedrm.RemoveLocalLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.RemoveLocalLicenseResp;
import com.huawei.hms.support.api.litedrm.HmsLiteDrm;
import com.huawei.hms.support.api.litedrm.LiteDrmClient;
import com.huawei.wisesecurity.drm.baselibrary.AbstractDrmClient;
import com.huawei.wisesecurity.drm.baselibrary.HwDrmLib;
import com.huawei.wisesecurity.drm.baselibrary.entity.BaseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkCalHmacReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkCalHmacResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkCryptoReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkDecryptResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkEncryptResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGenerateLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGenerateLicenseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetContentKeyReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetContentKeyResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetLocalLicenseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetSecretInfoReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetSecretInfoResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkInitServiceResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkParseLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkParseLicenseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkRemoveLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkRemoveLocalLicenseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.HwDrmClientParam;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;
import com.huawei.wisesecurity.drm.baselibrary.report.HwDrmReportMsgBuilder;
import com.huawei.wisesecurity.drm.baselibrary.util.Checker;
import com.huawei.wisesecurity.drm.baselibrary.util.MathUtil;
import com.huawei.wisesecurity.drm.baselibrary.util.MemoryFileUtil;
import com.huawei.wisesecurity.drm.baselibrary.util.StringUtil;
import com.huawei.wisesecurity.drmclientsdk.v2.entity.DrmSdkLicenseV2;
import com.huawei.wisesecurity.drmclientsdk.v2.service.CryptoDataStructure;
import com.huawei.wisesecurity.drmclientsdk.v2.service.HwDrmClientServiceV2;
import com.huawei.wisesecurity.drmclientsdk.v2.utils.RequestBuildUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * HwDrmClient V2 Impl.
 *
 */
public class HwDrmClientImplV2 extends AbstractDrmClient {
    /**
     * Log tag passed to every LogDrm call in this class.
     */
    public static final String TAG = "HwDrmClientImplV2";

    /**
     * Package name of the context; every report builder is created with it, so each event names
     * the calling app.
     */
    public String packageName;

    /**
     * HMS lite DRM client bound to the construction context; every remote operation sends its
     * request through it and waits on the returned Task.
     */
    public LiteDrmClient hmsClient;

    /**
     * State shared by the local operations: cached content keys and secret info looked up by
     * license id (and key name for content keys), plus the SDK ECDH public key and its timestamp
     * written by initService.
     */
    public HwDrmClientServiceV2 drmClient = new HwDrmClientServiceV2();

    /**
     * Version value returned by getClientVersion and written into every report builder.
     */
    public static final int CLIENT_V2 = 2;

    /**
     * HwDrmClient v2 implementation.
     *
     * @param context sdk started context
     * @param param   client parameters
     * @throws HwDrmException return when construction fail
     */
    public HwDrmClientImplV2(Context context, HwDrmClientParam param) throws HwDrmException {
        // param is dereferenced here, so a null param fails before any other setup runs.
        super(context, param.getHiAnalyticsUrl());
        this.packageName = context.getPackageName();
        this.hmsClient = HmsLiteDrm.getDrmClient(context);

        // Logging is configured from param with the tag drmSdkV2 before the native library client
        // is initialised.
        LogDrm.init(param, "drmSdkV2");
        // 初始化 client
        HwDrmLib.drmInitClient();
    }

    /**
     * Releases the native client set up in the constructor; the caches in drmClient are not
     * touched here.
     */
    @Override
    public void destroyClient() {
        HwDrmLib.destroyClient();
    }

    /**
     * Sends the input to the service through a shared memory file and reads the ciphertext back
     * from the same file once the Task completes. Unlike the license methods, it sends no report
     * event.
     */
    @Override
    public DrmSdkEncryptResp encryptRemote(DrmSdkCryptoReq drmSdkCryptoReq, long timeout,
        TimeUnit timeUnit) throws HwDrmException {
        // Validation runs before the try, so its HwDrmException propagates unwrapped and no memory
        // file is created.
        Checker.checkDrmSdkReqParam(drmSdkCryptoReq);

        // Stays null until creation succeeds, so the finally block closes only a file that exists.
        MemoryFile memInOut = null;
        DrmSdkEncryptResp resp;
        try {
            // 获取 AES_SECRET 传出后资源数组大小, 用于构建 MemoryFile 和解析结果
            int[] secretBlockSize = MemoryFileUtil.calAesSecretArraySize(drmSdkCryptoReq.getBlockSize());
            // 获取 AES_SECRET 传出后占用资源总大小
            int memorySize = MathUtil.countIntArraySum(secretBlockSize);

            // The file's layout comes from the input, the block size and the per-block secret
            // sizes; the same secretBlockSize array is reused when reading, so writing and reading
            // agree on the layout.
            memInOut = MemoryFileUtil.getEncryptMemoryFile(drmSdkCryptoReq.getInputData(),
                drmSdkCryptoReq.getBlockSize(), secretBlockSize);

            // 构建请求对象
            EncryptRequ hmsEncryptReq = RequestBuildUtil.buildHmsEncryptReq(drmSdkCryptoReq, memInOut, memorySize);

            Task<EncryptResp> task = hmsClient.encrypt(hmsEncryptReq);

            // Blocks the calling thread for up to timeout; any exception from the wait is caught
            // by the generic catch below and rethrown as a HwDrmException carrying its message.
            EncryptResp hmsEncryptResp = Tasks.await(task, timeout, timeUnit);

            // Thrown inside the try, so the generic catch rewraps it with the prefix "encrypt get
            // Exception : ".
            if (hmsEncryptResp == null) {
                LogDrm.e(TAG, "EncryptResp is null");
                throw new HwDrmException("EncryptResp is null");
            }

            // 读取返回的加密数据, 构建成客户端调用接口的返回对象
            resp = new DrmSdkEncryptResp();
            // Code and reason are copied even on failure, so a service-side error reaches the
            // caller as a response and not as an exception.
            resp.setRtnCode(hmsEncryptResp.getRtnCode());
            resp.setErrorReason(hmsEncryptResp.getErrorReason());
            // Output is read only on success; otherwise outputData and blockSize stay unset.
            if (hmsEncryptResp.getRtnCode() == 0) {
                // 读取 MemoryFile 中传出的加密数据
                byte[] outputData = MemoryFileUtil.readFromMemoryFile(
                    memInOut, memorySize, secretBlockSize, hmsEncryptResp.getDataLen());
                // Reading happens inside the try, before finally closes the file, so the bytes are
                // copied out while the shared memory is still mapped.
                resp.setOutputData(outputData);
                resp.setBlockSize(hmsEncryptResp.getDataLen());
            }
        } catch (IOException e) {
            String errMsg = "create memory file get IOException : " + e.getMessage();
            LogDrm.e(TAG, errMsg);
            throw new HwDrmException(errMsg);
        } catch (Exception e) {
            String errMsg = "encrypt get Exception : " + e.getMessage();
            LogDrm.e(TAG, errMsg);
            throw new HwDrmException(errMsg);
        } finally {
            // Runs on every path, including thrown exceptions, so the shared memory is released
            // whatever the outcome.
            if (memInOut != null) {
                // 请求结束关闭 MemoryFile，释放内存
                memInOut.close();
            }
        }

        return resp;
    }

    /**
     * Encrypts in the native library with a locally cached content key, fetching and caching the
     * key through getContentKeyLocal the first time a license id and key name pair is used. Mode 0
     * selects encryption in drmContentKeyCrypto; decryptLocal passes 1 and calHmacLocal passes 2.
     * There is no try block here, so exceptions propagate as they are and no report event is sent
     * by this method.
     */
    @Override
    public DrmSdkEncryptResp encryptLocal(DrmSdkCryptoReq drmSdkCryptoReq, long timeout,
        TimeUnit timeUnit) throws HwDrmException {
        Checker.checkDrmSdkReqParam(drmSdkCryptoReq);

        // 获取内容密钥并缓存到本地
        if (!drmClient.isContentKeyCached(drmSdkCryptoReq.getLicenseId(), drmSdkCryptoReq.getKeyName())) {
            getContentKeyLocal(drmSdkCryptoReq.getLicenseId(), drmSdkCryptoReq.getKeyName(), timeout, timeUnit);
        }

        // 构建请求 so 接口的参数对象
        CryptoDataStructure encCryptoData = new CryptoDataStructure(drmClient, drmSdkCryptoReq);

        // 调用 so 中的加密接口
        return new DrmSdkEncryptResp(
            HwDrmLibV2.drmContentKeyCrypto(encCryptoData, 0));
    }

    /**
     * 从服务器获取内容密钥 并缓存到本地。
     *
     * @param licenseIdStr 许可证 id
     * @param secretNameStr AES 密钥名称
     * @param timeout the maximum time to wait
     * @param timeUnit the time unit of the timeout argument
     * @throws HwDrmException when error
     */
    private void getContentKeyLocal(String licenseIdStr, String secretNameStr, long timeout, TimeUnit timeUnit)
        throws HwDrmException {
        // Reuses getContentKey, which caches the key when its code is 0 and sends its own report
        // event; a normal return here therefore means cacheContentKey was called for this license
        // id.
        DrmSdkGetContentKeyReq contentKeyReq = new DrmSdkGetContentKeyReq();
        contentKeyReq.setLicenseId(licenseIdStr);
        contentKeyReq.setKeyName(secretNameStr);

        BaseResp contentKeyResp = getContentKey(contentKeyReq, timeout, timeUnit);
        // A non-zero code becomes an exception carrying the same code and reason, so callers never
        // go on to use a key that was not cached.
        if (contentKeyResp.getRtnCode() != 0) {
            LogDrm.e(TAG, contentKeyResp.getErrorReason());
            throw new HwDrmException(contentKeyResp.getRtnCode(), contentKeyResp.getErrorReason());
        }
        // 内容密钥缓存至本地 不返回参数
    }

    /**
     * Mirrors encryptRemote, but the memory file holds only the ciphertext, and the read uses the
     * request's block size instead of computed secret sizes.
     */
    @Override
    public DrmSdkDecryptResp decryptRemote(DrmSdkCryptoReq drmSdkCryptoReq, long timeout,
        TimeUnit timeUnit) throws HwDrmException {
        Checker.checkDrmSdkReqParam(drmSdkCryptoReq);

        MemoryFile memInOut = null;
        DrmSdkDecryptResp resp;
        try {
            // 待解密内容的资源大小
            int memorySize = drmSdkCryptoReq.getInputData().length;

            memInOut = MemoryFileUtil.getDecryptMemoryFile(drmSdkCryptoReq.getInputData());

            // 构建请求对象
            DecryptRequ hmsDecryptReq = RequestBuildUtil.buildHmsDecryptReq(drmSdkCryptoReq, memInOut);

            Task<DecryptResp> task = hmsClient.decrypt(hmsDecryptReq);

            DecryptResp hmsDecryptResp = Tasks.await(task, timeout, timeUnit);

            if (hmsDecryptResp == null) {
                LogDrm.e(TAG, "DecryptResp is null");
                throw new HwDrmException("DecryptResp is null");
            }

            // 读取返回的解密数据, 构建成客户端调用接口的返回对象
            resp = new DrmSdkDecryptResp();
            resp.setRtnCode(hmsDecryptResp.getRtnCode());
            resp.setErrorReason(hmsDecryptResp.getErrorReason());
            // On a non-zero code the output fields stay unset and only the code and reason are
            // returned.
            if (hmsDecryptResp.getRtnCode() == 0) {
                // 读取 MemoryFile 中传出的解密数据
                byte[] outputData = MemoryFileUtil.readFromMemoryFile(
                    memInOut, memorySize, drmSdkCryptoReq.getBlockSize(), hmsDecryptResp.getDataLen());
                resp.setOutputData(outputData);
                resp.setBlockSize(hmsDecryptResp.getDataLen());
            }
        } catch (IOException e) {
            String errMsg = "create memory file get IOException : " + e.getMessage();
            LogDrm.e(TAG, errMsg);
            throw new HwDrmException(errMsg);
        } catch (Exception e) {
            String errMsg = "decrypt get Exception : " + e.getMessage();
            LogDrm.e(TAG, errMsg);
            throw new HwDrmException(errMsg);
        } finally {
            if (memInOut != null) {
                // 请求结束关闭 MemoryFile，释放内存
                memInOut.close();
            }
        }

        return resp;
    }

    /**
     * Same flow as encryptLocal with mode 1 for decryption; a missing key is fetched and cached
     * before the native call.
     */
    @Override
    public DrmSdkDecryptResp decryptLocal(DrmSdkCryptoReq drmSdkCryptoReq, long timeout,
        TimeUnit timeUnit) throws HwDrmException {
        Checker.checkDrmSdkReqParam(drmSdkCryptoReq);

        // 获取内容密钥并缓存到本地
        if (!drmClient.isContentKeyCached(drmSdkCryptoReq.getLicenseId(), drmSdkCryptoReq.getKeyName())) {
            getContentKeyLocal(drmSdkCryptoReq.getLicenseId(), drmSdkCryptoReq.getKeyName(), timeout, timeUnit);
        }

        // 构建请求 so 接口的参数对象
        CryptoDataStructure encCryptoData = new CryptoDataStructure(drmClient, drmSdkCryptoReq);

        // 调用 so 中的解密接口
        return new DrmSdkDecryptResp(
            HwDrmLibV2.drmContentKeyCrypto(encCryptoData, 1));
    }

    /**
     * The report builder is created first so that cost time covers the whole call, but the event
     * is only sent once the try block is reached.
     */
    @Override
    public DrmSdkGenerateLicenseResp generateLicenseReq(DrmSdkGenerateLicenseReq drmSdkGenerateLicenseReq,
        long timeout, TimeUnit timeUnit) throws HwDrmException {
        HwDrmReportMsgBuilder hwDrmReportMsgBuilder =
            new HwDrmReportMsgBuilder(packageName, CLIENT_V2, "generateLicenseReq");

        // Outside the try, so a validation failure propagates directly and the finally block that
        // sends the event never runs.
        Checker.checkDrmSdkReqParam(drmSdkGenerateLicenseReq);

        // 构建请求参数 makeLicenseReq
        GenerateLicenseRequ req = RequestBuildUtil.buildHmsGenerateLicenseReqReq(drmSdkGenerateLicenseReq);

        // The Task is started before the try; an exception from creating it is not reported
        // either.
        Task<GenerateLicenseResp> licenseRespTask = hmsClient.generateLicenseReq(req);

        DrmSdkGenerateLicenseResp resp;
        try {
            GenerateLicenseResp licenseResp = Tasks.await(licenseRespTask, timeout, timeUnit);

            if (licenseResp == null) {
                LogDrm.e(TAG, "GenerateLicenseResp is null");
                throw new HwDrmException("GenerateLicenseResp is null");
            }

            resp = new DrmSdkGenerateLicenseResp();
            resp.setRtnCode(licenseResp.getRtnCode());
            resp.setErrorReason(licenseResp.getErrorReason());
            // Only on success is the generated license request handed to the caller.
            if (licenseResp.getRtnCode() == 0) {
                resp.setLicenseReq(licenseResp.getLicenseReq());
            }
            setReportBuilderWithRespEntity(resp, hwDrmReportMsgBuilder);
        } catch (Exception e) {
            String errMsg = "generateLicenseReq get Exception : " + e.getMessage();
            setReportBuilderWithException(e, hwDrmReportMsgBuilder);
            LogDrm.e(TAG, errMsg);
            throw new HwDrmException(errMsg);
        } finally {
            // Runs on both success and failure inside the try, so each call that reaches it
            // produces exactly one event with its elapsed time.
            hwDrmReportMsgBuilder.setCostTime();
            onEvent(hwDrmReportMsgBuilder.getEventId(), hwDrmReportMsgBuilder.build());
        }
        return resp;
    }

    /**
     * Same flow as generateLicenseReq; on success the returned License is wrapped in
     * DrmSdkLicenseV2.
     */
    @Override
    public DrmSdkParseLicenseResp parseLicenseRsp(DrmSdkParseLicenseReq drmSdkParseLicenseReq, long timeout,
        TimeUnit timeUnit) throws HwDrmException {
        HwDrmReportMsgBuilder hwDrmReportMsgBuilder =
            new HwDrmReportMsgBuilder(packageName, CLIENT_V2, "parseLicenseRsp");

        Checker.checkDrmSdkReqParam(drmSdkParseLicenseReq);

        // 构建请求参数 parseLicenseRsp
        ParseLicenseRequ req = RequestBuildUtil.buildHmsParseLicenseRspReq(drmSdkParseLicenseReq);

        Task<ParseLicenseResp> licenseRespTask = hmsClient.parseLicenseRsp(req);

        DrmSdkParseLicenseResp resp;
        try {
            ParseLicenseResp parseLicenseResp = Tasks.await(licenseRespTask, timeout, timeUnit);

            if (parseLicenseResp == null) {
                LogDrm.e(TAG, "ParseLicenseResp is null");
                throw new HwDrmException("ParseLicenseResp is null");
            }

            // 构建响应返回结果
            resp = new DrmSdkParseLicenseResp();
            resp.setRtnCode(parseLicenseResp.getRtnCode());
            resp.setErrorReason(parseLicenseResp.getErrorReason());
            if (parseLicenseResp.getRtnCode() == 0) {
                resp.setLicense(
                    new DrmSdkLicenseV2(
                        parseLicenseResp.getLicense()));
            }
            setReportBuilderWithRespEntity(resp, hwDrmReportMsgBuilder);
        } catch (Exception e) {
            String errMsg = "ParseLicenseRsp get Exception : " + e.getMessage();
            setReportBuilderWithException(e, hwDrmReportMsgBuilder);
            LogDrm.e(TAG, errMsg);
            throw new HwDrmException(errMsg);
        } finally {
            hwDrmReportMsgBuilder.setCostTime();
            onEvent(hwDrmReportMsgBuilder.getEventId(), hwDrmReportMsgBuilder.build());
        }

        return resp;
    }

    /**
     * Requests a content key, sending the SDK public key that initService stored in drmClient.
     */
    @Override
    public DrmSdkGetContentKeyResp getContentKey(DrmSdkGetContentKeyReq drmSdkGetContentKeyReq, long timeout,
        TimeUnit timeUnit) throws HwDrmException {
        HwDrmReportMsgBuilder hwDrmReportMsgBuilder =
            new HwDrmReportMsgBuilder(packageName, CLIENT_V2, "getContentKey");

        Checker.checkDrmSdkReqParam(drmSdkGetContentKeyReq);

        // 构建请求参数 getContentKey
        GetContentKeyRequ req = RequestBuildUtil.buildHmsGetContentKeyReq(drmSdkGetContentKeyReq,
            drmClient.getSdkPubKey());

        Task<GetContentKeyResp> licenseRespTask = hmsClient.getContentKey(req);

        DrmSdkGetContentKeyResp resp;
        try {
            GetContentKeyResp getContentKeyResp = Tasks.await(licenseRespTask, timeout, timeUnit);

            if (getContentKeyResp == null) {
                LogDrm.e(TAG, "GetContentKeyResp is null");
                throw new HwDrmException("GetContentKeyResp is null");
            }

            // Code 100004 comes with a DRM public key, which is installed in the native library
            // before the code is reset to 0. For example, a response with code 100004 has its key
            // set through drmSetEcdhKey, then becomes code 0, is cached, and the caller receives
            // rtnCode 0.
            if (getContentKeyResp.getRtnCode() == 100004) {
                HwDrmLib.drmSetEcdhKey(getContentKeyResp.getDrmPublicKey());
                // 更新 ECDH 公钥后清除错误码
                getContentKeyResp.setRtnCode(0);
            }

            // 说明返回的密钥可用 缓存内容密钥
            if (getContentKeyResp.getRtnCode() == 0) {
                // Caching comes before the response is built, so later local operations on this
                // license id can find the key without another remote call.
                drmClient.cacheContentKey(drmSdkGetContentKeyReq.getLicenseId(), getContentKeyResp);
            }

            // Only the code and reason are returned; the key material stays in drmClient and is
            // not exposed through resp.
            resp = new DrmSdkGetContentKeyResp();
            resp.setRtnCode(getContentKeyResp.getRtnCode());
            resp.setErrorReason(getContentKeyResp.getErrorReason());
            setReportBuilderWithRespEntity(resp, hwDrmReportMsgBuilder);
        } catch (Exception e) {
            String errMsg = "GetContentKey get Exception : " + e.getMessage();
            setReportBuilderWithException(e, hwDrmReportMsgBuilder);
            LogDrm.e(TAG, errMsg);
            throw new HwDrmException(errMsg);
        } finally {
            hwDrmReportMsgBuilder.setCostTime();
            onEvent(hwDrmReportMsgBuilder.getEventId(), hwDrmReportMsgBuilder.build());
        }

        return resp;
    }

    /**
     * Fetches secret info from the service and returns it base64-decoded to bytes.
     */
    @Override
    public DrmSdkGetSecretInfoResp getSecretInfoRemote(DrmSdkGetSecretInfoReq drmSdkGetSecretInfoReq, long timeout,
        TimeUnit timeUnit) throws HwDrmException {
        HwDrmReportMsgBuilder hwDrmReportMsgBuilder =
            new HwDrmReportMsgBuilder(packageName, CLIENT_V2, "getSecretInfoRemote");

        Checker.checkDrmSdkReqParam(drmSdkGetSecretInfoReq);

        // 构建请求参数 getSecretInfo
        GetSecretInfoRequ req = RequestBuildUtil.buildHmsCalHmacReq(drmSdkGetSecretInfoReq);

        Task<GetSecretInfoResp> licenseRespTask = hmsClient.getSecretInfo(req);

        DrmSdkGetSecretInfoResp resp;
        try {
            GetSecretInfoResp getSecretInfoResp = Tasks.await(licenseRespTask, timeout, timeUnit);

            if (getSecretInfoResp == null) {
                LogDrm.e(TAG, "GetSecretInfoResp is null");
                throw new HwDrmException("GetSecretInfoResp is null");
            }

            // 构建响应对象
            resp = new DrmSdkGetSecretInfoResp();
            resp.setRtnCode(getSecretInfoResp.getRtnCode());
            resp.setErrorReason(getSecretInfoResp.getErrorReason());
            // The null check comes first, so a success with null secret info leaves secretInfo
            // unset and does not fail.
            if (getSecretInfoResp.getSecretInfo() != null) {
                if (getSecretInfoResp.getRtnCode() == 0) {
                    resp.setSecretInfo(StringUtil.base64Decode(getSecretInfoResp.getSecretInfo()));
                }
            }
            setReportBuilderWithRespEntity(resp, hwDrmReportMsgBuilder);
        } catch (Exception e) {
            String errMsg = "GetSecretInfo get Exception : " + e.getMessage();
            setReportBuilderWithException(e, hwDrmReportMsgBuilder);
            LogDrm.e(TAG, errMsg);
            throw new HwDrmException(errMsg);
        } finally {
            hwDrmReportMsgBuilder.setCostTime();
            onEvent(hwDrmReportMsgBuilder.getEventId(), hwDrmReportMsgBuilder.build());
        }

        return resp;
    }

    /**
     * Decrypts the cached secret info in the native library. Validation is inside the try, so its
     * failure is reported too. Only HwDrmException is caught; any other exception still triggers
     * the event in finally, but without error fields set.
     */
    @Override
    public DrmSdkGetSecretInfoResp getSecretInfoLocal(DrmSdkGetSecretInfoReq drmSdkGetSecretInfoReq, long timeout,
        TimeUnit timeUnit) throws HwDrmException {
        HwDrmReportMsgBuilder hwDrmReportMsgBuilder =
            new HwDrmReportMsgBuilder(packageName, CLIENT_V2, "getSecretInfoLocal");

        DrmSdkGetSecretInfoResp resp;
        try {
            Checker.checkDrmSdkReqParam(drmSdkGetSecretInfoReq);

            // 如果当前授权证书未缓存安全保密信息 即调用 getContentKey 缓存
            if (!drmClient.isSecInfoCached(drmSdkGetSecretInfoReq.getLicenseId())) {
                // Secret info is cached per license id alone, so an empty key name is sent; the
                // getContentKey fetch is what fills the cache.
                getContentKeyLocal(drmSdkGetSecretInfoReq.getLicenseId(), "", timeout, timeUnit);
            }

            // 判断服务端返回的安全保密信息为空
            if (drmClient.getLicenseInfo(drmSdkGetSecretInfoReq.getLicenseId()).getSecSecretInfo()
                .getSecretInfo().length == 0) {
                LogDrm.e(TAG, "secretInfo is null or empty");
                throw new HwDrmException(200004, "secretInfo is null or empty");
            }

            // 构建请求 so 接口的参数对象
            CryptoDataStructure decSecretInfoParam = new CryptoDataStructure(drmClient, drmSdkGetSecretInfoReq);

            // Set before the native call; if that call throws HwDrmException, the catch overwrites
            // it with status 1.
            hwDrmReportMsgBuilder.setStatusCode(0);
            // 调用 so 中的解密安全保密信息接口 并返回
            resp = new DrmSdkGetSecretInfoResp(
                HwDrmLibV2.drmDecryptSecInfo(decSecretInfoParam));
        } catch (HwDrmException e) {
            setReportBuilderWithException(e, hwDrmReportMsgBuilder);
            throw e;
        } finally {
            hwDrmReportMsgBuilder.setCostTime();
            onEvent(hwDrmReportMsgBuilder.getEventId(), hwDrmReportMsgBuilder.build());
        }

        return resp;
    }

    /**
     * Lists licenses stored on the device and converts them, one by one and in order, into
     * DrmSdkLicenseV2.
     */
    @Override
    public DrmSdkGetLocalLicenseResp getLocalLicense(DrmSdkGetLocalLicenseReq drmSdkGetLocalLicenseReq, long timeout,
        TimeUnit timeUnit) throws HwDrmException {
        HwDrmReportMsgBuilder hwDrmReportMsgBuilder =
            new HwDrmReportMsgBuilder(packageName, CLIENT_V2, "getLocalLicense");

        Checker.checkDrmSdkReqParam(drmSdkGetLocalLicenseReq);

        // 构建请求参数 getLocalLicense
        GetLocalLicenseRequ req = RequestBuildUtil.buildHmsGetLocalLicenseReq(drmSdkGetLocalLicenseReq);

        Task<GetLocalLicenseResp> licenseRespTask = hmsClient.getLocalLicense(req);

        DrmSdkGetLocalLicenseResp resp;

        try {
            GetLocalLicenseResp getLocalLicenseResp = Tasks.await(licenseRespTask, timeout, timeUnit);

            if (getLocalLicenseResp == null) {
                LogDrm.e(TAG, "GetLocalLicenseResp is null");
                throw new HwDrmException("GetLocalLicenseResp is null");
            }

            resp = new DrmSdkGetLocalLicenseResp();
            resp.setRtnCode(getLocalLicenseResp.getRtnCode());
            resp.setErrorReason(getLocalLicenseResp.getErrorReason());
            if (getLocalLicenseResp.getRtnCode() == 0) {
                License[] licenses = getLocalLicenseResp.getLicense();
                // The result array has the same length as the service's array, so an empty list
                // gives an empty result.
                DrmSdkLicenseV2[] resLicense = new DrmSdkLicenseV2[licenses.length];
                for (int i = 0; i < licenses.length; i++) {
                    resLicense[i] = new DrmSdkLicenseV2(licenses[i]);
                }
                resp.setLicense(resLicense);
            }
            setReportBuilderWithRespEntity(resp, hwDrmReportMsgBuilder);
        } catch (Exception e) {
            String errMsg = "getLocalLicense get Exception : " + e.getMessage();
            setReportBuilderWithException(e, hwDrmReportMsgBuilder);
            LogDrm.e(TAG, errMsg);
            throw new HwDrmException(errMsg);
        } finally {
            hwDrmReportMsgBuilder.setCostTime();
            onEvent(hwDrmReportMsgBuilder.getEventId(), hwDrmReportMsgBuilder.build());
        }

        return resp;
    }

    /**
     * Same cache-then-native flow as encryptLocal with mode 2 for HMAC, but wrapped in reporting,
     * and with validation inside the try so its failure is reported.
     */
    @Override
    public DrmSdkCalHmacResp calHmacLocal(DrmSdkCalHmacReq drmSdkCalHmacReq, long timeout,
        TimeUnit timeUnit) throws HwDrmException {
        HwDrmReportMsgBuilder hwDrmReportMsgBuilder =
            new HwDrmReportMsgBuilder(packageName, CLIENT_V2, "calHmacLocal");

        DrmSdkCalHmacResp resp;
        try {
            Checker.checkDrmSdkReqParam(drmSdkCalHmacReq);

            // 获取内容密钥并缓存到本地
            if (!drmClient.isContentKeyCached(drmSdkCalHmacReq.getLicenseId(), drmSdkCalHmacReq.getKeyName())) {
                getContentKeyLocal(drmSdkCalHmacReq.getLicenseId(), drmSdkCalHmacReq.getKeyName(), timeout, timeUnit);
            }

            // 构建请求 so 接口的参数对象
            CryptoDataStructure hmac = new CryptoDataStructure(drmClient, drmSdkCalHmacReq);

            hwDrmReportMsgBuilder.setStatusCode(0);
            // 调用 so 中的计算 Hmac 接口 返回计算结果
            resp = new DrmSdkCalHmacResp(
                HwDrmLibV2.drmContentKeyCrypto(hmac, 2));
        } catch (HwDrmException e) {
            setReportBuilderWithException(e, hwDrmReportMsgBuilder);
            throw e;
        } finally {
            hwDrmReportMsgBuilder.setCostTime();
            onEvent(hwDrmReportMsgBuilder.getEventId(), hwDrmReportMsgBuilder.build());
        }

        return resp;
    }

    /**
     * Passes the input through a memory file, but the HMAC comes back in the response as base64
     * text and not through the file; it is decoded only on success.
     */
    @Override
    public DrmSdkCalHmacResp calHmacRemote(DrmSdkCalHmacReq drmSdkCalHmacReq, long timeout,
        TimeUnit timeUnit) throws HwDrmException {
        HwDrmReportMsgBuilder hwDrmReportMsgBuilder =
            new HwDrmReportMsgBuilder(packageName, CLIENT_V2, "calHmacRemote");

        Checker.checkDrmSdkReqParam(drmSdkCalHmacReq);

        MemoryFile memInOut = null;
        DrmSdkCalHmacResp resp;

        try {
            memInOut = MemoryFileUtil.getHmacMemoryFile(drmSdkCalHmacReq.getInputData());

            // 构建请求对象
            CalHmacRequ hmsCalHmacReq = RequestBuildUtil.buildHmsCalHmacReq(drmSdkCalHmacReq, memInOut);

            Task<CalHmacResp> task = hmsClient.calHmac(hmsCalHmacReq);

            CalHmacResp hmsCalHmacResp = Tasks.await(task, timeout, timeUnit);

            if (hmsCalHmacResp == null) {
                LogDrm.e(TAG, "EncryptResp is null");
                throw new HwDrmException("EncryptResp is null");
            }

            // 读取返回的 HMAC 结果, 构建成客户端调用接口的返回对象
            resp = new DrmSdkCalHmacResp();
            resp.setRtnCode(hmsCalHmacResp.getRtnCode());
            resp.setErrorReason(hmsCalHmacResp.getErrorReason());
            if (hmsCalHmacResp.getRtnCode() == 0) {
                resp.setHmacResult(
                    StringUtil.base64Decode(hmsCalHmacResp.getHmacResult()));
            }
            setReportBuilderWithRespEntity(resp, hwDrmReportMsgBuilder);
        } catch (IOException e) {
            String errMsg = "create memory file get IOException : " + e.getMessage();
            setReportBuilderWithException(e, hwDrmReportMsgBuilder);
            LogDrm.e(TAG, errMsg);
            throw new HwDrmException(errMsg);
        } catch (Exception e) {
            String errMsg = "CalHmac get Exception : " + e.getMessage();
            setReportBuilderWithException(e, hwDrmReportMsgBuilder);
            LogDrm.e(TAG, errMsg);
            throw new HwDrmException(errMsg);
        } finally {
            // The file is closed before the event is sent; both happen whether the call succeeds
            // or throws.
            if (memInOut != null) {
                memInOut.close();
            }
            hwDrmReportMsgBuilder.setCostTime();
            onEvent(hwDrmReportMsgBuilder.getEventId(), hwDrmReportMsgBuilder.build());
        }

        return resp;
    }

    /**
     * Removes licenses stored on the device; on success the response carries the count the service
     * reports.
     */
    @Override
    public DrmSdkRemoveLocalLicenseResp removeLocalLicense(DrmSdkRemoveLocalLicenseReq drmSdkRemoveLocalLicenseReq,
        long timeout, TimeUnit timeUnit) throws HwDrmException {
        HwDrmReportMsgBuilder hwDrmReportMsgBuilder =
            new HwDrmReportMsgBuilder(packageName, CLIENT_V2, "removeLocalLicense");

        Checker.checkDrmSdkReqParam(drmSdkRemoveLocalLicenseReq);

        // 构建请求参数 removeLocalLicense
        RemoveLocalLicenseRequ req = RequestBuildUtil.buildHmsGetLocalLicenseReq(drmSdkRemoveLocalLicenseReq);

        Task<RemoveLocalLicenseResp> licenseRespTask = hmsClient.removeLocalLicense(req);

        DrmSdkRemoveLocalLicenseResp resp;
        try {
            RemoveLocalLicenseResp removeLocalLicenseResp = Tasks.await(licenseRespTask, timeout, timeUnit);

            if (removeLocalLicenseResp == null) {
                LogDrm.e(TAG, "RemoveLocalLicenseResp is null");
                throw new HwDrmException("RemoveLocalLicenseResp is null");
            }

            resp = new DrmSdkRemoveLocalLicenseResp();
            resp.setRtnCode(removeLocalLicenseResp.getRtnCode());
            resp.setErrorReason(removeLocalLicenseResp.getErrorReason());
            if (removeLocalLicenseResp.getRtnCode() == 0) {
                resp.setCount(removeLocalLicenseResp.getCount());
            }
            setReportBuilderWithRespEntity(resp, hwDrmReportMsgBuilder);
        } catch (Exception e) {
            String errMsg = "removeLocalLicense get Exception : " + e.getMessage();
            setReportBuilderWithException(e, hwDrmReportMsgBuilder);
            LogDrm.e(TAG, errMsg);
            throw new HwDrmException(errMsg);
        } finally {
            hwDrmReportMsgBuilder.setCostTime();
            onEvent(hwDrmReportMsgBuilder.getEventId(), hwDrmReportMsgBuilder.build());
        }

        return resp;
    }

    /**
     * Sets up the ECDH exchange with the service. It takes no request, so there is no validation
     * step, and every outcome inside the try is reported.
     */
    public DrmSdkInitServiceResp initService(long timeout, TimeUnit timeUnit) throws HwDrmException {
        HwDrmReportMsgBuilder hwDrmReportMsgBuilder =
            new HwDrmReportMsgBuilder(packageName, CLIENT_V2, "initService");

        // 初始化 ecdh publicKey
        String ecdhPublicKey = HwDrmLib.drmGenerateECCKeyPair();

        // 构建请求参数 initReq
        InitServiceRequ req = new InitServiceRequ();
        req.setPeerKey(ecdhPublicKey);

        Task<InitServiceResp> licenseRespTask = hmsClient.initService(req);

        DrmSdkInitServiceResp resp;
        try {
            InitServiceResp initServiceResp = Tasks.await(licenseRespTask, timeout, timeUnit);

            resp = new DrmSdkInitServiceResp();
            if (initServiceResp == null) {
                LogDrm.e(TAG, "InitServiceResp is null");
                throw new HwDrmException("InitServiceResp is null");
            }

            // On a non-zero code drmClient is left untouched, so any SDK key and timestamp from an
            // earlier successful call stay in place.
            if (initServiceResp.getRtnCode() != 0) {
                resp.setRtnCode(initServiceResp.getRtnCode());
                resp.setErrorReason(initServiceResp.getErrorReason());
                setReportBuilderWithRespEntity(resp, hwDrmReportMsgBuilder);
            } else {
                // Timestamp in milliseconds from the system clock, marking when this key exchange
                // succeeded.
                drmClient.setEcdhTimeStamp(System.currentTimeMillis());
                drmClient.setSdkPubKey(ecdhPublicKey);

                // 设置 DRM 服务端返回的 ECDH 公钥
                HwDrmLib.drmSetEcdhKey(initServiceResp.getDrmPublicKey());

                resp.setDrmVersionCode(initServiceResp.getDrmVersionCode());
                resp.setHmsVersionCode(initServiceResp.getHmsVersionCode());
                resp.setDrmPublicKey(initServiceResp.getDrmPublicKey());
                setReportBuilderWithRespEntity(resp, hwDrmReportMsgBuilder);
            }
        } catch (Exception e) {
            String errMsg = "initService get Exception : " + e.getMessage();
            setReportBuilderWithException(e, hwDrmReportMsgBuilder);
            LogDrm.e(TAG, errMsg);
            throw new HwDrmException(errMsg);
        } finally {
            hwDrmReportMsgBuilder.setCostTime();
            onEvent(hwDrmReportMsgBuilder.getEventId(), hwDrmReportMsgBuilder.build());
        }
        return resp;
    }

    /**
     * Always 2 for this implementation.
     */
    @Override
    public int getClientVersion() {
        return CLIENT_V2;
    }

    /**
     * Does nothing and never throws, whatever the arguments.
     */
    @Override
    public void updateShareKey(String licenseId, String keyName, String shareKey) throws HwDrmException {
        // 本版本无此操作
    }

    /**
     * 异常处理 report 操作.
     *
     * @param exception 异常
     * @param reportBuilder reportBuilder
     */
    private void setReportBuilderWithException(Exception exception, HwDrmReportMsgBuilder reportBuilder) {
        LogDrm.e(TAG, exception.getMessage());
        // A HwDrmException contributes its own error code; any other exception is reported as
        // 100001. Either way the status is 1 and the message is recorded.
        if (exception instanceof HwDrmException) {
            reportBuilder.setErrorCode(((HwDrmException) exception).getErrorCode());
        } else {
            reportBuilder.setErrorCode(100001);
        }
        reportBuilder.setStatusCode(1);
        reportBuilder.setErrorMsg(exception.getMessage());
    }

    /**
     * 根据返回对象设置 report 信息.
     *
     * @param resp sdk 返回对象
     * @param reportBuilder reportBuilder
     */
    private void setReportBuilderWithRespEntity(DrmSdkResp resp, HwDrmReportMsgBuilder reportBuilder) {
        // Status is 0 only for rtnCode 0; for example rtnCode 200004 gives status 1 with error
        // code 200004, and the error reason becomes the message.
        reportBuilder.setStatusCode(resp.getRtnCode() == 0 ? 0 : 1);
        reportBuilder.setErrorCode(resp.getRtnCode());
        reportBuilder.setErrorMsg(resp.getErrorReason());
    }
}
