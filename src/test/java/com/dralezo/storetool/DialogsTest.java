/*
 * Exercises the three shared dialog types on a freshly started login screen, using the screen's
 * own show and hide methods. The shown helper drains the main looper before looking, so a dialog
 * just committed is already added, and one just dismissed is already gone. The confirm test shares
 * one listener between two dialogs and checks the order in which it was told.
 */
package com.dralezo.storetool;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.quarinex.common.R;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseErrorDialog;
import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared dialogs of every screen (error, confirm, loading) on the login screen: they show what
 * their callers give them, tell the confirm listener the button pressed, and close.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Rule
    public final AppHost host = new AppHost();
    private LoginActivity screen;

    @Before
    public void setUp() throws Exception {
        // setUp starts a new login screen for each test, so no dialog carries over between tests.
        screen = (LoginActivity) host.start(new Intent(AppHost.app(), LoginActivity.class));
    }

    @Test
    public void errorDialogShowsItsMessageAndCloses() {
        screen.showErrorDialog("库位不存在");
        BaseErrorDialog dialog = shown(BaseErrorDialog.class);
        assertEquals("库位不存在", ((TextView) dialog.getView().findViewById(R.id.tv_error_message)).getText().toString());

        // Dismissal is posted, so the looper is drained before checking that the dialog is gone.
        dialog.getView().findViewById(R.id.iv_close).performClick();
        idle();
        assertNull(shown(BaseErrorDialog.class));
    }

    @Test
    public void confirmDialogTellsItsListenerAndCloses() {
        List<String> told = new ArrayList<>();
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                told.add("confirm");
            }

            @Override
            public void onCancel() {
                told.add("cancel");
            }
        };
        // This three-argument form can be cancelled by touching outside. The later form with false
        // turns that off, as the two assertions show.
        screen.showDialogFragment(BaseConfirmDialog.getInstance("提示", "确定提交吗？", listener));
        BaseConfirmDialog dialog = shown(BaseConfirmDialog.class);
        assertEquals("确定提交吗？", ((TextView) dialog.getView().findViewById(R.id.tv_message)).getText().toString());
        assertTrue(shadowOf(dialog.getDialog()).isCancelableOnTouchOutside());
        dialog.getView().findViewById(R.id.btnConfirm).performClick();
        idle();
        assertNull(shown(BaseConfirmDialog.class));

        screen.showDialogFragment(BaseConfirmDialog.getInstance("放弃修改吗？", false, listener));
        dialog = shown(BaseConfirmDialog.class);
        assertFalse(shadowOf(dialog.getDialog()).isCancelableOnTouchOutside());
        dialog.getView().findViewById(R.id.btnCancel).performClick();
        idle();
        assertNull(shown(BaseConfirmDialog.class));
        // One entry per button press, in press order.
        assertEquals("[confirm, cancel]", told.toString());
    }

    @Test
    public void loadingDialogShowsUntilHidden() {
        screen.showLoadingProgress("正在上传…");
        BaseLoadingDialog dialog = shown(BaseLoadingDialog.class);
        assertEquals("正在上传…", ((TextView) dialog.getView().findViewById(R.id.tv_message)).getText().toString());
        // The loading dialog cannot be cancelled, so only hideLoadingProgress removes it.
        assertFalse(dialog.isCancelable());

        screen.hideLoadingProgress();
        idle();
        assertNull(shown(BaseLoadingDialog.class));
    }

    /** The dialog of that type the screen shows, or null. */
    private <T extends Fragment> T shown(Class<T> type) {
        idle();
        // Returns the first added fragment of the type, and null once a dismissed one has been
        // removed.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    private static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
