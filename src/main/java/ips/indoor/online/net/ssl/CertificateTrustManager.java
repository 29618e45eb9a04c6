/*
 * Wraps the platform's default X509 trust manager and hands it every client check, server check
 * and accepted-issuer query, so certificate chains are judged only against the default trust
 * store. The constructor looks up that manager once, and each check then delegates to the instance
 * it keeps.
 */
package ips.indoor.online.net.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager of the indoor-location cloud connection: checks the server's certificate chain
 * against the platform's default trust store, and trusts nothing else.
 */
public class CertificateTrustManager implements X509TrustManager {
    private final X509TrustManager platform;

    public CertificateTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory load the platform's default trust store rather
        // than a custom one.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // If the factory returns more than one X509 trust manager, the loop keeps the last one it
        // sees.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
            }
        }
        // Throwing here stops construction, so the object never holds a null delegate that would
        // fail later during a check.
        if (found == null) {
            throw new KeyStoreException("no X509 trust manager in the default trust store");
        }
        platform = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
