/*
 * No-op Callback, so callers can extend it and override only the events they need.
 */
package com.quarinex.component.function.net;

public class SimpleCallback<T> implements IKWApiClient.Callback<T> {
    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onFail(KidException e) {

    }

    @Override
    public void onStart() {

    }
}
