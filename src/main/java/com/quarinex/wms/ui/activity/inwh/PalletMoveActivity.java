/*
 * Runs a two-step pallet move driven by one scan field. Scanning a pallet LPN looks it up, fills
 * the list with its records and switches the step to location. Scanning a location then resolves
 * it and enables the submit button. Submit sends the pallet id, location id, location number and
 * first record number, and on success returns the screen to the LPN step. The scan callbacks store
 * these values in fields that submit reads later. Every request shows a progress dialog while it
 * runs and reports failures against the scan field.
 */
package com.quarinex.wms.ui.activity.inwh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.model.response.PalletTransferLpnModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.wms.ui.view.MyDecoration;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import rx.Subscriber;

/**
 * 托盘搬运.
 */

public class PalletMoveActivity extends BaseActivity implements ScanableEditText.OnEnterClickedListener {

    /**
     * Selects what the next Enter on the scan field means: a pallet lookup or a location lookup.
     */
    public enum StepType {
        /**
         * The numbers 0 and 1 are only exposed through getValue.
         */
        NEED_LPN(0), NEED_LOC(1);

        private int value;

        StepType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @BindView(R.id.leftButton)
    Button leftButton;
    @BindView(R.id.middleButton)
    Button middleButton;
    @BindView(R.id.rightButton)
    Button rightButton;

    @BindView(R.id.edtScan)
    ScanableEditText edtScan;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tvLpnNo)
    TextView tvLpnNo;
    @BindView(R.id.tvLocNo)
    TextView tvLocNo;

    /**
     * Holds the current pallet's records; it is cleared when a new LPN lookup starts and after a
     * successful submit.
     */
    private MyAdapter adapter;
    /**
     * Set to NEED_LPN in initView, to NEED_LOC after a pallet lookup that returns records, and
     * back to NEED_LPN after a successful submit.
     */
    private StepType stepType;
    /**
     * Empty or null means no pallet is loaded, and both submit and the right button refuse to act
     * in that case.
     */
    private String lpnNo;
    /**
     * Set by each successful pallet lookup and left unchanged by the reset after submit.
     */
    private long lpnSysNo;
    private String locationNo;
    /**
     * Overwritten by every successful location scan, so the last scanned location is the one
     * submitted.
     */
    private long locSysNo;
    /**
     * Taken only from the first record returned for the pallet.
     */
    private String recordNo;

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected String getActivityTitle() {
        return "托盘搬运";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pallet_move_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The middle button is hidden. The left button stays disabled until a location has been
        // resolved.
        Utils.goneViews(middleButton);

        leftButton.setText("提 交");
        leftButton.setEnabled(false);
        rightButton.setText("上 架");
        stepType = StepType.NEED_LPN;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        adapter = new MyAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.leftButton)
    void onLeftButtonClick(Button button) {
        submit();
    }

    @OnClick(R.id.rightButton)
    void onRightButtonClick(Button button) {
        // Opens InPickExecuteActivity for the loaded pallet instead of submitting. It needs a
        // successful LPN lookup first.
        if (TextUtils.isEmpty(lpnNo)) {
            KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.tip_need_lpn));
            return;
        }
        InPickExecuteActivity.launchActivity(this, lpnNo);
    }


    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void initListener() {
        edtScan.setOnEnterClickedListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onEnterClick(View view) {
        ScanableEditText editText = (ScanableEditText) view;
        // This trimmed, upper-cased code is used only for the empty check. Each scan method reads
        // the field's text again on its own.
        String code = editText.getEditableText().toString().trim().toUpperCase();
        switch (view.getId()) {
            case R.id.edtScan:
                // In NEED_LOC every Enter is treated as a location, so another pallet can be
                // scanned only after a successful submit.
                if (stepType == PalletMoveActivity.StepType.NEED_LPN) {
                    if (TextUtils.isEmpty(code)) {
                        KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.tip_need_lpn));
                        return;
                    }
                    kwPtLpnScan();
                } else if (stepType == PalletMoveActivity.StepType.NEED_LOC) {
                    if (TextUtils.isEmpty(code)) {
                        KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.tip_need_move_loc));
                        return;
                    }
                    kwPtLocScan();
                }
                break;
        }

    }

    private void kwPtLpnScan() {
        // Reads the raw field text again, without trimming or case change, and sends that text.
        // The same text is kept as the pallet number on success.
        final String lpnNoStr = edtScan.getEditableText().toString();
        if (TextUtils.isEmpty(lpnNoStr)) {
            KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.tip_need_lpn));
            return;
        }
        mApiWrapper.kwPtLpnScan(lpnNoStr)
                .compose(new RedirectResponseTransformer<PalletTransferLpnModel>())
                .subscribe(new Subscriber<PalletTransferLpnModel>() {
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
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                        // The list is cleared before the response arrives, so a failed or empty
                        // lookup leaves it empty while the step stays at NEED_LPN.
                        adapter.clearItems();
                    }


                    @Override
                    public void onNext(PalletTransferLpnModel model) {
                        updateUIView(model, lpnNoStr);
                    }
                });
    }

    private void updateUIView(PalletTransferLpnModel model, String lpnNoStr) {
        // A pallet with a null or empty record list is rejected and nothing is stored. The step
        // therefore stays NEED_LPN and the next scan is treated as an LPN again.
        if (model.getRecords() != null && !model.getRecords().isEmpty()) {
            adapter.addItems(model.getRecords());
            tvLpnNo.setText(lpnNoStr);
            lpnSysNo = model.getLpnSysNo();
            lpnNo = lpnNoStr;
            recordNo = model.getRecords().get(0).getRecordNo();
            stepType = PalletMoveActivity.StepType.NEED_LOC;
            // Clears the field so the location can be scanned next, and changes the hint to match.
            edtScan.setText("");
            edtScan.setHint(getString(R.string.tip_need_move_loc));
        } else {
            KwErrorUtils.kwErrorHandle(edtScan, "栈板没有数据，不允许搬运！");
        }
    }

    private void kwPtLocScan() {
        // This local shadows the field. The field is filled from the server response below, not
        // from the scanned text.
        String locationNo = edtScan.getEditableText().toString();
        if (TextUtils.isEmpty(locationNo)) {
            KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.tip_need_move_loc));
            return;
        }
        mApiWrapper.kwPtLocScan(locationNo)
                .compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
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
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }


                    @Override
                    public void onNext(String data) {
                        // The response is a JSON string. Its sysNo and locationNo fill the
                        // location fields, and the returned location number is the one displayed.
                        JSONObject jsonObject = JSONObject.parseObject(data);
                        locSysNo = jsonObject.getLong("sysNo");
                        PalletMoveActivity.this.locationNo = jsonObject.getString("locationNo");
                        tvLocNo.setText(PalletMoveActivity.this.locationNo);
                        // Enables submit and moves focus to it, so the next confirm action on the
                        // device can submit the move.
                        leftButton.setEnabled(true);
                        leftButton.requestFocus();
                    }
                });
    }

    private void submit() {
        // Only the pallet number is checked here. The location is ensured by the left button,
        // which stays disabled until a location scan succeeds.
        if (TextUtils.isEmpty(lpnNo)) {
            KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.tip_need_lpn));
            return;
        }
        mApiWrapper.kwPtComplete(lpnSysNo, locSysNo, locationNo, recordNo)
                .compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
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
                    public void onStart() {
                        super.onStart();
                        // Selects the scan field's text, so a retry after an error can overwrite
                        // it.
                        edtScan.selectAll();
                        showProgressDialog();
                    }


                    @Override
                    public void onNext(String data) {
                        KWToastUtil.showShortToast("托盘搬运成功！");
                        // Clearing lpnNo is what blocks a resubmit. lpnSysNo, locSysNo, locationNo
                        // and recordNo keep their old values until the next scans replace them.
                        lpnNo = "";
                        stepType = PalletMoveActivity.StepType.NEED_LPN;
                        tvLpnNo.setText("");
                        tvLocNo.setText("");
                        edtScan.setText("");
                        edtScan.requestFocus();
                        edtScan.setHint(getString(R.string.tip_need_lpn));
                        adapter.clearItems();
                        leftButton.setEnabled(false);
                    }
                });
    }


    class MyAdapter extends AbstractRecyclerAdapter<PalletTransferLpnModel.LpnInfoModel> {

        public MyAdapter() {
            super(R.layout.item_pallet_transfer);
        }

        @Override
        protected void onBindData(RecyclerViewHolder holder, int position, PalletTransferLpnModel.LpnInfoModel model) {
            // The company cell shows the code and name joined by a space, for example "C01 Acme".
            holder.setText(R.id.tvCompanyName, model.getCompanyCode() + " " + model.getCompanyName());
            holder.setText(R.id.tvBarCode, model.getSkuCode());
            holder.setText(R.id.tvSkuName, model.getSkuName());
            // The quantity is converted with String.valueOf before it is set as text.
            holder.setText(R.id.tvSkuNum, String.valueOf(model.getQty()));
            holder.setText(R.id.tvABC, model.getAbcFlag());
            holder.setText(R.id.tvFixLocNum, model.getStockShort());// 库位库存短缺量
        }
    }

}
