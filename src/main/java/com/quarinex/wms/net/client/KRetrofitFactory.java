package com.quarinex.wms.net.client;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.quarinex.basic.network.client.KRetrofitConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The WMS Retrofit services: RxJava 1 calls and fastjson bodies (the WMS models, read field by
 * field, and their JSONObject/JSONArray bodies), on the app's client for the config.
 */
public class KRetrofitFactory {

    private static Retrofit retrofit;

    public static void init(KRetrofitConfig config) {
        retrofit = build(config);
    }

    public static Retrofit build(KRetrofitConfig config) {
        return new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(com.quarinex.basic.network.client.KRetrofitFactory.client(config))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new Retrofit2ConverterFactory().setParserFeatures(new Feature[]{Feature.SupportNonPublicField}))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
