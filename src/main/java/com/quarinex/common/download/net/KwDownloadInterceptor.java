/*
 * Intercepts each download response to report the file name from its Content-Disposition header.
 * It then swaps in a KwResponseBody that feeds read progress to the same listener. The name is
 * reported before any body bytes are read.
 */
package com.quarinex.common.download.net;

import android.text.TextUtils;

import com.quarinex.common.download.KwResponseBody;
import com.quarinex.common.utils.ProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class KwDownloadInterceptor implements Interceptor {

	/**
	 * Must be non-null, since intercept calls it without a check.
	 */
	private ProgressListener downloadListener;

	public KwDownloadInterceptor(ProgressListener downloadListener) {
		this.downloadListener = downloadListener;
	}


	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Response originalResponse = chain.proceed(request);
		// Runs after the response headers arrive but before the body is consumed, so the name
		// callback comes before progress.
		downloadListener.getFileName(getHeaderFileName(originalResponse));
		return originalResponse
				.newBuilder()
				.body(new KwResponseBody(originalResponse.body(),downloadListener))
				.build();
	}

	/**
	 * Splits the header on ';', takes the second part, then strips "filename=" and double quotes.
	 * Example: attachment; filename="a.pdf" gives " a.pdf" with its leading space kept. A missing
	 * or empty header, or one without ';', yields null.
	 */
	private static String getHeaderFileName(Response response) {
		String dispositionHeader = response.header("Content-Disposition");
		if (!TextUtils.isEmpty(dispositionHeader)) {
			dispositionHeader.replace("attachment;filename=", "");
			dispositionHeader.replace("filename*=utf-8", "");
			String strings[] = dispositionHeader.split(";");
			if (strings.length > 1) {
				dispositionHeader = strings[1].replace("filename=", "");
				dispositionHeader = dispositionHeader.replace("\"", "");
				return dispositionHeader;
			}
			return null;
		}
		return null;
	}
}
