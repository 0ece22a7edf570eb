/*
 * Holds a screen's view between attachView and detachView and adapts Rx requests for it. The
 * handleEverythingResult transformers run a request on the io scheduler and turn an unsuccessful
 * BaseAppEntity answer into an error. They deliver the result on the main thread and show and hide
 * the view's loading dialog. Each subscription joins one CompositeDisposable that detachView
 * clears, so requests still running when the screen goes away are disposed.
 * handleThrowableConsumer is the matching error side for subscribe.
 */
package com.quarinex.basic.base.mvp;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.component.function.net.KidException;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ExBasePresenterImpl<V extends ExBaseView> implements ExBasePresenter<V> {

    private V view;
    /**
     * Cleared rather than disposed on detach, because CompositeDisposable.clear keeps accepting
     * new disposables afterwards and the presenter can be attached again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clearing before nulling the view lets the doFinally of each disposed request still find
        // the view attached and hide its loading dialog.
        disposables.clear();
        view = null;
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * true shows the default loading dialog and false shows none.
     */
    public <T> ObservableTransformer<T, T> handleEverythingResult(boolean showLoading) {
        return handleResult(showLoading, null);
    }

    /**
     * Always shows the dialog; a null message falls back to the default one in handleResult.
     */
    public <T> ObservableTransformer<T, T> handleEverythingResult(String loadingMessage) {
        return handleResult(true, loadingMessage);
    }

    /**
     * Requests on io, results on the main thread, an answer whose code is not success as an error
     * with the server's message, and the loading dialog for the life of the request.
     */
    private <T> ObservableTransformer<T, T> handleResult(final boolean showLoading, final String loadingMessage) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .map(result -> {
                    // Results of any other type pass through untouched. A throw inside map reaches
                    // onError, so a failed answer arrives at the error consumer carrying the
                    // server's message.
                    if (result instanceof BaseAppEntity && !((BaseAppEntity) result).isSuccess()) {
                        throw new KidException(((BaseAppEntity) result).getMessage());
                    }
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Sits below subscribeOn and observeOn, so it runs on the thread that calls
                    // subscribe, before any io work starts.
                    addDisposable(disposable);
                    if (showLoading && isViewAttached()) {
                        if (loadingMessage == null) {
                            getView().showLoadingProgress();
                        } else {
                            getView().showLoadingProgress(loadingMessage);
                        }
                    }
                })
                .doFinally(() -> {
                    // Runs after completion, error or disposal. During a dispose caused by
                    // detachView the view is still set here.
                    if (showLoading && isViewAttached()) {
                        getView().hideLoadingProgress();
                    }
                });
    }

    public Consumer<Throwable> handleThrowableConsumer(final String defaultMessage) {
        // A throwable whose getMessage is null shows defaultMessage instead. Nothing happens once
        // the view is detached.
        return throwable -> {
            if (isViewAttached()) {
                getView().hideLoadingProgress();
                getView().showToast(throwable.getMessage() != null ? throwable.getMessage() : defaultMessage);
            }
        };
    }
}
