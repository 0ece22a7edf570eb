/*
 * Contract for an extra payment method that opens its own payment flow and reports the outcome as
 * one of three result codes through the given subject.
 */
package com.quarinex.component.function.cashier;

import android.app.Activity;

import io.reactivex.subjects.PublishSubject;

public interface IKWExtraCashierPayType {
    int PAY_SUCCESS = 1;
    int PAY_FAIL = 2;
    int UNTREATE = 3;

    /**
     * resultBus 最后需要做如下回调
     * 支付成功：resultBus.onNext(PAY_SUCCESS)
     * 支付失败：resultBus.onNext(PAY_FAIL)
     * 未支付：resultBus.onNext(UNTREATE)
     */
    void openExtraCashierPayType(Activity activity, String payType, String orderId, String totalPrice, int source, PublishSubject<Integer> resultBus);
}
