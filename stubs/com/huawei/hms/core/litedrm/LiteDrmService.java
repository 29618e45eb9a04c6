// Stand-in for HMS Core's lite DRM service, the other end of the litedrm kit's "litedrm.*" calls: the
// service's ECDH key, its licence requests and its store of accepted licences. It accepts no licence,
// as the licence server grants none: parseLicenseRsp always refuses, so the store stays empty, no
// content key is ever issued, and the content-key and crypto calls answer that the licence is not held.
package com.huawei.hms.core.litedrm;

import android.util.Base64;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.HmsCoreServices;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.litedrm.GenerateLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.GenerateLicenseResp;
import com.huawei.hms.support.api.entity.litedrm.GetLocalLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.GetLocalLicenseResp;
import com.huawei.hms.support.api.entity.litedrm.GetSecretInfoRequ;
import com.huawei.hms.support.api.entity.litedrm.InitServiceRequ;
import com.huawei.hms.support.api.entity.litedrm.InitServiceResp;
import com.huawei.hms.support.api.entity.litedrm.License;
import com.huawei.hms.support.api.entity.litedrm.LicensePolicy;
import com.huawei.hms.support.api.entity.litedrm.ParseLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.RemoveLocalLicenseRequ;
import com.huawei.hms.support.api.entity.litedrm.RemoveLocalLicenseResp;
import com.huawei.hms.support.api.entity.litedrm.base.BaseResp;
import com.huawei.hms.support.api.litedrm.utils.JsonConvertible;
import com.huawei.hms.support.api.litedrm.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LiteDrmService {
    /** HMS Core's version and the DRM service's, as initService reports them. */
    public static final long HMS_VERSION_CODE = 50000300L;

    public static final long DRM_VERSION_CODE = 1L;

    /** Status of a call whose JSON body cannot be read. */
    private static final int BAD_REQUEST = 400;

    private static final int INTERNAL_ERROR = 100001;

    private static final int PARAM_ERROR = 100002;

    private static final int NO_LICENSE = 200001;

    private static final int LICENSE_REFUSED = 200002;

    private static final int NO_CONTENT_KEY = 200003;

    private static final LiteDrmService INSTANCE = new LiteDrmService();

    private final SecureRandom random = new SecureRandom();

    /** The accepted licences by licence id; only parseLicenseRsp would add to it. */
    private final Map<String, License> licences = new LinkedHashMap<>();

    private KeyPair drmKeyPair;

    private LiteDrmService() {
    }

    /** Puts the service's calls into HMS Core. */
    public static void register() {
        HmsCoreServices.register("litedrm.initService", call -> INSTANCE.initService(call));
        HmsCoreServices.register("litedrm.getLocalLicense", call -> INSTANCE.getLocalLicense(call));
        HmsCoreServices.register("litedrm.removeLocalLicense", call -> INSTANCE.removeLocalLicense(call));
        HmsCoreServices.register("litedrm.generateLicenseReq", call -> INSTANCE.generateLicenseReq(call));
        HmsCoreServices.register("litedrm.parseLicenseRsp", call -> INSTANCE.parseLicenseRsp(call));
        for (String uri : new String[] {"getContentKey", "getSecretInfo", "encrypt", "decrypt", "calHmac"}) {
            HmsCoreServices.register("litedrm." + uri, call -> INSTANCE.heldLicenceOnly(call));
        }
    }

    /** Checks the client's ECDH public key and answers with the service's. */
    private synchronized String initService(TaskApiCall<?, ?> call) throws ApiException {
        InitServiceRequ request = read(call, InitServiceRequ.class);
        InitServiceResp resp = new InitServiceResp();
        try {
            KeyFactory.getInstance("EC").generatePublic(
                new X509EncodedKeySpec(Base64.decode(request.getPeerKey(), Base64.DEFAULT)));
            if (drmKeyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp256r1"));
                drmKeyPair = generator.generateKeyPair();
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return error(resp, PARAM_ERROR, "peerKey is not an EC public key");
        }
        resp.setDrmPublicKey(Base64.encodeToString(drmKeyPair.getPublic().getEncoded(), Base64.NO_WRAP));
        resp.setHmsVersionCode(HMS_VERSION_CODE);
        resp.setDrmVersionCode(DRM_VERSION_CODE);
        return JsonUtils.toJsonString(resp);
    }

    /** The held licences of keyId, those valid at timeStamp when it is given. */
    private synchronized String getLocalLicense(TaskApiCall<?, ?> call) throws ApiException {
        GetLocalLicenseRequ request = read(call, GetLocalLicenseRequ.class);
        GetLocalLicenseResp resp = new GetLocalLicenseResp();
        if (request.getKeyId().isEmpty() || !isTimeStamp(request.getTimeStamp())) {
            return error(resp, PARAM_ERROR, "keyId is empty or timeStamp is malformed");
        }
        List<License> found = new ArrayList<>();
        String now = request.getTimeStamp();
        for (License licence : licences.values()) {
            LicensePolicy policy = licence.getPolicy();
            boolean started = now.isEmpty() || policy == null || policy.getStartTime().isEmpty()
                || policy.getStartTime().compareTo(now) <= 0;
            boolean notEnded = now.isEmpty() || policy == null || policy.getEndTime().isEmpty()
                || policy.getEndTime().compareTo(now) >= 0;
            if (licence.getKeyId().equals(request.getKeyId()) && started && notEnded) {
                found.add(licence);
            }
        }
        resp.setLicense(found.toArray(new License[0]));
        return JsonUtils.toJsonString(resp);
    }

    /** Removes the named licences, or else those of keyId that end at or before timeStamp. */
    private synchronized String removeLocalLicense(TaskApiCall<?, ?> call) throws ApiException {
        RemoveLocalLicenseRequ request = read(call, RemoveLocalLicenseRequ.class);
        RemoveLocalLicenseResp resp = new RemoveLocalLicenseResp();
        String[] ids = request.getLicenseIds();
        String bound = request.getTimeStamp();
        if ((ids.length == 0 && request.getKeyId().isEmpty()) || !isTimeStamp(bound)) {
            return error(resp, PARAM_ERROR, "keyId is empty or timeStamp is malformed");
        }
        int count = 0;
        for (Iterator<License> it = licences.values().iterator(); it.hasNext();) {
            License licence = it.next();
            String end = licence.getPolicy() == null ? "" : licence.getPolicy().getEndTime();
            boolean named = false;
            for (String id : ids) {
                named |= id.equals(licence.getLicenseId());
            }
            boolean expired = ids.length == 0 && licence.getKeyId().equals(request.getKeyId())
                && (bound.isEmpty() || (!end.isEmpty() && end.compareTo(bound) <= 0));
            if (named || expired) {
                it.remove();
                count++;
            }
        }
        resp.setCount(count);
        return JsonUtils.toJsonString(resp);
    }

    /** An opaque licence request for the licence server: base64url JSON of keyId, service key, nonce. */
    private synchronized String generateLicenseReq(TaskApiCall<?, ?> call) throws ApiException {
        GenerateLicenseRequ request = read(call, GenerateLicenseRequ.class);
        GenerateLicenseResp resp = new GenerateLicenseResp();
        if (request.getKeyId().isEmpty()) {
            return error(resp, PARAM_ERROR, "keyId is empty");
        }
        if (drmKeyPair == null) {
            return error(resp, INTERNAL_ERROR, "initService has not run");
        }
        byte[] nonce = new byte[12];
        random.nextBytes(nonce);
        String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis());
        try {
            JSONObject body = new JSONObject().put("keyId", request.getKeyId())
                .put("clientPubKey", Base64.encodeToString(drmKeyPair.getPublic().getEncoded(), Base64.NO_WRAP))
                .put("nonce", Base64.encodeToString(nonce, Base64.NO_WRAP))
                .put("timeStamp", now);
            resp.setLicenseReq(Base64.encodeToString(body.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        } catch (JSONException e) {
            return error(resp, PARAM_ERROR, e.getMessage());
        }
        return JsonUtils.toJsonString(resp);
    }

    /** Accepts no licence: none is signed for this service, as the licence server grants none. */
    private String parseLicenseRsp(TaskApiCall<?, ?> call) throws ApiException {
        ParseLicenseRequ request = read(call, ParseLicenseRequ.class);
        if (request.getLicenseResp().isEmpty()) {
            return error(new BaseResp(), PARAM_ERROR, "licenseResp is empty");
        }
        return error(new BaseResp(), LICENSE_REFUSED, "licence refused");
    }

    /**
     * getContentKey, getSecretInfo, encrypt, decrypt and calHmac need the keys of a held licence.
     * The store holds no keys (no licence is ever accepted), so these answer with the error.
     */
    private synchronized String heldLicenceOnly(TaskApiCall<?, ?> call) throws ApiException {
        String licenseId = read(call, GetSecretInfoRequ.class).getLicenseId();
        if (licenseId.isEmpty()) {
            return error(new BaseResp(), PARAM_ERROR, "licenseId is empty");
        }
        return licences.containsKey(licenseId) ? error(new BaseResp(), NO_CONTENT_KEY, "no content key held")
            : error(new BaseResp(), NO_LICENSE, "licence " + licenseId + " is not held");
    }

    private static <T extends JsonConvertible> T read(TaskApiCall<?, ?> call, Class<T> requestClass)
        throws ApiException {
        try {
            T request = JsonUtils.fromJsonString(call.getRequestJson(), requestClass);
            if (request == null) {
                throw new ApiException(new Status(BAD_REQUEST, "empty request"));
            }
            return request;
        } catch (JSONException e) {
            throw new ApiException(new Status(BAD_REQUEST, e.getMessage()));
        }
    }

    /** An empty time stamp, or one in yyyyMMddHHmmss. */
    private static boolean isTimeStamp(String timeStamp) {
        if (timeStamp.isEmpty()) {
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        format.setLenient(false);
        try {
            format.parse(timeStamp);
            return timeStamp.length() == 14;
        } catch (ParseException e) {
            return false;
        }
    }

    private static String error(BaseResp resp, int code, String reason) {
        resp.setRtnCode(code);
        resp.setErrorReason(reason);
        return JsonUtils.toJsonString(resp);
    }
}
