/*
 * Builds diagnostic reports (exceptions, failed or unexpected HTTP exchanges, crashes, WebView
 * load errors and timing metrics) as JSON and posts them to a collector host given at
 * construction. Every report starts from a fresh object made by kwGenerateParams, which collects
 * device, OS, app version, account, network and carrier fields and runs the optional filter over
 * them. Report-specific fields such as logtype, url, info and remoteip are then added on top. Each
 * public report method builds an RxJava chain that zips single-item sources into one JSON string,
 * posts it through a service from KWServiceGenerator, and replaces any error with an empty
 * KibanaRespModel. Chains subscribe on the io scheduler, so host lookups, system-service reads and
 * the upload all run off the caller's thread, and their results are ignored.
 */
package com.quarinex.kibana;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebViewClient;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinex.component.function.kibana.IKWKibanaer;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.component.function.net.KWServiceGenerator;
import com.quarinex.component.internal.IAuthAccount;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function5;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Fields are assigned in the constructor and only read afterwards by the report chains, including
 * the status-code table, which is filled once during construction; reports started from several
 * threads therefore share only read-only state.
 */
public class KWKibanaWorker implements IKWKibanaer {

    /**
     * Values sent as the "logtype" field, one per kind of report; kwReportResponse may leave it
     * out entirely, as described there.
     */
    private static final String LOG_TYPE_REQUEST = "reqtime";
    private static final String LOG_TYPE_LAUNCH = "launchtime";
    private static final String LOG_TYPE_FIRST_SCREEN = "firstscreentime";
    private static final String LOG_TYPE_TIMEOUT = "timeoutxception";
    private static final String LOG_TYPE_LOGIC = "logicexception";
    private static final String LOG_TYPE_SERVER = "serverexception";
    private static final String LOG_TYPE_JAVA = "nativecrashexception";
    private static final String LOG_TYPE_WEBVIEW = "webcrashexception";

    /**
     * Bounds used only by kwReportResponse to classify a status: 200 to 299 counts as a logic
     * report, 400 and above as a server report.
     */
    private static final int HTTP_CODE_200 = 200;
    private static final int HTTP_CODE_300 = 300;
    private static final int HTTP_CODE_400 = 400;

    private Gson mGson;

    /**
     * Used for system services and package info, and as the single item that seeds
     * kwGenerateParams and kwGetForegroundActivityName, so that work happens at subscription time
     * on the io thread.
     */
    private Context context;

    private boolean debug;

    private String appname;

    private String deviceId;

    /**
     * Collector host. It is put into every upload URL and is also compared against the domain in
     * kwReportKibanaRequestTime, so timing of the collector's own requests is not reported.
     */
    private String kibanaDomain;

    /**
     * 监控上报信息过滤
     */
    private KWReportParamsFilter kwReportParamsFilter;

    public KWKibanaWorker(Context context, boolean debug, String appname, String deviceId, String kibanaDomain) {
        // Same as the full constructor with no filter, so the base fields go out unchanged.
        this(context, debug, appname, deviceId, kibanaDomain, null);
    }

    public KWKibanaWorker(Context context, boolean debug, String appname, String deviceId, String kibanaDomain, KWReportParamsFilter kwReportParamsFilter) {
        this.context = context;
        this.debug = debug;
        this.appname = appname;
        this.deviceId = deviceId;
        this.kibanaDomain = kibanaDomain;
        this.kwReportParamsFilter = kwReportParamsFilter;
        // Gson is created once and reused by every chain for headers and params maps.
        mGson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        // Fills the WebView error-name table before any report can run; kwGetExplain4StatusCode
        // still checks for null.
        kwBuildStatusCodeMap();
    }

    @Override
    public void kwSetFilterConfig(String filterConfig) {
    }

    @Override
    @SuppressLint("CheckResult")
    public void kwReportKibanaException(final KWKibanaException e) {
        // Both zipped sources emit exactly one item, so zip emits once: the info string paired
        // with a fresh base JSON object.
        Observable.zip(
                Observable.defer(new Callable<ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> call() {
                        Map<String, String> dataJson = e.getDataJson();
                        StringBuilder result = new StringBuilder();
                        if (dataJson != null) {
                            for (Map.Entry<String, String> entry : dataJson.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                // Entries with an empty key or value are dropped. For example,
                                // {a:"1", b:""} yields "##a:1", and a null or empty map yields ""
                                // as info.
                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                    result.append("##").append(key).append(":").append(value);
                                }
                            }
                        }
                        return Observable.just(result.toString());
                    }
                }),
                kwGenerateParams(),
                new BiFunction<String, JSONObject, String>() {
                    @Override
                    public String apply(String infoStr, JSONObject jsonObject) throws Exception {
                        // Added after the base fields and after the filter, so the filter never
                        // sees info or logtype.
                        jsonObject.put("info", infoStr);
                        jsonObject.put("logtype", e.getLogType());
                        return jsonObject.toString();
                    }
                })
                .flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
                    @Override
                    public ObservableSource<KibanaRespModel> apply(String params) {
                        // Exception reports go to the trace collect path; timing reports use the
                        // metric path instead.
                        String url = String.format("https://%s/trace/apptrace/collect?source=app", kibanaDomain);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
                        return KWServiceGenerator.createService(KidPrismService.class).kwPostKibana(url, requestBody);
                    }
                })
                .onErrorReturn(new Function<Throwable, KibanaRespModel>() {
                    @Override
                    public KibanaRespModel apply(Throwable throwable) {
                        return new KibanaRespModel();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    @SuppressLint("CheckResult")
    public void kwReportRequestError(final String urlMethod, final String url, final Map<String, String> params, final Map<String, String> headers, final Exception e) {
        // Zips five single-item sources, one for each Function5 argument, in order: info, domain,
        // ip, path without query, and base params.
        Observable.zip(
                kwGenerateInfo(url, params, headers)
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String info) {
                                StringBuilder sb = new StringBuilder(info);
                                // Only a VolleyError adds response details; any other exception
                                // keeps the plain request info, and its type only affects logtype
                                // below.
                                if (e instanceof VolleyError) {
                                    VolleyError volleyError = (VolleyError) e;
                                    if (volleyError.networkResponse != null) {
                                        String responseStr;
                                        try {
                                            // Decodes the body with the charset named in the
                                            // response headers, as parsed by HttpHeaderParser.
                                            responseStr = new String(volleyError.networkResponse.data,
                                                    HttpHeaderParser.parseCharset(volleyError.networkResponse.headers));
                                        } catch (UnsupportedEncodingException ex) {
                                            // If that charset is not supported, the platform
                                            // default charset is used so the body still appears in
                                            // the report.
                                            responseStr = new String(volleyError.networkResponse.data);
                                        }

                                        sb.append("##").append("statusCode:")
                                                .append(volleyError.networkResponse.statusCode).append("##").append("responseHeaders:")
                                                .append(mGson.toJson(volleyError.networkResponse.headers)).append("##").append("response:")
                                                .append(responseStr);
                                    } else {
                                        // No response arrived, for example on a connection failure
                                        // or timeout, so the error class name and message are
                                        // recorded instead.
                                        sb.append("##").append("volleyError:").append(e.getClass().getName()).append("##").append("cause:")
                                                .append(e.getMessage());
                                    }
                                }
                                return sb.toString();
                            }
                        }),
                kwGenerateDomain(url),
                kwGenerateIp(url),
                kwGenerateUrl(url),
                kwGenerateParams(),
                new Function5<String, String, String, String, JSONObject, String>() {
                    @Override
                    public String apply(String infoStr, String domain, String ip, String url, JSONObject jsonObject) throws Exception {
                        jsonObject.put("domain", domain);
                        jsonObject.put("remoteip", ip);
                        jsonObject.put("url", url);
                        jsonObject.put("info", infoStr);
                        // A Volley TimeoutError is reported as the timeout type; every other
                        // exception, Volley or not, as the server type.
                        jsonObject.put("logtype", (e instanceof TimeoutError) ? LOG_TYPE_TIMEOUT : LOG_TYPE_SERVER);
                        jsonObject.put("method", urlMethod);
                        return jsonObject.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String params) {
                String url = String.format("https://%s/trace/apptrace/collect?source=app", kibanaDomain);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
                return KWServiceGenerator.createService(KidPrismService.class).kwPostKibana(url, requestBody);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    @SuppressLint("CheckResult")
    public void kwReportBusError(final String urlMethod, final String url, final Map<String, String> params, final Map<String, String> headers, final String response) {
        Observable.zip(
                kwGenerateInfo(url, params, headers)
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String info) {
                                // The response argument must be non-null: String.concat throws on
                                // null, the chain then falls to onErrorReturn, and nothing is
                                // sent.
                                return info.concat("##").concat("response:").concat(response);
                            }
                        }),
                kwGenerateDomain(url),
                kwGenerateIp(url),
                kwGenerateUrl(url),
                kwGenerateParams(),
                new Function5<String, String, String, String, JSONObject, String>() {
                    @Override
                    public String apply(String infoStr, String domain, String ip, String url, JSONObject jsonObject) throws Exception {
                        jsonObject.put("domain", domain);
                        jsonObject.put("remoteip", ip);
                        jsonObject.put("url", url);
                        jsonObject.put("info", infoStr);
                        // A business error always uses the logic type, whatever the HTTP status
                        // was.
                        jsonObject.put("logtype", LOG_TYPE_LOGIC);
                        jsonObject.put("method", urlMethod);
                        return jsonObject.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String params) {
                String url = String.format("https://%s/trace/apptrace/collect?source=app", kibanaDomain);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
                return KWServiceGenerator.createService(KidPrismService.class).kwPostKibana(url, requestBody);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public void kwSelfReportResponse(Response response, String body) {
        // Hands the OkHttp response and its already-read body text straight to kwReportResponse.
        kwReportResponse(response, body);
    }

    @Override
    @SuppressLint("CheckResult")
    public void kwReportResponse(final Response response, final String body) {
        // The response is captured now, but the request details and the info text are built only
        // when the chain runs on the io thread.
        Observable.defer(new Callable<ObservableSource<Response>>() {
            @Override
            public ObservableSource<Response> call() {
                return Observable.just(response);
            }
        }).flatMap(new Function<Response, Observable<String>>() {
            @Override
            public Observable<String> apply(final Response response) {
                final Request request = response.request();
                Observable<String> info = Observable.defer(new Callable<ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> call() {
                        StringBuilder sb = new StringBuilder();
                        sb.append("##").append("requestUrl:").append(request.url().toString()).append("##");
                        // Only form-encoded bodies list their parameters; for other body types, or
                        // no body, the "params:" label is left out.
                        if (request.body() instanceof FormBody) {
                            sb.append("params:");
                            // This local FormBody shadows the String body parameter only inside
                            // this block; after it, body again means the response text.
                            FormBody body = (FormBody) request.body();
                            int paramsCount = body == null ? 0 : body.size();
                            for (int i = 0; i < paramsCount; i++) {
                                // Names and values stay URL-encoded, and each pair ends with a
                                // comma. For example, form fields a=1 and b=x y give
                                // "params:a=1,b=x%20y,".
                                sb.append(body.encodedName(i)).append("=").append(body.encodedValue(i)).append(",");
                            }
                        }
                        // Here body is the response text that was passed in, not the request body.
                        sb.append("##").append("headers:").append(request.headers().toString())
                                .append("##").append("statusCode:").append(response.code())
                                .append("##").append("responseHeaders:").append(response.headers().toString())
                                .append("##").append("response:").append(body);
                        return Observable.just(sb.toString());
                    }
                });
                String url = request.url().toString();
                // The source order here (domain, ip, url, info, base) differs from the
                // request-error path, and the Function5 parameters below follow this order.
                return Observable.zip(
                        kwGenerateDomain(url),
                        kwGenerateIp(url),
                        kwGenerateUrl(url),
                        info,
                        kwGenerateParams(),
                        new Function5<String, String, String, String, JSONObject, String>() {
                            @Override
                            public String apply(String domain, String ip, String url, String infoStr, JSONObject jsonObject) throws Exception {
                                jsonObject.put("domain", domain);
                                jsonObject.put("remoteip", ip);
                                jsonObject.put("url", url);
                                jsonObject.put("info", infoStr);
                                jsonObject.put("method", response.request().method());
                                // 404 or 500 gives the server type and 200 gives the logic type. A
                                // 302 or any code below 200 matches neither branch, so the report
                                // is sent without a logtype field.
                                int code = response.code();
                                if (code >= HTTP_CODE_400) {
                                    jsonObject.put("logtype", LOG_TYPE_SERVER);
                                } else if (code >= HTTP_CODE_200 && code < HTTP_CODE_300) {
                                    jsonObject.put("logtype", LOG_TYPE_LOGIC);
                                }
                                return jsonObject.toString();
                            }
                        });
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String params) {
                String url = String.format("https://%s/trace/apptrace/collect?source=app", kibanaDomain);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
                return KWServiceGenerator.createService(KidPrismService.class).kwPostKibana(url, requestBody);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    @SuppressLint("CheckResult")
    public void kwReportKibanaLaunchTime(long time) {
        // Wraps the launch duration as logtype and logvalue; kwReportLaunchTime merges these into
        // the base fields and posts to the metric path.
        Map<String, String> map = new HashMap<>(16);
        map.put("logtype", LOG_TYPE_LAUNCH);
        map.put("logvalue", String.valueOf(time));
        kwReportLaunchTime(Observable.just(map))
                .onErrorReturn(new Function<Throwable, KibanaRespModel>() {
                    @Override
                    public KibanaRespModel apply(Throwable throwable) {
                        return new KibanaRespModel();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    @Override
    @SuppressLint("CheckResult")
    public void kwReportKibanaRequestTime(final long time, final String host, final String domain, final Map<String, String> headers, final int httpCode) {
        // Returns without reporting when either value is empty, or when the domain is the
        // collector host itself.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain) || TextUtils.equals(this.kibanaDomain, domain)) {
            return;
        }
        // host is stored as "url" and domain as "host", as the keys show; the host argument is
        // also parsed as a URL to resolve the remote IP.
        final Map<String, String> params = new HashMap<>(4);
        params.put("httpcode", String.valueOf(httpCode));
        params.put("logtype", LOG_TYPE_REQUEST);
        params.put("logvalue", String.valueOf(time));
        params.put("url", host);
        params.put("host", domain);
        // The IP is resolved first, and its result (or an error message) is added to the map
        // before the metric report is built.
        kwGenerateIp(host).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String ip) {
                params.put("remoteip", ip);
                if (headers != null) {
                    // The headers map is serialized with Gson; with null headers the info key is
                    // left out.
                    params.put("info", mGson.toJson(headers));
                }
                return kwReportRequestTime(Observable.just(params));
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @SuppressLint("CheckResult")
    @Override
    public void kwReportKibanaFirstTime(long time) {
        // First-screen time reuses the launch-time upload path and differs only in logtype.
        Map<String, String> map = new HashMap<>(16);
        map.put("logtype", LOG_TYPE_FIRST_SCREEN);
        map.put("logvalue", String.valueOf(time));
        kwReportLaunchTime(Observable.just(map))
                .onErrorReturn(new Function<Throwable, KibanaRespModel>() {
                    @Override
                    public KibanaRespModel apply(Throwable throwable) {
                        return new KibanaRespModel();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @SuppressLint("CheckResult")
    @Override
    public void kwReportJavaCrash(Throwable e) {
        // Zips base params, the stack trace text and the foreground activity name; each emits
        // once, so a single report is built.
        Observable.zip(kwGenerateParams(), kwGetJavaCrashStacktrace(e), kwGetForegroundActivityName(), new Function3<JSONObject, String, String, String>() {
            @Override
            public String apply(JSONObject jsonObject, String trace, String url) throws Exception {
                jsonObject.put("logtype", LOG_TYPE_JAVA);
                jsonObject.put("logvalue", trace);
                jsonObject.put("url", url);
                return jsonObject.toString();
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String params) {
                String url = String.format("https://%s/trace/apptrace/collect?source=app", kibanaDomain);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
                return KWServiceGenerator.createService(KidPrismService.class).kwPostKibana(url, requestBody);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @SuppressLint("CheckResult")
    @Override
    public void kwReportWebCrash(final int errorCode, final String url, final CharSequence description) {
        // Only one source is needed here, so map replaces zip.
        kwGenerateParams().map(new Function<JSONObject, String>() {
            @Override
            public String apply(JSONObject jsonObject) throws Exception {
                jsonObject.put("logtype", LOG_TYPE_WEBVIEW);
                jsonObject.put("url", KWUtils.kwConvertNull(url));
                jsonObject.put("logvalue", KWUtils.kwConvertNull(description));
                // The raw code is sent as a number, and its constant name from the table goes
                // alongside it; codes missing from the table look up to null before conversion.
                jsonObject.put("statusCode", errorCode);
                jsonObject.put("explain4statusCode", KWUtils.kwConvertNull(kwGetExplain4StatusCode(errorCode)));

                return jsonObject.toString();
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String params) {
                String path = String.format("https://%s/trace/apptrace/collect?source=app", kibanaDomain);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        params);
                return KWServiceGenerator.createService(KidPrismService.class).kwPostKibana(path, requestBody);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Maps WebViewClient ERROR_* codes to their constant names for the explain4statusCode field.
     */
    private SparseArray<String> webviewStatusCodeMap;

    private void kwBuildStatusCodeMap() {
        webviewStatusCodeMap = new SparseArray<>();
        webviewStatusCodeMap.put(WebViewClient.ERROR_UNKNOWN, "ERROR_UNKNOWN");
        webviewStatusCodeMap.put(WebViewClient.ERROR_HOST_LOOKUP, "ERROR_HOST_LOOKUP"); // 服务器或代理主机名查找失败
        webviewStatusCodeMap.put(WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME, "ERROR_UNSUPPORTED_AUTH_SCHEME"); // 不支持的身份验证方案
        webviewStatusCodeMap.put(WebViewClient.ERROR_AUTHENTICATION, "ERROR_AUTHENTICATION"); // 服务器（未）授权用户身份凭证
        webviewStatusCodeMap.put(WebViewClient.ERROR_PROXY_AUTHENTICATION, "ERROR_PROXY_AUTHENTICATION"); // 代理（未）授权用户身份凭证
        webviewStatusCodeMap.put(WebViewClient.ERROR_CONNECT, "ERROR_CONNECT"); // 与服务器连接失败
        webviewStatusCodeMap.put(WebViewClient.ERROR_IO, "ERROR_IO"); // 从服务器读取或向服务器写入失败
        webviewStatusCodeMap.put(WebViewClient.ERROR_TIMEOUT, "ERROR_TIMEOUT"); // 连接超时
        webviewStatusCodeMap.put(WebViewClient.ERROR_REDIRECT_LOOP, "ERROR_REDIRECT_LOOP"); // 重定向过多
        webviewStatusCodeMap.put(WebViewClient.ERROR_UNSUPPORTED_SCHEME, "ERROR_UNSUPPORTED_SCHEME"); // 不支持的URI方案
        webviewStatusCodeMap.put(WebViewClient.ERROR_FAILED_SSL_HANDSHAKE, "ERROR_FAILED_SSL_HANDSHAKE"); // SSL握手失败
        webviewStatusCodeMap.put(WebViewClient.ERROR_BAD_URL, "ERROR_BAD_URL"); // 异常格式的Url
        webviewStatusCodeMap.put(WebViewClient.ERROR_FILE, "ERROR_FILE"); // 文件错误
        webviewStatusCodeMap.put(WebViewClient.ERROR_FILE_NOT_FOUND, "ERROR_FILE_NOT_FOUND"); // 文件未找到
        webviewStatusCodeMap.put(WebViewClient.ERROR_TOO_MANY_REQUESTS, "ERROR_TOO_MANY_REQUESTS"); // 页面加载期间请求过多
    }

    private String kwGetExplain4StatusCode(int errorCode) {
        // SparseArray.get returns null for a code with no entry.
        return webviewStatusCodeMap != null ? webviewStatusCodeMap.get(errorCode) : null;
    }

    /**
     * Runs inside the zip in kwReportJavaCrash, so printing the trace happens at subscription time
     * on the io thread.
     */
    private Observable<String> kwGetJavaCrashStacktrace(Throwable throwable) {
        return Observable.just(throwable).map(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) {
                StringWriter sw = new StringWriter();
                throwable.printStackTrace(new PrintWriter(sw));
                String value = sw.toString();
                // The limit is 131071 characters. A longer trace keeps its first 131047
                // characters, and the 24-character marker brings it back to exactly 131071.
                if (value.length() > 1024 * 128 - 1) {// 截断过长的堆栈，总长度不超过128k-1
                    value = value.substring(0, 1024 * 128 - 1 - 24) + " [stack trace too large]";
                }
                return KWUtils.kwConvertNull(value);
            }
        });
    }

    /**
     * Reads the class name of the top activity of the first running task, or passes null on to
     * kwConvertNull when no task is returned.
     */
    private Observable<String> kwGetForegroundActivityName() {
        return Observable.just(context).map(new Function<Context, String>() {
            @SuppressWarnings("deprecation")
            @Override
            public String apply(Context context) {
                String topActivity = null;
                final ActivityManager activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                // getRunningTasks is deprecated and, on newer platform levels, returns only the
                // caller's own tasks; one entry is requested because only the top task is read.
                List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
                if (runningTaskInfoList != null && !runningTaskInfoList.isEmpty()) {
                    ComponentName topComponent = runningTaskInfoList.get(0).topActivity;
                    topActivity = topComponent.getClassName();
                }
                return KWUtils.kwConvertNull(topActivity);
            }
        });
    }

    /**
     * Returns a cold observable; callers add error handling and schedulers before subscribing, and
     * nothing runs until then.
     */
    private Observable<KibanaRespModel> kwReportLaunchTime(Observable<Map<String, String>> dataObservable) {
        return Observable.zip(
                kwGenerateParams(),
                dataObservable,
                new BiFunction<JSONObject, Map<String, String>, String>() {
                    @Override
                    public String apply(JSONObject jsonObject, Map<String, String> stringStringMap) throws Exception {
                        // Entries are put after the base fields, so a key that is already present,
                        // such as timestamp, is replaced by the map's value.
                        for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
                            jsonObject.put(entry.getKey(), entry.getValue());
                        }
                        return jsonObject.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String params) {
                // Launch and first-screen reports post to the metric path through
                // kwPostLaunchTime2Kibana.
                String url = String.format("https://%s/trace/appmetric/collect?source=app", kibanaDomain);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
                return KWServiceGenerator.createService(KidPrismService.class)
                        .kwPostLaunchTime2Kibana(url, requestBody);
            }
        });
    }

    /**
     * Same merge as kwReportLaunchTime, but the upload goes through kwPostRequestTime2Kibana.
     */
    private Observable<KibanaRespModel> kwReportRequestTime(Observable<Map<String, String>> dataObservable) {
        return Observable.zip(
                kwGenerateParams(),
                dataObservable,
                new BiFunction<JSONObject, Map<String, String>, String>() {
                    @Override
                    public String apply(JSONObject jsonObject, Map<String, String> stringStringMap) throws Exception {
                        for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
                            jsonObject.put(entry.getKey(), entry.getValue());
                        }

                        return jsonObject.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String params) {
                String url = String.format("https://%s/trace/appmetric/collect?source=app", kibanaDomain);
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), params);
                return KWServiceGenerator.createService(KidPrismService.class)
                        .kwPostRequestTime2Kibana(url, requestBody);
            }
        });
    }

    private Observable<String> kwGenerateDomain(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                // A URL without a host makes getHost return null, which is then passed through
                // Utils.kwConvertNull.
                return Observable.just(Utils.kwConvertNull(Uri.parse(url).getHost()));
            }
        });
    }

    private Observable<String> kwGenerateIp(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() throws Exception {
                // A blocking DNS lookup, deferred so it runs on the subscriber's io thread instead
                // of at assembly time.
                return Observable.just(InetAddress.getByName(Uri.parse(url).getHost()).getHostAddress());
            }
        }).onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) {
                return Utils.kwConvertNull(throwable.getMessage());
            }
        });
    }

    private Observable<String> kwGenerateUrl(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                // Drops the whole query string but keeps scheme, host, path and any fragment, so a
                // path called with ?id=7 and ?id=8 produces the same url value.
                return Observable.just(Uri.parse(url).buildUpon().clearQuery().toString());
            }
        });
    }

    /**
     * Produces "##requestUrl:<url>##params:<json>##headers:<json>", the prefix the request-error
     * and business-error reports append to.
     */
    private Observable<String> kwGenerateInfo(final String url, final Map<String, String> params, final Map<String, String> headers) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {

                StringBuffer sb = new StringBuffer();
                sb.append("##").append("requestUrl:").append(url).append("##");
                sb.append("params:");
                // A null params map leaves "params:" followed by nothing.
                if (params != null) {
                    sb.append(mGson.toJson(params));
                }
                // Headers are serialized without a null check; Gson writes a null map as the text
                // null.
                sb.append("##").append("headers:").append(mGson.toJson(headers));
                return Observable.just(sb.toString());
            }
        });
    }

    /**
     * Each subscription builds a new JSONObject, so every report mutates its own copy and never
     * another report's fields.
     */
    private Observable<JSONObject> kwGenerateParams() {
        return Observable.just(context).map(new Function<Context, JSONObject>() {
            @Override
            public JSONObject apply(Context context) throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device", "android");
                // Brand and model are joined with no separator.
                jsonObject.put("devicetype", Build.BRAND + Build.MODEL);
                jsonObject.put("os", android.os.Build.VERSION.RELEASE);
                String envStr = debug ? "test" : "pro";
                jsonObject.put("env", envStr);
                jsonObject.put("env", "");
                if (!TextUtils.isEmpty(appname)) {
                    jsonObject.put("app", appname);
                }

                String version = kwAppVersion(context);
                if (!TextUtils.isEmpty(version)) {
                    jsonObject.put("version", version);
                }
                // uid and phone are added only when an account is available and the values are
                // non-empty.
                IAuthAccount authAccount = KWInternal.getInstance().getAuthAccount();
                if (authAccount != null) {
                    String uid = authAccount.getUid();
                    if (!TextUtils.isEmpty(uid)) {
                        jsonObject.put("uid", uid);
                    }
                    String phone = authAccount.getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        jsonObject.put("phone", phone);
                    }
                }
                if (!TextUtils.isEmpty(deviceId)) {
                    jsonObject.put("deviceid", deviceId);
                }
                // kwNetType never returns an empty value, so nettype is always present.
                String netType = kwNetType();
                if (!TextUtils.isEmpty(netType)) {
                    jsonObject.put("nettype", netType);
                }
                String carrier = kwCarrier();
                if (!TextUtils.isEmpty(carrier)) {
                    jsonObject.put("carrier", carrier);
                }
                // Time in milliseconds at the moment the base fields are built, which is when the
                // chain runs, not when the report method was called.
                jsonObject.put("timestamp", System.currentTimeMillis());
                if (kwReportParamsFilter != null) {
                    // The filter runs last on the base fields and may change or remove any of
                    // them, including timestamp; fields the report methods add later are not
                    // passed through it.
                    kwReportParamsFilter.filter(jsonObject);
                }
                return jsonObject;
            }
        });
    }

    private String kwAppVersion(Context context) {
        try {
            // versionName of this app's own package; a missing package gives null and leaves the
            // version key out.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private String kwNetType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // A connected Wi-Fi network gives "WIFI", any other connected type gives "WAN", and no
            // active or no connected network gives "NotNet".
            return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "WAN";
        } else {
            return "NotNet";
        }
    }

    private String kwCarrier() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // The operator name can be empty, for example without a SIM, in which case
            // kwGenerateParams leaves carrier out.
            return tm.getSimOperatorName();
        }
        return Utils.kwConvertNull(null);
    }

    /**
     * 上报信息过滤
     */
    public interface KWReportParamsFilter {

        /**
         * Called once for each base-field object, on the io thread, with the mutable JSON object;
         * changes must be made in place because nothing is returned.
         */
        void filter(JSONObject jsonObject);
    }
}
