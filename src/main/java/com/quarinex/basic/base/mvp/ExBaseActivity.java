/*
 * Drives an MVP presenter through the activity lifecycle. The presenter is created and attached in
 * onCreate and resumed with the activity. When the activity is destroyed it is told onDestroy and
 * then detached, in that order. The presenter may be null, and every call to it checks for that.
 * At most one loading dialog is tracked at a time, and the view methods map toasts and finishing
 * onto the activity.
 */
package com.quarinex.basic.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.quarinex.basic.utils.ToastUtils;
import com.quarinex.component.base.KWBaseRxActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP activity: content view, ButterKnife binding and presenter in onCreate; the presenter's own
 * onCreate runs after the subclass's onCreate body, in onPostCreate.
 */
public abstract class ExBaseActivity<V extends ExBaseView, P extends ExBasePresenter<V>> extends KWBaseRxActivity implements ExBaseView {

    protected Context mContext;
    protected P mPresenter;
    private Unbinder unbinder;
    private DialogFragment loadingDialog;

    public abstract int getLayoutId();

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A layout id of 0 or less skips setContentView, letting a subclass set its content
        // another way; ButterKnife then binds against whatever content exists.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.detachView();
        }
        unbinder.unbind();
    }

    public void showLoadingDialog(DialogFragment dialog) {
        // Dismisses any earlier dialog first, so only the newest one is tracked.
        hideLoadingProgress();
        loadingDialog = dialog;
        try {
            dialog.show(getSupportFragmentManager(), null);
        } catch (IllegalStateException e) {
            loadingDialog = null;
        }
    }

    @Override
    public void hideLoadingProgress() {
        if (loadingDialog != null) {
            // Allowing state loss lets the dialog close even after onSaveInstanceState.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @Override
    public Context provideContext() {
        return this;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishActivityForResult(int resultCode, Intent data) {
        // The result is set before finish so that it reaches the caller.
        setResult(resultCode, data);
        finish();
    }
}
