/*
 * Stand-in for the security library's WebViewSSLCheck (com.huawei.secure.android.common.ssl): when a
 * WebView meets a certificate error, the certificate gets a second check against the platform's
 * default trust store. Only an error of trust alone can be cleared: a wrong host, a bad date or an
 * invalid certificate is always cancelled.
 */
package com.huawei.secure.android.common.ssl;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

public final class WebViewSSLCheck {
    /** Told the outcome of a check; it then proceeds or cancels the load itself. */
    public interface Callback {
        void onProceed(Context context, String url);

        void onCancel(Context context, String url);
    }

    private WebViewSSLCheck() {
    }

    /** With a null callback the handler is proceeded or cancelled here. */
    public static void checkServerCertificateNew(SslErrorHandler handler, SslError error, String url,
            Context context, Callback callback) {
        boolean trusted = isTrustedNow(error, context);
        if (callback != null) {
            if (trusted) {
                callback.onProceed(context, url);
            } else {
                callback.onCancel(context, url);
            }
        } else if (trusted) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }

    private static boolean isTrustedNow(SslError error, Context context) {
        if (error == null || error.getCertificate() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || error.hasError(SslError.SSL_IDMISMATCH) || error.hasError(SslError.SSL_EXPIRED)
                || error.hasError(SslError.SSL_NOTYETVALID) || error.hasError(SslError.SSL_DATE_INVALID)
                || error.hasError(SslError.SSL_INVALID)) {
            return false;
        }
        X509Certificate certificate = error.getCertificate().getX509Certificate();
        if (certificate == null) {
            return false;
        }
        try {
            new SecureX509TrustManager(context, false).checkServerTrusted(
                    new X509Certificate[] {certificate}, certificate.getPublicKey().getAlgorithm());
            return true;
        } catch (GeneralSecurityException | RuntimeException e) {
            return false;
        }
    }
}
