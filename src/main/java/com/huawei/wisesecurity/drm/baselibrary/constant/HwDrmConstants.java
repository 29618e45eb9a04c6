package com.huawei.wisesecurity.drm.baselibrary.constant;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

/**
 * Constants shared by the DRM SDK.
 */
public final class HwDrmConstants {
    /**
     * The charset of every text the SDK turns into bytes (requests, digests, signatures).
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The data algorithms that encryption and decryption take.
     */
    public static final List<String> CRYPTO_ALGS = Arrays.asList("AES/CBC/PKCS5Padding", "AES/GCM/NoPadding");

    private HwDrmConstants() {
    }
}
