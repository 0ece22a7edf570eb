package com.quarinex.component.mvp;

/**
 * Presenter of a login-checked screen; doLoginTask is the work redone after a re-login.
 */
public class MvpBasePresenter {

    protected MvpView view;

    public void attachView(MvpView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Empty hook for subclasses.
     */
    public void doLoginTask() {
    }
}
