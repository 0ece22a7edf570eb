package com.quarinex.component.mvp;

import android.content.Context;

/**
 * View side of an MvpBasePresenter.
 */
public interface MvpView {

    Context getContext();

    void reLogin();
}
