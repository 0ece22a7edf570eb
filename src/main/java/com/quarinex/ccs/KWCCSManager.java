/*
 * Builds a KWKibanaer from the Builder's settings and gives it the built-in config first. The
 * first kwGetKibanaer call with a configUrl starts one asynchronous download, and a successful
 * body replaces the filter config. Callers get the same kibanaer at once, and it picks up the
 * served config whenever the download ends. kwGetHitPageLayoutUrl passes addresses through
 * unchanged.
 */
package com.quarinex.ccs;

import android.content.Context;

import com.quarinex.basic.network.client.ServerSettingInterceptor;
import com.quarinex.component.function.ccs.IKWCCSManager;
import com.quarinex.component.function.kibana.IKWKibanaer;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.kibana.KWKibanaer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The client configuration: it starts from the built-in JSON, then takes the one served at the
 * config address (fetched once, when the request monitor is first asked for), and feeds its
 * monitor part to the request monitor it hands out.
 */
public class KWCCSManager implements IKWCCSManager {

    private final IKWKibanaer kibanaer;
    private final String configUrl;
    /**
     * Set by the first kwGetKibanaer call and never reset, so the download starts at most once,
     * even from several threads. A failed download is not retried.
     */
    private final AtomicBoolean configFetched = new AtomicBoolean();

    private KWCCSManager(Builder builder) {
        kibanaer = new KWKibanaer.Builder(builder.context)
                .setAppname(builder.appName)
                .setDebug(builder.debug)
                .setDeviceid(builder.deviceId)
                .setKibanaDomain(builder.kibanaDomain)
                .build();
        // The built-in config applies until the served one arrives, and for good if it never does.
        kibanaer.kwSetFilterConfig(builder.config);
        configUrl = builder.configUrl;
    }

    private void fetchConfig(String configUrl) {
        // ServerSettingInterceptor lets the storetool.server property redirect this download as
        // well.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerSettingInterceptor()).build();
        client.newCall(new Request.Builder().url(configUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only logged; the config given at build time stays in force.
                LogUtils.d("ccs config", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error status or a missing body keeps the current config. This callback runs
                // on an OkHttp thread, so kwSetFilterConfig is reached off the main thread.
                if (response.isSuccessful() && response.body() != null) {
                    kibanaer.kwSetFilterConfig(response.body().string());
                }
                // Releases the connection also when the body was not read.
                response.close();
            }
        });
    }

    /**
     * Page layouts are not switched by this app's configuration: the address stays as it is.
     */
    @Override
    public String kwGetHitPageLayoutUrl(String url) {
        return url;
    }

    @Override
    public IKWKibanaer kwGetKibanaer() {
        // The null check comes first, so without an address the flag is never touched.
        if (configUrl != null && configFetched.compareAndSet(false, true)) {
            fetchConfig(configUrl);
        }
        return kibanaer;
    }

    public static class Builder {
        private final Context context;
        private String appName;
        private boolean debug;
        private String config;
        private String configUrl;
        private String kibanaDomain;
        private String deviceId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setConfig(String config) {
            this.config = config;
            return this;
        }

        public Builder setConfigUrl(String configUrl) {
            this.configUrl = configUrl;
            return this;
        }

        public Builder setKibanaDomain(String kibanaDomain) {
            this.kibanaDomain = kibanaDomain;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            return this;
        }

        public KWCCSManager build() {
            return new KWCCSManager(this);
        }
    }
}
