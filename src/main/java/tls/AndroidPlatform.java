/*
 * Android implementation of OkHttp's Platform. At construction it builds an ordered list of socket
 * adapters, keeping only those that report support; TLS extension setup and protocol lookup for a
 * socket go to the first adapter in that list that matches it. Certificate chains are cleaned
 * through the system's trust manager extensions when the trust manager allows it, cleartext
 * permission comes from the network security policy, and log output goes to the Android log.
 */
package tls;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10CertificateChainCleaner;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.platform.android.UtilKt;

import okhttp3.internal.tls.CertificateChainCleaner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import okhttp3.internal.tls.BasicCertificateChainCleaner;

public final class AndroidPlatform extends Platform {
    /**
     * Order matters: on each call the first matching adapter wins, so the Android 10 adapter is
     * tried before Conscrypt and before the deferred adapter for the
     * com.google.android.gms.org.conscrypt package.
     */
    public final ArrayList providers;

    /**
     * Evaluated once at class load. Android10SocketAdapter is offered only on Android API 29 or later.
     */
    public static final boolean android10OrLater = okhttp3.internal.platform.AndroidPlatform.Companion.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    public AndroidPlatform() {
        super();
        // Unavailable adapters are null here and are dropped by listOfNotNull before the
        // isSupported filter.
        SocketAdapter[] elements = {
                android10OrLater ? new Android10SocketAdapter() : null,
                ConscryptPlatform.Companion.isSupported() ? new ConscryptSocketAdapter() : null,
                new DeferredSocketAdapter("com.google.android.gms.org.conscrypt")
        };
        ArrayList supportedAdapters = new ArrayList();
        for (Object obj : CollectionsKt.listOfNotNull(elements)) {
            // Adapters reporting no support are left out, so providers may be empty, and then
            // every socket lookup finds nothing.
            if (((SocketAdapter) obj).isSupported()) {
                supportedAdapters.add(obj);
            }
        }
        providers = supportedAdapters;
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        X509TrustManagerExtensions x509TrustManagerExtensions;
        // Some trust managers are rejected with IllegalArgumentException. Those fall back to
        // BasicCertificateChainCleaner built from their trust roots.
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException unused) {
            x509TrustManagerExtensions = null;
        }
        Android10CertificateChainCleaner chainCleaner = x509TrustManagerExtensions != null ? new Android10CertificateChainCleaner(trustManager, x509TrustManagerExtensions) : null;
        return chainCleaner == null ? new BasicCertificateChainCleaner(buildTrustRootIndex(trustManager)) : chainCleaner;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        Object obj;
        // Rejects null protocols before any adapter is searched.
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        // Finds the first adapter that matches the socket; with no match the socket is left
        // without extensions, and hostname is passed through unchecked, even when null.
        Iterator it = providers.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((SocketAdapter) obj).matchesSocket(sslSocket)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) obj;
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        Object obj;
        // Same first-match search as in configureTlsExtensions.
        Iterator it = providers.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((SocketAdapter) obj).matchesSocket(sslSocket)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) obj;
        if (adapter != null) {
            return adapter.getSelectedProtocol(sslSocket);
        }
        // Null when no adapter claims the socket, so callers see no negotiated protocol.
        return null;
    }

    @Override
    public final boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // Asks the system policy per host, so per-domain cleartext rules from the network security
        // config apply.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    @Override
    public final void log(String message, int i, Throwable error) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Forwards i unchanged as the log level.
        UtilKt.androidLog(i, message, error);
    }
}
