/*
 * Sends form, query and JSON requests through one OkHttpClient built from the Builder's settings.
 * Every callback request goes through enqueue, which calls onStart on the caller's thread, runs
 * the call in the background and posts the result to the main thread. A 2xx status delivers the
 * body text to onSuccess; any other status, a network error or a failed body read delivers a NET
 * KidException to onFail. The request tag is attached to each call so that cancel can find it
 * later. kwGetHeaders separately merges the generated headers with a Cookie header built from the
 * generated cookies.
 */
package com.quarinex.framework.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quarinex.basic.network.client.ServerSettingInterceptor;
import com.quarinex.component.function.net.ApiClientOptions;
import com.quarinex.component.function.net.IKWApiClient;
import com.quarinex.component.function.net.KWCookieInterceptor;
import com.quarinex.component.function.net.KidException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's plain HTTP client: the headers and cookies every request carries, and form and JSON
 * calls whose answers (the body text) reach the callback on the main thread.
 */
public class KidApiClient implements IKWApiClient {

    private final KidCookies cookies;
    private final KidHeaders headers;
    private final OkHttpClient client;
    /**
     * Bound to the main looper, so every onSuccess and onFail runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private KidApiClient(Builder builder) {
        cookies = builder.cookies;
        headers = builder.headers;
        // Only whether retryTime is positive matters here, since it sets OkHttp's retry on
        // connection failure.
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(builder.retryTime > 0)
                .addInterceptor(new KWCookieInterceptor())
                .addInterceptor(new ServerSettingInterceptor())
                .build();
    }

    /**
     * The generated headers plus a Cookie header made of the generated cookies.
     */
    @Override
    public Map<String, String> kwGetHeaders(Map<String, String> params) {
        // Copied into a new map, so adding Cookie does not change the map generateHeaders
        // returned.
        Map<String, String> result = new HashMap<>(headers.generateHeaders(params));
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.generateCookies(params).entrySet()) {
            // Null values are skipped: {a=1, b=null, c=3} gives "a=1; c=3", in the cookie map's
            // iteration order.
            if (entry.getValue() != null) {
                cookie.append(cookie.length() > 0 ? "; " : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        if (cookie.length() > 0) {
            // Replaces any Cookie entry the generated headers already had; with no non-null
            // cookie, no Cookie key is added.
            result.put("Cookie", cookie.toString());
        }
        return result;
    }

    @Override
    public void postJson(String url, String json) {
        // With no tag and no callback, cancel cannot reach this call and its result and failure
        // are dropped.
        enqueue(null, new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)), null);
    }

    @Override
    public void post(Object requestTag, String url, Map<String, String> formMap, ApiClientOptions options, Callback callback) {
        // The form body is URL-encoded by FormBody.
        enqueue(requestTag, new Request.Builder().url(url).post(form(formMap)), callback);
    }

    @Override
    public void post(String url, Map<String, String> formMap, ApiClientOptions options, Callback callback) {
        // The overloads without a tag pass null, which cancel never matches.
        post(null, url, formMap, options, callback);
    }

    @Override
    public void post(String url, Map<String, String> formMap, Callback callback) {
        post(null, url, formMap, null, callback);
    }

    @Override
    public void get(Object requestTag, String url, Map<String, String> params, ApiClientOptions options, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, here on the caller's
        // thread and before onStart.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Parameters are encoded and added after any query already in the URL.
                httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(requestTag, new Request.Builder().url(httpUrl.build()), callback);
    }

    @Override
    public void get(String url, Map<String, String> params, ApiClientOptions options, Callback callback) {
        get(null, url, params, options, callback);
    }

    @Override
    public void get(String url, Map<String, String> params, Callback callback) {
        get(null, url, params, null, callback);
    }

    @Override
    public void put(Object requestTag, String url, Map<String, String> formMap, ApiClientOptions options, Callback callback) {
        // Builds the same form body as post.
        enqueue(requestTag, new Request.Builder().url(url).put(form(formMap)), callback);
    }

    @Override
    public void put(String url, Map<String, String> formMap, ApiClientOptions options, Callback callback) {
        put(null, url, formMap, options, callback);
    }

    @Override
    public void put(String url, Map<String, String> formMap, Callback callback) {
        put(null, url, formMap, null, callback);
    }

    @Override
    public void delete(Object requestTag, String url, Map<String, String> formMap, ApiClientOptions options, Callback callback) {
        // A DELETE that carries a form body, which may be empty.
        enqueue(requestTag, new Request.Builder().url(url).delete(form(formMap)), callback);
    }

    @Override
    public void delete(String url, Map<String, String> formMap, ApiClientOptions options, Callback callback) {
        delete(null, url, formMap, options, callback);
    }

    @Override
    public void delete(String url, Map<String, String> formMap, Callback callback) {
        delete(null, url, formMap, null, callback);
    }

    @Override
    public void cancel(Object requestTag) {
        // Both queues are scanned because a call moves from queued to running once the dispatcher
        // starts it.
        for (Call call : client.dispatcher().queuedCalls()) {
            // A null tag matches nothing, so untagged calls cannot be cancelled this way.
            if (requestTag != null && requestTag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (requestTag != null && requestTag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * A null map gives an empty form body.
     */
    private static RequestBody form(Map<String, String> formMap) {
        FormBody.Builder body = new FormBody.Builder();
        if (formMap != null) {
            for (Map.Entry<String, String> entry : formMap.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return body.build();
    }

    @SuppressWarnings("unchecked")
    private void enqueue(Object tag, Request.Builder request, final IKWApiClient.Callback callback) {
        if (callback != null) {
            // Runs on the calling thread before the call is queued, unlike onSuccess and onFail.
            callback.onStart();
        }
        client.newCall(request.tag(tag).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callback != null) {
                    // Network errors, and body reads that fail below, reach onFail on the main
                    // thread.
                    mainHandler.post(() -> callback.onFail(new KidException(e.getMessage(), KidException.ERROR.NET)));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // Read on OkHttp's background thread because string() does I/O; it also closes
                    // the body, even when there is no callback.
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    // A failed read takes the same path as a failed call.
                    onFailure(call, e);
                    return;
                }
                final int code = response.code();
                if (callback == null) {
                    return;
                }
                mainHandler.post(() -> {
                    // Example: 200 or 204 goes to onSuccess with the body; 404 goes to onFail with
                    // "HTTP 404" and the body is dropped.
                    if (code >= 200 && code < 300) {
                        callback.onSuccess(body);
                    } else {
                        callback.onFail(new KidException("HTTP " + code, KidException.ERROR.NET));
                    }
                });
            }
        });
    }

    /**
     * Starts with NO_COOKIES and NO_HEADERS, so kwGetHeaders has something to read even when
     * neither setter is called.
     */
    public static class Builder {
        private KidCookies cookies = KidCookies.NO_COOKIES;
        private KidHeaders headers = KidHeaders.NO_HEADERS;
        private int retryTime;

        public Builder(Context context) {
        }

        public Builder setCookies(KidCookies cookies) {
            this.cookies = cookies;
            return this;
        }

        public Builder setHeaders(KidHeaders headers) {
            this.headers = headers;
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        /**
         * Only its sign is used, in the constructor.
         */
        public Builder setRetryTime(int retryTime) {
            this.retryTime = retryTime;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            return this;
        }

        public KidApiClient build() {
            return new KidApiClient(this);
        }
    }
}
