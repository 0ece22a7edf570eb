/*
 * Guides a handheld-scanner user through moving stock from one storage location to another, step
 * by step. The source location is checked first. The scanned SKU is resolved and its available
 * stock at that location is fetched; when several owner or lot records come back, a two-level
 * picker is shown. Box and single quantities are entered, then the destination location is
 * checked, and the server's isLpn flag decides whether a destination container must also be
 * scanned. Each step keeps its validated value in a field and disables its input. The confirm
 * button submits everything with requestUuid, then resets the form for the next move.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quarinex.wms.R;
import com.quarinex.wms.model.response.AvailAmountResponseModel;
import com.quarinex.wms.model.response.OutSkuCheckResponseModel;
import com.quarinex.wms.model.response.SkuMoveTypeModel;
import com.quarinex.wms.net.BaseResponse;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class SkuMoveNewActivity extends BaseActivity implements ScanableEditText.OnEnterClickedListener {

    @BindView(R.id.edtSourceLoc)
    ScanableEditText edtSourceLoc;
    @BindView(R.id.edtSkuBarCode)
    ScanableEditText edtSkuBarCode;
    @BindView(R.id.edtBoxMove)
    ScanableEditText edtBoxMove;
    @BindView(R.id.edtSingleMove)
    ScanableEditText edtSingleMove;
    @BindView(R.id.edtDesLoc)
    ScanableEditText edtDesLoc;
    @BindView(R.id.llDescContainer)
    LinearLayout llDescContainer;
    @BindView(R.id.edtDesContainer)
    ScanableEditText edtDesContainer;
    @BindView(R.id.mLeftButton)
    Button mLeftButton;
    @BindView(R.id.mMiddleButton)
    Button mMiddleButton;
    @BindView(R.id.mRightButton)
    Button mRightButton;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvBatchNo)
    TextView tvBatchNo;
    @BindView(R.id.tvBoxQtyAvailable)
    TextView tvBoxQtyAvailable;
    @BindView(R.id.tvSingleQtyAvailable)
    TextView tvSingleQtyAvailable;
    @BindView(R.id.tvTotalQtyAvailable)
    TextView tvTotalQtyAvailable;
    @BindView(R.id.tvTotalMove)
    TextView tvTotalMove;
    @BindView(R.id.tvSkuMoveType)
    TextView tvSkuMoveType;

    /**
     * Each value is stored only after its server check succeeds. Later steps read these fields
     * rather than the edit texts, and resetViews sets them back to null. requestUuid is created in
     * initData and again after each successful move, and it is sent with every submission.
     */
    private String fromLocationNo, skuCode, toLocationNo, lpnNo, inventorySysNo, requestUuid;
    private SkuMoveTypeModel skuMoveTypeModel;
    /**
     * Total units to move, read from tvTotalMove both when the destination is checked and when the
     * move is submitted.
     */
    private int qtyMove;

    private int selectIndex;

    /**
     * companyItems and lotNoItems are parallel lists: index i of companyItems labels the owner
     * whose records are in lotNoItems.get(i). They are rebuilt on each showItemsDialog call.
     */
    private List<String> companyItems = new ArrayList<>();
    private List<List<AvailAmountResponseModel>> lotNoItems = new ArrayList<>();
    private OptionsPickerView pvOptions;

    /**
     * Stays null until setSkuInfo picks a stock record, and onClick refuses to submit while it is
     * empty.
     */
    private String companyCode = null;

    /**
     * The move type travels as a Serializable extra under the key that obtainParam reads back.
     */
    public static void launchActivity(Activity activity, SkuMoveTypeModel skuMoveTypeModel) {
        Intent intent = new Intent();
        intent.setClass(activity, SkuMoveNewActivity.class);
        intent.putExtra("skuMoveTypeModel", skuMoveTypeModel);
        activity.startActivity(intent);
    }

    @Override
    protected void obtainParam(Intent intent) {
        // If the extra is absent, skuMoveTypeModel stays null and initData leaves the type label
        // unset.
        skuMoveTypeModel = (SkuMoveTypeModel) getIntent().getSerializableExtra("skuMoveTypeModel");
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.skumove_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only the middle button is used as the confirm action. It stays disabled until the
        // destination location check passes, or the container check when one is required.
        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("确定");
        mMiddleButton.setEnabled(false);
    }

    @Override
    protected void initListener() {
        edtSourceLoc.setOnEnterClickedListener(this);
        edtSkuBarCode.setOnEnterClickedListener(this);
        edtDesLoc.setOnEnterClickedListener(this);
        edtDesContainer.setOnEnterClickedListener(this);
        edtBoxMove.setOnEnterClickedListener(this);
        edtSingleMove.setOnEnterClickedListener(this);


        edtBoxMove.addTextChangedListener(mTextWatcher);
        edtSingleMove.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void initData() {
        // Each screen session starts with its own request id, and resetViews replaces it after
        // every successful move.
        requestUuid = UUID.randomUUID().toString();
        if (skuMoveTypeModel != null)
            tvSkuMoveType.setText(skuMoveTypeModel.getValue());
    }

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getActivityTitle() {
        return "商品移动";
    }

    @OnClick(R.id.mMiddleButton)
    public void onClick() {
        // Submission order: an owner must have been chosen, the total must be non-zero, and it
        // must not exceed the displayed available total.
        if (TextUtils.isEmpty(companyCode)) {
            KwErrorUtils.kwErrorHandle(edtSkuBarCode, "请扫描商品，选择货主");
            return;
        }

        // The total is the value the TextWatcher last computed from the box and single fields, not
        // a separate input.
        qtyMove = Utils.getIntFromString(tvTotalMove.getText().toString());
        if (qtyMove == 0) {
            KwErrorUtils.kwErrorHandle(edtBoxMove, "请输入移动量");
            return;
        }
        // Example: with 25 shown as available, a total of 26 is rejected here and the error is
        // placed on the box quantity field.
        if (qtyMove > Utils.getIntFromString(tvTotalQtyAvailable.getText().toString())) {
            KwErrorUtils.kwErrorHandle(edtBoxMove, "移动量不允许大于可用量");
            return;
        }

        // lpnNo stays null when the destination check reported no container step, so the move is
        // sent without a container in that case.
        mApiWrapper.kwMoveBySku(skuCode, skuMoveTypeModel.getKey(), fromLocationNo, qtyMove, toLocationNo, lpnNo, inventorySysNo, requestUuid, companyCode)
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
                        String msg = e.getMessage();
                        // Errors whose message contains 30001 are sent to the destination location
                        // field so the user rescans there. All other failures go to the box
                        // quantity field.
                        if (msg != null && msg.contains("30001")) {
                            KwErrorUtils.kwErrorHandle(edtDesLoc, e.getMessage());
                        } else {
                            KwErrorUtils.kwErrorHandle(edtBoxMove, e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(String data) {
                        shortToast("执行成功");
                        // A successful move clears and unlocks every step and issues a new request
                        // id.
                        resetViews();
                    }
                });

    }

    /**
     * Restores the form to its initial state: all inputs enabled, confirm disabled, container row
     * hidden, focus on the source location. tvRate is cleared before the quantity fields on
     * purpose. Clearing edtBoxMove and edtSingleMove fires the TextWatcher, which writes "0" back
     * into them and recomputes tvTotalMove with a rate of 1, so the total shows 0.
     */
    private void resetViews() {
        edtSourceLoc.setText("");
        edtSkuBarCode.setText("");
        edtDesLoc.setText("");
        edtDesContainer.setText("");

        tvRate.setText("");
        tvBatchNo.setText("");
        tvSkuName.setText("");
        tvCompany.setText("");
        tvBoxQtyAvailable.setText("");
        tvSingleQtyAvailable.setText("");
        tvTotalQtyAvailable.setText("");
        tvTotalMove.setText("");


        edtBoxMove.setText("");
        edtSingleMove.setText("");

        edtSourceLoc.setEnabled(true);
        edtSkuBarCode.setEnabled(true);
        edtBoxMove.setEnabled(true);
        edtSingleMove.setEnabled(true);
        edtDesLoc.setEnabled(true);
        edtDesContainer.setEnabled(true);
        mMiddleButton.setEnabled(false);

        llDescContainer.setVisibility(View.GONE);

        edtSourceLoc.requestFocus();


        selectIndex = 0;
        inventorySysNo = null;
        fromLocationNo = null;
        skuCode = null;
        toLocationNo = null;
        lpnNo = null;
        // A fresh id makes the next move a separate submission from the one that just succeeded.
        requestUuid = UUID.randomUUID().toString();
    }


    /**
     * Handles the scanner's enter key by view id. The scan steps send their value to the server
     * and, only on success, store it, lock the field and move focus on. Failures show the error on
     * the relevant field and leave it editable for a rescan.
     */
    @Override
    public void onEnterClick(View view) {
        final String str = ((ScanableEditText) view).getText().toString().trim();
        int id = view.getId();
        if (id == R.id.edtSourceLoc) {
            if (TextUtils.isEmpty(str)) {
                KwErrorUtils.kwErrorHandle(edtSourceLoc, "请扫描源储位");
                return;
            }
            // The source check is made under the current move type. fromLocationNo is set only in
            // onNext, so the SKU step below is blocked until this succeeds.
            mApiWrapper.kwFromLocationCheck(skuMoveTypeModel.getKey(), str)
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
                            KwErrorUtils.kwErrorHandle(edtSourceLoc, e.getMessage());
                        }

                        @Override
                        public void onNext(String s) {
                            fromLocationNo = str;
                            edtSourceLoc.setEnabled(false);
                            edtSkuBarCode.requestFocus();
                        }
                    });
        } else if (id == R.id.edtSkuBarCode) {
            // A SKU scan is refused until a source location has been accepted, because
            // availability is looked up per source location.
            if (TextUtils.isEmpty(fromLocationNo)) {
                KwErrorUtils.kwErrorHandle(edtSourceLoc, "请扫描源储位");
                return;
            }
            if (TextUtils.isEmpty(str)) {
                KwErrorUtils.kwErrorHandle(edtSkuBarCode, "请扫描商品");
                return;
            }
            // Two chained calls: outCheckSku turns the barcode into a skuCode and name, then
            // availAmount fetches stock for that skuCode at fromLocationNo. A failure in either
            // call reaches the same onError.
            mApiWrapper.outCheckSku(str, null)
                    .compose(new RedirectResponseTransformer<OutSkuCheckResponseModel>())
                    .flatMap(new Func1<OutSkuCheckResponseModel, Observable<BaseResponse<List<AvailAmountResponseModel>>>>() {
                        @Override
                        public Observable<BaseResponse<List<AvailAmountResponseModel>>> call(OutSkuCheckResponseModel outSkuCheckResponseModel) {
                            skuCode = outSkuCheckResponseModel.getSkuCode();
                            tvSkuName.setText(outSkuCheckResponseModel.getSkuName());
                            return mApiWrapper.availAmount(skuCode, fromLocationNo, null);
                        }
                    })
                    .compose(new RedirectResponseTransformer<List<AvailAmountResponseModel>>())
                    .subscribe(new Subscriber<List<AvailAmountResponseModel>>() {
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
                            KwErrorUtils.kwErrorHandle(edtSkuBarCode, e.getMessage());
                        }

                        @Override
                        public void onNext(List<AvailAmountResponseModel> availAmountModels) {
                            // The result decides the path: an empty list is an error, a single
                            // record is applied directly, and several records open the owner and
                            // lot picker.
                            if (availAmountModels == null || availAmountModels.isEmpty()) {
                                KwErrorUtils.kwErrorHandle(edtSkuBarCode, "接口数据为空");
                            } else if (availAmountModels.size() == 1) {//只有一个，默认
                                AvailAmountResponseModel availAmountResponseModel = availAmountModels.get(0);
                                setSkuInfo(availAmountResponseModel);
                            } else {
                                showItemsDialog(availAmountModels);
                            }
                        }
                    });
        } else if (id == R.id.edtBoxMove) {
            // The box and single fields only move focus on enter. Their values are summed live by
            // mTextWatcher.
            edtSingleMove.requestFocus();
        } else if (id == R.id.edtSingleMove) {
            edtDesLoc.setEnabled(true);
            edtDesLoc.requestFocus();
        } else if (id == R.id.edtDesLoc) {
            if (TextUtils.isEmpty(str)) {
                KwErrorUtils.kwErrorHandle(edtDesLoc, "请扫描目的储位");
                return;
            }
            // A destination equal to the source is rejected locally, before any server call.
            if (str.equals(fromLocationNo)) {
                KwErrorUtils.kwErrorHandle(edtDesLoc, "目的储位与源储位一致，请重新扫描");
                return;
            }

            // The total at this moment is sent to the destination check. The quantity fields are
            // locked once it passes, so onClick later reads the same total.
            qtyMove = Utils.getIntFromString(tvTotalMove.getText().toString());
            mApiWrapper.kwToLocationCheck(fromLocationNo, skuCode, qtyMove, skuMoveTypeModel.getKey(), str, companyCode)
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
                            KwErrorUtils.kwErrorHandle(edtDesLoc, e.getMessage());
                        }

                        @Override
                        public void onNext(String data) {
                            //验证通过,判断是否需要扫描目的容器
                            toLocationNo = str;
                            edtDesLoc.setEnabled(false);
                            edtBoxMove.setEnabled(false);
                            edtSingleMove.setEnabled(false);
                            // The check result is parsed as JSON. fastjson's getIntValue yields 0
                            // for a missing key, so only an explicit isLpn of 1 adds the container
                            // step; any other value enables confirm directly.
                            JSONObject jsonObject = JSONObject.parseObject(data);
                            int type = jsonObject.getIntValue("isLpn");

                            if (type == 1) {
                                llDescContainer.setVisibility(View.VISIBLE);
                                edtDesContainer.setEnabled(true);
                                edtDesContainer.requestFocus();
                            } else {
                                llDescContainer.setVisibility(View.GONE);
                                mMiddleButton.setEnabled(true);
                                mMiddleButton.requestFocus();
                            }
                        }
                    });
        } else if (id == R.id.edtDesContainer) {
            if (TextUtils.isEmpty(str)) {
                KwErrorUtils.kwErrorHandle(edtDesContainer, "请扫描目的容器");
                return;
            }
            // Checked under the same move type. On success the container number is stored in lpnNo
            // and confirm becomes available.
            mApiWrapper.kwToLpnCheck(skuMoveTypeModel.getKey(), str)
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
                            KwErrorUtils.kwErrorHandle(edtDesContainer, e.getMessage());
                        }

                        @Override
                        public void onNext(String data) {
                            edtDesContainer.setEnabled(false);
                            lpnNo = str;
                            mMiddleButton.setEnabled(true);
                            mMiddleButton.requestFocus();
                        }
                    });
        }
    }


    /**
     * Groups the stock records by owner for the two-level picker. Example: records (A, lot1), (B,
     * lot2), (A, lot3) give companyItems [A label, B label] and lotNoItems [[lot1, lot3], [lot2]].
     */
    private void showItemsDialog(List<AvailAmountResponseModel> availAmountModels) {
        lotNoItems.clear();
        companyItems.clear();
        // LinkedHashMap keeps owners in the order they are first seen, so both value lists come
        // out in the same order and stay index-aligned.
        Map<String, String> companyMap = new LinkedHashMap<>(3);
        Map<String, List<AvailAmountResponseModel>> lotNoMap = new LinkedHashMap<>(3);
        for (int i = 0; i < availAmountModels.size(); i++) {
            AvailAmountResponseModel availAmountModel = availAmountModels.get(i);

            String companyCode = availAmountModel.getCompanyCode();

            // The label is the owner code followed by its name. A repeated code writes the same
            // key again, so each owner appears once.
            companyMap.put(companyCode, availAmountModel.getCompanyCode() + " " + availAmountModel.getCompanyName());

            if (lotNoMap.containsKey(companyCode)) {
                lotNoMap.get(companyCode).add(availAmountModel);
            } else {
                List<AvailAmountResponseModel> availAmountResponseModels = new ArrayList<>(2);
                availAmountResponseModels.add(availAmountModel);
                lotNoMap.put(companyCode, availAmountResponseModels);
            }
        }

        // The lists are refilled from the maps' values in insertion order, which keeps each
        // company index matched to its records.
        lotNoItems.addAll(lotNoMap.values());
        companyItems.addAll(companyMap.values());

        initOptionPicker();
    }

    /**
     * Applies one stock record: it records the owner and inventory number, splits the movable
     * quantity into full boxes and loose units by pack rate, then locks the SKU field and moves to
     * box entry.
     */
    private void setSkuInfo(AvailAmountResponseModel availAmountResponseModel) {
        companyCode = availAmountResponseModel.getCompanyCode();
        tvCompany.setText(availAmountResponseModel.getPickerViewText());
        inventorySysNo = availAmountResponseModel.getInventorySysNo();
        int qtyMaxMove = availAmountResponseModel.getQtyMaxMove();
        // Example: qtyMaxMove 25 with pack rate 12 shows 2 boxes and 1 single. A pack rate of 0 is
        // treated as 1, giving 25 boxes and 0 singles.
        tvBoxQtyAvailable.setText(String.valueOf(qtyMaxMove / (availAmountResponseModel.getPackRate() == 0 ? 1 : availAmountResponseModel.getPackRate())));
        tvSingleQtyAvailable.setText(String.valueOf(qtyMaxMove % (availAmountResponseModel.getPackRate() == 0 ? 1 : availAmountResponseModel.getPackRate())));
        tvTotalQtyAvailable.setText(String.valueOf(qtyMaxMove));
        tvBatchNo.setText(availAmountResponseModel.getLotNo());
        // The raw pack rate is displayed here, and mTextWatcher reads it back from this view when
        // it computes the total.
        tvRate.setText(String.valueOf(availAmountResponseModel.getPackRate()));

        edtSkuBarCode.setEnabled(false);
        edtBoxMove.requestFocus();
    }


    /**
     * Builds a new picker on every call, bound to the current companyItems and lotNoItems.
     */
    private void initOptionPicker() {//条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the owner index and options2 is the record index within that owner,
                // matching how showItemsDialog built the two lists.
                setSkuInfo(lotNoItems.get(options1).get(options2));
            }

        })
                .setTitleText("货主批次选择")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {

                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .setOutSideCancelable(false)
                .build();


        // Two levels: owner labels at the first level, each owner's records at the second.
        pvOptions.setPicker(companyItems, lotNoItems);//二级选择器
        pvOptions.show();
    }

    /**
     * One watcher is shared by both quantity fields, so editing either one recomputes the total
     * from both.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String box = edtBoxMove.getText().toString().trim();
            String single = edtSingleMove.getText().toString().trim();
            // An emptied field is filled with "0" and the cursor moved to its end. That setText
            // fires this watcher again, but the field is no longer empty, so the recursion stops
            // after one extra pass.
            if (TextUtils.isEmpty(box)) {
                edtBoxMove.setText("0");
                edtBoxMove.setSelection(edtBoxMove.length());
            }
            if (TextUtils.isEmpty(single)) {
                edtSingleMove.setText("0");
                edtSingleMove.setSelection(edtSingleMove.length());
            }
            // The rate comes from the displayed tvRate, so the total follows whatever setSkuInfo
            // last showed.
            // A rate of 0 counts each box as 1, matching how setSkuInfo splits the stock.
            int rate = Utils.getIntFromString(tvRate.getText().toString().trim());
            if (rate == 0) {
                rate = 1;
            }
            // Example: box 2, single 1, rate 12 gives 2 × 12 + 1 = 25 units in tvTotalMove.
            tvTotalMove.setText(String.valueOf(Utils.getIntFromString(box) * rate + Utils.getIntFromString(single)));
        }
    };

}
