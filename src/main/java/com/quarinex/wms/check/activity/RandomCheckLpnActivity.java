/*
 * Runs a pallet spot check: the user scans a pallet number, kwLpnScan asks the server for its
 * inventory lines, and configure shows the first of them. For each line the user enters a box
 * count and a single count, and a shared TextWatcher keeps the total as boxes × pack rate +
 * singles. The left and middle buttons open the exception record and expiry maintenance screens
 * for a result. onActivityResult stores what those screens return in fields until the right button
 * commits the line through kwCommit. A successful commit calls goNext, which shows the next line
 * or restarts the screen after the last one. configure clears the stored per-line data, so
 * exception, picture and date entries never carry over to another line.
 */
package com.quarinex.wms.check.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.wms.R;
import com.quarinex.wms.check.model.CheckInvInventory;
import com.quarinex.wms.check.model.CheckLocModel;
import com.quarinex.wms.check.model.ExceptionRecordModel;
import com.quarinex.wms.check.model.PictureModel;
import com.quarinex.wms.check.service.RandomCheckApi;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.net.client.KRetrofitFactory;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.DateUtils;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

/**
 * Implementing the listener lets the scan field and both quantity fields send their Enter key to
 * onEnterClick.
 */
public class RandomCheckLpnActivity extends BaseActivity implements ScanableEditText.OnEnterClickedListener {

    @BindView(R.id.tvLpnNo)
    TextView tvLpnNo;

    @BindView(R.id.tvSkuSort)
    TextView tvSkuSort;

    // 当前商品序号
    @BindView(R.id.tvPageIndex)
    TextView tvPageIndex;

    @BindView(R.id.tvWH)
    TextView tvWH;

    @BindView(R.id.tvSkuCode)
    TextView tvSkuCode;

    @BindView(R.id.tvPackRate)
    TextView tvPackRate;

    @BindView(R.id.tvSkuName)
    TextView tvSkuName;

    @BindView(R.id.tvBarCode)
    TextView tvBarCode;

    @BindView(R.id.edtBoxQtyUp)
    ScanableEditText edtBoxQtyUp;

    @BindView(R.id.edtSingleQtyUp)
    ScanableEditText edtSingleQtyUp;

    @BindView(R.id.tvTotalQtyUp)
    TextView tvTotalQtyUp;

    @BindView(R.id.edtScan)
    ScanableEditText edtScan;

    // 左按钮-异常记录
    @BindView(R.id.leftButton)
    Button leftButton;

    // 中间按钮-效期维护
    @BindView(R.id.middleButton)
    Button middleButton;

    // 右按钮-确定
    @BindView(R.id.rightButton)
    Button rightButton;

    /**
     * The difference confirmation dialog is kept so that both its cancel button and a successful
     * commit can dismiss it.
     */
    AlertDialog tipDialog;

    /**
     * Taken from the scan response and sent with every commit for this pallet.
     */
    private String checkNo;

    // 用于判断焦点位置, 目前只需要按钮的逻辑
    private boolean isButtonFocus;

    /**
     * The two request codes tell onActivityResult which screen returned.
     */
    public static final int EXCEPTION_RESULT = 1;

    public static final int EFFECTIVE_RESULT = 2;

    /**
     * Dates returned by expiry maintenance; configure resets them to empty, and kwCommit sends
     * them only when all three are non-empty.
     */
    private String checkProduceTime;

    private String checkExpireTime;

    private String checkQtyDate;

    /**
     * Index into weakCheckList of the line on screen; each scan resets it to 0, and goNext
     * advances it.
     */
    private int currentIndex;

    /**
     * The inventory lines of the scanned pallet; each scan clears and refills the list.
     */
    private List<CheckInvInventory> weakCheckList = new ArrayList<>();

    /**
     * Exception reasons returned by the exception screen for the current line; null until that
     * screen returns OK.
     */
    private List<ExceptionReason> exceptionList;

    private List<PictureModel> pictureList;

    @Override
    protected int getContentView() {
        return R.layout.random_check_activity_lpn;
    }

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "托盘抽检";
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The buttons stay hidden until a scan returns at least one line, because their handlers
        // read weakCheckList.get(currentIndex).
        Utils.goneViews(leftButton, middleButton, rightButton);
        leftButton.setText("异常记录");
        middleButton.setText("效期维护");
        rightButton.setText("确定");
    }

    @Override
    protected void initListener() {
        edtScan.setOnEnterClickedListener(this);
        edtBoxQtyUp.setOnEnterClickedListener(this);
        edtSingleQtyUp.setOnEnterClickedListener(this);
        // Both quantity fields share one watcher, so editing either one recomputes the total.
        edtBoxQtyUp.addTextChangedListener(mTextWatcher);
        edtSingleQtyUp.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: with pack rate 12, 3 boxes and 5 singles, the total is 3*12+5 = 41.
            // Clearing a field puts "0" back into it, and that setText runs this watcher again in
            // a nested call.
            String boxStr = edtBoxQtyUp.getText().toString().trim();
            String singleStr = edtSingleQtyUp.getText().toString().trim();
            if (TextUtils.isEmpty(boxStr)) {
                edtBoxQtyUp.setText("0");
                edtBoxQtyUp.setSelection(edtBoxQtyUp.length());
            }

            if (TextUtils.isEmpty(singleStr)) {
                edtSingleQtyUp.setText("0");
                edtSingleQtyUp.setSelection(edtSingleQtyUp.length());
            }

            // The pack rate is read from its label, which configure fills from the current line.
            String packRate = tvPackRate.getText().toString().trim();
            int packRateInt = Utils.getIntFromString(packRate);
            int boxQtyInt = Utils.getIntFromString(boxStr);
            int singleQtyInt = Utils.getIntFromString(singleStr);
            int tempTotal = boxQtyInt * packRateInt + singleQtyInt;
            tvTotalQtyUp.setText(String.valueOf(tempTotal));
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void obtainParam(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onEnterClick(View view) {
        // Input is trimmed and upper-cased; only the edtScan branch sends it on.
        String value = ((ScanableEditText) view).getEditableText().toString().trim().toUpperCase();
        switch (view.getId()) {
            case R.id.edtScan:
                // An empty scan shows an error on the field and sends no request.
                if (TextUtils.isEmpty(value)) {
                    KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.random_check_lpn_no));
                    return;
                }
                kwLpnScan(value);
                break;
            // Enter on the box field moves to the single field and selects its text, so the next
            // input replaces it.
            case R.id.edtBoxQtyUp:
                edtSingleQtyUp.requestFocus();
                edtSingleQtyUp.selectAll();
                break;
            case R.id.edtSingleQtyUp:
                // 单件数量输入完成后, 确定按钮获焦
                isButtonFocus = true;
                rightButton.requestFocus();
                break;
        }
    }

    @OnClick(R.id.leftButton)
    public void onLeftButton() {
        // 输入的总数量
        int packQty = Utils.getIntFromString(tvTotalQtyUp.getText().toString());
        if (packQty == 0) {
            KwErrorUtils.kwErrorHandle(edtBoxQtyUp, "输入数量为0，异常记录不可操作");
            return;
        }

        Intent intent = new Intent(this, ExceptionRecordActivity.class);
        // 表示从托盘抽检进入
        intent.putExtra("sourceType", 1);
        // Builds the exception model from the current line plus the entered total, and passes
        // along any exception and picture lists from an earlier visit (null on a first visit).
        CheckInvInventory checkInvInventory = weakCheckList.get(currentIndex);

        ExceptionRecordModel checkSkuInfo = new ExceptionRecordModel();
        checkSkuInfo.setLpnNo(checkInvInventory.getLpnNo());
        checkSkuInfo.setSkuCode(checkInvInventory.getSkuCode());
        checkSkuInfo.setBarCode(checkInvInventory.getBarCode());
        checkSkuInfo.setSkuName(checkInvInventory.getSkuName());
        checkSkuInfo.setCheckQty(packQty);

        intent.putExtra("checkSkuInfo", checkSkuInfo);
        intent.putExtra("exceptionList", (Serializable) exceptionList);
        intent.putExtra("pictureList", (Serializable) pictureList);
        startActivityForResult(intent, EXCEPTION_RESULT);
    }

    @OnClick(R.id.middleButton)
    public void onMiddleButton() {
        // 输入的总数量
        int packQty = Utils.getIntFromString(tvTotalQtyUp.getText().toString());
        if (packQty == 0) {
            KwErrorUtils.kwErrorHandle(edtBoxQtyUp, "输入数量为0，效期维护不可操作");
            return;
        }

        Intent intent = new Intent(this, EffectiveMaintainActivity.class);
        CheckInvInventory checkInvInventory = weakCheckList.get(currentIndex);
        // 将抽检数量写入库存对象后传递
        checkInvInventory.setCheckQty(packQty);
        intent.putExtra("checkSkuInfo", checkInvInventory);
        // Dates from an earlier maintenance visit are passed along; they are empty strings when
        // there was none.
        intent.putExtra("checkProduceTime", checkProduceTime);
        intent.putExtra("checkExpireTime", checkExpireTime);
        intent.putExtra("checkQtyDate", checkQtyDate);
        startActivityForResult(intent, EFFECTIVE_RESULT);
    }

    @OnClick(R.id.rightButton)
    public void onRightButton() {
        // Every exception count must not exceed the counted total: with a total of 10, a reason
        // with 12 blocks the commit.
        final CheckInvInventory checkInvInventory = weakCheckList.get(currentIndex);
        final int packQty = Utils.getIntFromString(tvTotalQtyUp.getText().toString());
        if (exceptionList != null && !exceptionList.isEmpty()) {
            for (ExceptionReason exceptionReason : exceptionList) {
                if (exceptionReason.getExceptionNum() > packQty) {
                    shortToast("异常输入数量不可大于商品数量，请重新修改异常数量");
                    return;
                }
            }
        }

        // An equal count commits at once; otherwise a dialog asks first, and because it is not
        // cancelable only its buttons can close it.
        if (checkInvInventory.getQtyOnhand().intValue() == packQty) {
            // 如果不存在差异，则直接提交，不进行提示
            kwCommit(checkInvInventory, packQty);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("抽检存在差异，是否提交差异数据？");
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    kwCommit(checkInvInventory, packQty);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                }
            });
            // The shown dialog is stored so the cancel button and the commit's onNext can dismiss
            // it.
            tipDialog = builder.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果焦点曾在确定按钮上, 返回后确定按钮重新获焦
        if (isButtonFocus) {
            rightButton.setFocusable(true);
            rightButton.setFocusableInTouchMode(true);
            rightButton.requestFocus();
        }

        // Only OK results that carry data replace the stored lists, so a cancelled screen keeps
        // the earlier entries.
        if (requestCode == EXCEPTION_RESULT && resultCode == RESULT_OK && data != null) {
            exceptionList = (List<ExceptionReason>) data.getSerializableExtra("exceptionList");
            pictureList = (List<PictureModel>) data.getSerializableExtra("pictureList");
        }

        if (requestCode == EFFECTIVE_RESULT && resultCode == RESULT_OK && data != null) {
            checkProduceTime = data.getStringExtra("checkProduceTime");
            checkExpireTime = data.getStringExtra("checkExpireTime");
            checkQtyDate = data.getStringExtra("checkQtyDate");
        }
    }

    private void goNext() {
        // Example with 3 lines: committing index 2 makes currentIndex 3, which is >= 3, so a toast
        // shows and a fresh copy of this screen replaces it. Otherwise the label shows
        // currentIndex+1, e.g. "2/3".
        currentIndex++;
        // 如果当前等于大小, 则表示本次抽检完成
        if (currentIndex >= weakCheckList.size()) {
            KWToastUtil.showShortToast("托盘抽检完成");
            // 抽检完成后重新进入页面
            startActivity(new Intent(this, RandomCheckLpnActivity.class));
            finish();
        } else {
            tvPageIndex.setText((currentIndex + 1) + "/" + weakCheckList.size());
            configure();
        }
    }

    private void configure() {
        // Fills the labels from the line, sets both quantities to "0" so the watcher recomputes
        // the total, and focuses the box field for input.
        CheckInvInventory checkInvInventory = weakCheckList.get(currentIndex);
        tvSkuCode.setText(checkInvInventory.getSkuCode());
        tvBarCode.setText(checkInvInventory.getBarCode());
        tvSkuName.setText(checkInvInventory.getSkuName());
        tvPackRate.setText(String.valueOf(checkInvInventory.getPackRate()));
        tvWH.setText(checkInvInventory.getLWH());

        edtBoxQtyUp.setText("0");
        edtSingleQtyUp.setText("0");

        edtBoxQtyUp.requestFocus();
        edtBoxQtyUp.selectAll();

        // 批次为99999999时隐藏效期维护按钮
        if ("99999999".equals(checkInvInventory.getLotNo())) {
            Utils.visibleViews(leftButton, rightButton);
        } else {
            Utils.visibleViews(leftButton, middleButton, rightButton);
        }

        // Clears the per-line data so a new line never reuses the previous line's exception,
        // picture or date entries.
        checkExpireTime = "";
        checkProduceTime = "";
        checkQtyDate = "";
        exceptionList = null;
        pictureList = null;
    }

    /**
     * 扫描托盘号
     *
     * @param lpnNoStr 托盘号
     */
    private void kwLpnScan(final String lpnNoStr) {
        // The warehouse number comes from the logged-in user and goes with both requests.
        final String whNo = UserManager.getInstance().kwGetWhNo();
        JSONObject param = new JSONObject();
        param.put("whNo", whNo);
        param.put("lpnNo", lpnNoStr);

        // onStart shows a progress dialog, both onCompleted and onError dismiss it, and errors are
        // shown against the scan field.
        KRetrofitFactory.createService(RandomCheckApi.class)
                .kwRcLpnScan(param).compose(new RedirectResponseTransformer<CheckLocModel>())
                .subscribe(new Subscriber<CheckLocModel>() {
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
                    public void onNext(CheckLocModel model) {
                        // Stores the check number and shows the scanned pallet number and the SKU
                        // sort count from the response.
                        checkNo = model.getCheckNo();
                        tvLpnNo.setText(lpnNoStr);
                        tvSkuSort.setText(String.valueOf(model.getSkuClassIdSize()));
                        // A new scan replaces the whole list and starts again at its first line.
                        weakCheckList.clear();
                        currentIndex = 0;
                        // 库存列表为空时隐藏按钮
                        if (model.getInvList() == null || model.getInvList().isEmpty()) {
                            Utils.goneViews(leftButton, middleButton, rightButton);
                            return;
                        }

                        weakCheckList.addAll(model.getInvList());
                        // The first line is shown as "1/n".
                        tvPageIndex.setText((currentIndex + 1) + "/" + weakCheckList.size());
                        configure();
                    }
                });
    }

    /**
     * 托盘提交
     */
    private void kwCommit(CheckInvInventory checkInvInventory, int packQty) {
        final String whNo = UserManager.getInstance().kwGetWhNo();

        // Each commit sends a one-element array for the current line only.
        JSONArray array = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("whNo", whNo);
        jsonObject.put("checkNo", checkNo);
        jsonObject.put("invSysNo", checkInvInventory.getSysNo());
        jsonObject.put("invQty", checkInvInventory.getQtyOnhand());
        jsonObject.put("checkQty", packQty);
        // Example: 40 on hand and 41 counted gives 1; 38 counted gives -2.
        jsonObject.put("differentQty", packQty - checkInvInventory.getQtyOnhand().intValue());
        // Each exception detail repeats the line's SKU fields and adds the reason's sysNo and
        // count; exceptionReasonQty is the number of reasons, not the sum of their counts.
        if (exceptionList != null) {
            JSONArray opRandomCheckDetailCreates = new JSONArray();
            for (ExceptionReason reason : exceptionList) {
                JSONObject exceptionDetail = new JSONObject();
                exceptionDetail.put("skuSysNo", checkInvInventory.getSkuSysNo());
                exceptionDetail.put("skuCode", checkInvInventory.getSkuCode());
                exceptionDetail.put("skuName", checkInvInventory.getSkuName());
                exceptionDetail.put("barCode", checkInvInventory.getBarCode());
                exceptionDetail.put("exceptionReasonSysNo", reason.getSysNo());
                exceptionDetail.put("exceptionQty", reason.getExceptionNum());
                opRandomCheckDetailCreates.add(exceptionDetail);
            }
            jsonObject.put("exceptionList", opRandomCheckDetailCreates);
            jsonObject.put("exceptionReasonQty", opRandomCheckDetailCreates.size());
        }

        if (pictureList != null) {
            jsonObject.put("pictureList", pictureList);
        }

        jsonObject.put("produceTime", checkInvInventory.getLotNo());
        jsonObject.put("qtyDate", checkInvInventory.getQgpDate());

        // 生产日期为99999999时不计算过期时间
        if (!"99999999".equals(checkInvInventory.getLotNo())) {
            double durationDay = Double.parseDouble(checkInvInventory.getQgpDate());
            Date produceDate = DateUtils.parseCommonDate(checkInvInventory.getLotNo());
            Date expireDate = DateUtils.increaseDays(produceDate, durationDay);
            String expireTime = DateUtils.dateCommonFormatter(expireDate);
            jsonObject.put("expireTime", expireTime);
        }

        // The three maintained dates are sent all together or not at all.
        if (!TextUtils.isEmpty(checkProduceTime) && !TextUtils.isEmpty(checkExpireTime) && !TextUtils.isEmpty(checkQtyDate)) {
            jsonObject.put("checkProduceTime", checkProduceTime);
            jsonObject.put("checkExpireTime", checkExpireTime);
            jsonObject.put("checkQtyDate", checkQtyDate);
        }
        array.add(jsonObject);

        final JSONObject param = new JSONObject();
        param.put("whNo", whNo);
        // The scanned pallet number shown in the label is sent as locationNo.
        param.put("locationNo", tvLpnNo.getText().toString());
        param.put("invRandomCheckList", array);

        // On error the screen stays on the same line and the user can commit again; on success the
        // dialog is dismissed and goNext advances.
        KRetrofitFactory.createService(RandomCheckApi.class)
                .kwRcLocCommit(param).compose(new RedirectResponseTransformer<String>())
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
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        goNext();
                    }
                });
    }

}
