/*
 * Interceptor that lets each response arrive, reads a copy of its body as text and passes the
 * response and that text to the CCS manager's reporter, when one is installed. The response itself
 * is returned to the caller untouched.
 */
package com.quarinex.component.function.net;

import com.quarinex.component.internal.KWInternal;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 上报请求数据到kibana
 */
public class KWKibanaInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        report2Kibana(response);
        return response;
    }

    /*
     * 是否存在响应文本编码
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * 记录请求和响应内容
     */
    private void report2Kibana(Response response) throws IOException {
        // Encoded bodies, such as compressed ones, are skipped because reading them as text would
        // give garbage; a missing header or "identity" counts as unencoded.
        if (bodyEncoded(response.headers())) {
            return;
        }

        ResponseBody body = response.body();
        if (body == null) {
            return;
        }
        BufferedSource source = body.source();
        // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer. Reading a clone
        // of that buffer leaves the bytes in place, so the caller can still read the full body
        // afterwards.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        MediaType contentType = body.contentType();
        if (contentType == null) {
            return;
        }
        Charset charset = contentType.charset();

        // Bodies with no content type were already skipped above; a type that names no charset
        // falls back to the platform default.
        if (charset == null) {
            charset = Charset.defaultCharset();
        }
        String bodyString = buffer.clone().readString(charset);
        if (KWInternal.getInstance() != null && KWInternal.getInstance().getCcsManager() != null && KWInternal.getInstance().getCcsManager().kwGetKibanaer() != null) {
            KWInternal.getInstance().getCcsManager().kwGetKibanaer().kwReportResponse(response, bodyString);
        }

    }
}
