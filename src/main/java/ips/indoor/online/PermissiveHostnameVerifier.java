/*
 * Checks a TLS hostname by rejecting a null hostname or session outright, and otherwise returning
 * whatever the default HttpsURLConnection verifier decides.
 */
package ips.indoor.online;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class PermissiveHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        if(hostname == null || session == null) {
            return false;
        }
        // 交给系统默认的主机名校验
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
