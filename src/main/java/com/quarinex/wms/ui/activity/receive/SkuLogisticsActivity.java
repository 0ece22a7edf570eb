/*
 * Captures a SKU's logistics data: length, width and height in centimetres, gross weight, and a
 * goods type chosen from a spinner. launchActivity passes a ReceiptSkuCheckSkuModel as an extra,
 * and obtainParam copies its identity fields into an InputLogisticsRequestModel. initView fills
 * the inputs from the SKU master data and wires the middle button by the model's inputLogistics
 * value. initListener keeps the volume display in step with the three dimensions. On the middle
 * button, handleBlankInput validates the fields and writes them into the same request model, which
 * is then either submitted (value 1) or passed to BoxLogisticsActivity (value 3).
 */
package com.quarinex.wms.ui.activity.receive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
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
import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Subscriber;

public class SkuLogisticsActivity extends BaseActivity {

    /**
     * Extra key shared by launchActivity and obtainParam.
     */
    private static final String SLA_INTENT_TAG = "SLA_INTENT_TAG";

    @BindView(R.id.skuCodeTextView)
    TextView mSkuCodeTextView;
    @BindView(R.id.skuNameTextView)
    TextView mSkuNameTextView;
    @BindView(R.id.barCodeTextView)
    TextView mBarCodeTextView;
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
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.spGoodsType)
    Spinner mSpGoodsType;

    /**
     * Stays null when the intent has no extras, and initView then skips everything after its null
     * check.
     */
    private ReceiptSkuCheckSkuModel mReceiptSkuCheckSkuModel = null;
    /**
     * One request object is filled over the screen's life: identity fields in obtainParam, goods
     * type on spinner selection, measurements in handleBlankInput.
     */
    private InputLogisticsRequestModel mInputLogisticsRequestModel = new InputLogisticsRequestModel();
    /**
     * Maps spinner position to goods-type code. initData fills it as 0→0 through 3→3, and both
     * button handlers treat code 0 as no type chosen.
     */
    private Map<Integer, Integer> mapGoodsType = new HashMap<>();

    public static void launchActivity(Activity activity, ReceiptSkuCheckSkuModel receiptSkuCheckSkuModel) {
        Intent intent = new Intent(activity, SkuLogisticsActivity.class);
        // obtainParam reads this back with getSerializable, so the model is sent and received as a
        // Serializable.
        intent.putExtra(SLA_INTENT_TAG, receiptSkuCheckSkuModel);
        activity.startActivity(intent);
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        mReceiptSkuCheckSkuModel = (ReceiptSkuCheckSkuModel) bundle.getSerializable(SLA_INTENT_TAG);
        // These four values come straight from the scanned SKU, so the request identifies the SKU
        // and its pack rate before any measurement is entered.
        mInputLogisticsRequestModel.setSysNo(mReceiptSkuCheckSkuModel.getSkuSysNo());
        mInputLogisticsRequestModel.setPackRate(mReceiptSkuCheckSkuModel.getMstSku().getPackRate());
        mInputLogisticsRequestModel.setSkuPdNo(mReceiptSkuCheckSkuModel.getSkuCode());
        mInputLogisticsRequestModel.setInputLogistics(mReceiptSkuCheckSkuModel.getInputLogistics());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sku_logistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getActivityTitle() {
        return "新品采集";
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return false;
    }

    @Override
    protected void beforeContentView() {

    }

    /**
     * Back does nothing on this screen; the submit path leaves through finish.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only the middle button is used; its label and action depend on inputLogistics below.
        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);
        if (mReceiptSkuCheckSkuModel == null) {
            return;
        }

        // 1 submits the measurements directly, and 3 opens the box-information screen with both
        // models. Any other value leaves the middle button with no label or listener set here.
        switch (mReceiptSkuCheckSkuModel.getInputLogistics()) {
            case 1: {
                mMiddleButton.setText("提交");
                mMiddleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // handleBlankInput both validates and copies the inputs into the request
                        // model, so it must run before the type check and the network call.
                        if (!handleBlankInput()) {
                            return;
                        }
                        // Spinner position 0 maps to code 0, meaning no type was picked, so the
                        // request is blocked with a toast.
                        if (mInputLogisticsRequestModel.getSkuSizeType() == 0) {
                            longToast("必须选择商品类型");
                            return;
                        }

                        // The subscriber shows a progress dialog when it starts and hides it on
                        // completion or on error.
                        mApiWrapper.inputLogistics(mInputLogisticsRequestModel)
                                .compose(new RedirectResponseTransformer<>())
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
                                    public void onError(Throwable e) {
                                        // Shows the error's message; the screen stays open so the
                                        // user can try again.
                                        shortToast(e.getMessage());
                                        dismissProgressDialog();
                                    }

                                    @Override
                                    public void onNext(BaseModel baseModel) {
                                        shortToast("采集成功");
                                        // Subscribers listen on the "packRate" tag. The payload is
                                        // an empty string. The screen then closes, back to receiving.
                                        EventBus.getDefault().post("", "packRate");
                                        finish();
                                    }
                                });
                    }
                });
            }
            break;
            // The box screen receives the request model already validated and filled, including
            // the goods type.
            case 3: {
                mMiddleButton.setText("箱信息");
                mMiddleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!handleBlankInput()) {
                            return;
                        }
                        if (mInputLogisticsRequestModel.getSkuSizeType() == 0) {
                            longToast("必须选择商品类型");
                            return;
                        }

                        // Nothing here finishes the current screen; it stays underneath the box
                        // screen.
                        BoxLogisticsActivity.launchActivity(SkuLogisticsActivity.this,
                                mReceiptSkuCheckSkuModel,
                                mInputLogisticsRequestModel);
                    }
                });
            }
            break;
            default:
                break;
        }

        mSkuCodeTextView.setText(mReceiptSkuCheckSkuModel.getSkuCode());
        mSkuNameTextView.setText(mReceiptSkuCheckSkuModel.getSkuName());
        mBarCodeTextView.setText(mReceiptSkuCheckSkuModel.getMstSku().getBarCode());
        // Example: a stored length of 0.12345 becomes 12.345 and, cut to two places, shows as
        // 12.34. An exception in any step is reported, and the fields after the failing one stay
        // unfilled.
        try {
            // stored dimensions are in metres, shown in centimetres
            mLengthEditText.setText(new BigDecimal(mReceiptSkuCheckSkuModel.getMstSku().getLength())
                    .multiply(new BigDecimal(100))
                    .setScale(2, BigDecimal.ROUND_DOWN)
                    .toPlainString());
            // Selecting the text lets a typed or scanned value replace it at once.
            mLengthEditText.selectAll();
            mWidthEditText.setText(new BigDecimal(mReceiptSkuCheckSkuModel.getMstSku().getWidth())
                    .multiply(new BigDecimal(100))
                    .setScale(2, BigDecimal.ROUND_DOWN)
                    .toPlainString());
            mHeightEditText.setText(new BigDecimal(mReceiptSkuCheckSkuModel.getMstSku().getHeight())
                    .multiply(new BigDecimal(100))
                    .setScale(2, BigDecimal.ROUND_DOWN)
                    .toPlainString());
            // Weight is shown as stored, with no unit change or rounding.
            mGrossWeightEditText.setText(String.valueOf(mReceiptSkuCheckSkuModel.getMstSku().getGrossWeight()));
            // Volume is shown unscaled and cut to six places, the same format the text watcher
            // writes.
            mVolumeTextView.setText(new BigDecimal(mReceiptSkuCheckSkuModel.getMstSku().getCube())
                    .setScale(6, BigDecimal.ROUND_DOWN)
                    .toPlainString());

        } catch (Exception ex) {
            CrashReport.postCatchedException(ex);
        }
        // Focus starts on length, the first step of the enter-key chain.
        mLengthEditText.requestFocus();
    }

    /**
     * Returns false at the first failing check, after a toast, and writes the four numbers into
     * the request model only when every check passes. Length, width and height must each be at
     * least 0.01. Weight only has to be non-empty. The volume text must be above zero. Values are
     * stored in the units typed, centimetres.
     */
    private boolean handleBlankInput() {
        if (TextUtils.isEmpty(mLengthEditText.getText().toString().trim())) {
            shortToast("请输入 长 (厘米)");
            return false;
        }
        if (Utils.getDoubleFromString(mLengthEditText.getText().toString().trim()) < 0.01) {
            shortToast("商品长不可以小于0.01厘米");
            return false;
        }
        if (TextUtils.isEmpty(mWidthEditText.getText().toString().trim())) {
            shortToast("请输入 宽 (厘米)");
            return false;
        }
        if (Utils.getDoubleFromString(mWidthEditText.getText().toString().trim()) < 0.01) {
            shortToast("商品宽不可以小于0.01厘米");
            return false;
        }
        if (TextUtils.isEmpty(mHeightEditText.getText().toString().trim())) {
            shortToast("请输入 高 (厘米)");
            return false;
        }
        if (Utils.getDoubleFromString(mHeightEditText.getText().toString().trim()) < 0.01) {
            shortToast("商品高不可以小于0.01厘米");
            return false;
        }
        if (TextUtils.isEmpty(mGrossWeightEditText.getText().toString().trim())) {
            shortToast("请输入 重量 (KG)");
            return false;
        }
        // Reads the display the text watcher maintains, so a volume shown as 0 is rejected here.
        if (Utils.getDoubleFromString(mVolumeTextView.getText().toString()) <= 0) {
            shortToast("体积不能为0");
            return false;
        }

        // Reached only after every check, so the request holds exactly the values just validated.
        mInputLogisticsRequestModel.setLength(Utils.getDoubleFromString(mLengthEditText.getText().toString().trim()));
        mInputLogisticsRequestModel.setWidth(Utils.getDoubleFromString(mWidthEditText.getText().toString().trim()));
        mInputLogisticsRequestModel.setHeight(Utils.getDoubleFromString(mHeightEditText.getText().toString().trim()));
        mInputLogisticsRequestModel.setGrossWeight(Utils.getDoubleFromString(mGrossWeightEditText.getText().toString().trim()));

        return true;
    }

    @Override
    protected void initListener() {
        // Only the three dimensions feed the volume; editing the weight does not recompute it.
        mLengthEditText.addTextChangedListener(textWatcher);
        mWidthEditText.addTextChangedListener(textWatcher);
        mHeightEditText.addTextChangedListener(textWatcher);
        // Limits each dimension to two decimal places, in line with the 0.01 minimum checked on
        // submit.
        mLengthEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        mWidthEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        mHeightEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        // Enter on each field moves focus to the next, ending on the middle button.
        mLengthEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mWidthEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mHeightEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mGrossWeightEditText.setOnEnterClickedListener(mOnEnterClickedListener);

        final String[] skuTypes = getResources().getStringArray(R.array.sku_logistics_type);

        // The closed spinner and its drop-down rows are both built through getView from the same
        // item layout, so they look alike.
        mSpGoodsType.setAdapter(new ArrayAdapter<String>(this, R.layout.view_spinner_item, skuTypes) {
            @Override
            @NonNull
            public View getView(int position, View convertView,
                                @NonNull ViewGroup parent) {

                TextView textView = (TextView) super.getView(position, convertView,
                        parent);
                String msg = skuTypes[position];
                textView.setText(msg);
                return textView;
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                String msg = skuTypes[position];
                textView.setText(msg);
                return textView;
            }
        });

        mSpGoodsType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the goods-type code as soon as the user picks a position; the submit
                // handlers read it from the request model.
                mInputLogisticsRequestModel.setSkuSizeType(mapGoodsType.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void initData() {
        // Position-to-code table, identity for 0 to 3; onItemSelected reads it on each selection.
        mapGoodsType.put(0, 0);
        mapGoodsType.put(1, 1);
        mapGoodsType.put(2, 2);
        mapGoodsType.put(3, 3);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Clearing the field that just changed shows 0 straight away.
                if (TextUtils.isEmpty(s.toString())) {
                    mVolumeTextView.setText("0");
                    return;
                }
                double length = 0;
                // When StringUtils.editStartWithPoint accepts the text, the length is taken as 0
                // without parsing.
                if (StringUtils.editStartWithPoint(mLengthEditText.getEditableText().toString().trim())) {
                    length = 0;
                } else {
                    length = Double.parseDouble(mLengthEditText.getEditableText().toString().trim());
                }
                // Any zero dimension gives volume 0, which handleBlankInput rejects.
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

                double heigth = 0;
                if (StringUtils.editStartWithPoint(mHeightEditText.getEditableText().toString().trim())) {
                    heigth = 0;
                } else {
                    heigth = Double.parseDouble(mHeightEditText.getEditableText().toString().trim());
                }
                if (0 == heigth) {
                    mVolumeTextView.setText("0");
                    return;
                }

                // cubic centimetres to cubic metres
                double result = ((length * width * heigth) / 100 / 100 / 100);
                // Example: 10 × 20 × 30 cm = 6000 cm³, divided by 1,000,000 = 0.006 m³, shown as
                // 0.006000. The fixed locale keeps a decimal point, so the comparison below works
                // on any device.
                String volume = String.format(Locale.CHINA, "%.6f", result);

                // A positive volume under half a millionth formats as 0.000000 and is raised to
                // the smallest shown value, so it still passes the volume check. Example: 0.01 cm
                // on each side gives 1e-12 m³, shown as 0.000001.
                if ("0.000000".equals(volume)) {
                    volume = "0.000001";
                }

                mVolumeTextView.setText(volume);

            } catch (NumberFormatException ex) {
                // Text that does not parse ends here, for instance an empty field other than the
                // one just edited. The exception is reported, and the volume display keeps its
                // last value.
                CrashReport.postCatchedException(ex);
            }
        }
    };

    private ScanableEditText.OnEnterClickedListener mOnEnterClickedListener = new ScanableEditText.OnEnterClickedListener() {
        @Override
        public void onEnterClick(View view) {
            // An empty field keeps focus and shows a toast instead of advancing.
            if (TextUtils.isEmpty(((ScanableEditText) view).getText().toString())) {
                shortToast("请输入有效值");
                return;
            }
            // Focus moves length → width → height → weight. Each step selects the next field's
            // text so a new value replaces it.
            int id = view.getId();
            if (id == R.id.lengthEditText) {
                mWidthEditText.requestFocus();
                mWidthEditText.selectAll();
                return;
            }

            if (id == R.id.widthEditText) {
                mHeightEditText.requestFocus();
                mHeightEditText.selectAll();
                return;
            }

            if (id == R.id.heightEditText) {
                mGrossWeightEditText.requestFocus();
                mGrossWeightEditText.selectAll();
                return;
            }

            if (id == R.id.grossWeightEditText) {
                // The last step puts focus on the middle button, whose action was set in initView.
                mMiddleButton.requestFocus();
                return;
            }
        }
    };
}
