/*
 * Downloads a URL to a file and reports each stage to a DownloadCallBack. A fresh Retrofit client
 * is built per call with a ProgressListener. That listener turns raw byte-progress updates into
 * rising whole percents on the main thread, and passes on the file name read from the response
 * headers. The response body is written to disk on the computation scheduler. Start, success and
 * failure are delivered on the main thread. Every callback use is null-checked, so the callback
 * may be null.
 */
package com.quarinex.common.download;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.quarinex.common.app.AppContextWrapper;
import com.quarinex.common.commonapiservice.CommonApiService;
import com.quarinex.common.download.net.DownloadNetWork;
import com.quarinex.common.utils.FileUtils;
import com.quarinex.common.utils.ProgressListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

public class DownloadFileUtil {

	/**
	 * The returned Disposable is not kept, so callers get no handle on the running download; the
	 * annotation silences the lint check about that.
	 */
	@SuppressLint("CheckResult")
	public static void downloadFile(@NonNull String url, final String destDir, final String fileName, final DownloadCallBack downloadCallBack) {
		// Without write-storage permission the method returns at once and no callback fires, not
		// even onDownloadFail.
		if(ContextCompat.checkSelfPermission(AppContextWrapper.getInstance().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		DownloadNetWork.createRetrofit(new ProgressListener() {
			// Highest whole percent already reported; it lives in this listener instance, so each
			// download starts from 0.
			int lastProgress = 0;

			@Override
			public void onProgressUpdate(float percent, final long transferred, final long total) {
				if(downloadCallBack != null) {
					// The map, filter and doOnNext steps run on the thread that calls
					// onProgressUpdate, so lastProgress is updated before the hop to the main
					// thread.
					Observable.just(percent)
							.map(new Function<Float, Integer>() {
								@Override
								public Integer apply(Float percent) throws Exception {
									// Truncates rather than rounds, e.g. 12.7 becomes 12.
									return (int) percent.floatValue();
								}
							})
							.filter(new Predicate<Integer>() {
								@Override
								public boolean test(Integer percentValue) throws Exception {
									// Only strictly rising percents pass: if 12 was reported, a
									// later 12.9 (12) is dropped and 13.1 (13) goes through.
									return lastProgress < percentValue;
								}
							})
							.doOnNext(new Consumer<Integer>() {
								@Override
								public void accept(Integer percentValue) throws Exception {
									lastProgress = percentValue;
								}
							})
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Consumer<Integer>() {
								@Override
								public void accept(Integer percentValue) throws Exception {
									if(downloadCallBack != null) {
										// The second argument is the total byte count from the
										// listener, not the 100 scale of the percent.
										downloadCallBack.onProgress(percentValue, total);
									}
								}
							}, new Consumer<Throwable>() {
								@Override
								public void accept(Throwable throwable) throws Exception {
									if(downloadCallBack != null) {
										// A failure inside this progress chain is reported as a
										// download failure, separately from the main chain's error
										// handler.
										downloadCallBack.onDownloadFail(throwable.getMessage());
									}
								}
							});
				}
			}

			@Override
			public void getFileName(String name) {
				if(downloadCallBack != null) {
					// The name may be null when the response has no usable Content-Disposition
					// header.
					downloadCallBack.getDownloadFileName(name);
				}
			}
		}).create(CommonApiService.class)
				.downloadFile(url)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.map(new Function<ResponseBody, File>() {
					@Override
					public File apply(@NonNull ResponseBody responseBody) throws Exception {
						// Runs after the response arrives, on the computation scheduler, so the
						// disk write stays off both the io and main threads.
						return FileUtils.saveFile(responseBody, destDir, fileName, null);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Consumer<Disposable>() {
					// Fires when the chain is subscribed, before the request runs on the io
					// scheduler.
					@Override
					public void accept(Disposable disposable) throws Exception {
						if(downloadCallBack != null) {
							downloadCallBack.onDownloadStart();
						}
					}
				})
				.subscribe(new Consumer<File>() {
					@Override
					public void accept(File file) throws Exception {
						if(downloadCallBack != null) {
							downloadCallBack.onDownloadSuccess(file);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// The trace is printed and the message is then handed to the callback; the
						// message may be null.
						throwable.printStackTrace();
						if(downloadCallBack != null) {
							downloadCallBack.onDownloadFail(throwable.getMessage());
						}
					}
				});
	}
}
