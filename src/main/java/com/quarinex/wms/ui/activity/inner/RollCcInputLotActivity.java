/*
 * Collects a production date for one SKU during a rolling stock count and hands it back to the
 * screen that opened it. A caller starts it through launchActivity with the SKU name and code.
 * obtainParam reads those into fields, and initView displays them. Pressing enter on the date
 * field validates the text, and only a parseable date that is not in the future enables and clicks
 * the submit button. onClick then returns the entered text under LOT_RESULT.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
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
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.DateUtils;
import com.quarinex.wms.utils.Utils;

import java.util.Date;

/**
 * 盘点任务执行-滚盘-输入效期
 * <p/>
 */
public class RollCcInputLotActivity extends BaseActivity {

    /**
     * Extra key under which the caller reads the submitted date text when its request code equals
     * RCIL_REQUEST_CODE.
     */
    public static String LOT_RESULT = "lot_result";

    public static int RCIL_REQUEST_CODE = 10001;

    private static String SKU_CODE = "skuCode";

    private static String SKU_NAME = "skuName";

    private String mSkuName = null;

    private String mSkuCode = null;

    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.skuCodeTextView)
    TextView mSkuCodeTextView;
    @BindView(R.id.skuNameTextView)
    TextView mSkuNameTextView;
    @BindView(R.id.productionTimeEditText)
    ScanableEditText mProductionTimeEditText;

    /**
     * Uses startActivityForResult so the caller's onActivityResult receives the date. The extra
     * keys here must match the ones obtainParam reads back.
     */
    public static void launchActivity(Activity activity, String skuName, String skuCode) {
        Intent intent = new Intent(activity, RollCcInputLotActivity.class);
        intent.putExtra(SKU_NAME, skuName);
        intent.putExtra(SKU_CODE, skuCode);
        activity.startActivityForResult(intent, RCIL_REQUEST_CODE);
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras both SKU fields stay null, and initView later sets that null text on the
        // labels.
        if (bundle == null) {
            return;
        }
        mSkuCode = bundle.getString(SKU_CODE);
        mSkuName = bundle.getString(SKU_NAME);
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_roll_cc_input_lot;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("提交");
        // Relies on obtainParam having already filled the SKU fields.
        mSkuNameTextView.setText(mSkuName);
        mSkuCodeTextView.setText(mSkuCode);
        // Submit starts disabled and is enabled only by the enter-key listener after a date passes
        // validation.
        mMiddleButton.setEnabled(false);
        mProductionTimeEditText.requestFocus();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mProductionTimeEditText.setOnEnterClickedListener(mOnEnterClickedListener);
    }

    private ScanableEditText.OnEnterClickedListener mOnEnterClickedListener = new ScanableEditText.OnEnterClickedListener() {
        @Override
        public void onEnterClick(View view) {
            // The cast holds because this listener is attached only to mProductionTimeEditText.
            String keyword = ((ScanableEditText) view).getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                shortToast("请输入日期");
                return;
            }
            if (view.getId() == R.id.productionTimeEditText) {
                Date date = DateUtils.parseCommonDate(keyword);
                if (date == null) {
                    // Selecting all lets the next scan or typed entry replace the rejected text.
                    mProductionTimeEditText.selectAll();
                    shortToast("日期格式填写错误 (正确示范: 20160620)");
                    return;
                }

                // Compared with the current moment, so any date later than now is rejected.
                if (date.after(new Date())) {
                    mProductionTimeEditText.selectAll();
                    shortToast("生产日期不能晚于当前日期");
                    return;
                }
                // Enabling, focusing and clicking in one step means a single accepted enter press
                // submits the result and closes the screen.
                mMiddleButton.setEnabled(true);
                mMiddleButton.requestFocus();
                mMiddleButton.performClick();
            }
        }
    };

    @Override
    protected String getActivityTitle() {
        return "盘点任务执行-滚盘-期效采集";
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Back is swallowed and up navigation is disabled, so submitting a valid date is the way to
     * leave this screen.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @OnClick(R.id.middleButton)
    public void onClick() {
        Intent intent = new Intent();
        // Returns the field text as entered, not the parsed Date, so the caller receives the same
        // string that passed validation.
        intent.putExtra(LOT_RESULT, mProductionTimeEditText.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

}
