/*
 * Moves the subscription onto the IO scheduler, delivers on the Android main thread, and then
 * unwraps each BaseResponse into its data. A successful response passes its data on. Result code
 * "20" shows a toast, posts a relogin event and completes the stream. Any other failure, including
 * a null response, becomes a WMSApiException error. Transport errors are rewrapped with readable
 * text. Every failure path plays the error sound and reports the throwable to the crash reporter.
 */
package com.quarinex.wms.net.utils;

import android.text.TextUtils;

import com.quarinex.wms.net.BaseResponse;
import com.quarinex.wms.utils.AudioUtils;
import com.quarinex.wms.utils.KWToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 接口返回参数处理
 */
public class RedirectResponseTransformer<T>
    implements Observable.Transformer<BaseResponse<T>, T> {

  @SuppressWarnings("unchecked")
  @Override
  public Observable<T> call(Observable<BaseResponse<T>> observable) {

    // lift comes after observeOn, so the unwrapping, the toast, the relogin event and all calls
    // into the subscriber run on the main thread.
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .lift(new Observable.Operator<T, BaseResponse<T>>() {
          @Override
          public Subscriber<? super BaseResponse<T>> call(final Subscriber<? super T> subscriber) {

            // Handing subscriber to the constructor shares its subscription, so a downstream
            // unsubscribe also cancels the upstream request.
            return new Subscriber<BaseResponse<T>>(subscriber) {
              @Override
              public void onCompleted() {
                if (subscriber != null) { subscriber.onCompleted();}
              }

              @Override
              public void onError(Throwable t) {
                if (subscriber != null) {
                  // The downstream error's message comes from KWExceptionUtils, and the original
                  // throwable is kept as its cause.
                  subscriber.onError(new Exception(KWExceptionUtils.exceptionSortHandle(t), t));
                }
                AudioUtils.getInstance().errorAudio();
                CrashReport.postCatchedException(t);
              }

              @Override
              public void onNext(BaseResponse<T> baseResponse) {
                if (subscriber != null) {
                  if (baseResponse != null && baseResponse.isSuccess()) {
                    subscriber.onNext(baseResponse.getData());
                  } else {
                    handleWMSApiException(baseResponse, subscriber);
                    AudioUtils.getInstance().errorAudio();
                  }
                }
              }

            };
          }
        });
  }

  private void handleWMSApiException(BaseResponse baseResponse, Subscriber<? super T> subscriber) {
    // Only the exact string "20" takes this branch; the stream then completes without an error and
    // emits nothing for this response.
    if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getResultCode()) && "20".equals(
            baseResponse.getResultCode())) {
      KWToastUtil.showShortToast(baseResponse.getResultMsg());
      //登录超时
      EventBus.getDefault().post("", "relogin_tag");
      subscriber.onCompleted();
    } else {
      // A null response yields an exception whose code and message are both null.
      WMSApiException t = new WMSApiException(baseResponse != null ? baseResponse.getResultCode() : null,
          baseResponse != null ? baseResponse.getResultMsg() : null);
      subscriber.onError(t);
      CrashReport.postCatchedException(t);
    }
  }
}
