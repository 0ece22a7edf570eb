/*
 * Forwards GET, POST, PUT and DELETE requests to the IKWApiClient held by KWInternal, first
 * rewriting each path through KWInternal's URL converter. Each shorter overload fills missing
 * params and options with null and sets the tag to this service. It then reaches the five-argument
 * variant, so all of them end in a single client call. Using the service as the default tag ties
 * those requests to cancel(). The client is fetched once in the constructor, so
 * KWInternal.setClient must run before any ApiService is created.
 */
package com.quarinex.component.internal;

import com.quarinex.component.function.net.ApiClientOptions;
import com.quarinex.component.function.net.IKWApiClient;

import java.util.Map;

/**
 * @see IApiService
 */
public class ApiService implements IApiService {

    /**
     * Captured at construction, so replacing the client in KWInternal later does not affect
     * existing services.
     */
    private IKWApiClient kidApiClient;

    public ApiService() {
        if (KWInternal.getInstance() != null) {
            kidApiClient = KWInternal.getInstance().getClient();
        } else {
            throw new IllegalStateException("Internal.instance == null");
        }
    }

    @Override
    public Map<String, String> kwGetHeaders(Map<String, String> header) {
        return null;
    }

    @Override
    public void get(String path, IKWApiClient.Callback callback) {
        get(path, null, callback);
    }

    @Override
    public void get(String path, Map<String, String> params, IKWApiClient.Callback callback) {
        get(path, params, null, callback);
    }

    @Override
    public void get(String path, Map<String, String> params, ApiClientOptions options, IKWApiClient.Callback callback) {
        get(this, path, params, options, callback);
    }

    /**
     * Example: get("a/b", cb) becomes client.get(this, converted "a/b", null, null, cb).
     */
    @Override
    public void get(Object tag, String path, Map<String, String> params, ApiClientOptions options,
                    IKWApiClient.Callback callback) {
        kidApiClient.get(tag, convert(path), params, options, callback);
    }

    @Override
    public void post(String path, IKWApiClient.Callback callback) {
        post(path, null, callback);
    }

    @Override
    public void post(String path, Map<String, String> params, IKWApiClient.Callback callback) {
        post(path, params, null, callback);
    }

    @Override
    public void post(String path, Map<String, String> params, ApiClientOptions options, IKWApiClient.Callback callback) {
        post(this, path, params, options, callback);
    }

    @Override
    public void post(Object tag, String path, Map<String, String> params, ApiClientOptions options,
                     IKWApiClient.Callback callback) {
        kidApiClient.post(tag, convert(path), params, options, callback);
    }

    @Override
    public void put(String path, IKWApiClient.Callback callback) {
        put(path, null, callback);
    }

    @Override
    public void put(String path, Map<String, String> params, IKWApiClient.Callback callback) {
        put(path, params, null, callback);
    }

    @Override
    public void put(String path, Map<String, String> params, ApiClientOptions options, IKWApiClient.Callback callback) {
        put(this, path, params, options, callback);
    }

    @Override
    public void put(Object tag, String path, Map<String, String> params, ApiClientOptions options,
                    IKWApiClient.Callback callback) {
        kidApiClient.put(tag, convert(path), params, options, callback);
    }

    @Override
    public void delete(String path, IKWApiClient.Callback callback) {
        delete(path, null, callback);
    }

    @Override
    public void delete(String path, Map<String, String> params, IKWApiClient.Callback callback) {
        delete(path, params, null, callback);
    }

    @Override
    public void delete(String path, Map<String, String> params, ApiClientOptions options, IKWApiClient.Callback callback) {
        delete(this, path, params, options, callback);
    }

    @Override
    public void delete(Object tag, String path, Map<String, String> params, ApiClientOptions options,
                       IKWApiClient.Callback callback) {
        kidApiClient.delete(tag, convert(path), params, options, callback);
    }

    /**
     * Passes this instance as the tag, which is the same tag the overloads without a tag argument
     * attach to their requests.
     */
    @Override
    public void cancel() {
        kidApiClient.cancel(this);
    }

    @Override
    public void cancel(Object tag) {
    }

    @Override
    public void postJson(String path, String json) {
        kidApiClient.postJson(path, json);
    }

    /**
     * Returns the converter's result, or the original path unchanged when conversion throws for
     * any reason, including when no converter has been set in KWInternal.
     */
    private String convert(String path) {
        try {
            path = KWInternal.getInstance().getConverter().convertScheme(path);
        } catch (Exception e) {

        }
        return path;
    }
}
