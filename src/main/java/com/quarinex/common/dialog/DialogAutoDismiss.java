/*
 * Hides an error dialog after a countdown. Call setDialogView and setDialogFragment before
 * startTimer. startTimer returns early unless both are set and the view opts in, and it cancels
 * any earlier timer. On a BaseErrorDialog it registers itself as listener2, so an early dismissal
 * stops the timer, and when the countdown finishes it asks the view to hide the error dialog.
 */
package com.quarinex.common.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import com.quarinex.common.base.BSDialogView;

public class DialogAutoDismiss implements IBaseErrorDialogListener {

    private BSDialogView dialogView;
    private BaseDialogFragment dialogFragment;
    private CountDownTimer timer;

    public void setDialogView(BSDialogView dialogView) {
        this.dialogView = dialogView;
    }

    public void setDialogFragment(BaseDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    /**
     * Repeat calls do nothing once timer is null.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startTimer(long countDownMilliseconds, long countDownInterval) {
        if (dialogFragment == null || dialogView == null) {
            return;
        }
        if (!dialogView.isAutoDismissErrorDialog()) {
            return;
        }
        // The previous timer is cancelled even when the new fragment is not a BaseErrorDialog and
        // no new timer starts.
        stopTimer();
        if (!(dialogFragment instanceof BaseErrorDialog)) {
            return;
        }
        ((BaseErrorDialog) dialogFragment).setListener2(this);
        timer = new CountDownTimer(countDownMilliseconds,
                countDownInterval) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (dialogView != null) {
                    dialogView.hideErrorDialog();
                }
            }
        };
        timer.start();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        stopTimer();
    }
}
