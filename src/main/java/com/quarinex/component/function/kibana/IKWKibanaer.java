/*
 * Monitoring reporter. A JSON filter configuration is set on it, and report calls cover logged
 * exceptions, business and transport errors, responses, launch, request and first-screen timings,
 * and Java and web crashes.
 */
package com.quarinex.component.function.kibana;

import java.util.Map;

import okhttp3.Response;

/**
 * Reports requests, errors, crashes and timings to the monitoring host.
 */
public interface IKWKibanaer {

    void kwSetFilterConfig(String json);

    void kwReportKibanaException(KWKibanaException kibanaException);

    /**
     * A business error carries the response text, while a request error at 1016 carries the thrown
     * Exception.
     */
    void kwReportBusError(String method, String url, Map<String, String> params, Map<String, String> headers, String response);

    void kwReportRequestError(String method, String url, Map<String, String> params, Map<String, String> headers, Exception e);

    void kwReportResponse(Response response, String body);

    void kwSelfReportResponse(Response response, String body);

    void kwReportKibanaLaunchTime(long launchTime);

    /**
     * Request timing goes with its url, host, headers and HTTP status code.
     */
    void kwReportKibanaRequestTime(long reqTime, String url, String host, Map<String, String> headers, int statusCode);

    void kwReportKibanaFirstTime(long firstTime);

    void kwReportJavaCrash(Throwable throwable);

    /**
     * Web crashes are reported with a line, message and source.
     */
    void kwReportWebCrash(int line, String msg, CharSequence source);
}
