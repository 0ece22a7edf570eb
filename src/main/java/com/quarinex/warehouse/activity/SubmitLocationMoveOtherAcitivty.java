/*
 * Handles a location move where both the source and target locations are entered on screen, using
 * its own layout that holds two copies of one location block: chuweiLayout for the source and
 * chuweiLayout2 for the target. The edit field and scan button inside each are found by id. For
 * the source, any edit clears the presenter's list, and losing focus or key input sends the code
 * to setSLocation_code; a rejected code pulls focus back with the cursor at the end. The target is
 * checked only on key input. Scan buttons ask for the camera permission and open the "scan" route;
 * onActivityResult writes the returned code and replays Enter so it is checked the same way.
 */
package com.quarinex.warehouse.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quarinex.stock.utils.DevicesHelper;
import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.router.Router;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.presenter.SubmitLocationMovePresenter;
import com.quarinex.warehouse.utils.BaseInputOnKeyListener;
import com.quarinex.warehouse.view.BaseCountView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.concurrent.TimeUnit;

@Route(path = "submitlocationmoveother")
public class SubmitLocationMoveOtherAcitivty extends SubmitLocationMoveAcitivty {

    /**
     * Both containers use the same child ids, so every lookup goes through the container to reach
     * the right field.
     */
    @BindView(R2.id.chuwei_layout)
    View chuweiLayout;
    @BindView(R2.id.chuwei_layout2)
    View chuweiLayout2;
    /**
     * These request codes tell onActivityResult which field a scan result belongs to.
     */
    public static final int REQUEST_CODE_LOCATION_CODE_SOURCE = 1;
    public static final int REQUEST_CODE_LOCATION_CODE_DEST = 2;

    @Override
    public int getLayoutId() {
        return R.layout.warehouse_activity_submit_location_move_other;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the title set in the base onCreate.
        tblTitle.setTitle(R.string.warehouse_title_submit_location_move_other);

        //源库位
        TextView chuweiTitle1 = chuweiLayout.findViewById(R.id.chuwei_title);
        chuweiTitle1.setText(R.string.warehouse_submit_location_move_other_source);

        DevicesHelper.setShowSoftInputOnFocus(((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)));
        ((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The shown list depends on the source location, so each edit clears it.
            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                mPresenter.resetList();
            }
        });
        ((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the moment of leaving the field triggers the check.
                if (hasFocus) return;
                // A false return means the presenter rejected the code.
                boolean valid= mPresenter.setSLocation_code(((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).getText().toString());
                if(!valid){
                    ((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).requestFocus();
                    ((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).setSelection(((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).getText().length());
                }
            }
        });
        BaseCountView countView = new BaseCountView() {
            @Override
            public void resetInput(String lastInput) {
            }

            @Override
            public void handleInput(String input) {
                boolean valid= mPresenter.setSLocation_code(input);
                if(!valid){
                    ((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).requestFocus();
                    ((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).setSelection(((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).getText().length());
                }
            }
        };
        ((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).setOnKeyListener(new BaseInputOnKeyListener(countView));
        // ensure emits true when the camera permission is granted and false otherwise; only the
        // first emission in each second reaches the subscriber.
        RxView.clicks(chuweiLayout.findViewById(R.id.chuwei_scan))
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(b -> {
                    if (!b) {
                        return;
                    }
                    ((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).requestFocus();
                    // Focus moves first to the field that the result will fill.
                    Router.getInstance().build("scan").navigation(this, REQUEST_CODE_LOCATION_CODE_SOURCE);
                });

        //目标库位
        TextView chuweiTitle2 = chuweiLayout2.findViewById(R.id.chuwei_title);
        chuweiTitle2.setText(R.string.warehouse_submit_location_move_other_dest);
        DevicesHelper.setShowSoftInputOnFocus(((EditText) chuweiLayout2.findViewById(R.id.chuwei_edit)));

        // Unlike the source, the target has no text watcher or focus-loss check, so only this
        // key-listener path sends it to the presenter.
        BaseCountView countView2 = new BaseCountView() {
            @Override
            public void resetInput(String lastInput) {
            }

            @Override
            public void handleInput(String input) {
               boolean valid= mPresenter.setTLocationCode(input);
                if(!valid){
                    ((EditText) chuweiLayout2.findViewById(R.id.chuwei_edit)).requestFocus();
                    ((EditText) chuweiLayout2.findViewById(R.id.chuwei_edit)).setSelection(((EditText) chuweiLayout2.findViewById(R.id.chuwei_edit)).getText().length());
                }
            }
        };
        ((EditText) chuweiLayout2.findViewById(R.id.chuwei_edit)).setOnKeyListener(new BaseInputOnKeyListener(countView2));
        // Same permission and throttle chain as the source button, but with the destination
        // request code.
        RxView.clicks(chuweiLayout2.findViewById(R.id.chuwei_scan))
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(b -> {
                    if (!b) {
                        return;
                    }
                    ((EditText) chuweiLayout2.findViewById(R.id.chuwei_edit)).requestFocus();
                    Router.getInstance().build("scan").navigation(this, REQUEST_CODE_LOCATION_CODE_DEST);
                });


    }

    /**
     * A code is taken only when the result is RESULT_OK; other results leave the fields untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode ==REQUEST_CODE_LOCATION_CODE_SOURCE && resultCode == Activity.RESULT_OK) {
            // The scanned code is the string form of the result intent's data URI.
            String code = data.getData().toString();
            EditText et = chuweiLayout.findViewById(R.id.chuwei_edit);
            et.setText(code);
            et.setSelection(((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).getText().length());
            // The Enter key-down goes to the field's own key listener, so a scanned code is
            // validated exactly like a typed one.
            et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
        if (requestCode == REQUEST_CODE_LOCATION_CODE_DEST && resultCode == Activity.RESULT_OK) {
            String code = data.getData().toString();
            EditText et = chuweiLayout2.findViewById(R.id.chuwei_edit);
            et.setText(code);
            et.setSelection(et.getText().length());
            et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
    }

    /**
     * Clears the target field, then posts the focus request so it runs after the current event has
     * finished.
     */
    @Override
    public void resetTLocationCode() {
        ((EditText) chuweiLayout2.findViewById(R.id.chuwei_edit)).setText("");
        ((EditText) chuweiLayout2.findViewById(R.id.chuwei_edit)).post(new Runnable() {
            @Override
            public void run() {
                ((EditText) chuweiLayout2.findViewById(R.id.chuwei_edit)).requestFocus();
            }
        });
    }

    /**
     * Clearing the source also fires its text watcher, which resets the presenter's list.
     */
    @Override
    public void resetSLocationCode() {
        ((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).setText("");
        ((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).post(new Runnable() {
            @Override
            public void run() {
                ((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).requestFocus();
            }
        });
    }

    @Override
    public void resetInvalidLocationCode() {
    }

    @Override
    public String getTLocationCode() {
        return ((EditText) chuweiLayout2.findViewById(R.id.chuwei_edit)).getText().toString();
    }

    @Override
    public String getSLocationCode() {
        return ((EditText) chuweiLayout.findViewById(R.id.chuwei_edit)).getText().toString();
    }

    @Override
    public boolean isModify() {
        // Either field holding text counts as a change, for example a source entered with an empty
        // target.
        return !TextUtils.isEmpty(getSLocationCode()) || !TextUtils.isEmpty(getTLocationCode());
    }
}
