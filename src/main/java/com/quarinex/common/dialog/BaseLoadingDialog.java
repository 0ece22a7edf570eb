/*
 * Shows a frameless loading dialog with an optional message; neither Back nor an outside touch can
 * close it.
 */
package com.quarinex.common.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.common.R;

public class BaseLoadingDialog extends BaseDialogFragment {

    /**
     * No arguments, so onActivityCreated skips the message and tv_message keeps its layout state.
     */
    public static BaseLoadingDialog getInstance() {
        return new BaseLoadingDialog();
    }

    public static BaseLoadingDialog getInstance(String message) {
        BaseLoadingDialog instance = new BaseLoadingDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        instance.setArguments(args);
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
        return inflater.inflate(R.layout.common_dialog_base_loading, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both checks guard the lookup; an empty or null message leaves the TextView untouched, so
        // its visibility comes from the layout.
        if (getArguments() != null && getView() != null) {
            Bundle args = getArguments();
            String message = args.getString("message");
            if (!TextUtils.isEmpty(message)) {
                TextView tvMessage = (TextView) getView().findViewById(R.id.tv_message);
                tvMessage.setText(message);
                tvMessage.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every creation, whatever the arguments, so the dialog can only be closed from
        // code.
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
