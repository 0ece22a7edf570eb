/*
 * Builds one shared Retrofit from a KRetrofitConfig in init and hands out service proxies from it.
 * init must run before createService, because until then the retrofit field is null.
 */
package com.quarinex.basic.network.client;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's Retrofit services: RxJava 2 calls, Gson bodies, the client that init configures.
 */
public class KRetrofitFactory {

    private static Retrofit retrofit;

    public static void init(KRetrofitConfig config) {
        // Converter factories are tried in order, so scalars handles String and primitive bodies
        // and Gson handles everything else. Calling init again replaces the instance only for
        // later createService calls.
        retrofit = new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(client(config))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The OkHttp client of a config: its timeouts and interceptors, then the server setting.
     */
    public static OkHttpClient client(KRetrofitConfig config) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(config.retryOnConnectionFailure)
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.SECONDS);
        for (Interceptor interceptor : config.interceptors) {
            client.addInterceptor(interceptor);
        }
        // Added after the configured interceptors, so those see each request before its address is
        // rewritten.
        client.addInterceptor(new ServerSettingInterceptor());
        return client.build();
    }

    public static <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
