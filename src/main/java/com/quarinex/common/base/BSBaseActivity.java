/*
 * Base activity for the common module that acts as its own BSBaseView and sends every dialog
 * request to one BaseDialogPresenter, which is created in onCreate and detached in onDestroy. Each
 * dialog method checks that presenter for null, so calls made before onCreate are dropped without
 * effect. Loading dialogs go through the inherited showLoadingDialog instead, and each touch-down
 * may hide the soft keyboard.
 */
package com.quarinex.common.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.quarinex.basic.base.mvp.ExBaseActivity;
import com.quarinex.basic.utils.UIUtils;
import com.quarinex.common.base.presenter.BaseDialogPresenter;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.common.dialog.IBaseErrorDialogListener;

/**
 * 基础模块 Activity基类
 *
 */

public abstract class BSBaseActivity<V extends BSBaseView, P extends BSBasePresenter<V>> extends ExBaseActivity<V, P> implements BSBaseView {

    /**
     * Kept apart from the main presenter P; it handles only dialogs and takes this activity as its
     * view.
     */
    private BaseDialogPresenter mDialogPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate; attachView also creates the presenter's auto-dismiss
        // timer, so it has to run before any error dialog is shown.
        mDialogPresenter = new BaseDialogPresenter();
        mDialogPresenter.attachView(this);
    }

    /**
     * Does nothing in this class; BSBaseFragment forwards its login and reLogin calls to these
     * methods.
     */
    @Override
    public void login() {

    }

    @Override
    public void reLogin() {

    }

    @Override
    public void showErrorDialog(String message) {
        if (mDialogPresenter != null) {
            mDialogPresenter.showErrorDialog(message);
        }
    }

    @Override
    public void showErrorDialog(String message, int cmd) {
        if (mDialogPresenter != null) {
            mDialogPresenter.showErrorDialog(message, cmd);
        }
    }

    @Override
    public void showErrorDialog(String message, IBaseErrorDialogListener listener) {
        if (mDialogPresenter != null) {
            mDialogPresenter.showErrorDialog(message, listener);
        }
    }

    @Override
    public void showErrorDialog(String message, int cmd, IBaseErrorDialogListener listener) {
        if (mDialogPresenter != null) {
            mDialogPresenter.showErrorDialog(message, cmd, listener);
        }
    }

    @Override
    public void showErrorDialog(BaseDialogFragment dialogFragment) {
        if (mDialogPresenter != null) {
            mDialogPresenter.showErrorDialog(dialogFragment);

        }
    }

    @Override
    public void hideErrorDialog() {
        if (mDialogPresenter != null) {
            mDialogPresenter.hideErrorDialog();
        }
    }

    @Override
    public boolean isAutoDismissErrorDialog() {
        // BaseDialogPresenter returns this value from its own isAutoDismissErrorDialog while this
        // activity is attached, so it is false unless a subclass overrides it.
        return false;
    }

    @Override
    public void showDialogFragment(BaseDialogFragment dialogFragment) {
        if (mDialogPresenter != null) {
            mDialogPresenter.showDialogFragment(dialogFragment);

        }
    }

    @Override
    public void hideDialogFragment(BaseDialogFragment dialogFragment) {
        if (mDialogPresenter != null) {
            mDialogPresenter.hideDialogFragment(dialogFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialogPresenter != null) {
            // Detaching dismisses the tracked error dialog and stops its auto-dismiss timer, so
            // neither outlives the activity.
            mDialogPresenter.detachView();
        }
    }

    @Override
    public void showLoadingProgress() {
        // Loading dialogs bypass the dialog presenter, so hideErrorDialog never dismisses them.
        showLoadingDialog(BaseLoadingDialog.getInstance());
    }

    @Override
    public void showLoadingProgress(String msg) {
        showLoadingDialog(BaseLoadingDialog.getInstance(msg));
    }

    @Override
    public void hideLoadingProgress() {
        super.hideLoadingProgress();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 判断所有点击事件的坐标是否在当前获取焦点的View的坐标内部
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN runs the check, so it happens once per gesture; the event is still
            // passed to super below, so views receive it as usual.
            UIUtils.hideKeyboard(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
