package com.huawei.wisesecurity.drmclientsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;

import com.huawei.hereto.common.AgConnectInfo;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.HmsCoreServices;
import com.huawei.hms.core.litedrm.LiteDrmService;
import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.litedrm.HmsLiteDrm;
import com.huawei.wisesecurity.drm.baselibrary.HwDrmClient;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkCryptoReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGenerateLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetLocalLicenseResp;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkParseLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkRemoveLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.HwDrmClientParam;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DRM client SDK over HMS Core's lite DRM service: choosing the client, the licence flow, its checks. */
@RunWith(RobolectricTestRunner.class)
public class HwDrmTest {
    private static final String KEY_ID = "panorama-key-1";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private Context context;

    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // the SDK keeps its clients and preferences in statics: each test starts as a fresh process
        HwDrm.drmClientV1 = null;
        HwDrm.drmClientV2 = null;
        HmsLiteDrm.drmClient = null;
        SPUtil.sSharedPreferences = null;
    }

    @After
    public void tearDown() {
        LiteDrmService.register();
        worker.shutdownNow();
    }

    /** The engine calls from a worker thread, as it does with getDecryptResource. */
    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get(60, TimeUnit.SECONDS);
    }

    private void saveClientFlag(int flag) {
        context.createDeviceProtectedStorageContext().getSharedPreferences(SPUtil.FILE_NAME, Context.MODE_PRIVATE)
                .edit().putInt(HwDrm.CLIENT_FLAG_NAME, flag).commit();
    }

    private static String timeStamp(long offsetMillis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis() + offsetMillis);
    }

    /** The error code of the HwDrmException that the call throws on the worker. */
    private int errorCode(Callable<?> call) throws Exception {
        try {
            onWorker(call);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof HwDrmException) {
                return ((HwDrmException) e.getCause()).getErrorCode();
            }
            throw e;
        }
        fail("no HwDrmException");
        return 0;
    }

    /**
     * DrmManager.getDecryptResource's steps on a V2 device: purge, local lookup, licence request and
     * the POST to the licence endpoint, which refuses, so the engine gets an empty result.
     */
    @Test
    public void licenceFlowEndsAtTheRefusingLicenceServer() throws Exception {
        saveClientFlag(HwDrm.CLIENT_V2);
        int httpCode = onWorker(() -> {
            HwDrmClient client = HwDrm.getDrmClient(context, new HwDrmClientParam());
            DrmSdkRemoveLocalLicenseReq purge = new DrmSdkRemoveLocalLicenseReq();
            purge.setKeyId(KEY_ID);
            purge.setTimeStamp(timeStamp(60 * 1000));
            assertEquals(0, client.removeLocalLicense(purge, 30, TimeUnit.SECONDS).getCount());
            DrmSdkGetLocalLicenseReq lookup = new DrmSdkGetLocalLicenseReq();
            lookup.setKeyId(KEY_ID);
            lookup.setTimeStamp(timeStamp(0));
            DrmSdkGetLocalLicenseResp local = client.getLocalLicense(lookup, 10, TimeUnit.SECONDS);
            assertEquals(0, local.getRtnCode());
            assertEquals(0, local.getLicense().length);
            DrmSdkGenerateLicenseReq generate = new DrmSdkGenerateLicenseReq();
            generate.setKeyId(KEY_ID);
            String licenseReq = client.generateLicenseReq(generate, 10, TimeUnit.SECONDS).getLicenseReq();
            assertFalse(licenseReq.isEmpty());

            // what CyberverseService.queryLicenseRespSyn sends; only HTTP 200 would give a licence
            GrsApi.grsSdkInit(context, new GrsBaseInfo());
            String body = new JSONObject().put("keyId", KEY_ID).put("licenseReq", licenseReq).toString();
            Request request = new Request.Builder()
                    .url(GrsApi.synGetGrsUrl("com.huawei.cloud.poi", "ROOT") + "lens/v1/business/key/info")
                    .header("scene", "arcyberverse")
                    .header("Authorization", new AgConnectInfo(context).getApiKey())
                    .post(RequestBody.create(MediaType.get("application/json; charset=UTF-8"), body)).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return response.code();
            }
        });
        assertEquals(403, httpCode);
    }

    /** The saved flag decides; without one, the system's EMUI level (none under Robolectric) picks V1. */
    @Test
    public void getDrmClientPicksTheSavedClientOrTheSystemsOne() throws Exception {
        HwDrmClientParam param = new HwDrmClientParam();
        // no flag, no EMUI: V1, which cannot start without the share and server keys; nothing is saved
        assertEquals(100002, errorCode(() -> HwDrm.getDrmClient(context, param)));
        assertEquals(0, SPUtil.getInt(HwDrm.CLIENT_FLAG_NAME, 0, context));

        // V2 starts through HMS Core's DRM service and is remembered
        HwDrmClient v2 = onWorker(() -> HwDrm.getDrmClient(context, HwDrm.CLIENT_V2, param));
        assertEquals(HwDrm.CLIENT_V2, v2.getClientVersion());
        assertEquals(HwDrm.CLIENT_V2, SPUtil.getInt(HwDrm.CLIENT_FLAG_NAME, 0, context));
        assertSame(v2, onWorker(() -> HwDrm.getDrmClient(context, param)));

        // a saved V1 gets no fallback to V2, and an unknown flag is refused
        SPUtil.putInt(HwDrm.CLIENT_FLAG_NAME, HwDrm.CLIENT_V1, context);
        assertEquals(100002, errorCode(() -> HwDrm.getDrmClient(context, param)));
        SPUtil.putInt(HwDrm.CLIENT_FLAG_NAME, 7, context);
        assertEquals(500006, errorCode(() -> HwDrm.getDrmClient(context, param)));
    }

    /** A V2 client whose service did not answer is neither kept nor remembered: the next call tries again. */
    @Test
    public void failedV2StartIsNotKept() throws Exception {
        HmsCoreServices.register("litedrm.initService", call -> {
            throw new ApiException(new Status(907135000, "HMS Core is not installed"));
        });
        assertNotEquals(0, errorCode(() -> HwDrm.getDrmClient(context, HwDrm.CLIENT_V2, new HwDrmClientParam())));
        assertEquals(0, SPUtil.getInt(HwDrm.CLIENT_FLAG_NAME, 0, context));

        LiteDrmService.register();
        onWorker(() -> HwDrm.getDrmClient(context, HwDrm.CLIENT_V2, new HwDrmClientParam()));
        assertEquals(HwDrm.CLIENT_V2, SPUtil.getInt(HwDrm.CLIENT_FLAG_NAME, 0, context));
    }

    /** The SDK checks each request before the service sees it, and nothing decrypts without a held licence. */
    @Test
    public void badRequestsAndUnheldLicencesAreRejected() throws Exception {
        saveClientFlag(HwDrm.CLIENT_V2);
        HwDrmClient client = onWorker(() -> HwDrm.getDrmClient(context, new HwDrmClientParam()));
        DrmSdkGetLocalLicenseReq lookup = new DrmSdkGetLocalLicenseReq();
        lookup.setKeyId(KEY_ID);
        lookup.setTimeStamp("2024-01-01 10:00");
        assertEquals(100002, errorCode(() -> client.getLocalLicense(lookup, 10, TimeUnit.SECONDS)));

        // an HTTP 200 without a licence (no secretKey), then a licence the service does not accept
        DrmSdkParseLicenseReq parse = new DrmSdkParseLicenseReq();
        assertEquals(100002, errorCode(() -> client.parseLicenseRsp(parse, 10, TimeUnit.SECONDS)));
        parse.setLicenseResp("eyJ2ZXJzaW9uIjoiMS4wIn0.eyJsaWNlbnNlIjp7fX0.c2lnbmF0dXJl");
        assertNotEquals(0, onWorker(() -> client.parseLicenseRsp(parse, 10, TimeUnit.SECONDS)).getRtnCode());

        // DrmManager.decryptLocal's request for a licence that was never granted: no content key
        DrmSdkCryptoReq decrypt = new DrmSdkCryptoReq();
        decrypt.setLicenseId("licence-never-granted");
        decrypt.setKeyName(KEY_ID);
        decrypt.setEncryptAlg("AES/CBC/PKCS5Padding");
        decrypt.setIv(new byte[16]);
        decrypt.setInputData(new byte[32]);
        assertEquals(200001, errorCode(() -> client.decryptLocal(decrypt, 20, TimeUnit.SECONDS)));
        decrypt.setEncryptAlg("DES/ECB/NoPadding");
        assertEquals(100002, errorCode(() -> client.decryptLocal(decrypt, 20, TimeUnit.SECONDS)));
    }
}
