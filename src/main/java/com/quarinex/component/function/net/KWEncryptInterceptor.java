package com.quarinex.component.function.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The place for request encryption in the app's client. No request of this app is encrypted, so
 * requests pass unchanged.
 */
public class KWEncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
