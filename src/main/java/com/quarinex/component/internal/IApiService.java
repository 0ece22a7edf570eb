/*
 * Each of get, post, put and delete comes in four overloads, which add in turn request parameters,
 * ApiClientOptions and an Object tag. Results arrive through IKWApiClient.Callback rather than as
 * return values. kwGetHeaders returns a header map built from the one passed in, and postJson
 * sends a JSON string with no callback at all.
 */
package com.quarinex.component.internal;

import com.quarinex.component.function.net.ApiClientOptions;
import com.quarinex.component.function.net.IKWApiClient;

import java.util.Map;

/**
 * Requests of the registered api client, with the paths passed through the url converter.
 */
public interface IApiService {

    Map<String, String> kwGetHeaders(Map<String, String> header);

    void get(String path, IKWApiClient.Callback callback);

    void get(String path, Map<String, String> params, IKWApiClient.Callback callback);

    void get(String path, Map<String, String> params, ApiClientOptions options, IKWApiClient.Callback callback);

    /**
     * The tag lets this request be matched later by cancel(Object) with the same tag.
     */
    void get(Object tag, String path, Map<String, String> params, ApiClientOptions options, IKWApiClient.Callback callback);

    void post(String path, IKWApiClient.Callback callback);

    void post(String path, Map<String, String> params, IKWApiClient.Callback callback);

    void post(String path, Map<String, String> params, ApiClientOptions options, IKWApiClient.Callback callback);

    void post(Object tag, String path, Map<String, String> params, ApiClientOptions options, IKWApiClient.Callback callback);

    void put(String path, IKWApiClient.Callback callback);

    void put(String path, Map<String, String> params, IKWApiClient.Callback callback);

    void put(String path, Map<String, String> params, ApiClientOptions options, IKWApiClient.Callback callback);

    void put(Object tag, String path, Map<String, String> params, ApiClientOptions options, IKWApiClient.Callback callback);

    void delete(String path, IKWApiClient.Callback callback);

    void delete(String path, Map<String, String> params, IKWApiClient.Callback callback);

    void delete(String path, Map<String, String> params, ApiClientOptions options, IKWApiClient.Callback callback);

    void delete(Object tag, String path, Map<String, String> params, ApiClientOptions options, IKWApiClient.Callback callback);

    /**
     * Cancels the requests this service started.
     */
    void cancel();

    /**
     * Cancels only the requests that were started with this tag, unlike cancel() with no
     * arguments.
     */
    void cancel(Object tag);

    void postJson(String path, String json);
}
