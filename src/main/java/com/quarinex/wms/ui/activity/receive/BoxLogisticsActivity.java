/*
 * Collects box code, dimensions, gross weight and pack rate for a received SKU and sends them
 * through mApiWrapper.inputLogistics. obtainParam takes the SKU check result and a request model
 * from the intent. Unless getInputLogistics is 3, initView replaces that request with one built
 * from the SKU master data. A shared text watcher keeps a cubic-meter volume label in step with
 * the three dimension fields. Submitting validates the form and copies it into the request, while
 * skipping sends the request flagged 1 without validation. On success a pack rate string is posted
 * on the EventBus tag "packRate" and control returns to ReceiveRecordActivity.
 */
package com.quarinex.wms.ui.activity.receive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarinex.wms.R;
import com.quarinex.wms.model.BaseModel;
import com.quarinex.wms.model.request.InputLogisticsRequestModel;
import com.quarinex.wms.model.response.ReceiptSkuCheckSkuModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.DecimalDigitsInputFilter;
import com.quarinex.wms.utils.StringUtils;
import com.quarinex.wms.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import org.simple.eventbus.EventBus;

import rx.Subscriber;

/**
 * {@link BoxLogisticsActivity} 箱信息采集
 */
public class BoxLogisticsActivity extends BaseActivity {

    /**
     * These extra keys are shared by launchActivity and obtainParam, and both models travel as
     * Serializable extras.
     */
    private static final String BLA_SKU_TAG = "BLA_SKU_TAG";

    private static final String BLA_REQ_TAG = "BLA_REQ_TAG";

    @BindView(R.id.leftButton)
    Button mLeftButton;

    @BindView(R.id.middleButton)
    Button mMiddleButton;

    @BindView(R.id.rightButton)
    Button mRightButton;

    @BindView(R.id.productSkuPdNoEditText)
    ScanableEditText mProductSkuPdNoEditText;

    @BindView(R.id.lengthEditText)
    ScanableEditText mLengthEditText;

    @BindView(R.id.widthEditText)
    ScanableEditText mWidthEditText;

    @BindView(R.id.heightEditText)
    ScanableEditText mHeightEditText;

    @BindView(R.id.grossWeightEditText)
    ScanableEditText mGrossWeightEditText;

    @BindView(R.id.volumeTextView)
    TextView mVolumeTextView;

    @BindView(R.id.productPackRateEditText)
    ScanableEditText mProductPackRateEditText;

    /**
     * Set by obtainParam and dereferenced without a null check in initView, so the activity has to
     * be started with this extra.
     */
    ReceiptSkuCheckSkuModel mReceiptSkuCheckSkuModel = null;

    /**
     * Holds either the model passed in, kept when getInputLogistics is 3, or one built in
     * initView. handleBlankInput and sendRequest write into it before it is sent.
     */
    InputLogisticsRequestModel mInputLogisticsRequestModel = null;

    public static void launchActivity(Activity activity, final ReceiptSkuCheckSkuModel receiptSkuCheckSkuModel,
            final InputLogisticsRequestModel inputLogisticsRequestModel) {

        Intent intent = new Intent(activity, BoxLogisticsActivity.class);

        intent.putExtra(BLA_SKU_TAG, receiptSkuCheckSkuModel);

        intent.putExtra(BLA_REQ_TAG, inputLogisticsRequestModel);

        activity.startActivity(intent);
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void obtainParam(final Intent intent) {
        Bundle bundle = intent.getExtras();

        // Without extras both models stay null.
        if (null == bundle) {
            return;
        }

        mReceiptSkuCheckSkuModel = (ReceiptSkuCheckSkuModel) bundle.getSerializable(BLA_SKU_TAG);

        mInputLogisticsRequestModel = (InputLogisticsRequestModel) bundle.getSerializable(BLA_REQ_TAG);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_box_logistics;
    }

    @Override
    protected void initView() {
        // Binding has to come before any view field is touched below, and before initListener,
        // which attaches listeners to the same fields.
        ButterKnife.bind(this);

        // The left button skips collection through sendRequest(false), the right one submits
        // through sendRequest(true), and the middle one is hidden.
        mLeftButton.setVisibility(View.VISIBLE);
        mMiddleButton.setVisibility(View.INVISIBLE);
        mRightButton.setVisibility(View.VISIBLE);

        mRightButton.setText("提交");
        mLeftButton.setText("不采集");

        // 新采集
        if (3 != mReceiptSkuCheckSkuModel.getInputLogistics()) {
            // Any flag other than 3 discards the passed request. A new one is built carrying the
            // SKU's sys no, code, pack rate, current flag and gross weight.
            mInputLogisticsRequestModel = new InputLogisticsRequestModel();

            mInputLogisticsRequestModel.setSysNo(mReceiptSkuCheckSkuModel.getSkuSysNo());

            mInputLogisticsRequestModel.setPackRate(mReceiptSkuCheckSkuModel.getMstSku().getPackRate());

            mInputLogisticsRequestModel.setSkuPdNo(mReceiptSkuCheckSkuModel.getSkuCode());

            mInputLogisticsRequestModel.setInputLogistics(mReceiptSkuCheckSkuModel.getInputLogistics());

            mInputLogisticsRequestModel
                    .setGrossWeight(Utils.getDoubleFromString(mReceiptSkuCheckSkuModel.getMstSku().getGrossWeight()));

            // Each master-data dimension is multiplied by 100 and truncated to two decimals with
            // RoundingMode.DOWN. For example, 0.123456 becomes 12.3456 and then 12.34.
            mInputLogisticsRequestModel.setHeight(new BigDecimal(mReceiptSkuCheckSkuModel.getMstSku().getHeight())
                    .multiply(new BigDecimal(100)).setScale(2, RoundingMode.DOWN).doubleValue());

            mInputLogisticsRequestModel.setLength(new BigDecimal(mReceiptSkuCheckSkuModel.getMstSku().getLength())
                    .multiply(new BigDecimal(100)).setScale(2, RoundingMode.DOWN).doubleValue());

            mInputLogisticsRequestModel.setWidth(new BigDecimal(mReceiptSkuCheckSkuModel.getMstSku().getWidth())
                    .multiply(new BigDecimal(100)).setScale(2, RoundingMode.DOWN).doubleValue());

        }

        // 采集箱条码
        mProductSkuPdNoEditText.requestFocus();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // One watcher serves all three dimension fields and recomputes the volume label when any
        // of them changes; weight and pack rate never affect it.
        mLengthEditText.addTextChangedListener(textWatcher);

        mWidthEditText.addTextChangedListener(textWatcher);

        mHeightEditText.addTextChangedListener(textWatcher);

        // setFilters replaces any filters already on the field with a single
        // DecimalDigitsInputFilter built with 2.
        mLengthEditText.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(2)});

        mWidthEditText.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(2)});

        mHeightEditText.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(2)});

        // Enter on a field moves focus to the next one (see mOnEnterClickedListener).
        mProductSkuPdNoEditText.setOnEnterClickedListener(mOnEnterClickedListener);

        mLengthEditText.setOnEnterClickedListener(mOnEnterClickedListener);

        mWidthEditText.setOnEnterClickedListener(mOnEnterClickedListener);

        mHeightEditText.setOnEnterClickedListener(mOnEnterClickedListener);

        mGrossWeightEditText.setOnEnterClickedListener(mOnEnterClickedListener);

        // The right button submits with validation, and the left button records the box as not
        // collected.
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest(true);
            }
        });

        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest(false);
            }
        });
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "箱信息采集";
    }

    /**
     * Because three fields share this watcher, it re-reads all of them rather than relying on s,
     * which is only the field that changed.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            try {
                // Only the edited field is checked for emptiness here. An empty other field
                // reaches Double.parseDouble with an empty string and ends in the
                // NumberFormatException handler, which also shows 0.
                if (TextUtils.isEmpty(s.toString())) {
                    mVolumeTextView.setText("0");
                    return;
                }

                double length = 0;

                // Text for which StringUtils.editStartWithPoint returns true counts as 0 instead
                // of being parsed, and any zero dimension ends the calculation with a volume of 0.
                if (StringUtils.editStartWithPoint(mLengthEditText.getEditableText().toString().trim())) {
                    length = 0;
                } else {
                    length = Double.parseDouble(mLengthEditText.getEditableText().toString().trim());
                }

                if (0 == length) {
                    mVolumeTextView.setText("0");
                    return;
                }

                double width = 0;

                if (StringUtils.editStartWithPoint(mWidthEditText.getEditableText().toString().trim())) {
                    width = 0;
                } else {
                    width = Double.parseDouble(mWidthEditText.getEditableText().toString().trim());
                }

                if (0 == width) {
                    mVolumeTextView.setText("0");
                    return;
                }

                double height = 0;

                if (StringUtils.editStartWithPoint(mHeightEditText.getEditableText().toString().trim())) {
                    height = 0;
                } else {
                    height = Double.parseDouble(mHeightEditText.getEditableText().toString().trim());
                }

                if (0 == height) {
                    mVolumeTextView.setText("0");
                    return;
                }

                // 厘米换算为立方米，保留6位小数
                String resultStr = String.format(Locale.CHINA, "%.6f", length * width * height / 100 / 100 / 100);

                // 不足0.000001立方米时按0.000001显示
                if ("0.000000".equals(resultStr)) {
                    // Dividing by 100 three times turns cubic centimeters into cubic meters, and
                    // Locale.CHINA formats with a dot separator. For example, 50 × 40 × 30 = 60000
                    // gives 0.060000, while 0.5 × 0.5 × 0.5 = 0.125 formats to 0.000000 and is
                    // raised here to 0.000001, which the volume check in handleBlankInput accepts.
                    resultStr = "0.000001";
                }

                mVolumeTextView.setText(resultStr);
            } catch (NumberFormatException ex) {
                // Any unparsable dimension resets the label to 0, which handleBlankInput later
                // rejects as zero volume.
                mVolumeTextView.setText("0");
                ex.printStackTrace();
            }

        }
    };

    /**
     * True means submit: validation must pass, and the flag becomes 2 unless it is already 3,
     * which is kept. False means skip: the flag is forced to 1 and no form values are copied, so
     * the request carries only what initView or the caller put in it.
     */
    private void sendRequest(final boolean isCompleted) {
        if (isCompleted) {
            if (!handleBlankInput()) {
                return;
            }

            if (3 != mInputLogisticsRequestModel.getInputLogistics()) {
                mInputLogisticsRequestModel.setInputLogistics(2);
            }
        } else {
            mInputLogisticsRequestModel.setInputLogistics(1);
        }

        // The progress dialog opens in onStart and closes in onCompleted on success or in onError
        // on failure.
        mApiWrapper.inputLogistics(mInputLogisticsRequestModel).compose(new RedirectResponseTransformer<BaseModel>())
                .subscribe(new Subscriber<BaseModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // After a failure the activity stays open, and the box code field is
                        // refocused with its text selected so the next scan replaces it.
                        shortToast(e.getMessage());
                        dismissProgressDialog();
                        mProductSkuPdNoEditText.requestFocus();
                        mProductSkuPdNoEditText.selectAll();
                    }

                    @Override
                    public void onNext(final BaseModel baseModel) {
                        shortToast("采集成功");

                        // Listeners on "packRate" receive a String: the typed pack rate after a
                        // submit, or "1" after a skip.
                        if (isCompleted) {
                            // 提交时回传输入的包装率
                            EventBus.getDefault().post(mProductPackRateEditText.getText().toString().trim(),
                                    "packRate");
                        } else {
                            EventBus.getDefault().post("1", "packRate");
                        }

                        Intent intent = new Intent(BoxLogisticsActivity.this, ReceiveRecordActivity.class);

                        // CLEAR_TOP together with SINGLE_TOP brings an existing
                        // ReceiveRecordActivity to the front, removes activities above it and
                        // hands it this intent instead of creating a new instance; finish then
                        // closes this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        startActivity(intent);

                        finish();
                    }
                });

    }

    /**
     * Runs checks in a fixed order and stops at the first failure with a toast. The order is: box
     * code; length, width and height, each present and at least 0.01 (so 0.005 is rejected);
     * weight and pack rate present; a positive volume label; a pack rate above 0. Only when every
     * check passes are the trimmed values written into the request's product fields, so a false
     * return leaves the request unchanged.
     */
    private boolean handleBlankInput() {
        if (TextUtils.isEmpty(mProductSkuPdNoEditText.getText().toString().trim())) {
            shortToast("请输入 箱码");
            return false;
        }

        if (TextUtils.isEmpty(mLengthEditText.getText().toString().trim())) {
            shortToast("请输入 长 (厘米)");
            return false;
        }

        double mProductLengthDouble = Utils.getDoubleFromString(mLengthEditText.getText().toString().trim());

        if (mProductLengthDouble < 0.01) {
            shortToast("箱长不可以小于0.01厘米");
            return false;
        }

        if (TextUtils.isEmpty(mWidthEditText.getText().toString().trim())) {
            shortToast("请输入 宽 (厘米)");
            return false;
        }

        double mProductWidthDouble = Utils.getDoubleFromString(mWidthEditText.getText().toString().trim());

        if (mProductWidthDouble < 0.01) {
            shortToast("箱宽不可以小于0.01厘米");
            return false;
        }

        if (TextUtils.isEmpty(mHeightEditText.getText().toString().trim())) {
            shortToast("请输入 高 (厘米)");
            return false;
        }

        double mProductHeightDouble = Utils.getDoubleFromString(mHeightEditText.getText().toString().trim());
        if (mProductHeightDouble < 0.01) {
            shortToast("箱高不可以小于0.01厘米");
            return false;
        }

        if (TextUtils.isEmpty(mGrossWeightEditText.getText().toString().trim())) {
            shortToast("请输入 重量 (KG)");
            return false;
        }

        if (TextUtils.isEmpty(mProductPackRateEditText.getText().toString().trim())) {
            shortToast("请输入 箱包装率");
            return false;
        }

        // Reads the label filled by textWatcher instead of recomputing the volume, so the result
        // depends on the watcher having run after the last dimension edit.
        if (Utils.getDoubleFromString(mVolumeTextView.getText().toString()) <= 0) {
            shortToast("体积不能为0");
            return false;
        }

        // The pack rate goes through Utils.getIntFromString, so it is checked and stored as an
        // int; "12" passes, and "0" is rejected.
        if (Utils.getIntFromString(mProductPackRateEditText.getText().toString().trim()) <= 0) {
            shortToast("包装率不能为0");
            return false;
        }

        mInputLogisticsRequestModel.setProductSkuPdNo(mProductSkuPdNoEditText.getText().toString().trim());

        mInputLogisticsRequestModel.setProductLength(
                Utils.getDoubleFromString(mLengthEditText.getText().toString().trim()));

        mInputLogisticsRequestModel.setProductWidth(
                Utils.getDoubleFromString(mWidthEditText.getText().toString().trim()));

        mInputLogisticsRequestModel.setProductHeight(
                Utils.getDoubleFromString(mHeightEditText.getText().toString().trim()));

        mInputLogisticsRequestModel.setProductGrossWeight(
                Utils.getDoubleFromString(mGrossWeightEditText.getText().toString().trim()));

        mInputLogisticsRequestModel.setProductPackRate(
                Utils.getIntFromString(mProductPackRateEditText.getText().toString().trim()));

        return true;

    }

    /**
     * Steps keyboard or scanner entry down the form. An empty trimmed value shows a toast and
     * keeps focus; otherwise focus moves from box code to length, width, height, weight and then
     * pack rate. Each move selects the next field's text so new input replaces it.
     */
    private ScanableEditText.OnEnterClickedListener mOnEnterClickedListener = new ScanableEditText.OnEnterClickedListener() {

        @Override
        public void onEnterClick(final View v) {
            if (TextUtils.isEmpty(((ScanableEditText) v).getText().toString().trim())) {
                shortToast("请输入有效值");
                return;
            }

            int resId = v.getId();

            if (resId == R.id.productSkuPdNoEditText) {
                mLengthEditText.requestFocus();
                mLengthEditText.selectAll();
            } else if (resId == R.id.lengthEditText) {
                mWidthEditText.requestFocus();
                mWidthEditText.selectAll();
            } else if (resId == R.id.widthEditText) {
                mHeightEditText.requestFocus();
                mHeightEditText.selectAll();
            } else if (resId == R.id.heightEditText) {
                mGrossWeightEditText.requestFocus();
                mGrossWeightEditText.selectAll();
            } else if (resId == R.id.grossWeightEditText) {
                mProductPackRateEditText.requestFocus();
                mProductPackRateEditText.selectAll();
            } else if (resId == R.id.productPackRateEditText) {
                mMiddleButton.requestFocus();
            }

        }
    };

    @Override
    public void onBackPressed() {
        // Posts "1" on "packRate" before leaving, the same value a skip sends.
        EventBus.getDefault().post("1", "packRate");
        super.onBackPressed();

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // 屏蔽物理返回键
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Returning true consumes the hardware back key press, so it is not passed on to the
        // superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
