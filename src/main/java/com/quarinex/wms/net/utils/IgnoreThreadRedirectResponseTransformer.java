/*
 * Converts a stream of BaseResponse wrappers into a stream of their data on whatever thread the
 * source emits on, with no scheduler change. A successful response passes its data downstream. A
 * response with result code "20" shows its message, posts a relogin event and completes the
 * stream. Any other failure, including a null response, becomes a WMSApiException error. Transport
 * errors are rewrapped with readable text, and each failure path plays the error sound and is
 * reported to the crash reporter.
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

/**
 * 接口返回参数处理，不切换线程
 */
public class IgnoreThreadRedirectResponseTransformer<T>
    implements Observable.Transformer<BaseResponse<T>, T> {

  @SuppressWarnings("unchecked")
  @Override
  public Observable<T> call(Observable<BaseResponse<T>> observable) {

    return observable.lift(new Observable.Operator<T, BaseResponse<T>>() {
      @Override
      public Subscriber<? super BaseResponse<T>> call(final Subscriber<? super T> subscriber) {

        // Passing subscriber to the constructor makes this wrapper share its subscription, so
        // unsubscribing downstream also stops the upstream.
        return new Subscriber<BaseResponse<T>>(subscriber) {
          @Override
          public void onCompleted() {
            if (subscriber != null) { subscriber.onCompleted();}
          }

          @Override
          public void onError(Throwable t) {
            if (subscriber != null) {
              // The new Exception carries the text from KWExceptionUtils as its message and keeps
              // t as its cause.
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
    // Code "20" ends the stream with onCompleted instead of onError, so the subscriber sees no
    // error and receives no data for that response.
    if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getResultCode()) && "20".equals(
        baseResponse.getResultCode())) {
      KWToastUtil.showShortToast(baseResponse.getResultMsg());
      //登录超时
      EventBus.getDefault().post("", "relogin_tag");
      subscriber.onCompleted();

    } else {
      // For a null response, both the code and the message of the exception are null.
      WMSApiException t = new WMSApiException(baseResponse != null ? baseResponse.getResultCode() : null,
          baseResponse != null ? baseResponse.getResultMsg() : null);
      subscriber.onError(t);
      CrashReport.postCatchedException(t);
    }
  }
}
