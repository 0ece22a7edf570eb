/*
 * Location-move screen with the source location fixed to "992". After the base setup it sets that
 * source code and the title on the presenter. The target field then sends its text to the
 * presenter on key-listener input and again when focus leaves it. The target code is read straight
 * from the field, and the screen counts as modified once the field holds any text.
 */
package com.quarinex.warehouse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.annotation.router.Route;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.utils.BaseInputOnKeyListener;
import com.quarinex.warehouse.view.BaseCountView;

@Route(path = "submitlocationmove992")
public class SubmitLocationMove992Acitivty extends SubmitLocationMoveAcitivty {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.setSLocation_code("992");
        tblTitle.setTitle(R.string.warehouse_title_submit_location_move_992);

        BaseCountView baseCountView = new BaseCountView() {

            @Override
            public void handleInput(String cellCode) {
                mPresenter.setTLocationCode(cellCode);
            }

            @Override
            public void resetInput(String cellCode) {

            }
        };
        chuweiEdit.setOnKeyListener(new BaseInputOnKeyListener(baseCountView));
        chuweiEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Sends the current text on focus loss, even when empty, so typing without a
                // key-listener submit still reaches the presenter.
                if (!b) {
                    mPresenter.setTLocationCode(chuweiEdit.getText().toString());
                }
            }
        });
        DevicesHelper.setShowSoftInputOnFocus(chuweiEdit);
    }

    @Override
    public void resetTLocationCode() {
        chuweiEdit.setText("");

        chuweiEdit.post(new Runnable() {
            @Override
            public void run() {
                chuweiEdit.requestFocus();
            }
        });
    }

    @Override
    public String getTLocationCode() {
        return chuweiEdit.getText().toString();
    }

    @Override
    public boolean isModify() {
        return !TextUtils.isEmpty(getTLocationCode());
    }

    /**
     * Constant that matches the code given to the presenter in onCreate.
     */
    @Override
    public String getSLocationCode() {
        return "992";
    }

    /**
     * Left empty, so the fixed source location is never cleared.
     */
    @Override
    public void resetSLocationCode() {

    }


    @Override
    public void resetInvalidLocationCode() {

    }
}
