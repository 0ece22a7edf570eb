/*
 * Handles the location move where the source location is fixed to the literal "991" and only the
 * target location comes from chuweiEdit. After the base onCreate has built the presenter and
 * listeners, it sets the presenter's source code and forwards the target text in two ways: through
 * the key listener and on every text change. The reset, getter and isModify methods answer the
 * presenter's questions about the two codes, with the source always reported as "991".
 */
package com.quarinex.warehouse.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quarinex.annotation.router.Route;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.presenter.SubmitLocationMovePresenter;
import com.quarinex.warehouse.utils.BaseInputOnKeyListener;
import com.quarinex.warehouse.view.BaseCountView;

@Route(path = "submitlocationmove991")
public class SubmitLocationMoveFrom991Acitivty extends SubmitLocationMoveAcitivty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, which must run first because the presenter and bound views are
        // only ready then.
        mPresenter.setSLocation_code("991");
        tblTitle.setTitle(R.string.warehouse_title_submit_location_move);

        BaseCountView countView = new BaseCountView() {
            @Override
            public void resetInput(String lastInput) {
            }

            @Override
            public void handleInput(String input) {
                mPresenter.setTLocationCode(input);
            }
        };
        // Key input and the text watcher both call setTLocationCode, so the presenter holds the
        // field's text whichever way it was entered.
        chuweiEdit.setOnKeyListener(new BaseInputOnKeyListener(countView));
        chuweiEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs on every edit, including clearing, so an emptied field sends "" to the
            // presenter.
            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                mPresenter.setTLocationCode(input);
            }
        });
    }

    @Override
    public void resetInvalidLocationCode() {
    }

    @Override
    public void resetSLocationCode() {
    }

    /**
     * The setText("") here also fires the text watcher, so the presenter's target code is reset to
     * "" too.
     */
    @Override
    public void resetTLocationCode() {
        chuweiEdit.setText("");
    }

    @Override
    public String getTLocationCode() {
        return chuweiEdit.getText().toString();
    }

    /**
     * Only the target field counts as a change, since the source code is fixed.
     */
    @Override
    public boolean isModify() {
        return !TextUtils.isEmpty(getTLocationCode());
    }

    @Override
    public String getSLocationCode() {
        return "991";
    }
}
