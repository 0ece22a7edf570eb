/*
 * Shows a checked SKU and lets the user edit its production date, expiry date and shelf life in
 * days, keeping the three consistent. initView fills the read-only details from the serialized
 * CheckInvInventory extra and prefills the three fields from string extras. initListener sends
 * Enter in each field to onEnterClick, which validates that field and fills in the third value
 * from the other two. onMiddleButton re-reads all three, rejects any mismatch, and returns them to
 * the caller under the same extra keys it was started with.
 */
package com.quarinex.wms.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.check.model.CheckInvInventory;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.DateUtils;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import java.util.Date;

public class EffectiveMaintainActivity extends BaseActivity implements ScanableEditText.OnEnterClickedListener {

    @BindView(R.id.leftButton)
    Button leftButton;

    @BindView(R.id.middleButton)
    Button middleButton;

    @BindView(R.id.rightButton)
    Button rightButton;

    @BindView(R.id.tvLpnNo)
    TextView tvLpnNo;

    @BindView(R.id.tvSkuCode)
    TextView tvSkuCode;

    @BindView(R.id.tvBarCode)
    TextView tvBarCode;

    @BindView(R.id.tvSkuName)
    TextView tvSkuName;

    @BindView(R.id.tvCheckQty)
    TextView tvCheckQty;

    @BindView(R.id.edtProductionTime)
    ScanableEditText edtProductionTime;

    @BindView(R.id.edtExpiryTime)
    ScanableEditText edtExpiryTime;

    @BindView(R.id.edtShelfLife)
    ScanableEditText edtShelfLife;

    /**
     * Last values read from the three fields; onEnterClick refreshes them on each Enter. The
     * expiry branch reads productTime before refreshing it, so it sees the value from an earlier
     * Enter.
     */
    private String productTime;
    private String expiryTime;
    private String shelfLife;


    @Override
    protected void beforeContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.random_check_effective_maintain;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        Utils.goneViews(leftButton, rightButton);
        Utils.visibleViews(middleButton);
        middleButton.setText("确定");

        // The caller must put a CheckInvInventory under checkSkuInfo; without it, inventory is
        // null and the setText calls throw.
        CheckInvInventory inventory = (CheckInvInventory) getIntent().getSerializableExtra("checkSkuInfo");
        tvLpnNo.setText(inventory.getLpnNo());
        tvSkuCode.setText(inventory.getSkuCode());
        tvBarCode.setText(inventory.getBarCode());
        tvSkuName.setText(inventory.getSkuName());
        tvCheckQty.setText(String.valueOf(inventory.getCheckQty()));

        // Dates are expected as 8-character strings such as 20190101, and the shelf-life extra is
        // a day count as text. A missing extra leaves its field empty.
        String checkProduceTime = getIntent().getStringExtra("checkProduceTime");
        String checkExpireTime = getIntent().getStringExtra("checkExpireTime");
        String checkQtyDate  = getIntent().getStringExtra("checkQtyDate");

        edtProductionTime.setText(checkProduceTime);
        edtExpiryTime.setText(checkExpireTime);
        edtShelfLife.setText(checkQtyDate);
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "效期维护";
    }

    @Override
    protected void initListener() {
        edtProductionTime.setOnEnterClickedListener(this);
        edtExpiryTime.setOnEnterClickedListener(this);
        edtShelfLife.setOnEnterClickedListener(this);
    }

    @Override
    protected void obtainParam(Intent bundle) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEnterClick(View v) {
        // Only the three ScanableEditText fields register this listener, so the cast holds. The
        // text is trimmed and uppercased before any check.
        ScanableEditText editText = (ScanableEditText) v;
        String inputVal = editText.getEditableText().toString().trim().toUpperCase();
        switch (v.getId()) {
            case R.id.edtProductionTime:
                if (!isDateString(inputVal)) {
                    KwErrorUtils.kwErrorHandle(edtProductionTime, "生产日期填写错误 (正确示范: 20190101)");
                    return;
                }

                // Rejects production dates in the future by comparing against the current instant
                // through isBeforeOrIncludeNow.
                if (!isBeforeOrIncludeNow(DateUtils.parseCommonDate(inputVal))) {
                    KwErrorUtils.kwErrorHandle(edtProductionTime, "请填写今天之前(含今天)的生产日期");
                    return;
                }
                this.productTime = inputVal;
                this.expiryTime = edtExpiryTime.getText().toString().trim().toUpperCase();
                this.shelfLife = edtShelfLife.getText().toString().trim().toUpperCase();
                // When shelf life holds a positive number it wins: expiry is recomputed even if
                // already entered.
                if (Utils.getIntFromString(this.shelfLife) > 0) {
                    // Example: production 20190101 with shelf life 30 passes 30.0 to
                    // DateUtils.increaseDays, and the result, formatted by dateCommonFormatter,
                    // replaces the expiry field.
                    double shefeLifeAdd = Double.parseDouble(shelfLife);
                    Date dateIncrease = DateUtils.increaseDays(DateUtils.parseCommonDate(productTime), shefeLifeAdd);
                    edtExpiryTime.setText(DateUtils.dateCommonFormatter(dateIncrease));
                } else if (isDateString(this.expiryTime)) {
                    // With no positive shelf life but a valid expiry, shelf life becomes
                    // calcDays(expiry, production) and is written back into its field.
                    long days = DateUtils.calcDays(DateUtils.parseCommonDate(expiryTime), DateUtils.parseCommonDate(productTime));
                    edtShelfLife.setText(String.valueOf(days));
                } else {
                    // Neither of the other two fields is usable, so focus moves to expiry for the
                    // next entry.
                    edtExpiryTime.requestFocus();
                    edtExpiryTime.selectAll();
                }

                break;
            case R.id.edtExpiryTime:
                if (!isDateString(inputVal)) {
                    KwErrorUtils.kwErrorHandle(edtExpiryTime, "失效日期填写错误 (正确示范: 20190101)");
                    return;
                }

                // Checked against the production date stored by an earlier Enter, not the field's
                // current text. On the first pass productTime is null, isDateString returns false,
                // and the order check is skipped.
                if (isDateString(this.productTime)) {
                    Date expireDate = DateUtils.parseCommonDate(inputVal);
                    Date productDate = DateUtils.parseCommonDate(productTime);
                    if (expireDate.before(productDate)) {
                        KwErrorUtils.kwErrorHandle(edtExpiryTime, "请填写超过生产日期的失效日期");
                        return;
                    }
                }

                this.expiryTime = inputVal;
                this.productTime = edtProductionTime.getText().toString().trim().toUpperCase();
                this.shelfLife = edtShelfLife.getText().toString().trim().toUpperCase();
                // Here the precedence is the reverse of the production branch: an existing
                // production date wins over shelf life, and shelf life is recomputed from the two
                // dates.
                if (isDateString(this.productTime)) {
                    long days = DateUtils.calcDays(DateUtils.parseCommonDate(expiryTime), DateUtils.parseCommonDate(productTime));
                    edtShelfLife.setText(String.valueOf(days));
                } else if (Utils.getIntFromString(this.shelfLife) > 0) {
                    double shefeLifeAdd = Double.parseDouble(shelfLife);
                    Date dateIncrease = DateUtils.decreaseDays(DateUtils.parseCommonDate(expiryTime), shefeLifeAdd);
                    edtProductionTime.setText(DateUtils.dateCommonFormatter(dateIncrease));
                } else {
                    edtShelfLife.requestFocus();
                    edtShelfLife.selectAll();
                }

                break;
            case R.id.edtShelfLife:

                // A value that getIntFromString does not read as a positive number, such as 0, is
                // refused.
                int shelfLifeInt = Utils.getIntFromString(inputVal);
                if (shelfLifeInt <= 0) {
                    KwErrorUtils.kwErrorHandle(edtShelfLife, "保质期必须大于0");
                    return;
                }
                this.shelfLife = inputVal;
                this.productTime = edtProductionTime.getText().toString().trim().toUpperCase();
                this.expiryTime = edtExpiryTime.getText().toString().trim().toUpperCase();
                // Production date takes precedence: expiry is set to production plus shelf life.
                // Otherwise, production is set to expiry minus shelf life.
                if (isDateString(this.productTime)) {
                    double shefeLifeAdd = Double.parseDouble(shelfLife);
                    Date dateIncrease = DateUtils.increaseDays(DateUtils.parseCommonDate(productTime), shefeLifeAdd);
                    edtExpiryTime.setText(DateUtils.dateCommonFormatter(dateIncrease));
                } else if (isDateString(this.expiryTime)) {
                    double shefeLifeAdd = Double.parseDouble(shelfLife);
                    Date dateIncrease = DateUtils.decreaseDays(DateUtils.parseCommonDate(expiryTime), shefeLifeAdd);
                    edtProductionTime.setText(DateUtils.dateCommonFormatter(dateIncrease));
                } else {
                    // With no date to anchor on, focus jumps to the confirm button.
                    middleButton.requestFocus();
                }
                break;
        }
    }

    @OnClick(R.id.middleButton)
    public void onMiddleButton() {
        // Reads the fields again instead of using the values from onEnterClick, because a field
        // can be edited without pressing Enter. These values are not uppercased.
        productTime = edtProductionTime.getEditableText().toString().trim();
        expiryTime = edtExpiryTime.getEditableText().toString().trim();
        shelfLife = edtShelfLife.getEditableText().toString().trim();
        if (!isDateString(productTime)) {
            KwErrorUtils.kwErrorHandle(edtProductionTime, "生产日期填写错误 (正确示范: 20190101)");
            return;
        }
        if (!isBeforeOrIncludeNow(DateUtils.parseCommonDate(productTime))) {
            KwErrorUtils.kwErrorHandle(edtProductionTime, "请填写今天之前(含今天)的生产日期");
            return;
        }

        if (!isDateString(expiryTime)) {
            KwErrorUtils.kwErrorHandle(edtExpiryTime, "失效日期填写错误 (正确示范: 20190101)");
            return;
        }

        if (!TextUtils.isEmpty(productTime)) {
            Date expireDate = DateUtils.parseCommonDate(expiryTime);
            Date productDate = DateUtils.parseCommonDate(productTime);
            if (expireDate.before(productDate)) {
                KwErrorUtils.kwErrorHandle(edtExpiryTime, "请填写超过生产日期的失效日期");
                return;
            }
        }

        int shefeLifeInt = Utils.getIntFromString(shelfLife);
        if (shefeLifeInt <= 0) {
            KwErrorUtils.kwErrorHandle(edtShelfLife, "保质期必须大于0");
            return;
        }
        // Final consistency check: calcDays(expiry, production) must equal the shelf life exactly.
        // For example, if it yields 30 and the field says 31, a toast is shown and nothing is
        // returned.
        long days = DateUtils.calcDays(DateUtils.parseCommonDate(expiryTime), DateUtils.parseCommonDate(productTime));
        if (days != shefeLifeInt) {
            KWToastUtil.showShortToast("输入的日期或保质期存在计算错误");
            return;
        }

        // Returns RESULT_OK (-1) with the three strings under the same keys initView reads, so the
        // caller can pass them back in on a later visit.
        Intent intent = new Intent();
        intent.putExtra("checkProduceTime", productTime);
        intent.putExtra("checkExpireTime", expiryTime);
        intent.putExtra("checkQtyDate", shelfLife);
        setResult(-1, intent);
        finish();
    }

    /**
     * Valid means non-empty, exactly 8 characters and parseable by DateUtils.parseCommonDate. Null
     * input returns false through TextUtils.isEmpty.
     */
    private boolean isDateString(String input) {
        return !TextUtils.isEmpty(input) && input.length() == 8 && DateUtils.parseCommonDate(input) != null;
    }

    /**
     * Strictly before the current instant, so whether today's date passes depends on the time of
     * day parseCommonDate assigns.
     */
    private boolean isBeforeOrIncludeNow(Date inputDate) {
        return inputDate.before(new Date());
    }

    private boolean isAfterNow(Date inputDate) {
        return inputDate.after(new Date());
    }
}
