/*
 * Base fragment that implements BSBaseView by forwarding each login and dialog call to its host
 * activity, so all fragments on a screen share the activity's single dialog presenter and its one
 * tracked error dialog. Every method first checks that the fragment has an activity that is not
 * finishing; otherwise the call is dropped. The host must be a BSBaseActivity, or the cast throws
 * ClassCastException.
 */
package com.quarinex.common.base;

import com.quarinex.basic.base.mvp.ExBaseFragment;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.IBaseErrorDialogListener;

/**
 *
 * 基础模块 Fragment基类，封装一些通用操作
 *
 */

public abstract class BSBaseFragment<V extends BSBaseView, P extends BSBasePresenter<V>> extends ExBaseFragment<V, P> implements BSBaseView {

    @Override
    public void login() {
        // getActivity returns null while the fragment is detached, and a finishing activity is
        // skipped so nothing is started on a screen that is closing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).login();
        }
    }

    @Override
    public void reLogin() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).reLogin();
        }
    }

    @Override
    public void showErrorDialog(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).showErrorDialog(message);
        }
    }

    @Override
    public void showErrorDialog(String message, int cmd) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).showErrorDialog(message, cmd);
        }
    }

    @Override
    public void showErrorDialog(String message, IBaseErrorDialogListener listener) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).showErrorDialog(message, listener);
        }
    }

    @Override
    public void showErrorDialog(String message, int cmd, IBaseErrorDialogListener listener) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).showErrorDialog(message, cmd, listener);
        }
    }

    @Override
    public void showErrorDialog(BaseDialogFragment dialogFragment) {
        // The activity's presenter first dismisses its tracked error dialog, so this replaces any
        // error dialog that another fragment or the activity showed.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).showErrorDialog(dialogFragment);
        }
    }

    @Override
    public void hideErrorDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).hideErrorDialog();
        }
    }

    @Override
    public boolean isAutoDismissErrorDialog() {
        // With no live host this falls back to false, the same value BSBaseActivity returns unless
        // a subclass overrides it.
        if (getActivity() != null && !getActivity().isFinishing()) {
            return ((BSBaseActivity) getActivity()).isAutoDismissErrorDialog();
        }
        return false;
    }

    @Override
    public void showDialogFragment(BaseDialogFragment dialogFragment) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).showDialogFragment(dialogFragment);
        }
    }

    @Override
    public void hideDialogFragment(BaseDialogFragment dialogFragment) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).hideDialogFragment(dialogFragment);
        }
    }
}
