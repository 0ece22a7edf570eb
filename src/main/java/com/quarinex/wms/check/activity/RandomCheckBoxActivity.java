/*
 * Runs a carton spot-check screen: a scanned carton number goes to the server through
 * kwRcCartonScan, the detail lines it returns fill weakCheckList, and the user enters a counted
 * quantity for each line in turn. Confirming compares the count with the line's system quantity,
 * asks for confirmation when they differ, then posts that one line through kwRcLocCommit; a
 * successful commit advances currentIndex through goNext. The left button opens
 * ExceptionRecordActivity, whose result sets exceptionList and pictureList, which kwCommit
 * attaches; configure clears both for every new line. After the last line is committed the
 * activity starts a fresh copy of itself and finishes.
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
import com.quarinex.wms.check.model.CheckCarton;
import com.quarinex.wms.check.model.CheckLocModel;
import com.quarinex.wms.check.model.ExceptionRecordModel;
import com.quarinex.wms.check.model.PictureModel;
import com.quarinex.wms.check.service.RandomCheckApi;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.net.client.KRetrofitFactory;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Implements OnEnterClickedListener so that Enter in both the scan field and the quantity field is
 * routed to onEnterClick, which tells them apart by view id.
 */
public class RandomCheckBoxActivity extends BaseActivity implements ScanableEditText.OnEnterClickedListener {

    @BindView(R.id.leftButton)
    Button leftButton;
    @BindView(R.id.middleButton)
    Button middleButton;
    @BindView(R.id.rightButton)
    Button rightButton;

    @BindView(R.id.edtScan)
    ScanableEditText edtScan;
    @BindView(R.id.tvSkuSort)
    TextView tvSkuSort;
    @BindView(R.id.tvBoxNo)
    TextView tvBoxNo;
    @BindView(R.id.tvPageIndex)
    TextView tvPageIndex;
    @BindView(R.id.tvSkuCode)
    TextView tvSkuCode;
    @BindView(R.id.tvBarCode)
    TextView tvBarCode;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.edtCheckQty)
    ScanableEditText edtCheckQty;

    /**
     * Set from each successful carton scan and sent with every commit; it stays null until the
     * first scan succeeds.
     */
    private String checkNo;
    /**
     * Detail lines of the current carton, replaced on each successful scan and read at
     * currentIndex.
     */
    private List<CheckCarton> weakCheckList = new ArrayList<>();
    /**
     * Position of the line being counted; reset to 0 by a scan, and a value equal to the list size
     * means the carton is finished.
     */
    private int currentIndex;
    /**
     * Set when Enter is pressed in the quantity field so focus can be put back on the confirm
     * button after ExceptionRecordActivity returns; configure clears it for each line.
     */
    private boolean isButtonFocus;

    /**
     * Request code that onActivityResult checks before reading the exception and picture lists.
     */
    public static final int EXCEPTION_RESULT = 0x01;
    /**
     * Exception entries for the current line as returned by ExceptionRecordActivity; null means
     * none, and the current value is passed back into that activity each time it is opened.
     */
    private List<ExceptionReason> exceptionList;
    /**
     * Kept so the cancel button and a successful commit can dismiss the difference prompt.
     */
    AlertDialog tipDialog;
    private List<PictureModel> pictureList;

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.random_check_activity_box;
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // All three buttons start hidden; configure shows only the left and right ones once a scan
        // has loaded lines, and the middle button is never shown here.
        Utils.goneViews(leftButton, middleButton, rightButton);
        leftButton.setText("异常记录");
        rightButton.setText("确定");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {
        edtScan.setOnEnterClickedListener(this);
        edtCheckQty.setOnEnterClickedListener(this);
    }

    @Override
    protected String getActivityTitle() {
        return "箱码抽检";
    }

    @Override
    public void onEnterClick(View v) {
        ScanableEditText editText = (ScanableEditText) v;
        // The text is trimmed and upper-cased before use, so a scanned " ab12 " is sent as "AB12".
        String code = editText.getEditableText().toString().trim().toUpperCase();
        int id = v.getId();
        if (id == R.id.edtScan) {
            if (TextUtils.isEmpty(code)) {
                KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.random_check_box_no));
                return;
            }
            kwBoxScan(code);
        } else if (id == R.id.edtCheckQty) {
            // Enter in the quantity field does not commit; it only moves focus to the confirm
            // button, so a second Enter or tap is needed.
            isButtonFocus = true;
            rightButton.requestFocus();
        }
    }

    @OnClick(R.id.leftButton)
    public void onLeftButton() {
        String checkQty = edtCheckQty.getText().toString();
        int bQty = Utils.getIntFromString(checkQty);
        // A count of zero blocks exception recording, since exception quantities are later checked
        // against this count.
        if (bQty == 0) {
            KwErrorUtils.kwErrorHandle(edtCheckQty, "输入数量为0，异常记录不可操作");
            return;
        }
        Intent intent = new Intent(this, ExceptionRecordActivity.class);
        intent.putExtra("sourceType", 2);
        ExceptionRecordModel recordModel = new ExceptionRecordModel();
        recordModel.setCartonNo(tvBoxNo.getText().toString());
        recordModel.setSkuClassIdSize(Utils.getIntFromString(tvSkuSort.getText().toString()));
        recordModel.setCheckQty(bQty);
        intent.putExtra("checkSkuInfo", recordModel);
        // The record model carries the carton number, the SKU class count parsed back from
        // tvSkuSort and the entered count, and the current exceptionList is passed along with it.
        intent.putExtra("exceptionList", (Serializable) exceptionList);
        startActivityForResult(intent, EXCEPTION_RESULT);
    }

    @OnClick(R.id.rightButton)
    public void onRightButton() {
        final int checkQty = Utils.getIntFromString(edtCheckQty.getText().toString());
        // No exception quantity may exceed the counted quantity: with a count of 5 and one
        // exception of 6, a toast is shown and nothing is sent.
        if (exceptionList != null && !exceptionList.isEmpty()) {
            for (ExceptionReason ex : exceptionList) {
                if (ex.getExceptionNum() > checkQty) {
                    shortToast("异常输入数量不可大于商品数量，请重新修改异常数量");
                    return;
                }
            }
        }
        // The right button only becomes visible through configure, which runs with a valid
        // currentIndex, so this lookup has a line to read.
        final CheckCarton checkInvInventory = weakCheckList.get(currentIndex);
        int invQty = checkInvInventory.getQty();
        // Equal counts commit at once; otherwise a prompt asks first, e.g. system quantity 10 and
        // count 8 leads to the dialog and, on confirm, a commit with differentQty -2.
        if (invQty == checkQty) {
            kwCommit(checkInvInventory, checkQty);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("抽检存在差异，是否提交差异数据？");
        // Not cancelable, so the prompt can only be closed through one of its two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                kwCommit(checkInvInventory, checkQty);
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
        tipDialog = builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Focus goes back to the confirm button whatever the result code, as long as Enter was
        // pressed in the quantity field for this line.
        if (isButtonFocus) {
            rightButton.setFocusable(true);
            rightButton.setFocusableInTouchMode(true);
            rightButton.requestFocus();
        }
        //提交时候有异常
        if (requestCode == EXCEPTION_RESULT && resultCode == RESULT_OK && data != null) {
            exceptionList = (List<ExceptionReason>) data.getSerializableExtra("exceptionList");
            pictureList = (List<PictureModel>) data.getSerializableExtra("pictureList");
        }
    }

    /**
     * With three lines, committing the third raises currentIndex to 3, which equals the size, so
     * the screen restarts; after the first commit it instead shows "2/3".
     */
    private void goNext() {
        currentIndex++;
        if (currentIndex >= weakCheckList.size()) {
            KWToastUtil.showShortToast("箱码抽检完成");
            Intent intent = new Intent(this, RandomCheckBoxActivity.class);
            startActivity(intent);
            finish();
        } else {
            tvPageIndex.setText((currentIndex + 1) + "/" + weakCheckList.size());
            configure();
        }
    }

    /**
     * Shows the current line, resets the count to "0" and selects it so typed digits replace it,
     * and clears the per-line exception state so the previous line's exceptions and pictures are
     * not sent with this one.
     */
    private void configure() {
        CheckCarton checkInvInventory = weakCheckList.get(currentIndex);
        tvSkuCode.setText(checkInvInventory.getSkuCode());
        tvBarCode.setText(checkInvInventory.getBarCode());
        tvSkuName.setText(checkInvInventory.getSkuName());
        edtCheckQty.setText("0");
        edtCheckQty.requestFocus();
        edtCheckQty.selectAll();
        //扫描箱号后可以操作异常记录了
        Utils.visibleViews(leftButton, rightButton);
        exceptionList = null;
        pictureList = null;
        isButtonFocus = false;
    }

    /**
     * Posts the warehouse and carton number; a progress dialog is shown in onStart and dismissed
     * on completion or error, and errors are reported against the scan field.
     */
    private void kwBoxScan(final String boxNo) {
        String whNo = UserManager.getInstance().kwGetWhNo();
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("whNo", whNo);
        object.put("cartonNo", boxNo);
        RandomCheckApi service = KRetrofitFactory.createService(RandomCheckApi.class);
        service.kwRcCartonScan(object).compose(new RedirectResponseTransformer<CheckLocModel>()).subscribe(new Subscriber<CheckLocModel>() {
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
            public void onNext(CheckLocModel checkLocModel) {
                // checkNo and the header texts are stored before the detail list is checked, so
                // they are kept even when the carton has no lines.
                checkNo = checkLocModel.getCheckNo();
                tvBoxNo.setText(boxNo);
                tvSkuSort.setText(String.valueOf(checkLocModel.getSkuClassIdSize()));
                // The old lines and index are cleared, and an empty detail list hides the buttons.
                weakCheckList.clear();
                currentIndex = 0;
                if (checkLocModel.getCartonDetailList() == null || checkLocModel.getCartonDetailList().isEmpty()) {
                    Utils.goneViews(leftButton, rightButton);
                    return;
                }
                weakCheckList.addAll(checkLocModel.getCartonDetailList());
                tvPageIndex.setText((currentIndex + 1) + "/" + weakCheckList.size());
                configure();
            }
        });
    }

    /**
     * Sends a single-element invRandomCheckList for one line, where differentQty is checkQty minus
     * the system quantity, e.g. 8 - 10 = -2.
     */
    private void kwCommit(CheckCarton checkInvInventory, int checkQty) {
        String whNo = UserManager.getInstance().kwGetWhNo();
        JSONArray array = new JSONArray();

        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("whNo", whNo);
        object.put("checkNo", checkNo);
        object.put("invSysNo", checkInvInventory.getSysNo());
        object.put("invQty", checkInvInventory.getQty());
        object.put("checkQty", checkQty);
        object.put("differentQty", (checkQty - checkInvInventory.getQty()));
        //存在异常
        if (exceptionList != null) {
            // Each exception becomes one entry carrying the current line's SKU fields;
            // exceptionReasonQty is the number of entries, not the sum of their quantities.
            JSONArray jsonArray = new JSONArray();
            for (ExceptionReason excep : exceptionList) {
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("skuSysNo", checkInvInventory.getSkuSysNo());
                jsonObject.put("skuCode", checkInvInventory.getSkuCode());
                jsonObject.put("skuName", checkInvInventory.getSkuName());
                jsonObject.put("barCode", checkInvInventory.getBarCode());
                jsonObject.put("exceptionReasonSysNo", excep.getSysNo());
                jsonObject.put("exceptionQty", excep.getExceptionNum());
                jsonArray.add(jsonObject);
            }
            object.put("exceptionList", jsonArray);
            object.put("exceptionReasonQty", jsonArray.size());
        }
        if (pictureList != null) {
            object.put("pictureList", pictureList);
        }
        array.add(object);

        com.alibaba.fastjson.JSONObject req = new com.alibaba.fastjson.JSONObject();
        req.put("whNo", whNo);
        // locationNo carries the carton number shown in tvBoxNo.
        req.put("locationNo", tvBoxNo.getText().toString());
        req.put("invRandomCheckList", array);
        RandomCheckApi service = KRetrofitFactory.createService(RandomCheckApi.class);
        service.kwRcLocCommit(req).compose(new RedirectResponseTransformer<String>()).subscribe(new Subscriber<String>() {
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
                // Only a successful response dismisses the prompt and advances; on error
                // currentIndex is unchanged, so the same line can be submitted again.
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
                goNext();
            }
        });
    }

}
