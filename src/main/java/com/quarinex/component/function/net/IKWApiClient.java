/*
 * Declares the HTTP client contract: form-style post, get, put and delete calls, a raw JSON post,
 * cancelling by tag, and building headers from request parameters. Each verb has overloads without
 * the tag and without the options. Results arrive through Callback, and failures arrive as
 * KidException.
 */
package com.quarinex.component.function.net;

import java.util.Collections;
import java.util.Map;

public interface IKWApiClient {
    /**
     * Strategy for extra headers built from the request parameters; KidCookies below has the same
     * shape for cookies.
     */
    interface KidHeaders {

        Map<String, String> generateHeaders(Map<String, String> params);

        /**
         * Null-object default that returns an empty map, for callers that need no extra headers.
         */
        KidHeaders NO_HEADERS = new KidHeaders() {
            @Override
            public Map<String, String> generateHeaders(Map<String, String> params) {
                return Collections.emptyMap();
            }
        };
    }

    interface KidCookies {

        Map<String, String> generateCookies(Map<String, String> params);

        KidCookies NO_COOKIES = new KidCookies() {
            @Override
            public Map<String, String> generateCookies(Map<String, String> params) {
                return Collections.emptyMap();
            }
        };
    }

    void postJson(String url, String json);

    /**
     * requestTag is the key that cancel(requestTag) later takes.
     */
    void post(Object requestTag, String url, Map<String, String> formMap, ApiClientOptions options, Callback callback);

    void post(String url, Map<String, String> formMap, ApiClientOptions options, Callback callback);

    void post(String url, Map<String, String> formMap, Callback callback);

    void get(Object requestTag, String url, Map<String, String> params, ApiClientOptions options, Callback callback);

    void get(String url, Map<String, String> params, ApiClientOptions options, Callback callback);

    void get(String url, Map<String, String> params, Callback callback);

    void put(Object requestTag, String url, Map<String, String> formMap, ApiClientOptions options, Callback callback);

    void put(String url, Map<String, String> formMap, ApiClientOptions options, Callback callback);

    void put(String url, Map<String, String> formMap, Callback callback);

    void delete(Object requestTag, String url, Map<String, String> formMap, ApiClientOptions options, Callback callback);

    void delete(String url, Map<String, String> formMap, ApiClientOptions options, Callback callback);

    void delete(String url, Map<String, String> formMap, Callback callback);

    void cancel(Object requestTag);

    /**
     * KWCookieInterceptor calls this with the merged query and form parameters of every outgoing
     * request and sets each entry whose key and value are both non-empty as a header.
     */
    Map<String, String> kwGetHeaders(Map<String, String> params);

    /**
     * onStart, onSuccess and onFail are the events a request reports back; T is the type of the
     * result that onSuccess receives.
     */
    interface Callback<T> {
        void onSuccess(T data);

        void onFail(KidException e);

        void onStart();
    }
}
