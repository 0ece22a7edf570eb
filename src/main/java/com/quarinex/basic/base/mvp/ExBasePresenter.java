package com.quarinex.basic.base.mvp;

public interface ExBasePresenter<V> {

    void attachView(V view);

    void detachView();

    V getView();

    boolean isViewAttached();

    /**
     * Runs once the view's own onCreate has finished.
     */
    void onCreate();

    void onResume();

    void onDestroy();
}
