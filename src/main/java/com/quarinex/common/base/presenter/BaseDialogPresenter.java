/*
 * Shows and hides dialog fragments for a BSBaseView through the support fragment manager of the
 * view's context, when that context is an AppCompatActivity. At most one error dialog is tracked,
 * in dialogFragment: each new error dialog first dismisses the previous one, and a
 * DialogAutoDismiss timer is armed once it is shown. Other dialog fragments are shown without
 * tracking or timing. attachView creates the timer; detachView dismisses the tracked dialog and
 * stops the timer.
 */
package com.quarinex.common.base.presenter;

import android.support.v7.app.AppCompatActivity;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.base.BSDialogView;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.BaseErrorDialog;
import com.quarinex.common.dialog.DialogAutoDismiss;
import com.quarinex.common.dialog.IBaseErrorDialogListener;

public class BaseDialogPresenter extends BSBasePresenterImpl<BSBaseView> implements BSDialogView {

    private DialogAutoDismiss dialogAutoDismiss;

    private BaseDialogFragment dialogFragment;


    @Override
    public void attachView(BSBaseView baseView) {
        super.attachView(baseView);

        dialogAutoDismiss = new DialogAutoDismiss();
    }

    @Override
    public void showErrorDialog(String message) {
        // A cmd of -1 is passed when the caller gives none; the listener overload below does the
        // same.
        showErrorDialog(message, -1);
    }

    @Override
    public void showErrorDialog(String message, int cmd) {
        showErrorDialog(BaseErrorDialog.getInstance(message, cmd));
    }

    @Override
    public void showErrorDialog(String message, IBaseErrorDialogListener listener) {
        showErrorDialog(message, -1, listener);
    }

    @Override
    public void showErrorDialog(String message, int cmd, IBaseErrorDialogListener listener) {
        showErrorDialog(BaseErrorDialog.getInstance(message, cmd, listener));
    }

    @Override
    public void showErrorDialog(BaseDialogFragment dialogFragment) {

        // Runs before the null check, so showErrorDialog(null) simply hides the current error
        // dialog and shows nothing.
        hideErrorDialog();

        if (dialogFragment == null) {
            return;
        }

        if (isViewAttached()) {
            // Dialogs are shown only when the view's context is an AppCompatActivity. For any other view,
            // the request is ignored.
            if (!(getView().provideContext() instanceof AppCompatActivity)) {
                return;
            }
            try {
                // Stored before show so that hideErrorDialog and the auto-dismiss timer act on
                // this dialog; any exception from show is caught and dropped, leaving the field
                // set.
                this.dialogFragment = dialogFragment;
                this.dialogFragment.show(((AppCompatActivity) getView().provideContext()).getSupportFragmentManager(), null);
                //定时自动消除dialog
                setAutoDismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void hideErrorDialog() {
        // isAdded skips dialogs never shown or already removed; dismissAllowingStateLoss avoids
        // the exception plain dismiss throws after the activity has saved its state. The field is
        // cleared only after a successful dismiss.
        if (dialogFragment != null && dialogFragment.isAdded()) {
            try {
                dialogFragment.dismissAllowingStateLoss();
                dialogFragment = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean isAutoDismissErrorDialog() {
        if (isViewAttached()) {
            return getView().isAutoDismissErrorDialog();
        }
        return false;
    }

    @Override
    public void showDialogFragment(BaseDialogFragment dialogFragment) {
        // Unlike showErrorDialog, this neither dismisses the current error dialog nor tracks or
        // times the new one, so the caller must hide it with hideDialogFragment.
        if (dialogFragment == null) {
            return;
        }

        if (isViewAttached()) {
            if (!(getView().provideContext() instanceof AppCompatActivity)) {
                return;
            }
            try {
                dialogFragment.show(((AppCompatActivity) getView().provideContext()).getSupportFragmentManager(), null);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void hideDialogFragment(BaseDialogFragment dialogFragment) {
        if (dialogFragment != null && dialogFragment.isAdded()) {
            try {
                dialogFragment.dismissAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Runs on every detach, so a tracked error dialog never stays up after its view goes away.
        hideErrorDialog();

        if (dialogAutoDismiss != null) {
            dialogAutoDismiss.stopTimer();
        }
    }

    //设置自动隐藏
    private void setAutoDismiss() {
        // The timer is null only before attachView, in which case the dialog stays until hidden.
        if (dialogAutoDismiss == null) {
            return;
        }
        // The timer gets this presenter and the dialog just stored in the field, so it acts on the
        // current error dialog.
        dialogAutoDismiss.setDialogView(this);
        dialogAutoDismiss.setDialogFragment(dialogFragment);
        //3s 后隐藏dialog
        dialogAutoDismiss.startTimer(3 * 1000L, 1000L);
    }
}
