/*
 * Collects a SKU's logistics attributes (length, width, height, gross weight, net weight and pack
 * rate) and posts them with the SKU's system number through inputLogistics. Callers start it with
 * launchActivity(), which puts the number, code and name into the intent; obtainParam() reads them
 * back and initView() shows the code and name. Enter in each field moves focus to the next, and
 * Enter in the last field is bound to the submit button. The only finish() call here follows a
 * successful submit, onBackPressed() does nothing, and enableHomeAsUpAction() returns false.
 */
package com.quarinex.wms.ui.activity.inwh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.model.BaseModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;

import rx.Subscriber;

public class InputLogisticsActivity extends BaseActivity {

    /**
     * Extra keys shared by launchActivity() and obtainParam(); values arrive only because both
     * sides use the same constants.
     */
    private static final String INTENT_SKUSYSNO = "input_logistics_intent_skusysno";
    private static final String INTENT_SKUCODE = "input_logistics_intent_skucode";
    private static final String INTENT_SKUNAME = "input_logistics_intent_skuname";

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

    @BindView(R.id.lengthEditText)
    ScanableEditText mLengthEditText;
    @BindView(R.id.widthEditText)
    ScanableEditText mWidthEditText;
    @BindView(R.id.heightEditText)
    ScanableEditText mHeightEditText;
    @BindView(R.id.grossWeightEditText)
    ScanableEditText mGrossWeightEditText;
    @BindView(R.id.netWeightEditText)
    ScanableEditText mNetWeightEditText;
    @BindView(R.id.packRateEditText)
    ScanableEditText mPackRateEditText;

    String skuCode, skuName;
    /**
     * Stays 0 when no SKU number was passed, and is then sent to inputLogistics as 0.
     */
    private long skuSysNo = 0;

    /**
     * Starts the screen for a result under requestCode. This class never calls setResult, so the
     * caller learns only that the screen returned.
     */
    public static void launchActivity(Activity from, int requestCode, long skuSysNo, String skuCode, String skuName) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_SKUSYSNO, skuSysNo);
        intent.putExtra(INTENT_SKUCODE, skuCode);
        intent.putExtra(INTENT_SKUNAME, skuName);
        intent.setClass(from, InputLogisticsActivity.class);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // A missing bundle or a zero number stops reading here, so skuCode and skuName stay null
        // and the text views show empty.
        skuSysNo = bundle.getLong(INTENT_SKUSYSNO, 0l);
        if (0 == skuSysNo) {
            return;
        }
        skuCode = bundle.getString(INTENT_SKUCODE);
        skuName = bundle.getString(INTENT_SKUNAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_input_logistics;
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The side buttons are INVISIBLE rather than GONE, so they keep their space and the middle
        // button stays centred.
        mLeftButton.setVisibility(View.INVISIBLE);
        mRightButton.setVisibility(View.INVISIBLE);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("提交");
        mSkuCodeTextView.setText(skuCode);
        mSkuNameTextView.setText(skuName);
        shortToast("物流属性采集");
    }

    @Override
    protected String getActivityTitle() {
        return "收货录入-物流属性采集";
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Enter in the pack-rate field, the last in the chain, presses the submit button; the
        // other five fields share mOnEnterClickedListener to move focus onward.
        mPackRateEditText.setEnterActionBindButton(mMiddleButton);
        mLengthEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mWidthEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mHeightEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mGrossWeightEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mNetWeightEditText.setOnEnterClickedListener(mOnEnterClickedListener);
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return false;
    }

    /**
     * Checks the six fields in screen order and stops at the first empty one with a toast naming
     * it. Only emptiness is checked, so any text, numeric or not, is passed on as a string.
     */
    @OnClick(R.id.middleButton)
    public void onClick(View v) {

        if (!isValidInput(mLengthEditText)) {
            shortToast("请输入'长'");
            return;
        }
        if (!isValidInput(mWidthEditText)) {
            shortToast("请输入'宽'");
            return;
        }
        if (!isValidInput(mHeightEditText)) {
            shortToast("请输入'高'");
            return;
        }
        if (!isValidInput(mGrossWeightEditText)) {
            shortToast("请输入'毛重'");
            return;
        }
        if (!isValidInput(mNetWeightEditText)) {
            shortToast("请输入'净重'");
            return;
        }
        if (!isValidInput(mPackRateEditText)) {
            shortToast("请输入'包装率'");
            return;
        }
        mApiWrapper.inputLogistics(skuSysNo, mLengthEditText.getText().toString(),
                mWidthEditText.getText().toString(), mHeightEditText.getText().toString(),
                mGrossWeightEditText.getText().toString(), mNetWeightEditText.getText().toString(),
                mPackRateEditText.getText().toString())
                .compose(new RedirectResponseTransformer<BaseModel>())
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
                    public void onError(Throwable throwable) {
                        // On error the screen stays open with the entered values, so the operator
                        // can retry with the same input.
                        dismissProgressDialog();
                        shortToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Success shows a toast and closes the screen; this is the only path here
                        // that calls finish().
                        shortToast("提交成功");
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        /**
         * Back Action is forbidden
         */
    }

    /**
     * Maps a field id to the next field in the chain length, width, height, gross weight, net
     * weight, pack rate. Pack rate has no branch because its Enter is bound to the button instead.
     */
    private ScanableEditText.OnEnterClickedListener mOnEnterClickedListener = new ScanableEditText.OnEnterClickedListener() {
        @Override
        public void onEnterClick(View view) {
            int id = view.getId();
            if (id == R.id.lengthEditText) {
                mWidthEditText.requestFocus();
            } else if (id == R.id.widthEditText) {
                mHeightEditText.requestFocus();
            } else if (id == R.id.heightEditText) {
                mGrossWeightEditText.requestFocus();
            } else if (id == R.id.grossWeightEditText) {
                mNetWeightEditText.requestFocus();
            } else if (id == R.id.netWeightEditText) {
                mPackRateEditText.requestFocus();
            }
        }
    };

    /**
     * True for any non-empty text, including whitespace alone such as a single space.
     */
    private boolean isValidInput(EditText editText) {
        String input = editText.getText().toString();
        return !TextUtils.isEmpty(input);
    }

}
