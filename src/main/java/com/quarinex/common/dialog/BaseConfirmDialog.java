/*
 * Shows a frameless confirmation dialog with an optional title, an optional message, and cancel
 * and confirm buttons. The getInstance overloads put title, message and cancelable into the
 * arguments Bundle and set the listener straight on the field. The framework then calls onCreate
 * for the style and onCreateDialog for the key, dismiss and show listeners and the outside-touch
 * rule. After that, onCreateView inflates the layout and wires the buttons, and onActivityCreated
 * fills the texts and the cancelable flag that onKey reads.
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
import android.widget.TextView;

import com.quarinex.common.R;

/**
 *   确认弹出框
 */
public class BaseConfirmDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener,
        DialogInterface.OnDismissListener, DialogInterface.OnShowListener, View.OnClickListener {

    TextView tvTitle;
    TextView tvMessage;

    /**
     * Stays false until onActivityCreated reads the arguments; with no arguments at all it remains
     * false, so onKey blocks Back.
     */
    boolean cancelable;

    /**
     * Not stored in the arguments; null is allowed, and both buttons still dismiss.
     */
    IBaseConfirmDialogListener listener;

    /**
     * Overloads without a cancelable parameter leave the key absent, which later reads as true.
     */
    public static BaseConfirmDialog getInstance(String message) {
        BaseConfirmDialog instance = new BaseConfirmDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        instance.setArguments(args);
        return instance;
    }

    public static BaseConfirmDialog getInstance(String title, String message) {
        BaseConfirmDialog instance = new BaseConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        instance.setArguments(args);
        return instance;
    }

    public static BaseConfirmDialog getInstance(String message, boolean cancelable) {
        BaseConfirmDialog instance = new BaseConfirmDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("cancelable", cancelable);
        instance.setArguments(args);
        return instance;
    }

    public static BaseConfirmDialog getInstance(String title, String message, boolean cancelable) {
        BaseConfirmDialog instance = new BaseConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putBoolean("cancelable", cancelable);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Listener overloads build the same arguments and then attach the listener to the new
     * instance.
     */
    public static BaseConfirmDialog getInstance(String message, IBaseConfirmDialogListener listener) {
        BaseConfirmDialog instance = new BaseConfirmDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        instance.setArguments(args);
        instance.setListener(listener);
        return instance;
    }

    public static BaseConfirmDialog getInstance(String title, String message, IBaseConfirmDialogListener listener) {
        BaseConfirmDialog instance = new BaseConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        instance.setArguments(args);
        instance.setListener(listener);
        return instance;
    }

    public static BaseConfirmDialog getInstance(String message, boolean cancelable, IBaseConfirmDialogListener listener) {
        BaseConfirmDialog instance = new BaseConfirmDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("cancelable", cancelable);
        instance.setArguments(args);
        instance.setListener(listener);
        return instance;
    }

    public static BaseConfirmDialog getInstance(String title, String message, boolean cancelable, IBaseConfirmDialogListener listener) {
        BaseConfirmDialog instance = new BaseConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putBoolean("cancelable", cancelable);
        instance.setArguments(args);
        instance.setListener(listener);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with this theme drops the platform dialog frame, so the inflated layout
        // draws the whole look.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment places the returned view into its
        // dialog itself.
        View view = inflater.inflate(R.layout.common_dialog_ios_confirm, container, false);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        view.findViewById(R.id.btnConfirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An absent or empty title or message hides its TextView with GONE, so it takes no space.
        if (getArguments() != null) {
            Bundle args = getArguments();
            String title = args.getString("title");
            String message = args.getString("message");
            // A missing key defaults to true: getInstance("Saved") leaves it unset, so Back
            // cancels the dialog.
            cancelable = args.getBoolean("cancelable", true);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(message)) {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(message);
            } else {
                tvMessage.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        // Reads the arguments directly because onCreateDialog runs before onActivityCreated sets
        // the field; the same true default applies, and null arguments turn outside-touch cancel
        // off.
        dialog.setCanceledOnTouchOutside(getArguments() != null && getArguments().getBoolean("cancelable", true));
        return dialog;
    }

    public void onShow(DialogInterface dialog) {

    }

    /**
     * Returning true consumes Back and Escape, for both down and up events, when not cancelable;
     * false lets the dialog treat them as a cancel.
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (!cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            // 阻止返回键
            return true;
        }
        return false;
    }

    /**
     * Only forwards to the fragment, so the listener hears of button clicks but not of dismissal
     * by Back or outside touch.
     */
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setListener(IBaseConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each button calls its listener callback first and dismisses after, so the callback runs
        // while the dialog is still shown.
        int id = v.getId();
        if (id == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.btnConfirm) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

}
