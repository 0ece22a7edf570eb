package com.quarinex.basic.network.client;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting that points the app at one server: when the system property storetool.server
 * (for example http://127.0.0.1:8080/) is set, every request goes to that address with its path
 * and query kept. Unset, requests keep their own hosts. Every OkHttp client of the app adds it.
 */
public class ServerSettingInterceptor implements Interceptor {

    public static final String PROPERTY = "storetool.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String server = System.getProperty(PROPERTY);
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        if (target != null) {
            HttpUrl url = original.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            // The answer names the request as the app made it, so the interceptors above see the
            // app's own addresses.
            return chain.proceed(original.newBuilder().url(url).build()).newBuilder().request(original).build();
        }
        return chain.proceed(original);
    }
}
