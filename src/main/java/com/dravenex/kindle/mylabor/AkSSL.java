/*
 * Supplies the TLS pieces that AkHttp.getClient installs: the default hostname verifier, the first
 * X509 trust manager of the platform's default trust store, and an SSLContext socket factory built
 * around such a manager. getSSLSocketFactory calls getTrustManager itself, so the factory and the
 * manager handed to OkHttp come from separate lookups of the same default store.
 */
package com.dravenex.kindle.mylabor;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class AkSSL {
    public static HostnameVerifier getHostNameVerifier() {
        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        return hostnameVerifier;
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            X509TrustManager manager = getTrustManager();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered; the only trust manager is
            // the one just looked up.
            sslContext.init(null, new TrustManager[]{manager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static X509TrustManager getTrustManager() {
        X509TrustManager manager = null;
        try {
            // the platform's default trust store
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager wins; if none is found or the lookup throws, null is
            // returned and AkHttp.getClient raises its own NullPointerException.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    manager = (X509TrustManager) trustManager;
                    break;
                }
            }
        } catch (Exception t) {

        }

        return manager;


    }
}
