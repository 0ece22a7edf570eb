/*
 * Builds the Retrofit instance for downloads, wiring a caller-supplied ProgressListener into a
 * per-call OkHttp client. The client adds headers, tracks progress and applies server settings
 * through interceptors. It retries on connection failure and uses 30-second connect, read and
 * write timeouts.
 */
package com.quarinex.common.download.net;

import com.quarinex.basic.network.client.ServerSettingInterceptor;
import com.quarinex.common.utils.ProgressListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadNetWork {

	public static Retrofit createRetrofit(ProgressListener progressListener) {
		// Application interceptors handle the request in the order added, and the response in
		// reverse. KwDownloadInterceptor therefore wraps the body coming back from
		// ServerSettingInterceptor's side of the chain, and KwHeaderInterceptor receives the
		// wrapped body.
		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(new KwHeaderInterceptor())
				.addInterceptor(new KwDownloadInterceptor(progressListener))
				.addInterceptor(new ServerSettingInterceptor())
				.retryOnConnectionFailure(true)
				.connectTimeout(30L, TimeUnit.SECONDS)
				.readTimeout(30L, TimeUnit.SECONDS)
				.writeTimeout(30L, TimeUnit.SECONDS)
				.build();
		// The call adapter lets service methods return RxJava 2 Observables, as DownloadFileUtil
		// expects.
		return new Retrofit
				.Builder()
				.baseUrl("https://download.example/")
				.client(client)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();

	}
}
