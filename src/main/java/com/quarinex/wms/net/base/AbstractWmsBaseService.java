package com.quarinex.wms.net.base;

import com.quarinex.basic.network.client.KRetrofitConfig;
import com.quarinex.wms.net.client.KRetrofitFactory;
import com.quarinex.wms.net.utils.HeaderAuthorizationInterceptor;

import retrofit2.Retrofit;

/**
 * Base of the WMS services: a Retrofit for the subclass's base URL whose requests carry the WMS
 * session (HeaderAuthorizationInterceptor).
 */
public abstract class AbstractWmsBaseService {

    protected Retrofit retrofit;

    public AbstractWmsBaseService() {
        retrofit = KRetrofitFactory.build(new KRetrofitConfig.Builder()
                .baseUrl(getBaseUrl())
                .setConnectTimeout(15)
                .setReadTimeout(15)
                .setWriteTimeout(15)
                .addInterceptor(new HeaderAuthorizationInterceptor())
                .build());
    }

    public abstract String getBaseUrl();
}
