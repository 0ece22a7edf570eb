/*
 * Runs an expiry-date spot check on a handheld scanner. Scanning a location code asks
 * RandomCheckApi for the stock rows at that location; these are stored in weakCheckList and
 * configure() shows them one at a time. For each row the operator enters a counted quantity and
 * any two of production date, expiry date and shelf life, and onEnterClick fills in the third. The
 * confirm button validates the entries and exception quantities, asks for confirmation when the
 * count differs from stock on hand, then kwCommit posts the row and goNext moves currentIndex
 * forward. Exception and picture lists come back from ExceptionRecordActivity through
 * onActivityResult and are cleared for each new row.
 */
package com.quarinex.wms.check.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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

public class RandomCheckEffectiveActivity extends BaseActivity implements ScanableEditText.OnEnterClickedListener {

    /**
     * Request code for the exception record screen; onActivityResult only reads results whose
     * request code matches this value.
     */
    public static final int EXCEPTION_RESULT = 1;

    @BindView(R.id.edtScan)
    ScanableEditText edtScan;
    @BindView(R.id.edtCheckQty)
    ScanableEditText edtCheckQty;
    @BindView(R.id.edtProductionTime)
    ScanableEditText edtProductionTime;
    @BindView(R.id.edtExpiryTime)
    ScanableEditText edtExpiryTime;
    @BindView(R.id.edtShelfLife)
    ScanableEditText edtShelfLife;
    @BindView(R.id.tvLocNo)
    TextView tvLocNo;
    @BindView(R.id.tvSkuSort)
    TextView tvSkuSort;
    @BindView(R.id.tvPageIndex)
    TextView tvPageIndex;
    @BindView(R.id.tvSkuCode)
    TextView tvSkuCode;
    @BindView(R.id.tvBarCode)
    TextView tvBarCode;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.leftButton)
    Button leftButton;
    @BindView(R.id.middleButton)
    Button middleButton;
    @BindView(R.id.rightButton)
    Button rightButton;

    /**
     * Exception reasons returned by the exception record screen for the current row. It is null
     * until that screen returns, and configure() sets it back to null.
     */
    private List<ExceptionReason> exceptionList;
    /**
     * Check number returned by the last location scan. kwCommit sends it with every row submitted
     * for that location.
     */
    private String checkNo;
    /**
     * Stock rows for the scanned location. Each scan replaces the whole list, and currentIndex
     * selects the row on screen.
     */
    private List<CheckInvInventory> weakCheckList = new ArrayList<>();
    /**
     * Zero-based position of the row being checked. It is set to 0 on each scan and advanced by
     * goNext after a successful commit.
     */
    private int currentIndex;
    /**
     * Production, expiry and shelf-life text last read from the inputs. onEnterClick and
     * kwEffectiveCheck both overwrite these fields, so they always hold the most recent reading.
     */
    private String productTime;
    private String expiryTime;
    private String shelfLife;
    private List<PictureModel> pictureList;
    /**
     * Confirmation dialog shown when the count differs from stock on hand. It is dismissed by its
     * cancel button or after the commit succeeds.
     */
    AlertDialog tipDialog;

    @Override
    protected int getContentView() {
        return R.layout.random_check_activity_effective;
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "效期抽检";
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // All three buttons start hidden. configure() later shows only the left and right ones,
        // once a scan returns at least one row, so the middle button is never shown here.
        Utils.goneViews(leftButton, middleButton, rightButton);
        leftButton.setText("异常记录");
        rightButton.setText("确定");
    }

    @Override
    protected void initListener() {
        // All five inputs share this listener, and onEnterClick tells them apart by view id.
        edtScan.setOnEnterClickedListener(this);
        edtCheckQty.setOnEnterClickedListener(this);
        edtProductionTime.setOnEnterClickedListener(this);
        edtExpiryTime.setOnEnterClickedListener(this);
        edtShelfLife.setOnEnterClickedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEnterClick(View v) {
        ScanableEditText edt = (ScanableEditText) v;
        // Every field's text is trimmed and upper-cased before use, so date and number checks see
        // the same form the user typed, without surrounding spaces.
        String value = edt.getEditableText().toString().trim().toUpperCase();

        switch (v.getId()) {
            case R.id.edtScan:
                if (TextUtils.isEmpty(value)) {
                    KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.in_need_loc_no));
                    return;
                }
                // An empty scan stops earlier with an error, so only a non-empty location code
                // reaches the server request.
                kwBoxScan(value);

                break;

            case R.id.edtCheckQty:
                // The quantity itself is not validated here; it is only read later by the buttons.
                edtProductionTime.requestFocus();
                break;

            case R.id.edtProductionTime:
                // isDateString accepts only eight-character text that parseCommonDate can turn
                // into a date, matching the yyyyMMdd example in the message.
                if (!isDateString(value)) {
                    KwErrorUtils.kwErrorHandle(edtProductionTime, "生产日期填写错误 (正确示范: 20190101)");
                    return;
                }

                if (!isBeforeOrIncludeNow(DateUtils.parseCommonDate(value))) {
                    KwErrorUtils.kwErrorHandle(edtProductionTime, "请填写今天之前(含今天)的生产日期");
                    return;
                }

                // 记录生产日期
                productTime = value;
                // 获得 失效日期，保质期
                expiryTime = edtExpiryTime.getText().toString().trim().toUpperCase();
                shelfLife = edtShelfLife.getText().toString().trim().toUpperCase();

                // Shelf life is checked first. With a shelf life above zero the expiry date is
                // recomputed from the production date and overwrites any expiry already typed. For
                // example, production 20190101 with shelf life 30 passes 30 days to increaseDays
                // from that date.
                if (Utils.getIntFromString(shelfLife) > 0) {
                    // 保质期有输入，计算失效日期
                    double qtyDate = Double.parseDouble(shelfLife);
                    Date newExpiryTime = DateUtils.increaseDays(DateUtils.parseCommonDate(productTime), qtyDate);
                    edtExpiryTime.setText(DateUtils.dateCommonFormatter(newExpiryTime));

                } else if (isDateString(expiryTime)) {
                    // 未输入保质期，但有输入失效日期，计算保质期
                    long qtyDate = DateUtils.calcDays(DateUtils.parseCommonDate(expiryTime),
                            DateUtils.parseCommonDate(productTime));
                    edtShelfLife.setText(String.valueOf(qtyDate));

                } else {
                    // 保质期、失效日期都未输入，跳到失效日期栏，全选
                    edtExpiryTime.requestFocus();
                    edtExpiryTime.selectAll();
                }
                break;

            case R.id.edtExpiryTime:
                if (!isDateString(value)) {
                    KwErrorUtils.kwErrorHandle(edtExpiryTime, "失效日期填写错误 (正确示范: 20190101)");
                    return;
                }

                // The order check runs only when the stored productTime is a valid date. A blank
                // or malformed production date skips the comparison, and kwEffectiveCheck repeats
                // it before submit.
                if (isDateString(productTime) && DateUtils.parseCommonDate(value).before(DateUtils.parseCommonDate(productTime))) {
                    KwErrorUtils.kwErrorHandle(edtExpiryTime, "请填写超过生产日期的失效日期");
                    return;
                }

                // 记录失效日期
                expiryTime = value;
                // 获得生产日期，保质期
                productTime = edtProductionTime.getText().toString().trim().toUpperCase();
                shelfLife = edtShelfLife.getText().toString().trim().toUpperCase();

                // Here the production date has priority, so an existing shelf-life value is
                // replaced by the day count between the two dates.
                if (isDateString(productTime)) {
                    // 生产日期有输入，计算保质期
                    long qtyDate = DateUtils.calcDays(DateUtils.parseCommonDate(expiryTime), DateUtils.parseCommonDate(productTime));
                    edtShelfLife.setText(String.valueOf(qtyDate));

                } else if (Utils.getIntFromString(shelfLife) > 0) {
                    // 未输入生产日期，但有输入保质期，计算生产日期
                    double qtyDate = Double.parseDouble(shelfLife);
                    Date oldExpiryTime = DateUtils.decreaseDays(DateUtils.parseCommonDate(expiryTime), qtyDate);
                    edtProductionTime.setText(DateUtils.dateCommonFormatter(oldExpiryTime));

                } else {
                    // 生产日期，保质期都未输入，跳到保质期栏，全选
                    edtShelfLife.requestFocus();
                    edtShelfLife.selectAll();
                }
                break;

            case R.id.edtShelfLife:
                // Zero, negative or unparsable-as-positive shelf life is rejected before any date
                // arithmetic uses it.
                if (Utils.getIntFromString(value) <= 0) {
                    KwErrorUtils.kwErrorHandle(edtShelfLife, "保质期必须大于0");
                    return;
                }

                // 记录保质期
                shelfLife = value;
                // 获得 生产日期，失效日期
                productTime = edtProductionTime.getText().toString().trim().toUpperCase();
                expiryTime = edtExpiryTime.getText().toString().trim().toUpperCase();

                // With both dates missing, focus moves to the confirm button, whose validation
                // then reports the missing dates.
                if (isDateString(productTime)) {
                    // 生产日期有输入，计算失效日期
                    double qtyDate = Double.parseDouble(shelfLife);
                    Date newExpiryTime = DateUtils.increaseDays(DateUtils.parseCommonDate(productTime), qtyDate);
                    edtExpiryTime.setText(DateUtils.dateCommonFormatter(newExpiryTime));

                } else if (isDateString(expiryTime)) {
                    // 未输入生产日期，但有输入失效日期，计算生产日期
                    double qtyDate = Double.parseDouble(shelfLife);
                    Date oldExpiryTime = DateUtils.decreaseDays(DateUtils.parseCommonDate(expiryTime), qtyDate);
                    edtProductionTime.setText(DateUtils.dateCommonFormatter(oldExpiryTime));

                } else {
                    // 生产日期，失效日期都未输入，跳到确定按钮
                    rightButton.requestFocus();
                }
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.leftButton)
    public void onLeftButton() {
        // The counted quantity must be non-zero before exceptions can be recorded, because
        // exception counts are later compared against it.
        int checkQty = Utils.getIntFromString(edtCheckQty.getText().toString());
        if (checkQty == 0) {
            //如果输入抽检数量为0，不能跳转异常记录页面
            KwErrorUtils.kwErrorHandle(edtCheckQty, "输入数量为0，异常记录不可操作");
            return;
        }


        Intent intent = new Intent(this, ExceptionRecordActivity.class);
        // 异常记录入口，1：效期抽检
        intent.putExtra("sourceType", 1);

        ExceptionRecordModel checkSkuInfo = new ExceptionRecordModel();
        checkSkuInfo.setCartonNo(tvLocNo.getText().toString());
        checkSkuInfo.setSkuClassIdSize(Utils.getIntFromString(tvSkuSort.getText().toString()));
        checkSkuInfo.setCheckQty(checkQty);
        intent.putExtra("checkSkuInfo", checkSkuInfo);
        intent.putExtra("exceptionList", (Serializable) exceptionList);
        startActivityForResult(intent, EXCEPTION_RESULT);

    }

    @OnClick(R.id.rightButton)
    public void onRightButton() {

        // kwEffectiveCheck returns true when an entry is invalid; it has already shown the error,
        // so nothing else happens here.
        if (kwEffectiveCheck()) {
            return;
        }

        final CheckInvInventory checkInv = weakCheckList.get(currentIndex);
        final int checkQty = Utils.getIntFromString(edtCheckQty.getText().toString());

        if (exceptionList != null && !exceptionList.isEmpty()) {
            //有异常现象
            boolean isBigerThanQty = false;
            for (ExceptionReason exceptionReason : exceptionList) {
                // Each exception count is compared separately with the counted quantity; their
                // total is not checked.
                if (exceptionReason.getExceptionNum() > checkQty) {

                    isBigerThanQty = true;
                    break;
                }
            }
            if (isBigerThanQty) {

                shortToast("异常输入数量不可大于商品数量，请重新修改异常数量");
                return;
            }
        }

        // Stock on hand is compared as an int. A matching count commits straight away, and any
        // difference needs the operator's confirmation first.
        if (checkInv.getQtyOnhand().intValue() == checkQty) {
            kwCommit(checkInv, checkQty);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("抽检存在差异，是否提交差异数据？");
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    kwCommit(checkInv, checkQty);
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (null != tipDialog) {
                        tipDialog.dismiss();
                    }
                }
            });
            // The dialog is kept so kwCommit's success handler can close it; it is created with
            // setCancelable(false).
            tipDialog = builder.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, or a result with no data, leaves the previous exception and picture
        // lists unchanged.
        if (requestCode == EXCEPTION_RESULT && resultCode == RESULT_OK) {
            if (data != null) {
                // Both lists are replaced as a whole, so the latest record screen result wins over
                // any earlier one for this row.
                exceptionList = (List<ExceptionReason>) data.getSerializableExtra("exceptionList");
                pictureList = (List<PictureModel>) data.getSerializableExtra("pictureList");
            }
        }
    }

    /**
     * 每条完成后重置页面
     */
    private void goNext() {
        currentIndex++;
        // After the last row a fresh instance of this screen is started and this one finishes, so
        // every field returns to its blank, pre-scan state.
        if (currentIndex >= weakCheckList.size()) {
            // 最后一条，
            KWToastUtil.showShortToast("效期抽检完成");
            Intent intent = new Intent(RandomCheckEffectiveActivity.this, RandomCheckEffectiveActivity.class);
            startActivity(intent);
            RandomCheckEffectiveActivity.this.finish();
        } else {
            // 非最后一条
            tvPageIndex.setText((currentIndex + 1) + "/" + weakCheckList.size());
            configure();
        }
    }

    /**
     * Fills the product labels for weakCheckList[currentIndex], clears the three date fields, and
     * sets the quantity to 0 with focus ready for overwriting.
     */
    private void configure() {
        CheckInvInventory checkInventory = weakCheckList.get(currentIndex);
        tvSkuCode.setText(checkInventory.getSkuCode());
        tvBarCode.setText(checkInventory.getBarCode());
        tvSkuName.setText(checkInventory.getSkuName());

        edtProductionTime.setText("");
        edtExpiryTime.setText("");
        edtShelfLife.setText("");
        edtCheckQty.setText("0");
        edtCheckQty.requestFocus();
        edtCheckQty.selectAll();

        // Showing the buttons here means they appear only once a row exists, since initView and an
        // empty scan result both hide them.
        Utils.visibleViews(leftButton, rightButton);
        exceptionList = null;
        pictureList = null;
    }


    /**
     * Sends the warehouse number and scanned location to the server. On success it resets the row
     * list and position and shows the first row.
     */
    private void kwBoxScan(final String lpnNoStr) {
        // 扫描库位条码
        String whNo = UserManager.getInstance().kwGetWhNo();
        JSONObject requestJson = new JSONObject();
        requestJson.put("whNo", whNo);
        requestJson.put("locationNo", lpnNoStr);

        KRetrofitFactory.createService(RandomCheckApi.class)
                .kwRcLocationNo(requestJson)
                .compose(new RedirectResponseTransformer<CheckLocModel>())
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
                        // Server and network errors are shown against the scan field so the
                        // operator can rescan.
                        KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
                    }

                    @Override
                    public void onNext(CheckLocModel model) {
                        // checkNo and the location label are set before the empty-list check, so
                        // they stay updated even when no rows come back.
                        checkNo = model.getCheckNo();
                        tvLocNo.setText(lpnNoStr);
                        tvSkuSort.setText(String.valueOf(model.getSkuClassIdSize()));

                        // The previous list is cleared, and with no rows the buttons are hidden.
                        weakCheckList.clear();
                        currentIndex = 0;
                        if (null == model.getInvList() || model.getInvList().isEmpty()) {
                            Utils.goneViews(leftButton, rightButton);
                            return;
                        }

                        weakCheckList.addAll(model.getInvList());
                        // 更新进度
                        tvPageIndex.setText((currentIndex + 1) + "/" + weakCheckList.size());
                        // 配置控件
                        configure();
                    }
                });
    }

    /**
     * 效期抽检－提交
     */
    private void kwCommit(final CheckInvInventory checkInventory, final int checkQty) {
        // Builds a request holding a one-element invRandomCheckList for this row. Only after the
        // server accepts it is the dialog closed and goNext called, so a failed submit leaves the
        // same row on screen for retry.
        String whNo = UserManager.getInstance().kwGetWhNo();

        JSONArray invRandomCheckList = new JSONArray();
        JSONObject invRandomCheckJSON = new JSONObject();
        invRandomCheckJSON.put("whNo", whNo);
        invRandomCheckJSON.put("checkNo", checkNo);
        invRandomCheckJSON.put("invSysNo", checkInventory.getSysNo());
        invRandomCheckJSON.put("invQty", checkInventory.getQtyOnhand());
        invRandomCheckJSON.put("checkQty", checkQty);
        // The difference is the counted quantity minus stock on hand, so a shortfall is negative;
        // for example, 8 counted against 10 on hand gives -2.
        invRandomCheckJSON.put("differentQty", checkQty - checkInventory.getQtyOnhand());
        // exceptionReasonQty is the number of exception entries, not the sum of their quantities.
        if (null != exceptionList) {
            //有异常现象
            JSONArray exceptionReasonList = new JSONArray();
            for (ExceptionReason exceptionReason : exceptionList) {
                JSONObject exceptionJSON = new JSONObject();
                exceptionJSON.put("skuSysNo", checkInventory.getSkuSysNo());
                exceptionJSON.put("skuCode", checkInventory.getSkuCode());
                exceptionJSON.put("skuName", checkInventory.getSkuName());
                exceptionJSON.put("barCode", checkInventory.getBarCode());
                exceptionJSON.put("exceptionReasonSysNo", exceptionReason.getSysNo());
                exceptionJSON.put("exceptionQty", exceptionReason.getExceptionNum());
                exceptionReasonList.add(exceptionJSON);
            }

            invRandomCheckJSON.put("exceptionList", exceptionReasonList);
            invRandomCheckJSON.put("exceptionReasonQty", exceptionReasonList.size());
        }
        // pictureList is reset by configure() for every new row, so only this row's pictures are
        // sent.
        if (null != pictureList) {
            invRandomCheckJSON.put("pictureList", pictureList);
        }

        // The row's lot number is sent as its production time, and its qgpDate as its shelf life.
        invRandomCheckJSON.put("produceTime", checkInventory.getLotNo());
        invRandomCheckJSON.put("qtyDate", checkInventory.getQgpDate());

        // The expected expiry date is derived as lot-number date plus qgpDate days. It is left out
        // when the lot number equals this one literal value.
        if(!"99999999".equals(checkInventory.getLotNo())){
            double qtyDate = Double.parseDouble(checkInventory.getQgpDate());

            Date oldExpiryTime = DateUtils.parseCommonDate(checkInventory.getLotNo());
            Date newExpiryTime = DateUtils.increaseDays(oldExpiryTime, qtyDate);

            invRandomCheckJSON.put("expireTime",DateUtils.dateCommonFormatter(newExpiryTime));
        }

        // 如果录入了生产日期、失效日期、保质期，一并提交
        if(!TextUtils.isEmpty(productTime)&&!TextUtils.isEmpty(expiryTime)&&!TextUtils.isEmpty(shelfLife)){
            invRandomCheckJSON.put("checkProduceTime", productTime); //生产日期
            invRandomCheckJSON.put("checkExpireTime", expiryTime);//失效日期
            invRandomCheckJSON.put("checkQtyDate", shelfLife);//保质期
        }

        invRandomCheckList.add(invRandomCheckJSON);

        JSONObject locComm = new JSONObject();
        locComm.put("whNo", whNo);
        locComm.put("locationNo", tvLocNo.getText().toString());
        locComm.put("invRandomCheckList", invRandomCheckList);
        KRetrofitFactory.createService(RandomCheckApi.class)
                .kwRcLocCommit(locComm)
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
                        // Commit errors are also shown on the scan field; the row, its inputs and
                        // the open dialog stay as they are.
                        KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        if (null != tipDialog) {
                            tipDialog.dismiss();
                        }
                        goNext();
                    }
                });
    }

    /**
     * Rereads the three inputs into the fields and validates them in order, stopping at the first
     * failure. It returns true when something is wrong, which is the reverse of a typical isValid
     * method.
     */
    private boolean kwEffectiveCheck() {

        // 获得 生产日期，失效日期，保质期
        productTime = edtProductionTime.getEditableText().toString().trim();
        expiryTime = edtExpiryTime.getEditableText().toString().trim();
        shelfLife = edtShelfLife.getEditableText().toString().trim();

        if (!isDateString(productTime)) {
            KwErrorUtils.kwErrorHandle(edtProductionTime, "生产日期填写错误 (正确示范: 20190101)");
            return true;
        }

        // The comparison is against the current instant, not the calendar day, so
        // isBeforeOrIncludeNow rejects a production date only if its parsed time is not earlier
        // than now.
        if (!isBeforeOrIncludeNow(DateUtils.parseCommonDate(productTime))) {
            KwErrorUtils.kwErrorHandle(edtProductionTime, "请填写今天之前(含今天)的生产日期");
            return true;
        }

        if (!isDateString(expiryTime)) {
            KwErrorUtils.kwErrorHandle(edtExpiryTime, "失效日期填写错误 (正确示范: 20190101)");
            return true;
        }

        if (!TextUtils.isEmpty(productTime) && DateUtils.parseCommonDate(expiryTime).before(DateUtils.parseCommonDate(productTime))) {
            KwErrorUtils.kwErrorHandle(edtExpiryTime, "请填写超过生产日期的失效日期");
            return true;
        }

        if (Utils.getIntFromString(shelfLife) <= 0) {
            KwErrorUtils.kwErrorHandle(edtShelfLife, "保质期必须大于0");
            return true;
        }

        // All three values must agree: shelf life must equal the day count calcDays gives for the
        // expiry and production dates, otherwise the submit is blocked with a toast.
        if (DateUtils.calcDays(DateUtils.parseCommonDate(expiryTime), DateUtils.parseCommonDate(productTime)) != Utils.getIntFromString(shelfLife)) {
            KWToastUtil.showShortToast("输入的日期或保质期存在计算错误");
            return true;
        }

        return false;
    }

    private boolean isDateString(String time) {
        // The length check comes first, so parseCommonDate is only tried on exactly eight
        // characters; a null result means the text is not a date.
        if (TextUtils.isEmpty(time) || time.length() != 8) {
            return false;
        }
        // 判断是否是 yyyyMMdd
        if (null != DateUtils.parseCommonDate(time)) {
            return true;
        }

        return false;
    }

    private boolean isBeforeOrIncludeNow(Date date) {
        Date now = new Date();
        return date.before(now);
    }
}
