/*
 * Wraps an EditText with a clear icon and a scan icon, and swaps the two as the text becomes empty
 * or non-empty. setOnScanClickListener turns scan-icon clicks into a camera permission check
 * followed by launching the "scan" route for a result under REQUEST_CODE_SCAN. The hosting
 * activity must pass its onActivityResult arguments to onActivityResult_2, which puts the scanned
 * text into the field and then notifies the stored OnScanCompleteListener. Hint, text, focus and
 * key-listener calls are forwarded to the inner EditText.
 */
package com.quarinex.warehouse.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.router.Router;
import com.quarinex.warehouse.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

public class ScanableEditText extends LinearLayout {
    /**
     * The same code is used when launching the scan screen and when matching the result in
     * onActivityResult_2, so both sides must keep using this constant.
     */
    public static final int REQUEST_CODE_SCAN = 1234;
    private EditText editText;
    private ImageView ivClear;
    private ImageView ivScan;
    /**
     * Set only by setOnScanClickListener. It stays null until then, and onActivityResult_2 checks
     * for that.
     */
    private OnScanCompleteListener onScanCompleteListener;

    public ScanableEditText(Context context) {
        super(context);
        init();
    }

    public ScanableEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScanableEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.warehouse_layout_scanable_edittext, this);
        editText = (EditText) view.findViewById(R.id.et_code);
        ivClear = (ImageView) view.findViewById(R.id.iv_clear);
        ivScan = (ImageView) view.findViewById(R.id.iv_scan);
        // Plain clear handler. A later setOnClearClickListener replaces it, because RxView.clicks
        // installs its own click listener on ivClear.
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Icons switch only when the text changes, so before the first edit their
                // visibility is whatever the layout declares.
                if (TextUtils.isEmpty(s)){
                    ivScan.setVisibility(VISIBLE);
                    ivClear.setVisibility(GONE);
                }else {
                    ivScan.setVisibility(GONE);
                    ivClear.setVisibility(VISIBLE);
                }
            }
        });
    }

    public final void setHint(@StringRes int resId) {
        editText.setHint(resId);
    }

    public final void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public Editable getText() {
        return editText.getText();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditTextRequestFocus(){
        editText.requestFocus();
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        // Forwarding to the inner field means key events typed into it reach the caller's
        // listener, which registering on this layout would not do.
        editText.setOnKeyListener(onKeyListener);
    }

    public void setText(String text){
        editText.setText(text);
    }

    public void setOnScanClickListener(FragmentActivity activity, final OnScanCompleteListener onScanCompleteListener) {
        this.onScanCompleteListener = onScanCompleteListener;
        // The RxPermissions transformer checks or requests CAMERA on each click and emits true
        // only if it is granted. The throttle then keeps double taps within one second from
        // opening the scanner twice.
        RxView.clicks(ivScan).compose(new RxPermissions(activity).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // A denied permission ends the click silently, and nothing is launched.
                        if (!granted) {
                            return;
                        }
                        // Focusing the field first means the scanned text lands in a focused field
                        // when the result comes back.
                        editText.requestFocus();
                        // The launch goes through the activity with the request code, so the
                        // result arrives in that activity's onActivityResult, not in this view.
                        Router.getInstance().build("scan").navigation(activity, REQUEST_CODE_SCAN);
                    }
                });
    }

    public void setOnClearClickListener(FragmentActivity activity,final android.view.View.OnClickListener listener) {
        // The throttled subscriber clears the text itself, because its listener replaces the one
        // from init. It then calls the caller's listener with ivScan as the view argument.
        RxView.clicks(ivClear)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        editText.setText("");
                        listener.onClick(ivScan);
                    }
                });
    }

    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        // Only a successful result with this view's request code is handled. Any other result
        // returns false so the activity can route it elsewhere.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            // The scanned value is read from the result Intent's data URI in its string form.
            String text = data.getData().toString();
            editText.setText(text);
            // The cursor is moved to the end so further typing appends to the scanned code.
            editText.setSelection(editText.getText().length());
            if (onScanCompleteListener != null) {
                onScanCompleteListener.onComplete(text);
            }
            // true tells the caller the result was consumed by this view.
            return true;
        }
        return false;
    }

    /**
     * Receives the scanned string after it has already been written into the field.
     */
    public interface OnScanCompleteListener{
        void onComplete(String text);
    }
}
