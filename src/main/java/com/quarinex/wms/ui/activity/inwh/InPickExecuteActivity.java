/*
 * Drives a put-away screen in which a pallet (LPN) number, then a SKU code, then a target location
 * are scanned into one input field, and each is checked by a server call. stepType decides which
 * check the next Enter on that field runs. Each successful response stores the values later calls
 * need (receipt and business types, SKU, company, putaway id, location) and moves the step
 * forward. Quantities are typed as boxes plus singles, totalled by a text watcher, checked against
 * the waiting quantity and submitted with a request id. After a submit the screen either goes back
 * to the pallet scan or keeps the pallet and waits for its next SKU.
 */
package com.quarinex.wms.ui.activity.inwh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.wms.R;
import com.quarinex.wms.app.Constants;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.UmHelper;
import com.quarinex.wms.utils.Utils;

import java.util.UUID;

import rx.Subscriber;

/**
 * Handles Enter on the three ScanableEditText fields and clicks on the left and right bar buttons.
 */
public class InPickExecuteActivity extends BaseActivity implements ScanableEditText.OnEnterClickedListener, View.OnClickListener {

    /**
     * Bar buttons: initView labels the left one for task browsing and the right one for submit,
     * and hides the middle one.
     */
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.edtScan)
    ScanableEditText edtScan;
    @BindView(R.id.tvLpnNo)
    TextView tvLpnNo;
    @BindView(R.id.tvInPickType)
    TextView tvInPickType;
    @BindView(R.id.tvSkuBarCode)
    TextView tvSkuBarCode;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvPackRate)
    TextView tvPackRate;
    @BindView(R.id.tvBatchNo)
    TextView tvBatchNo;
    @BindView(R.id.tvABC)
    TextView tvABC;
    @BindView(R.id.tvRecLoc)
    TextView tvRecLoc;
    @BindView(R.id.tvUpLoc)
    TextView tvUpLoc;
    @BindView(R.id.tvBoxQtyShort)
    TextView tvBoxQtyShort;
    @BindView(R.id.tvSingleQtyShort)
    TextView tvSingleQtyShort;
    @BindView(R.id.tvTotalQtyShort)
    TextView tvTotalQtyShort;
    @BindView(R.id.tvBoxQtyWaitUp)
    TextView tvBoxQtyWaitUp;
    @BindView(R.id.tvSingleQtyWaitUp)
    TextView tvSingleQtyWaitUp;
    @BindView(R.id.tvTotalQtyWaitUp)
    TextView tvTotalQtyWaitUp;
    @BindView(R.id.tvTotalQtyUp)
    TextView tvTotalQtyUp;
    /**
     * Put-away quantity inputs for boxes and loose singles; both feed mTextWatcher, which writes
     * their combined total into tvTotalQtyUp, and that total is the value submit reads.
     */
    @BindView(R.id.edtBoxQtyUp)
    ScanableEditText edtBoxQtyUp;
    @BindView(R.id.edtSingleQtyUp)
    ScanableEditText edtSingleQtyUp;

    /**
     * Starts the screen with an optional pallet number; initData runs the pallet check on a
     * non-empty value, so the manual pallet scan is skipped.
     */
    public static void launchActivity(Context context, String lpnNo) {
        Intent intent = new Intent(context, InPickExecuteActivity.class);
        intent.putExtra("lpnNo", lpnNo);
        context.startActivity(intent);
    }

    /**
     * Order of the scan steps. stepType changes only inside successful server responses, so a
     * failed check leaves the user on the same step to scan again.
     */
    public enum StepType {
        NEED_LPN(0),
        NEED_SKUCODE(1),
        NEED_UPLOC(2);

        private int value;

        StepType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private StepType stepType = StepType.NEED_LPN;

    /**
     * Pallet-level and SKU-level state filled from the check responses and sent back in later
     * calls. resetViewData clears only skuCode and locationNo, so lpnNo, receiptType and
     * businessType carry over to the next SKU of the same pallet.
     */
    private String lpnNo;
    private String skuCode;
    private String locationNo;
    /**
     * Id sent with each submit. It is replaced only after a successful submit, so a retry after
     * onError sends the same id again.
     */
    private String requestUuid;
    private String companyCode;
    private int receiptType;
    private int businessType;
    private long putawaySysoNo;

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "上架";
    }

    @Override
    protected int getContentView() {
        return R.layout.inpick_activity_execute2;
    }

    @Override
    protected void initView() {
        // Binding must come before any access to the @BindView fields; until then they are null.
        ButterKnife.bind(this);
        mLeftButton.setVisibility(View.VISIBLE);
        mRightButton.setVisibility(View.VISIBLE);
        mMiddleButton.setVisibility(View.GONE);

        mLeftButton.setText("任务浏览");
        mRightButton.setText("提交");

        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Enter on the two quantity fields is handled only to move focus; see onEnterClick.
        edtScan.setOnEnterClickedListener(this);
        edtSingleQtyUp.setOnEnterClickedListener(this);
        edtBoxQtyUp.setOnEnterClickedListener(this);
        edtBoxQtyUp.addTextChangedListener(mTextWatcher);
        edtSingleQtyUp.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void initData() {
        requestUuid = UUID.randomUUID().toString();
        edtScan.requestFocus();
        // A pallet number passed in is typed into the scan field and run through onEnterClick
        // directly, as if Enter had been pressed. stepType is still NEED_LPN at this point, so the
        // pallet check runs.
        String lpnNo = getIntent().getStringExtra("lpnNo");
        if (!TextUtils.isEmpty(lpnNo)) {
            edtScan.setText(lpnNo);
            onEnterClick(edtScan);
        }
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEnterClick(View v) {
        // Read before any request starts; the response handlers below use this captured text, not
        // whatever the field holds when the response arrives.
        String scanStr = ((ScanableEditText) v).getEditableText().toString().trim();
        switch (v.getId()) {
            case R.id.edtScan:
                if (stepType == StepType.NEED_LPN) {
                    if (TextUtils.isEmpty(scanStr)) {
                        KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.in_need_lpn_no));
                        return;
                    }
                    mApiWrapper
                            .kwLpnCheck(scanStr)
                            .compose(new RedirectResponseTransformer<String>())
                            .subscribe(new Subscriber<String>() {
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
                                    dismissProgressDialog();
                                    KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
                                }

                                @Override
                                public void onNext(String response) {
                                    // lpnNo is taken from the response rather than from the
                                    // scanned text. That value, together with businessType and
                                    // receiptType, is what the later SKU check, location check,
                                    // task browsing and submit use.
                                    JSONObject jsonObject = JSONObject.parseObject(response);
                                    businessType = jsonObject.getIntValue("businessType");
                                    receiptType = jsonObject.getIntValue("receiptType");
                                    lpnNo = jsonObject.getString("lpnNo");
                                    tvLpnNo.setText(lpnNo);
                                    mLeftButton.setVisibility(View.VISIBLE);
                                    // businessType 1 looks its label up by receiptType in
                                    // Constants.kwInPickTypeMap. A value other than 1 to 3 leaves
                                    // the previous label in place.
                                    if (businessType == 1) {
                                        tvInPickType.setText(Constants.kwInPickTypeMap.get(receiptType));
                                    } else if (businessType == 2) {
                                        tvInPickType.setText("补货");
                                    } else if (businessType == 3) {
                                        tvInPickType.setText("移动");
                                        // Hides task browsing for this type. It is shown again
                                        // when a later pallet of another type is scanned.
                                        mLeftButton.setVisibility(View.GONE);
                                    }
                                    // Clearing the scan field here makes the next scan be read as
                                    // a SKU code.
                                    stepType = StepType.NEED_SKUCODE;
                                    clearEdt(getString(R.string.in_need_sku_code));
                                }
                            });
                } else if (stepType == StepType.NEED_SKUCODE) {
                    if (TextUtils.isEmpty(scanStr)) {
                        KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.in_need_sku_code));
                        return;
                    }
                    // The SKU is checked against the receiptType and lpnNo stored by the pallet
                    // step.
                    mApiWrapper
                            .kwSkuCheck(receiptType, lpnNo, scanStr)
                            .compose(new RedirectResponseTransformer<String>())
                            .subscribe(new Subscriber<String>() {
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
                                    dismissProgressDialog();
                                    KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
                                }

                                @Override
                                public void onNext(String response) {
                                    JSONObject jsonObject = JSONObject.parseObject(response);
                                    String skuName = jsonObject.getString("skuName");
                                    String recLocNo = jsonObject.getString("locationNo");
                                    int waitQty = jsonObject.getIntValue("waitQty");
                                    // skuCode is stored from the response, while tvSkuBarCode
                                    // shows the raw scanned text (set below).
                                    skuCode = jsonObject.getString("skuCode");
                                    String lotNo = jsonObject.getString("lotNo");
                                    companyCode = jsonObject.getString("companyCode");
                                    // Kept for the submit call, together with companyCode.
                                    putawaySysoNo = jsonObject.getLongValue("putawaySysoNo");
                                    String companyName = jsonObject.getString("companyName");
                                    String abcFlag = jsonObject.getString("abcFlag");
                                    int pickShortNum = jsonObject.getIntValue("pickShortNum");
                                    tvBatchNo.setText(lotNo);
                                    tvSkuName.setText(skuName);
                                    tvRecLoc.setText(recLocNo);
                                    tvCompany.setText(companyCode + " " + companyName);
                                    tvABC.setText(abcFlag);
                                    // A missing pack rate counts as 1 so box/single splits stay valid
                                    int packRate = jsonObject.getIntValue("packRate") == 0 ? 1 : jsonObject.getIntValue("packRate");
                                    tvPackRate.setText(String.valueOf(packRate));
                                    // Splits a quantity into whole boxes and leftover singles. For
                                    // example, pickShortNum 25 with packRate 12 gives 25 / 12 = 2
                                    // boxes and 25 % 12 = 1 single, and waitQty 30 gives 2 boxes
                                    // and 6 singles.
                                    tvBoxQtyShort.setText(String.valueOf(pickShortNum / packRate));
                                    tvSingleQtyShort.setText(String.valueOf(pickShortNum % packRate));
                                    tvTotalQtyShort.setText(String.valueOf(pickShortNum));
                                    tvBoxQtyWaitUp.setText(String.valueOf(waitQty / packRate));
                                    tvSingleQtyWaitUp.setText(String.valueOf(waitQty % packRate));
                                    tvTotalQtyWaitUp.setText(String.valueOf(waitQty));
                                    tvSkuBarCode.setText(scanStr);
                                    stepType = StepType.NEED_UPLOC;
                                    clearEdt(getString(R.string.in_need_up_loc));
                                }
                            });
                } else if (stepType == StepType.NEED_UPLOC) {
                    // Checks the scanned location against the current SKU, company and business
                    // type. stepType stays NEED_UPLOC afterwards, so scanning another location
                    // checks again and replaces locationNo.
                    mApiWrapper
                            .kwLocationCheck(receiptType, skuCode, scanStr, companyCode, businessType)
                            .compose(new RedirectResponseTransformer<String>())
                            .subscribe(new Subscriber<String>() {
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
                                    dismissProgressDialog();
                                    KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
                                }

                                @Override
                                public void onNext(String response) {
                                    // locationNo and the shown location are set only when the
                                    // check passes; focus then moves to the box quantity.
                                    tvUpLoc.setText(scanStr);
                                    locationNo = scanStr;
                                    edtBoxQtyUp.requestFocus();
                                }
                            });
                }
                break;
            // Enter on the quantity fields only moves focus: from boxes to singles, then to the
            // submit button.
            case R.id.edtBoxQtyUp:
                edtSingleQtyUp.requestFocus();
                break;
            case R.id.edtSingleQtyUp:
                mRightButton.requestFocus();
                break;
        }
    }

    /**
     * Empties the scan field and shows the hint for the next expected scan; every step change goes
     * through it.
     */
    private void clearEdt(String hint) {
        edtScan.setText("");
        edtScan.setHint(hint);
        edtScan.requestFocus();
    }

    // Recomputes the total put-away quantity as boxes * pack rate + singles
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // setText("0") on an empty field fires this watcher again, and that nested call computes
        // with the new text. The selection call keeps the cursor after the zero. For example, pack
        // rate 12, 2 boxes and 5 singles give 2 * 12 + 5 = 29.
        @Override
        public void afterTextChanged(Editable s) {
            String boxQty = edtBoxQtyUp.getText().toString().trim();
            String singleQty = edtSingleQtyUp.getText().toString().trim();
            if (TextUtils.isEmpty(boxQty)) {
                edtBoxQtyUp.setText("0");
                edtBoxQtyUp.setSelection(edtBoxQtyUp.length());
            }
            if (TextUtils.isEmpty(singleQty)) {
                edtSingleQtyUp.setText("0");
                edtSingleQtyUp.setSelection(edtSingleQtyUp.length());
            }
            // Pack rate is read back from the label set by the SKU check, which holds at least 1
            // after that check has succeeded.
            int packRate = Utils.getIntFromString(tvPackRate.getText().toString().trim());
            int totalBoxQty = Utils.getIntFromString(boxQty);
            int totalSingleQty = Utils.getIntFromString(singleQty);
            tvTotalQtyUp.setText(String.valueOf(totalBoxQty * packRate + totalSingleQty));
        }
    };

    public void onClick(View v) {
        switch (v.getId()) {
            // Task browsing needs a checked pallet; the current type label text is passed along
            // with it.
            case R.id.leftButton:
                //任务浏览
                if (TextUtils.isEmpty(lpnNo)) {
                    KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.in_need_lpn_no));
                    return;
                }
                InPickDetailActivity.launchActivity(this, lpnNo, String.valueOf(tvInPickType.getText().toString()));
                break;
            case R.id.rightButton:
                onRightClick();
                break;
        }
    }

    /**
     * Checks run in this order: pallet, SKU, location, non-zero total, then quantity against the
     * waiting amount. The first failure is reported and stops the submit.
     */
    public void onRightClick() {
        //提交
        if (TextUtils.isEmpty(lpnNo)) {
            KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.in_need_lpn_no));
            return;
        }
        if (TextUtils.isEmpty(skuCode)) {
            KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.in_need_sku_code));
            return;
        }
        if (TextUtils.isEmpty(locationNo)) {
            KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.in_need_up_loc));
            return;
        }
        // The total comes from tvTotalQtyUp, which only mTextWatcher and resetViewData write.
        int qtyUp = Utils.getIntFromString(tvTotalQtyUp.getText().toString().trim());
        if (qtyUp == 0) {
            KwErrorUtils.kwErrorHandle(edtBoxQtyUp, "上架数量不能为0");
            return;
        }
        int qtyWaitUp = Utils.getIntFromString(tvTotalQtyWaitUp.getText().toString());
        // businessType 2 must put away exactly the waiting quantity; other types may put away less
        // but never more. With 30 waiting, 29 is rejected for type 2 and accepted for type 1, and
        // 31 is rejected for both.
        if (businessType == 2 && qtyUp != qtyWaitUp) {
            KwErrorUtils.kwErrorHandle(edtBoxQtyUp, "上架数量必须等于待上架数量");
            return;
        }
        if (qtyUp > qtyWaitUp) {
            KwErrorUtils.kwErrorHandle(edtBoxQtyUp, "上架数量不能大于待上架数量");
            return;
        }
        // The quantity fields are locked from onStart until the request ends. onError unlocks
        // them, and a success unlocks them through resetViewData.
        mApiWrapper
                .kwPutawaySubmit(receiptType, lpnNo, skuCode, locationNo, qtyUp, requestUuid, companyCode, businessType, putawaySysoNo)
                .compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                        edtBoxQtyUp.setEnabled(false);
                        edtSingleQtyUp.setEnabled(false);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
                        edtBoxQtyUp.setEnabled(true);
                        edtSingleQtyUp.setEnabled(true);
                    }

                    @Override
                    public void onNext(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // A true putawayCompleteFlag means the whole pallet is done: pallet state
                        // and labels are cleared and the flow restarts at the pallet scan.
                        // Otherwise the pallet stays, and only SKU data is cleared for its next
                        // SKU.
                        boolean flag = jsonObject.getBoolean("putawayCompleteFlag");
                        if (flag) {
                            shortToast(lpnNo + "栈板已上架完成");
                            tvLpnNo.setText("");
                            tvInPickType.setText("");
                            lpnNo = null;
                            resetViewData();
                            stepType = StepType.NEED_LPN;
                            clearEdt(getString(R.string.in_need_lpn_no));
                            UmHelper.trackNative(InPickExecuteActivity.this, "pda_in_location", "上架完成");
                        } else {
                            shortToast("提交成功");
                            resetViewData();
                            stepType = StepType.NEED_SKUCODE;
                            clearEdt(getString(R.string.in_need_sku_code));
                        }
                    }
                });
    }

    /**
     * Clears SKU-level state and display for the next item and leaves the pallet fields alone.
     * Setting the quantity fields to "0" fires mTextWatcher, and a new requestUuid makes the next
     * submit a separate request.
     */
    private void resetViewData() {
        skuCode = null;
        locationNo = null;
        tvSkuBarCode.setText("");
        tvSkuName.setText("");
        tvCompany.setText("");
        tvPackRate.setText("");
        tvBatchNo.setText("");
        tvABC.setText("");
        tvRecLoc.setText("");
        tvUpLoc.setText("");
        tvBoxQtyShort.setText("0");
        tvSingleQtyShort.setText("0");
        tvTotalQtyShort.setText("0");

        tvBoxQtyWaitUp.setText("0");
        tvSingleQtyWaitUp.setText("0");
        tvTotalQtyWaitUp.setText("0");

        tvTotalQtyUp.setText("0");
        edtScan.setText("");
        edtBoxQtyUp.setText("0");
        edtSingleQtyUp.setText("0");

        edtBoxQtyUp.setEnabled(true);
        edtSingleQtyUp.setEnabled(true);

        requestUuid = UUID.randomUUID().toString();
    }
}
