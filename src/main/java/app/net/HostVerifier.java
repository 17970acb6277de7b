/*
 * HostnameVerifier that delegates to the platform default verifier, checking the session against
 * the host parsed from the URL given at construction.
 */
package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.util2.AppHelper;

public final class HostVerifier implements HostnameVerifier{

    public final String host;

    public HostVerifier(String host) {
        this.host = host;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        HostnameVerifier hv =
                HttpsURLConnection.getDefaultHostnameVerifier();
        String host2 = AppHelper.getHostFromUrl(host);
        return hv.verify(host2, session);
    }
}
