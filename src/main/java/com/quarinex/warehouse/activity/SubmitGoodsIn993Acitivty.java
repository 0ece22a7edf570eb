/*
 * Goods-in screen with the target location fixed to "993". It runs the base setup, then sets its
 * own title, location text and label. It passes that code to the presenter, locks the field and
 * hides its scan button.
 */
package com.quarinex.warehouse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarinex.annotation.router.Route;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;

@Route(path = "submitgoodsin993")
public class SubmitGoodsIn993Acitivty extends SubmitGoodsInAcitivty{

    /**
     * These hide the base fields of the same names. The binding fills both sets with the same
     * views, so this class and the base code act on the same widgets.
     */
    @BindView(R2.id.chuwei_edit)
    TextView chuweiEdit;
    @BindView(R2.id.chuwei_edit_name)
    TextView chuweiEditName;
    @BindView(R2.id.chuwei_scan)
    ImageView chuweiScan;
    @Override
    public int getLayoutId() {
        return R.layout.warehouse_activity_submit_goods_in_993;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tblTitle.setTitle(R.string.warehouse_title_submit_goods_in_993);
        chuweiEdit.setText("993");
        chuweiEditName.setText("退货整理区");
        mPresenter.setTLocationCode(chuweiEdit.getText().toString());
        chuweiEdit.setEnabled(false);
        chuweiScan.setVisibility(View.INVISIBLE);
        // Posted so the focus request runs after onCreate returns.
        etCode.post(new Runnable() {

            @Override
            public void run() {

                etCode.setEditTextRequestFocus();
            }
        });
    }


    /**
     * The base onCreate calls this, so the invalid-location map is cleared here and not filled.
     */
    @Override
    public void resetInvalidLocationCode() {
        invalidLocationCode.clear();
    }
}
