/*
 * Tests LicenseService of the V1 client under Robolectric, sharing the DrmClientContext singleton
 * between both tests. The first test sends dot-joined tokens of three base64url parts (header,
 * payload and a fixed signature) to parseLicense. It checks that a well-formed token fails with
 * some code other than 100002, and that each single-field fault fails with 100002. The second test
 * sets up the client and HMAC key, then stores two licences under one key id. It then looks them
 * up by time, purges the expired one, and alters the remaining row directly in SQLite to check
 * that the lookup drops it.
 */
package com.huawei.wisesecurity.drmclientsdk.v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.huawei.wisesecurity.drm.baselibrary.HwDrmLib;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkGetLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkLicense;
import com.huawei.wisesecurity.drm.baselibrary.entity.DrmSdkRemoveLocalLicenseReq;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.JSON;
import com.huawei.wisesecurity.drmclientsdk.v1.dao.DBManager;
import com.huawei.wisesecurity.drmclientsdk.v1.dao.LicenseDBHelper;
import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity.License;
import com.huawei.wisesecurity.drmclientsdk.v1.service.DrmClientContext;
import com.huawei.wisesecurity.drmclientsdk.v1.service.DrmInitService;
import com.huawei.wisesecurity.drmclientsdk.v1.service.LicenseService;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app V1 client's own licence checks: the licence's fields and dates, the store's time window and HMAC. */
@RunWith(RobolectricTestRunner.class)
public class LicenseServiceTest {
    /**
     * Both stored licences and both requests use this one key id, so the lookups and the purge see
     * every stored licence.
     */
    private static final String KEY_ID = "panorama-key-1";

    /**
     * The licence is bound to this client's id and to the context's algorithm codes, so it only
     * passes once initAlgorithm has run; only the 14-digit yyyyMMddHHmmss policy window varies
     * between callers.
     */
    private static JSONObject licence(String start, String end) throws Exception {
        DrmClientContext context = DrmClientContext.getInstance();
        return new JSONObject().put("licenseType", "offline").put("drmClientID", context.getDrmClientId())
                .put("generateTime", "20240101120000")
                .put("keyInfo", new JSONObject().put("keyId", KEY_ID).put("sessionKey", "c2Vzc2lvbi1rZXk=")
                        .put("skEncryptAlg", context.getSkEncryptAlg().getCode())
                        .put("ckEncryptAlg", context.getCkEncryptAlg().getCode()))
                .put("licensePolicy", new JSONObject().put("startTime", start).put("endTime", end));
    }

    /**
     * Gives base64url with no padding and no line breaks, which is the encoding used for each part
     * of the dot-joined token.
     */
    private static String b64url(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Gives the error code of the rejection; a token that parses fails the test instead.
     */
    private static int parseError(JSONObject header, JSONObject payload) {
        try {
            // The third part is a fixed signature that none of the generated keys made.
            LicenseService.parseLicense(b64url(header) + "." + b64url(payload) + ".c2lnbmF0dXJl");
        } catch (HwDrmException e) {
            return e.getErrorCode();
        }
        // fail throws an AssertionError, so the return below is never reached.
        fail("licence accepted");
        return 0;
    }

    /** A licence is checked field by field (100002) before its signature, which no licence here has. */
    @Test
    public void licenceFieldsAndDatesAreChecked() throws Exception {
        // Sets the algorithms that the header's signAlg and the licence's keyInfo codes are read
        // from.
        DrmInitService.initAlgorithm();
        // Fresh 1024-bit RSA keys serve as both the client and server public keys, so no token
        // here carries a matching signature.
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(1024);
        DrmClientContext.getInstance().setDrmPublicKey(rsa.generateKeyPair().getPublic());
        DrmClientContext.getInstance().setDrmServerPublicKey(rsa.generateKeyPair().getPublic());
        String header = new JSONObject().put("version", "1.0").put("nonce", "0123456789AB")
                .put("signAlg", DrmClientContext.getInstance().getRspSignAlg().getCode()).toString();
        String payload = new JSONObject().put("serverInfo", new JSONObject().put("serverTimeStamp", "20240101120000"))
                .put("license", licence("20240101000000", "20991231235959")).toString();

        // well-formed: it passes the checks and is refused for want of the licence server's signature
        assertNotEquals(100002, parseError(new JSONObject(header), new JSONObject(payload)));

        // Each row gives the object, field and bad value: a version other than 1.0, a 26-character
        // nonce instead of 12, an unknown signAlg, an empty server time, another client's id,
        // month 13, an empty keyId, and a dashed endTime.
        String[][] faults = {
            {"header", "version", "2.0"},
            {"header", "nonce", "0123456789ABCDEF0123456789"},
            {"header", "signAlg", "99"},
            {"serverInfo", "serverTimeStamp", ""},
            {"license", "drmClientID", "someone-else"},
            {"license", "generateTime", "20241301120000"},
            {"keyInfo", "keyId", ""},
            {"licensePolicy", "endTime", "2099-12-31"},
        };
        for (String[] fault : faults) {
            // Fresh copies are made on each pass, so each token carries exactly one fault.
            JSONObject h = new JSONObject(header);
            JSONObject p = new JSONObject(payload);
            // keyInfo and licensePolicy sit inside the licence, so any other name is looked up
            // there.
            JSONObject target = fault[0].equals("header") ? h
                    : fault[0].equals("serverInfo") ? p.getJSONObject("serverInfo")
                    : fault[0].equals("license") ? p.getJSONObject("license")
                    : p.getJSONObject("license").getJSONObject(fault[0]);
            target.put(fault[1], fault[2]);
            // The field name serves as the message, so a failure shows which fault slipped
            // through.
            assertEquals(fault[1], 100002, parseError(h, p));
        }
    }

    /**
     * Stored licences are found within their time window only, the purge of expired ones needs no
     * licence ids, and a licence altered in the store fails its HMAC and is dropped.
     */
    @Test
    public void licenceStoreKeepsTheWindowAndDropsAlteredLicences() throws Exception {
        // Gives the licence database an Android context.
        DrmClientContext.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        DrmInitService.initAlgorithm();
        // Native client init and the root key are followed by the HMAC key, all before any licence
        // is stored.
        HwDrmLib.drmInitClient();
        HwDrmLib.drmGenerateRootKey();
        DrmInitService.initHmacKey();
        LicenseDBHelper.insertLicense("licence-current",
                JSON.parseObject(licence("20200101000000", "20300101000000").toString(), License.class));
        LicenseDBHelper.insertLicense("licence-expired",
                JSON.parseObject(licence("20200101000000", "20210101000000").toString(), License.class));

        DrmSdkGetLocalLicenseReq lookup = new DrmSdkGetLocalLicenseReq();
        lookup.setKeyId(KEY_ID);
        // 2025-06-01 12:00:00 falls within 2020–2030 but after the expired licence's 2021 end, so
        // exactly one licence is returned.
        lookup.setTimeStamp("20250601120000");
        DrmSdkLicense[] valid = LicenseService.getLicense(lookup);
        assertEquals(1, valid.length);
        assertEquals("licence-current", valid[0].getLicenseId());

        DrmSdkRemoveLocalLicenseReq purge = new DrmSdkRemoveLocalLicenseReq();
        purge.setKeyId(KEY_ID);
        // The request names a key and a time, one minute later, but no licence ids; only the
        // licence that ended in 2021 is removed, so the count is 1.
        purge.setTimeStamp("20250601120100");
        assertEquals(1, LicenseService.removeLocalLicense(purge));

        // Writing through the raw database changes the licence text (end now 2099) without
        // updating its stored HMAC.
        SQLiteDatabase db = DBManager.getInstance().getLicenseDao().db;
        db.execSQL("UPDATE LICENSES SET LICENSE = ? WHERE LICENSE_ID = ?", new Object[] {
            licence("20200101000000", "20990101000000").toString(), "licence-current"});
        lookup.setTimeStamp("");
        // The only remaining row fails its HMAC, so the lookup returns nothing.
        assertArrayEquals(new DrmSdkLicense[0], LicenseService.getLicense(lookup));
        // The table is empty: the expired row was purged and the altered row dropped.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "LICENSES"));
    }
}
