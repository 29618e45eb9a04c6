/*
 * Parses a bundle string of the form IV, colon, secret, each part in Base64, into two byte arrays,
 * and reports a bundle as empty when either array is missing or zero-length.
 */
package com.huawei.wisesecurity.drmclientsdk.v2.service;

import android.text.TextUtils;

import common.util.text.builder.LogBuilder;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.ArrayUtil;
import com.huawei.wisesecurity.drm.baselibrary.util.StringUtil;

/**
 * LicenseBundle
 */
public class LicenseSecretBundleEntity {
    public static final String TAG = "LicenseSecretBundleEnti";

    public byte[] iv;

    public byte[] secretInfo;

    public LicenseSecretBundleEntity(String bundle) throws HwDrmException {
        // Null or empty input is accepted and gives zero-length arrays, which isEmpty then reports
        // as empty.
        if (TextUtils.isEmpty(bundle)) {
            iv = new byte[0];
            secretInfo = new byte[0];
            return;
        }
        // format is "<base64 iv>:<base64 secret>"
        String[] param = bundle.split(":", 2);
        // The limit of 2 splits only at the first colon, so any further colons stay in the secret
        // part, for example "a:b:c" gives IV part "a" and secret part "b:c". Input with no colon
        // gives one part and is rejected.
        if (param.length != 2) {
            throw LogBuilder.buildException(TAG, "content key format error", 200003, "content key format error");
        }
        iv = StringUtil.base64Decode(param[0]);
        secretInfo = StringUtil.base64Decode(param[1]);
    }

    public byte[] getIv() {
        return ArrayUtil.arrayCopy(iv);
    }

    public byte[] getSecretInfo() {
        return ArrayUtil.arrayCopy(secretInfo);
    }

    public boolean isEmpty() {
        // Both parts must be non-empty: a bundle with a secret but a zero-length IV still counts
        // as empty.
        return secretInfo == null || iv == null || secretInfo.length == 0 || iv.length == 0;
    }
}
