/*
 * Lazily builds and caches the platform's default X509 trust manager and a TLS socket factory
 * built on it. Both are created under the class lock, so concurrent first calls create a single
 * instance. The host name verifier is the platform default, fetched on each call.
 */
package com.smart.system.commonlib.network;

import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings of the common library's HTTP client: the platform's trusted certificates and host
 * name check, built once.
 */
public class SslUtils {

    private static X509TrustManager sTrustManager;
    private static SSLSocketFactory sSocketFactory;

    public static synchronized X509TrustManager getTrustManager() {
        if (sTrustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trusted
                // certificates.
                factory.init((KeyStore) null);
                TrustManager[] managers = factory.getTrustManagers();
                // Takes the first X509 manager returned; if there is none, an
                // IllegalStateException lists what was returned.
                for (TrustManager m : managers) {
                    if (m instanceof X509TrustManager) {
                        sTrustManager = (X509TrustManager) m;
                        break;
                    }
                }
                if (sTrustManager == null) {
                    throw new IllegalStateException("no X509TrustManager in " + Arrays.toString(managers));
                }
            } catch (Exception e) {
                // Every failure, the one above included, surfaces as IllegalStateException and
                // leaves the cache null, so the next call tries again.
                throw new IllegalStateException(e);
            }
        }
        return sTrustManager;
    }

    public static synchronized SSLSocketFactory getSocketFactory() {
        if (sSocketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // Null key managers and a null random source mean no client certificate and the
                // default SecureRandom.
                context.init(null, new TrustManager[]{getTrustManager()}, null);
                sSocketFactory = context.getSocketFactory();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sSocketFactory;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
