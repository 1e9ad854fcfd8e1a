package com.dravenex.kindle.mylabor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Request interceptor added by AkHttp. A request for the host AkConf.getHideLinks() is sent to
 * AkConf.getShowLink() instead. SHOW_LINK is either a bare host name (the request keeps its scheme
 * and port) or a base URL such as "http://127.0.0.1:8123", which gives scheme, host and port; path
 * and query stay as they are. Both settings default to api.novelhub.example, so by default every
 * request goes out unchanged.
 */
public class AkInt implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (url.host().equals(AkConf.getHideLinks())) {
            String showLink = AkConf.getShowLink();
            HttpUrl base = HttpUrl.parse(showLink);
            HttpUrl.Builder builder = url.newBuilder();
            if (base == null) {
                builder.host(showLink);
            } else {
                builder.scheme(base.scheme()).host(base.host()).port(base.port());
            }
            request = request.newBuilder().url(builder.build()).build();
        }
        return chain.proceed(request);
    }
}
