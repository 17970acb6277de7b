package tls;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import adapters.Api29SocketAdapter;
import adapters.DefaultSocketAdapter;
import adapters.ExtensionsChainCleaner;
import adapters.ProviderSocketAdapter;
import adapters.SocketAdapter;

import certs.ChainCleaner;

import checks.Preconditions;

import collect.ListUtils;

import trust.BasicChainCleaner;

public final class AndroidPlatform extends TlsPlatform {
    public final ArrayList providers;

    /**
     * Evaluated once at class load. Api29SocketAdapter is offered only on Android API 29 or later.
     */
    public static final boolean conscryptPreferred = PlatformCheck.isAndroid && Build.VERSION.SDK_INT >= 29;

    public AndroidPlatform() {
        super(0);
        // Array order sets priority: the first supported adapter that matches a socket is the one
        // used.
        SocketAdapter[] elements = {
                conscryptPreferred ? new Api29SocketAdapter() : null,
                ProviderPlatform.isSupported ? new ProviderSocketAdapter() : null,
                new DefaultSocketAdapter()
        };
        ArrayList supportedAdapters = new ArrayList();
        // Null slots for unavailable adapters are dropped before each adapter is asked whether it
        // is supported.
        for (Object obj : ListUtils.nonNullList(elements)) {
            if (((SocketAdapter) obj).isSupported()) {
                supportedAdapters.add(obj);
            }
        }
        providers = supportedAdapters;
    }

    @Override
    public final ChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        X509TrustManagerExtensions x509TrustManagerExtensions;
        // Some trust managers are rejected with IllegalArgumentException. Those fall back to
        // BasicChainCleaner built from their trust roots.
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException unused) {
            x509TrustManagerExtensions = null;
        }
        ExtensionsChainCleaner chainCleaner = x509TrustManagerExtensions != null ? new ExtensionsChainCleaner(trustManager, x509TrustManagerExtensions) : null;
        return chainCleaner == null ? new BasicChainCleaner(buildTrustRootIndex(trustManager)) : chainCleaner;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        Object obj;
        Preconditions.checkNotNull(protocols, "protocols");
        // Only the first adapter matching the socket is used. With no match, the socket is left
        // unconfigured.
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
        return null;
    }

    @Override
    public final boolean isCleartextTrafficPermitted(String hostname) {
        Preconditions.checkNotNull(hostname, "hostname");
        // Defers to the platform network security policy for this hostname.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    @Override
    public final void log(int i, String message, Throwable error) {
        Preconditions.checkNotNull(message, "message");
        ChainCleaner.log(i, message, error);
    }
}
