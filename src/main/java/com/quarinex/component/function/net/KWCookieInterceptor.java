/*
 * OkHttp interceptor that adds generated headers to every outgoing request and passes its URL
 * through a lookup. It merges the query parameters and, for form bodies, the form fields into one
 * map. It hands that map to the installed API client's kwGetHeaders and copies the non-empty
 * results onto a rebuilt request. The URL is then replaced by the CCS manager's page-layout result
 * before the chain proceeds.
 */
package com.quarinex.component.function.net;

import android.text.TextUtils;

import com.quarinex.component.internal.KWInternal;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 为每个请求加默认header参数
 */
public class KWCookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //把url中的query参数都转为map
        Map<String, String> paramsMap = new HashMap<>(16);
        if (request.url() != null && !TextUtils.isEmpty(request.url().encodedQuery())) {
            HttpUrl httpUrl = request.url();
            for (String key : httpUrl.queryParameterNames()) {
                paramsMap.put(key, httpUrl.queryParameter(key));
            }
        }

        //把post请求的参数取出来
        RequestBody body = request.body();
        // Form fields are put after the query parameters, so the form value wins on a shared name;
        // for example, ?a=1 with form field a=2 gives a=2. For a repeated query name,
        // queryParameter keeps only the first value.
        if (body != null && body instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();
            int paramsSize = formBody == null ? 0 : formBody.size();
            for (int i = 0; i < paramsSize; i++) {
                paramsMap.put(formBody.name(i), formBody.value(i));
            }
        }

        //把默认的header参数加入
        Request.Builder builder = request.newBuilder();
        if (KWInternal.getInstance() != null && KWInternal.getInstance().getClient() != null) {
            Map<String, String> headMap = KWInternal.getInstance().getClient().kwGetHeaders(paramsMap);
            for (Map.Entry<String, String> entry : headMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    // header() replaces any existing header with that name rather than adding a
                    // second one.
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        //替换为命中的页面布局地址
        if (KWInternal.getInstance() != null && KWInternal.getInstance().getCcsManager() != null) {
            HttpUrl httpUrl = request.url();
            // The whole URL is swapped for the string the lookup returns; OkHttp's
            // builder.url(String) throws IllegalArgumentException if that string is not an http or
            // https URL.
            builder.url(KWInternal.getInstance().getCcsManager().kwGetHitPageLayoutUrl(httpUrl.url().toString()));
        }
        request = builder.build();


        return chain.proceed(request);
    }

}
