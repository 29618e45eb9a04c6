/*
 * Stand-in for the security library's SecureSSLSocketFactory (com.huawei.secure.android.common.ssl):
 * TLS sockets that trust the platform's default store (through SecureX509TrustManager), and a strict
 * hostname verifier (OkHttp's, the one Android's HttpsURLConnection uses by default).
 */
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

public final class SecureSSLSocketFactory {
    public static final HostnameVerifier STRICT_HOSTNAME_VERIFIER = OkHostnameVerifier.INSTANCE;

    private static SSLSocketFactory instance;

    private SecureSSLSocketFactory() {
    }

    /** Callers catch the whole set of failures the library's store loading can raise. */
    public static synchronized SSLSocketFactory getInstance(Context context)
            throws NoSuchAlgorithmException, IOException, CertificateException, KeyStoreException,
            IllegalAccessException, KeyManagementException {
        if (instance == null) {
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, new TrustManager[] {new SecureX509TrustManager(context, false)}, null);
            instance = tls.getSocketFactory();
        }
        return instance;
    }
}
