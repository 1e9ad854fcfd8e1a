/*
 * Builds one shared OkHttpClient on first request and hands it to Retrofit instances created per
 * base URL. getClient is synchronized, so concurrent first calls still create a single client, and
 * later calls return the cached one. The TLS pieces come from AkSSL: the platform-default trust
 * manager, a socket factory built on it, and the default hostname verifier. urlOfHttp wraps that
 * client with RxJava2 call adapters and Gson conversion, so every Retrofit service shares its
 * connection pool, timeouts and AkInt interceptor.
 */
package com.dravenex.kindle.mylabor;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AkHttp {
    public static final long    TIMEOUT_SECONDS = 15;
    public static final String  LINK_END       = "net";
    private static      OkHttpClient okHttpClient;

    public synchronized static OkHttpClient getClient() {
        if (okHttpClient == null) {
            // Connections may negotiate modern or compatible TLS, and CLEARTEXT also lets plain
            // http URLs through.
            List<ConnectionSpec> allowedSpecs = new ArrayList<>();
            allowedSpecs.add(ConnectionSpec.MODERN_TLS);
            allowedSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
            allowedSpecs.add(ConnectionSpec.CLEARTEXT);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.proxy(Proxy.NO_PROXY);
            // Each timeout is TIMEOUT_SECONDS seconds, that is 15 s.
            builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            builder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            builder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            SSLSocketFactory factory = AkSSL.getSSLSocketFactory();
            X509TrustManager manager = AkSSL.getTrustManager();
            // A null from AkSSL stops the build with a message naming the missing piece;
            // okHttpClient is still null then, so the next call tries the whole build again.
            if (factory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            }
            if (manager == null) {
                throw new NullPointerException("trustManager == null");
            }
            builder.sslSocketFactory(factory, manager);
            HostnameVerifier nameVerifier = AkSSL.getHostNameVerifier();
            if (nameVerifier == null) {
                throw new NullPointerException("hostnameVerifier == null");
            }
            builder.hostnameVerifier(nameVerifier);
            builder.followRedirects(true);
            builder.followSslRedirects(true);
            builder.connectionSpecs(allowedSpecs);
            // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated with the server.
            builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            // addInterceptor registers AkInt as an application interceptor, so it sees every call
            // made through this client, including those from each Retrofit built by urlOfHttp.
            AkInt hostInterceptor = new AkInt();
            builder.addInterceptor(hostInterceptor);
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }


    /**
     * Each call builds a new Retrofit but reuses the one client; Retrofit rejects a baseUrl whose
     * path does not end in "/".
     */
    public Retrofit urlOfHttp(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getClient())
                .build();
        return retrofit;

    }


}
