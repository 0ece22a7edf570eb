package com.quarinex.component.function.net;

import com.quarinex.basic.network.client.ServerSettingInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services of the framework's own servers (CMS, monitoring). Every one of their calls
 * takes an absolute @Url, so the base address is never used.
 */
public class KWServiceGenerator {

    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(new OkHttpClient.Builder().addInterceptor(new ServerSettingInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    public static <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
