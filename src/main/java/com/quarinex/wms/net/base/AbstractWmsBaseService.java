package com.quarinex.wms.net.base;

import com.quarinex.basic.network.client.KRetrofitConfig;
import com.quarinex.wms.net.client.KRetrofitFactory;
import com.quarinex.wms.net.utils.HeaderAuthorizationInterceptor;

import retrofit2.Retrofit;

/**
 * Base of the WMS services: a Retrofit for the subclass's base URL whose requests carry the WMS
 * session (HeaderAuthorizationInterceptor); a request on a kept connection the server has closed
 * is sent again on a new one (OkHttp's default).
 */
public abstract class AbstractWmsBaseService {

    protected Retrofit retrofit;

    public AbstractWmsBaseService() {
        retrofit = KRetrofitFactory.build(new KRetrofitConfig.Builder()
                .baseUrl(getBaseUrl())
                .retryOnConnectionFailure(true)
                .setConnectTimeout(15)
                .setReadTimeout(15)
                .setWriteTimeout(15)
                .addInterceptor(new HeaderAuthorizationInterceptor())
                .build());
    }

    public abstract String getBaseUrl();
}
