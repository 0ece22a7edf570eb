/*
 * Runs the receiving entry screen of a warehouse handheld in three stages that must happen in
 * order: validate a receipt or dispatch number, then a pallet number against it, then a SKU on
 * that pallet. Each server answer is kept in a field that gates the next stage and is copied into
 * one shared ReceiveConfirmRequestModel. An accepted SKU may branch to lot entry, logistics
 * capture, a pack-rate prompt or a robot-flag dialog, and comes back through onActivityResult or a
 * "packRate" event. The confirm button posts the built-up request with a box-plus-piece total,
 * then clears only the SKU stage so more SKUs can go on the same pallet. Other buttons show
 * received goods or receipt details, confirm the pallet, or complete a batch or the whole receipt.
 */
package com.quarinex.wms.ui.activity.receive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.wms.R;
import com.quarinex.wms.model.BaseModel;
import com.quarinex.wms.model.request.ReceiveConfirmRequestModel;
import com.quarinex.wms.model.response.LpnCheckResponseModel;
import com.quarinex.wms.model.response.ReceiptNoCheckResponseModel;
import com.quarinex.wms.model.response.ReceiptSkuCheckResponse;
import com.quarinex.wms.model.response.ReceiptSkuCheckSkuModel;
import com.quarinex.wms.model.response.ReceiveConfirmResponseModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.activity.inwh.InputLotActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.simple.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 收货录入
 */
public class ReceiveRecordActivity extends BaseActivity {

    /**
     * Request code for InputLotActivity; onActivityResult resumes logistics handling only when a
     * non-empty lot comes back under this code.
     */
    private static final int INPUT_LOT_REQUEST = 1002;

    /**
     * Result code checked in onActivityResult: RESULT_OK resets the pallet and SKU stages and
     * allows the back key again.
     */
    public static final int LPN_CONFIRM_LPN_REQ_CODE = 4004;

    @BindView(R.id.barCodeTextView)
    TextView mBarCodeTextView;
    @BindView(R.id.totalQtyTextView)
    TextView mTotalQtyTextView;
    @BindView(R.id.packRateTextView)
    TextView mPackRateTextView;
    @BindView(R.id.receiptNoEditText)
    ScanableEditText mReceiptNoEditText;
    @BindView(R.id.lpnNoEditText)
    ScanableEditText mLpnNoEditText;

    @BindView(R.id.boxQtyEditText)
    ScanableEditText mBoxQtyEditText;
    @BindView(R.id.skuCodeEditText)
    ScanableEditText mSkuCodeEditText;
    @BindView(R.id.skuNameTextView)
    TextView mSkuNameTextView;
    @BindView(R.id.partQtyEditText)
    ScanableEditText mPartQtyEditText;
    @BindView(R.id.expectedQtyTextView)
    TextView mExpectedQtyTextView;
    @BindView(R.id.receivedQtyTextView)
    TextView mReceivedQtyTextView;
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;

    @BindView(R.id.detailButton)
    Button mDetailButton;

    @BindView(R.id.lotCompleteButton)
    Button mLotCompleteButton;

    @BindView(R.id.wholeCompleteButton)
    Button mWholeCompleteButton;

    /**
     * Result of the receipt or dispatch check; null means the first stage has not passed. It is
     * never cleared, because the receipt field stays disabled once it is validated.
     */
    private ReceiptNoCheckResponseModel mReceiptNoCheckResponseModel = null;
    /**
     * Result of the pallet check; null blocks SKU scanning. It is reset to null only after a
     * pallet confirmation returns RESULT_OK.
     */
    private LpnCheckResponseModel mLpnCheckResponseModel = null;
    /**
     * SKU accepted for the current entry; null disables the quantity total and the confirm button.
     * It is reset in clearSkuInfoForNextOne.
     */
    private ReceiptSkuCheckSkuModel mReceiptSkuCheckSkuModel = null;
    /**
     * Created once in initView and filled stage by stage, never recreated. Values set for one SKU,
     * such as the lot number, stay until the next SKU overwrites them.
     */
    private ReceiveConfirmRequestModel mReceiveConfirmRequestModel = null;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    /**
     * Company of the accepted SKU. It is used both in the confirm request and in the robot-flag
     * check.
     */
    private String companyCode;
    /**
     * Sent as the uuid of each confirm request. It is regenerated at start and after every SKU
     * clear, so repeated confirm taps for the same SKU reuse one value while each new SKU gets a
     * new one.
     */
    private String requestUuid;

    /**
     * Set to false after a successful receive confirm and back to true only when pallet
     * confirmation returns RESULT_OK; onBackPressed refuses to leave while it is false.
     */
    private Boolean enabelBackTag = true;

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_receive_record;
    }

    /**
     * Reuses the shared bottom button bar: left opens the received list, middle confirms the
     * pallet, right posts the receive confirm. The request model is created here so it exists
     * before any scan result is copied into it.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLeftButton.setText("已收货");
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("栈板确认");
        mRightButton.setText("收货确认");

        mReceiveConfirmRequestModel = new ReceiveConfirmRequestModel();
    }

    /**
     * A SKU whose getIsQgp() equals 1 must collect a lot first: InputLotActivity gets the SKU
     * code, name, shelf-life date and receipt number, and logistics handling waits for its result.
     * Any other SKU gets the fixed lot "99999999" and goes straight to logistics handling.
     */
    private void handleLotInput(ReceiptSkuCheckSkuModel model) {
        if (1 == model.getMstSku().getIsQgp()) {
            InputLotActivity.launchActivity(this, INPUT_LOT_REQUEST, model.getSkuCode(), model.getSkuName(), model.getMstSku().getQgpDate(),mReceiptNoCheckResponseModel.getReceiptNo());
            // Saved because handleLogistics runs later from onActivityResult, where the SKU model
            // is no longer passed in.
            inputLogistics = model.getInputLogistics();
        } else {
            mReceiveConfirmRequestModel.setLotNo("99999999");
            handleLogistics(model.getInputLogistics());
        }
    }

    /**
     * Chooses the capture step from the SKU's logistics mode. Values 1 and 3 open SKU-level
     * capture, 2 opens box capture, and any other value either asks about a missing pack rate or
     * goes directly to the robot check. For example, mode 0 with pack rate 12 calls
     * sendInRobotRequest at once.
     */
    private void handleLogistics(int inputLogistics) {
        switch (inputLogistics) {
            case 1:
            case 3:
                SkuLogisticsActivity.launchActivity(this, mReceiptSkuCheckSkuModel);
                break;
            case 2:
                BoxLogisticsActivity.launchActivity(this, mReceiptSkuCheckSkuModel, null);
                break;
            default:
                if (mReceiptSkuCheckSkuModel.getPackRate() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("包装率为空");
                    builder.setMessage("当前商品包装率为空，是否采集包装率？");
                    // Declining pack-rate capture does not skip the robot check: it applies a pack
                    // rate of 1 through onPackRateEvent and then sends the robot request, so an
                    // expected quantity of 30 shows as 30 boxes 0 pieces.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onPackRateEvent("1");
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Accepting opens box capture to record the missing pack rate; no
                            // robot request is sent from this button.
                            BoxLogisticsActivity.launchActivity(ReceiveRecordActivity.this, mReceiptSkuCheckSkuModel, null);
                        }
                    });
                    // Not cancelable, so the user must pick one of the two paths before going on.
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    sendInRobotRequest();
                }
                break;
        }
    }

    /**
     * Both quantity fields share one watcher that recomputes the total, and all five scan fields
     * share one enter-key listener that dispatches on the view id.
     */
    @Override
    protected void initListener() {
        mBoxQtyEditText.addTextChangedListener(mTextWatcher);
        mPartQtyEditText.addTextChangedListener(mTextWatcher);

        mReceiptNoEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mLpnNoEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mSkuCodeEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mBoxQtyEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mPartQtyEditText.setOnEnterClickedListener(mOnEnterClickedListener);
    }

    @Override
    protected void initData() {
        // A new uuid for each screen start, so the first confirm never reuses a value from an
        // earlier session.
        requestUuid = UUID.randomUUID().toString();
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked after a receive confirm until the pallet has been confirmed.
        if (!enabelBackTag) {
            longToast("该栈板未确认，不能返回");
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private int inputLogistics = -1;

    /**
     * The enter key drives the scan sequence receipt, then pallet, then SKU; each stage first
     * checks that the stage before it succeeded. In the two quantity fields, enter only moves
     * focus, box to piece to the confirm button.
     */
    private ScanableEditText.OnEnterClickedListener mOnEnterClickedListener = new ScanableEditText.OnEnterClickedListener() {
        @Override
        public void onEnterClick(View v) {
            final String inputString = ((ScanableEditText) v).getText().toString();
            switch (v.getId()) {
                case R.id.receiptNoEditText:
                    if (TextUtils.isEmpty(inputString)) {
                        shortToast("请扫描收货单或派车单");
                        KwErrorUtils.kwErrorHandle(mReceiptNoEditText);
                    } else {
                        // The typed text goes to the server as either a receipt or a dispatch
                        // number; a progress dialog covers the call and errors mark the receipt
                        // field.
                        mApiWrapper.checkReceiptNo(inputString)
                                .compose(new RedirectResponseTransformer<ReceiptNoCheckResponseModel>())
                                .subscribe(new Subscriber<ReceiptNoCheckResponseModel>() {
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
                                        shortToast(e.getMessage());
                                        KwErrorUtils.kwErrorHandle(mReceiptNoEditText);
                                        dismissProgressDialog();
                                    }

                                    @Override
                                    public void onNext(ReceiptNoCheckResponseModel receiptNoCheckResponseModel) {
                                        mReceiptNoCheckResponseModel = receiptNoCheckResponseModel;
                                        mLpnNoEditText.requestFocus();
                                        // The receipt field is locked after validation; no path in
                                        // this screen re-enables it, so the receipt is fixed for
                                        // the screen's life.
                                        mReceiptNoEditText.setEnabled(false);
                                        // Ids from the check are copied into the request now so
                                        // that later stages only add pallet and SKU data.
                                        mReceiveConfirmRequestModel.setReceiptSysNo(receiptNoCheckResponseModel.getSysNo());
                                        mReceiveConfirmRequestModel.setReceiptNo(receiptNoCheckResponseModel.getReceiptNo());
                                        mReceiveConfirmRequestModel.setDispatchNo(receiptNoCheckResponseModel.getDispatchNo());

                                        // Receipt type 1 shows the batch-complete button and type
                                        // 2 the whole-complete button; any other type shows
                                        // neither.
                                        if (receiptNoCheckResponseModel.getReceiptType() == 1) {
                                            // show lot complete Button
                                            mLotCompleteButton.setVisibility(View.VISIBLE);
                                        } else if (receiptNoCheckResponseModel.getReceiptType() == 2) {
                                            // show whole complete Button
                                            mWholeCompleteButton.setVisibility(View.VISIBLE);
                                        }

                                        // 派车类型不显示明细按钮和整单收货按钮
                                        if (!TextUtils.isEmpty(receiptNoCheckResponseModel.getDispatchNo())) {
                                            // Runs after the type check, so a dispatch number
                                            // hides the detail and whole-complete buttons even
                                            // when type 2 has just shown the latter.
                                            mDetailButton.setVisibility(View.GONE);
                                            mWholeCompleteButton.setVisibility(View.GONE);
                                        }


                                    }
                                });

                    }
                    break;
                case R.id.lpnNoEditText:

                    // A pallet can only be checked against a validated receipt, so focus goes back
                    // to the receipt field.
                    if (mReceiptNoCheckResponseModel == null) {
                        shortToast("请先校验收货单或派车单");
                        KwErrorUtils.kwErrorHandle(mReceiptNoEditText);
                        return;
                    }

                    if (TextUtils.isEmpty(inputString)) {
                        shortToast("栈板号不能为空");
                        KwErrorUtils.kwErrorHandle(mLpnNoEditText);
                    } else {
                        // Sends the receipt field's text rather than the stored receipt number;
                        // the field is locked after validation, so the text matches the validated
                        // receipt.
                        mApiWrapper.checkLpn(inputString, mReceiptNoEditText.getText().toString())
                                .compose(new RedirectResponseTransformer<LpnCheckResponseModel>())
                                .subscribe(new Subscriber<LpnCheckResponseModel>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        showProgressDialog();
                                        // Disabled while the request runs so a second enter cannot
                                        // resend; onError re-enables it for correction.
                                        mLpnNoEditText.setEnabled(false);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        dismissProgressDialog();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        shortToast(e.getMessage());
                                        mLpnNoEditText.setEnabled(true);
                                        KwErrorUtils.kwErrorHandle(mLpnNoEditText);
                                        dismissProgressDialog();
                                    }

                                    @Override
                                    public void onNext(LpnCheckResponseModel lpnCheckResponseModel) {
                                        mLpnCheckResponseModel = lpnCheckResponseModel;
                                        mLpnNoEditText.setEnabled(false);
                                        mSkuCodeEditText.requestFocus();
                                        // The pallet number stored is the text captured when enter
                                        // was pressed, paired with the server's pallet sys number.
                                        mReceiveConfirmRequestModel.setLpnNo(inputString);
                                        mReceiveConfirmRequestModel.setLpnSysNo(lpnCheckResponseModel.getLpnSysNo());
                                    }
                                });
                    }
                    break;
                case R.id.skuCodeEditText:

                    // The SKU stage needs a checked pallet, so the pallet field is re-enabled and
                    // marked.
                    if (mLpnCheckResponseModel == null) {
                        shortToast("请先校验栈板号");
                        mLpnNoEditText.setEnabled(true);
                        KwErrorUtils.kwErrorHandle(mLpnNoEditText);
                        return;
                    }

                    if (TextUtils.isEmpty(inputString)) {
                        shortToast("商品码不能为空");
                        KwErrorUtils.kwErrorHandle(mSkuCodeEditText);
                    } else {
                        // The first lookup sends an empty company code; a code is only sent when
                        // the user picks from the multi-match dialog.
                        kwRequestSkuCheck(inputString, "");
                    }
                    break;
                case R.id.boxQtyEditText:
                    // The quantity fields only move focus; the total is kept current by
                    // mTextWatcher.
                    mPartQtyEditText.requestFocus();
                    break;
                case R.id.partQtyEditText:
                    mRightButton.requestFocus();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Checks a SKU against the current pallet, receipt and dispatch number. An empty result list
     * is an error, a single result is accepted through handleReceiveSku, and several results open
     * a picker. Picking an entry calls this method again with that entry's code and company, so
     * the new answer goes through the same three-way branch.
     */
    private void kwRequestSkuCheck(String sku, String companyCode) {
        mApiWrapper.receiptCheckSku(
                sku,
                mLpnCheckResponseModel.getLpnSysNo(),
                mReceiptNoCheckResponseModel.getReceiptNo(),
                mReceiptNoCheckResponseModel.getDispatchNo(),
                companyCode)
                .compose(new RedirectResponseTransformer<ReceiptSkuCheckResponse>())
                .subscribe(new Subscriber<ReceiptSkuCheckResponse>() {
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
                        KwErrorUtils.kwErrorHandle(mSkuCodeEditText, e.getMessage());
                    }

                    @Override
                    public void onNext(ReceiptSkuCheckResponse response) {
                        if (response.getIbdSkuCheckDtoList() == null || response.getIbdSkuCheckDtoList().isEmpty()) {
                            KwErrorUtils.kwErrorHandle(mSkuCodeEditText, "商品校验结果为空，请联系管理员！");
                        } else if (response.getIbdSkuCheckDtoList().size() == 1) {
                            handleReceiveSku(response.getIbdSkuCheckDtoList().get(0));
                        } else {
                            final List<ReceiptSkuCheckSkuModel> skuList = response.getIbdSkuCheckDtoList();
                            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Custom rows show code and name on the first line and the company on
                            // the second, so entries with the same code under different companies
                            // can be told apart.
                            ArrayAdapter<ReceiptSkuCheckSkuModel> adapter = new ArrayAdapter<ReceiptSkuCheckSkuModel>(ReceiveRecordActivity.this, R.layout.view_sku_selector_dialog, skuList) {
                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    View rootView = convertView;
                                    // Inflates only when there is no recycled row; a reused row is
                                    // refilled below.
                                    if (rootView == null) {
                                        rootView = inflater.inflate(R.layout.view_sku_selector_dialog, parent, false);
                                    }
                                    ReceiptSkuCheckSkuModel model = skuList.get(position);
                                    TextView skuCodeTextView = (TextView) rootView.findViewById(R.id.skuCodeTextView);
                                    TextView skuNameTextView = (TextView) rootView.findViewById(R.id.skuNameTextView);
                                    skuCodeTextView.setText(model.getSkuCode() + " " + model.getSkuName());
                                    skuNameTextView.setText(model.getCompany());
                                    return rootView;
                                }
                            };


                            AlertDialog dialog = new AlertDialog.Builder(ReceiveRecordActivity.this)
                                    .setTitle("选择 sku")
                                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            kwRequestSkuCheck(skuList.get(which).getSkuCode(), skuList.get(which).getCompanyCode());
                                        }
                                    })
                                    .setCancelable(false).create();
                            dialog.show();
                        }
                    }
                });
    }


    /**
     * Sets mReceiptSkuCheckSkuModel before anything else because setTextViewWithPackRate and the
     * lot and logistics steps read that field. Then it fills the display, copies the SKU ids into
     * the request, enables quantity entry, starts the lot or logistics branch, and locks the SKU
     * field until the next clear.
     */
    private void handleReceiveSku(ReceiptSkuCheckSkuModel receiptSkuCheckSkuModel) {
        mReceiptSkuCheckSkuModel = receiptSkuCheckSkuModel;
        if (!TextUtils.isEmpty(mReceiptSkuCheckSkuModel.getTip())) {
            shortToast(mReceiptSkuCheckSkuModel.getTip());
        }
        companyCode = receiptSkuCheckSkuModel.getCompanyCode();
        tvCompany.setText(receiptSkuCheckSkuModel.getCompany());
        mSkuNameTextView.setText(receiptSkuCheckSkuModel.getSkuName());
        mBarCodeTextView.setText(receiptSkuCheckSkuModel.getMstSku().getBarCode());
        // A pack rate of 0 leaves the pack-rate, expected and received views untouched; the
        // logistics step may ask for the rate later.
        setTextViewWithPackRate(receiptSkuCheckSkuModel.getPackRate());

        mReceiveConfirmRequestModel.setCompanyCode(companyCode);
        mReceiveConfirmRequestModel.setSkuCode(receiptSkuCheckSkuModel.getSkuCode());
        mReceiveConfirmRequestModel.setSkuName(receiptSkuCheckSkuModel.getSkuName());
        mReceiveConfirmRequestModel.setSkuSysNo(receiptSkuCheckSkuModel.getSkuSysNo());

        mBoxQtyEditText.setEnabled(true);
        mPartQtyEditText.setEnabled(true);

        handleLotInput(receiptSkuCheckSkuModel);
        // Requested after handleLotInput, which may already have started another screen, so focus
        // is ready when the user returns.
        mBoxQtyEditText.requestFocus();

        // The SKU field stays locked until clearSkuInfoForNextOne, which runs after a confirm, a
        // failed or cancelled lot entry, or a pallet confirmation.
        mSkuCodeEditText.setEnabled(false);
    }

    /**
     * Recomputes the total whenever either quantity changes, as box count times pack rate plus
     * loose pieces. For example, 3 boxes at pack rate 12 plus 5 pieces gives 41.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // With no accepted SKU, or with either field empty, the total keeps its last value.
            if (mReceiptSkuCheckSkuModel == null) {
                return;
            }
            String boxQtyString = mBoxQtyEditText.getText().toString().trim();
            String partQtyString = mPartQtyEditText.getText().toString().trim();

            if (TextUtils.isEmpty(boxQtyString) || TextUtils.isEmpty(partQtyString)) {
                return;
            }
            int packRate = 0;
            // The pack rate is read from its text view, not from the model, so a missing rate
            // counts as 0 and the total equals the piece count alone.
            if (!TextUtils.isEmpty(mPackRateTextView.getText().toString().trim())) {
                packRate = Utils.getIntFromString(mPackRateTextView.getText().toString().trim());
            }

            int boxQty = Utils.getIntFromString(boxQtyString);
            int partQty = Utils.getIntFromString(partQtyString);

            int totalQty = boxQty * packRate + partQty;
            // This text is what the confirm button later parses and sends as the quantity.
            mTotalQtyTextView.setText(String.valueOf(totalQty));
        }
    };

    @Override
    protected String getActivityTitle() {
        return "收货录入";
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INPUT_LOT_REQUEST:
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK with no data or an empty lot stops here with a failure toast and
                    // clears the SKU. Logistics entry continues only after a non-empty lot is stored.
                    if (data == null) {
                        shortToast("效期采集失败");
                        clearSkuInfoForNextOne();
                        return;
                    }
                    // An empty or missing extra is treated like a failed capture below.
                    final String lot = data.getStringExtra("input_lot_intent_lot");
                    if (!TextUtils.isEmpty(lot)) {
                        shortToast("效期采集成功");
                        mReceiveConfirmRequestModel.setLotNo(lot);
                        // Resumes with the logistics mode saved in handleLotInput, since the SKU
                        // model is not passed back here.
                        handleLogistics(inputLogistics);
                    } else {
                        shortToast("效期采集失败");
                        clearSkuInfoForNextOne();
                    }
                } else {
                    // A cancelled lot entry discards the SKU, so it has to be scanned again.
                    clearSkuInfoForNextOne();
                }
                break;
            case LPN_CONFIRM_LPN_REQ_CODE:
                if (resultCode == RESULT_OK) {
                    // A confirmed pallet closes it: the pallet and SKU stages are cleared, a new
                    // pallet can be scanned, and the back key works again.
                    mLpnNoEditText.setText("");
                    clearSkuInfoForNextOne();
                    mLpnCheckResponseModel = null;
                    mLpnNoEditText.setEnabled(true);
                    mLpnNoEditText.requestFocus();
                    enabelBackTag = true;
                }
                break;
        }
    }

    /**
     * Resets only the SKU stage; the receipt and pallet stay checked so the next SKU goes on the
     * same pallet. The quantity texts are set to "0" while mReceiptSkuCheckSkuModel is still
     * non-null, so the watcher still runs for them. The total is therefore recomputed from the new
     * values instead of keeping the last SKU's figure.
     */
    private void clearSkuInfoForNextOne() {
        tvCompany.setText("");
        mSkuCodeEditText.setText("");
        mPackRateTextView.setText("");
        mBarCodeTextView.setText("");
        mSkuNameTextView.setText("");
        mExpectedQtyTextView.setText("");
        mReceivedQtyTextView.setText("");
        mBoxQtyEditText.setText("0");
        mPartQtyEditText.setText("0");
        // Nulled only after the quantity texts are reset; doing it first would make the watcher
        // return early and leave the old total showing.
        mReceiptSkuCheckSkuModel = null;
        mBoxQtyEditText.setEnabled(false);
        mPartQtyEditText.setEnabled(false);
        mSkuCodeEditText.setEnabled(true);
        mSkuCodeEditText.requestFocus();
        // A new uuid so the next SKU's confirm is not sent with the previous one's value.
        requestUuid = UUID.randomUUID().toString();
    }

    /**
     * One handler for every action button; each checks that the stages it depends on have passed
     * before doing anything.
     */
    @OnClick({R.id.leftButton, R.id.middleButton, R.id.rightButton, R.id.detailButton, R.id.lotCompleteButton, R.id.wholeCompleteButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftButton:
                // The received list needs a checked receipt and pallet and a non-empty pallet
                // field, because the pallet number shown there comes from the field text.
                if (mReceiptNoCheckResponseModel == null || mLpnCheckResponseModel == null || TextUtils.isEmpty(mLpnNoEditText.getText().toString())) {
                    shortToast("请先校验栈板号");
                    KwErrorUtils.kwErrorHandle(mLpnNoEditText);
                    return;
                }
                ReceivedInLpnActivity.launchActivity(this,
                        mReceiptNoCheckResponseModel.getSysNo(),
                        mReceiptNoCheckResponseModel.getReceiptNo(),
                        mLpnCheckResponseModel.getLpnSysNo(),
                        mLpnNoEditText.getText().toString(),
                        mReceiptNoCheckResponseModel.getDispatchNo());
                break;
            case R.id.middleButton:
                if (mReceiptNoCheckResponseModel == null || mLpnCheckResponseModel == null) {
                    shortToast("请先校验栈板号");
                    KwErrorUtils.kwErrorHandle(mLpnNoEditText);
                    return;
                } else {
                    // Opens pallet confirmation with the receipt number, its sys number, the
                    // pallet text and the dispatch number; success comes back under
                    // LPN_CONFIRM_LPN_REQ_CODE.
                    LpnConfirmActivity.launchActivity(this, mReceiptNoCheckResponseModel.getReceiptNo(),
                            mReceiptNoCheckResponseModel.getSysNo(),
                            mLpnNoEditText.getText().toString(), mReceiptNoCheckResponseModel.getDispatchNo());
                }
                break;
            case R.id.rightButton:
                // All three stages must have passed; whichever one is missing, the SKU field is
                // the one marked.
                if (mReceiptSkuCheckSkuModel == null || mLpnCheckResponseModel == null || mReceiptNoCheckResponseModel == null) {
                    shortToast("商品码不能为空");
                    KwErrorUtils.kwErrorHandle(mSkuCodeEditText);
                } else {
                    // The quantity is parsed from the total view kept by mTextWatcher, and the
                    // uuid stays the same until the SKU is cleared.
                    mReceiveConfirmRequestModel.setQty(Utils.getIntFromString(mTotalQtyTextView.getText().toString()));
                    mReceiveConfirmRequestModel.setUuid(requestUuid);
                    mApiWrapper.confirmReceive(mReceiveConfirmRequestModel)
                            .compose(new RedirectResponseTransformer<ReceiveConfirmResponseModel>())
                            .subscribe(new Subscriber<ReceiveConfirmResponseModel>() {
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
                                    // 2197,2198为自定义异常,需显示错误弹框,故不走shortToast逻辑
                                    if (e.getMessage().startsWith("[2197]") || e.getMessage().startsWith("[2198]")) {
                                        KwErrorUtils.kwErrorHandle(mSkuCodeEditText, e.getMessage());
                                    } else {
                                        shortToast(e.getMessage());
                                    }
                                }

                                @Override
                                public void onNext(ReceiveConfirmResponseModel receiveConfirmResponseModel) {
                                    shortToast("收货确认成功");
                                    // Success clears the SKU but keeps the pallet open, and blocks
                                    // the back key until the pallet is confirmed.
                                    clearSkuInfoForNextOne();
                                    enabelBackTag = false;
                                }
                            });
                }
                break;
            case R.id.detailButton:
                if (mReceiptNoCheckResponseModel == null) {
                    shortToast("请先校验收货单或派车单");
                    KwErrorUtils.kwErrorHandle(mReceiptNoEditText);
                } else {
                    // Details are looked up by the receipt's sys number.
                    ReceiptDetailActivity.launchActivity(this, mReceiptNoCheckResponseModel.getSysNo());
                }
                break;
            case R.id.lotCompleteButton:
                if (mReceiptNoCheckResponseModel == null) {
                    shortToast("请先校验收货单或派车单");
                    KwErrorUtils.kwErrorHandle(mReceiptNoEditText);
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("确认收货完毕?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs only after the user confirms the dialog; it sends the
                                    // receipt sys number, and success closes the screen.
                                    mApiWrapper.checkLotComplete(mReceiptNoCheckResponseModel.getSysNo())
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
                                                public void onError(Throwable e) {
                                                    shortToast(e.getMessage());
                                                    dismissProgressDialog();
                                                }

                                                @Override
                                                public void onNext(BaseModel baseModel) {
                                                    shortToast("批次完验成功");
                                                    finish();
                                                }
                                            });
                                }
                            })
                            .show();

                }
                break;
            case R.id.wholeCompleteButton:
                if (mReceiptNoCheckResponseModel == null) {
                    shortToast("请先校验收货单或派车单");
                    KwErrorUtils.kwErrorHandle(mReceiptNoEditText);
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("确认收货完毕?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The first attempt always sends false; checkWholeComplete may
                                    // retry with true.
                                    checkWholeComplete(false);
                                }
                            })
                            .show();
                }
                break;
        }
    }

    /**
     * Completes the whole receipt. An error whose message contains "2181" opens a second
     * confirmation that retries with originDispatch true; any other error is shown as a toast.
     * Success closes the screen.
     */
    private void checkWholeComplete(boolean originDispatch) {
        // This API takes the sys number as a String, unlike checkLotComplete.
        mApiWrapper.checkWholeComplete(String.valueOf(mReceiptNoCheckResponseModel.getSysNo()), originDispatch)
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
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        if (e.getMessage().contains("2181")) {
                            new AlertDialog.Builder(ReceiveRecordActivity.this)
                                    .setTitle("确认缺量收货?")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            checkWholeComplete(true);
                                        }
                                    })
                                    .show();

                        } else {
                            shortToast(e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        shortToast("整单完验成功");
                        finish();
                    }
                });

    }

    /**
     * Receives pack-rate events tagged "packRate" on the main thread, and is also called directly
     * by the pack-rate dialog's cancel button. A non-empty value must be integer text, since it
     * goes through Integer.parseInt. The robot request is sent even when the value is empty.
     */
    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN, tag = "packRate")
    void onPackRateEvent(final String packRate) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(packRate)) {
                    setTextViewWithPackRate(Integer.parseInt(packRate));
                }
                sendInRobotRequest();
            }
        });
    }

    /**
     * A rate of 0 is ignored, which keeps the divisions below from dividing by zero. Otherwise the
     * rate is written back into the SKU model and the expected and received counts are split into
     * boxes and pieces. For example, expected 50 at rate 12 shows 4 boxes, 2 pieces, total 50.
     */
    private void setTextViewWithPackRate(int packRate) {
        if (packRate != 0) {
            mPackRateTextView.setText(String.valueOf(packRate));
            // Saved in the model so that code reading getPackRate later sees the captured rate,
            // not the original 0.
            mReceiptSkuCheckSkuModel.setPackRate(packRate);
            int expectedQty = mReceiptSkuCheckSkuModel.getExpectedQty();
            mExpectedQtyTextView.setText(String.format(Locale.CHINA, "%d 箱 %d 个  总数: %d", expectedQty / packRate, expectedQty % packRate, expectedQty));

            int receivedQty = mReceiptSkuCheckSkuModel.getReceivedQty();
            mReceivedQtyTextView.setText(String.format(Locale.CHINA, "%d 箱 %d 个  总数: %d", receivedQty / packRate, receivedQty % packRate, receivedQty));
        }
    }

    /**
     * The most recently shown robot dialog; the close icon and a successful flag update both
     * dismiss it.
     */
    private AlertDialog inRobotDialog;

    /**
     * Asks the server about the robot flag for the current SKU and company, and reads the answer
     * as a JSON string with fastjson. The dialog opens only when inputWcs is 1; an error, or any
     * other value, ends the flow here without a message.
     */
    private void sendInRobotRequest() {
        mApiWrapper.kwWcsFlagCheck(mReceiptSkuCheckSkuModel.getSkuCode(), companyCode)
                .compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // fastjson's getIntValue gives 0 for a missing key, so a response without
                        // inputWcs shows no dialog.
                        int inputWcs = jsonObject.getIntValue("inputWcs");
                        String tips = jsonObject.getString("wcsRemark");
                        int flag = jsonObject.getIntValue("wcsFlag");
                        if (inputWcs == 1) {
                            showInrobotDialog(tips, flag);
                        }
                    }
                });
    }

    /**
     * Builds a dialog from a custom layout showing the server remark, with the spinner preset to
     * the current flag. Only the middle button is shown, as submit, and it sends the selected
     * position. The dialog is not cancelable, so it closes through the close icon or a successful
     * update.
     */
    private void showInrobotDialog(String tips, int wcsFlag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_receive_in_robot, null);

        Button middleButton = (Button) view.findViewById(R.id.middleButton);
        Button leftButton = (Button) view.findViewById(R.id.leftButton);
        Button rightButton = (Button) view.findViewById(R.id.rightButton);
        TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        final Spinner typeSpinner = (Spinner) view.findViewById(R.id.typeSpinner);
        // The flag value is used directly as the spinner position, so flag numbers and spinner
        // entries must line up by index.
        typeSpinner.setSelection(wcsFlag, true);


        middleButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        middleButton.setText("提交");

        tvTips.setText(tips);
        builder.setView(view);

        builder.setTitle("");
        builder.setCancelable(false);

        middleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = typeSpinner.getSelectedItemPosition();
                kwUpdateSkuWcsFlag(type);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inRobotDialog != null) {
                    inRobotDialog.dismiss();
                }
            }
        });

        // show() returns the created dialog, which is kept so the close icon and the update
        // callback can dismiss it.
        inRobotDialog = builder.show();
    }

    /**
     * Sends the chosen spinner position as the new flag, along with the SKU code, its company, the
     * pallet sys number and the receipt number. Success closes the dialog; an error only shows a
     * toast, so the dialog stays open for another try.
     */
    private void kwUpdateSkuWcsFlag(final int type) {
        mApiWrapper.kwUpdateSkuWcsFlag(mReceiptSkuCheckSkuModel.getSkuCode(),
                mReceiptSkuCheckSkuModel.getCompanyCode(),
                type,
                mLpnCheckResponseModel.getLpnSysNo(),
                mReceiptNoCheckResponseModel.getReceiptNo())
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
                        KWToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(String response) {
                        if (inRobotDialog != null) {
                            inRobotDialog.dismiss();
                        }
                    }
                });

    }


}
