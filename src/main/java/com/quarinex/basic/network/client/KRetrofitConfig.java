/*
 * Carries the values set on its Builder to KRetrofitFactory, which reads the package-private
 * fields from the same package.
 */
package com.quarinex.basic.network.client;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Base address, timeouts (seconds) and interceptors of the app's Retrofit client.
 */
public class KRetrofitConfig {

    public final String baseUrl;
    final boolean retryOnConnectionFailure;
    final int connectTimeout;
    final int readTimeout;
    final int writeTimeout;
    final List<Interceptor> interceptors;

    private KRetrofitConfig(Builder builder) {
        baseUrl = builder.baseUrl;
        retryOnConnectionFailure = builder.retryOnConnectionFailure;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
        // This is the builder's own list, not a copy, so interceptors added to the Builder after
        // build also appear in this config.
        interceptors = builder.interceptors;
    }

    public static class Builder {
        private String baseUrl;
        /**
         * Unset fields keep Java defaults: false here and 0 for each timeout, which OkHttp treats
         * as no timeout.
         */
        private boolean retryOnConnectionFailure;
        private int connectTimeout;
        private int readTimeout;
        private int writeTimeout;
        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retry) {
            this.retryOnConnectionFailure = retry;
            return this;
        }

        public Builder setConnectTimeout(int seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public Builder setReadTimeout(int seconds) {
            this.readTimeout = seconds;
            return this;
        }

        public Builder setWriteTimeout(int seconds) {
            this.writeTimeout = seconds;
            return this;
        }

        /**
         * Kept in call order. KRetrofitFactory adds them to the client in that order, ahead of its
         * ServerSettingInterceptor.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /**
         * Nothing is checked here; a missing baseUrl only fails when Retrofit.Builder receives it
         * in KRetrofitFactory.init.
         */
        public KRetrofitConfig build() {
            return new KRetrofitConfig(this);
        }
    }
}
