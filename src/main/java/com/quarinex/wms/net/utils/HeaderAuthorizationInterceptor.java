/*
 * Runs on each outgoing OkHttp request. It reads the request body as text and adds bearer-token
 * and app version headers when the current user has a token. It then records the final URL and the
 * body text as crash-report user data and lets the request continue down the chain.
 */
package com.quarinex.wms.net.utils;

import android.content.Context;

import com.quarinex.wms.app.WMSApplication;
import com.quarinex.wms.controller.UserManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class HeaderAuthorizationInterceptor implements Interceptor {

    private static final Context context = WMSApplication.getInstances().getAppContext();

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token is read on every call rather than cached, so a new login takes effect on the
        // next request.
        String token = UserManager.getInstance().getUserModel().getToken();
        Request.Builder builder = null;
        Request request = chain.request();
        String parameterStr=bodyToString(request);

        // With a null token the request goes out unchanged, without the extra headers.
        if (token != null) {

            builder = request.newBuilder();

            Headers.Builder headerBuilder = request.headers().newBuilder();
            // add appends rather than replaces, so an Authorization header already on the request
            // is kept next to this one.
            headerBuilder.add("Authorization", "Bearer " + token);
            headerBuilder.add("app_version",   "1.0");
            builder.headers(headerBuilder.build());
            request = builder.build();

        }

        //记录请求地址和参数到bugly
        CrashReport.putUserData(context,"url",request.url().toString());
        CrashReport.putUserData(context,"param",parameterStr);

        return chain.proceed(request);

    }
    /**
     * Returns an empty string when the body is null, as on GET requests, or when writing it fails,
     * because the exception is caught here.
     */
    private static String bodyToString(final Request request){
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final Exception e) {
            return "";
        }
    }


}
