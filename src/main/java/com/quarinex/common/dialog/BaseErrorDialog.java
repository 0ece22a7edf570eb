/*
 * Shows a frameless error dialog with an icon and a message; it closes on the close button or an
 * outside touch. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
 * onActivityCreated fills the icon and text from the arguments and installs the key, dismiss and
 * show listeners. Key, show and dismiss events go to listener, while listener2 hears only
 * dismissal, which lets a second party such as an auto-dismiss timer watch the dialog.
 */
package com.quarinex.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.common.R;
import com.quarinex.common.R2;

public class BaseErrorDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener,
        DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * Set in onCreateView and released in onDestroyView to clear the view references.
     */
    Unbinder unbinder;

    @BindView(R2.id.iv_error_icon)
    ImageView ivErrorIcon;
    @BindView(R2.id.tv_error_message)
    TextView tvErrorMessage;

    IBaseErrorDialogListener listener;
    IBaseErrorDialogListener listener2;

    public static BaseErrorDialog getInstance(String message) {
        // -1 means no icon; onActivityCreated applies only positive ids, so the layout's own image
        // stays.
        return getInstance(message, -1);
    }

    public static BaseErrorDialog getInstance(String message, int icon) {
        BaseErrorDialog instance = new BaseErrorDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("icon", icon);
        instance.setArguments(args);
        return instance;
    }

    public static BaseErrorDialog getInstance(String message, int icon, IBaseErrorDialogListener listener) {
        BaseErrorDialog instance = new BaseErrorDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("icon", icon);
        instance.setArguments(args);
        instance.setListener(listener);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_dialog_base_error, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            String message = args.getString("message");
            // getInt yields 0 when the key is absent, which, like -1, fails the icon > 0 test.
            int icon = args.getInt("icon");
            if(icon > 0){
                ivErrorIcon.setImageResource(icon);
            }
            if (!TextUtils.isEmpty(message)) {
                tvErrorMessage.setText(message);
            }
        }
        // Listeners are set here rather than in onCreateDialog; the dialog is shown later, in
        // onStart, so onShow still fires.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(this);
            dialog.setOnDismissListener(this);
            dialog.setOnShowListener(this);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * With no listener, false lets the dialog handle Back itself.
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (listener != null) {
            return listener.onKey(dialog, keyCode, event);
        }
        return false;
    }

    public void onShow(DialogInterface dialog) {
        if (listener != null) {
            listener.onShow(dialog);
        }
    }

    /**
     * super runs first, then listener and listener2 each get the same dismissal.
     */
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
        if (listener2 != null) {
            listener2.onDismiss(dialog);
        }
    }

    public void setListener(IBaseErrorDialogListener listener) {
        this.listener = listener;
    }

    public void setListener2(IBaseErrorDialogListener listener2) {
        this.listener2 = listener2;
    }

    @OnClick(R2.id.iv_close)
    public void onViewClicked() {
        // dismissAllowingStateLoss also works after the host has saved its state, where dismiss
        // would throw.
        dismissAllowingStateLoss();
    }
}
