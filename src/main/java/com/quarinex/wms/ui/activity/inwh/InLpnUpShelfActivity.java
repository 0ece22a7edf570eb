/*
 * Two-step scanning screen that puts a scanned container (LPN) away into a location. The scan
 * field's enter key is routed by stepType. In NEED_LPN it asks the server for the container's
 * items, fills the list and the totals, and moves to NEED_LOC. In NEED_LOC it sends the container
 * id, its items and the scanned location for checking; on success it stores the returned location
 * and enables the submit button. Submit sends the container, the location and the items, then
 * resets the screen to NEED_LPN. The right button opens InPickExecuteActivity for the loaded
 * container.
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

public class InLpnUpShelfActivity extends BaseActivity implements ScanableEditText.OnEnterClickedListener {
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tvLpnNo)
    TextView tvLpnNo;
    @BindView(R.id.edtScan)
    ScanableEditText edtScan;
    @BindView(R.id.leftButton)
    Button leftButton;
    @BindView(R.id.middleButton)
    Button middleButton;
    @BindView(R.id.rightButton)
    Button rightButton;

    /**
     * Number of the loaded container; empty or null means no container is loaded, and both submit
     * and the right button check for that.
     */
    private String lpnNo;
    /**
     * Server id of the loaded container, sent with both the location check and the submit.
     */
    private long lpnSysNo;

    /**
     * Which scan the single input field expects next; this activity compares the constants
     * directly and does not use their numbers.
     */
    public enum StepType {
        NEED_LPN(0), NEED_LOC(1);
        private int value;
        StepType(int value) {
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }

    private StepType stepType;
    private AbstractRecyclerAdapter adapter;
    @BindView(R.id.tvLocNo)
    TextView tvLocNo;
    @BindView(R.id.tvSkuSort)
    TextView tvSkuSort;
    @BindView(R.id.tvSkuTotal)
    TextView tvSkuTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_inlpn_up_shelf;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        Utils.goneViews(middleButton);
        leftButton.setText("提 交");
        // Submit stays disabled until a location scan succeeds, because submit itself only checks
        // that a container is loaded.
        leftButton.setEnabled(false);
        rightButton.setText("商品上架");

        // Each session starts by expecting a container scan.
        stepType = StepType.NEED_LPN;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration(this, 1));
        // Pull-to-refresh and load-more are off because the list is filled only from a container
        // scan.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        adapter = new AbstractRecyclerAdapter<PalletTransferLpnModel.LpnInfoModel>(R.layout.item_pallet_transfer) {

            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, PalletTransferLpnModel.LpnInfoModel e) {
                // Company code and name are joined with a space, e.g. code C01 and name Foo show
                // as "C01 Foo".
                holder.setText(R.id.tvCompanyName, e.getCompanyCode() + " " +e.getCompanyName());
                holder.setText(R.id.tvBarCode, e.getSkuCode());
                holder.setText(R.id.tvSkuName, e.getSkuName());
                holder.setText(R.id.tvSkuNum, String.valueOf(e.getQty()));
                holder.setText(R.id.tvABC, e.getAbcFlag());
                holder.setText(R.id.tvFixLocNum, e.getStockShort());
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.leftButton)
    void onLeftButtonClick(Button button) {
        submit();
    }

    @OnClick(R.id.rightButton)
    void onRightButtonClick(Button button) {
        // The right button needs a loaded container, because the next screen is opened with its
        // number.
        if(TextUtils.isEmpty(lpnNo)) {
            KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.tip_need_lpn));
            return;
        }

        InPickExecuteActivity.launchActivity(this, lpnNo);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void initListener() {
        edtScan.setOnEnterClickedListener(this);
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "容器上架";
    }

    @Override
    public void onEnterClick(View view) {
        // The input is trimmed and upper-cased only for the emptiness check; the scan helpers
        // below re-read the field and send its text as typed.
        String inputStr = ((ScanableEditText)view).getEditableText().toString().trim().toUpperCase();
        if(view.getId() == R.id.edtScan) {
            // After a location scan succeeds the step stays NEED_LOC, so pressing enter again
            // checks a location again rather than starting a new container.
            if(stepType == StepType.NEED_LPN) {
                if(TextUtils.isEmpty(inputStr)) {
                    KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.tip_need_lpn));
                    return;
                }

                kwPtLpnScan();
            }else if(stepType == StepType.NEED_LOC) {
                if(TextUtils.isEmpty(inputStr)) {
                    KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.tip_need_dest_loc));
                    return;
                }

                kwPtLocScan();
            }
        }
    }

    private void kwPtLpnScan() {
        // Read again from the field, so this value can still contain spaces or lower case that
        // onEnterClick removed for its own check.
        final String lpnNoStr = edtScan.getEditableText().toString();
        if(TextUtils.isEmpty(lpnNoStr)) {
            KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.tip_need_lpn));
            return;
        }

        mApiWrapper.kwPtLpnScan(lpnNoStr)
                .compose(new RedirectResponseTransformer<PalletTransferLpnModel>())
                .subscribe(new Subscriber<PalletTransferLpnModel>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                        // Clearing the list when the request starts means a failed or empty scan
                        // shows nothing from the previous container, while lpnNo still holds the
                        // old number.
                        adapter.clearItems();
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
                    public void onNext(PalletTransferLpnModel model) {
                        // lpnNoStr is the text sent in the request, so the number shown and stored
                        // is the one the server looked up.
                        updateUIView(model, lpnNoStr);
                    }
                });
    }

    private String locationNo;
    private long locSysNo;
    private void updateUIView(PalletTransferLpnModel model, String lpnNoStr) {
        // A null or empty record list keeps the step at NEED_LPN and shows an error, so a
        // container with no items never reaches the location step.
        if(model.getRecords() != null && !model.getRecords().isEmpty()) {
            adapter.addItems(model.getRecords());

            tvLpnNo.setText(lpnNoStr);
            lpnSysNo = model.getLpnSysNo();
            lpnNo = lpnNoStr;
            recordNo = model.getRecords().get(0).getRecordNo();

            // The list was cleared in onStart, so the item count equals the number of records;
            // e.g. 2 records show "2个".
            tvSkuSort.setText(adapter.getItemCount()+"个");

            int qtyCount = 0;
            // Sums the quantities of all records, e.g. records with qty 3 and 5 show "8件".
            for(PalletTransferLpnModel.LpnInfoModel item : model.getRecords())
                qtyCount += item.getQty();
            tvSkuTotal.setText(qtyCount+"件");

            //更新提示
            stepType = StepType.NEED_LOC;
            // The field is emptied and given a new hint so that the same input takes the location
            // next.
            edtScan.setText("");
            edtScan.setHint(getString(R.string.tip_need_dest_loc));

        }else{
            KwErrorUtils.kwErrorHandle(edtScan, "栈板没有数据，不允许搬运！");
        }
    }

    private String recordNo;
    private void kwPtLocScan() {
        String locNo = edtScan.getEditableText().toString();

        if(TextUtils.isEmpty(locNo)){
            KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.tip_need_dest_loc));
            return;
        }

        // The location check sends the container id and the items currently in the list together
        // with the scanned text.
        mApiWrapper.kwLpnUpLocScan(lpnSysNo, locNo, adapter.getmDataSet())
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
                    public void onNext(String s) {
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        // The response is a JSON string; its sysNo and locationNo replace the
                        // scanned text, and locationNo is the value submit sends later.
                        locSysNo = jsonObject.getLong("sysNo");
                        locationNo = jsonObject.getString("locationNo");
                        tvLocNo.setText(locationNo);

                        // This is the only place the submit button is enabled, so submit can run
                        // only after a location has been accepted.
                        leftButton.setEnabled(true);
                        leftButton.requestFocus();
                    }
                });
    }

    private void submit() {

        // Only the container is checked here; a location is ensured because the button stays
        // disabled until a location scan succeeds.
        if(TextUtils.isEmpty(lpnNo)) {
            KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.tip_need_lpn));
            return;
        }

        mApiWrapper.kwLpnPutawaySubmit(lpnSysNo, locationNo, adapter.getmDataSet())
                .compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Selecting the field's text lets the next scan replace it if the submit
                        // fails.
                        edtScan.selectAll();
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
                    public void onNext(String s) {
                        KWToastUtil.showShortToast("容器上架成功！");
                        // The reset returns to NEED_LPN; lpnSysNo and the location fields keep
                        // their old values, but the next scans overwrite them before submit can be
                        // enabled again.
                        lpnNo = "";
                        stepType = StepType.NEED_LPN;
                        tvLpnNo.setText("");
                        tvLocNo.setText("");
                        edtScan.setText("");

                        tvSkuSort.setText("");
                        tvSkuTotal.setText("");

                        edtScan.requestFocus();
                        edtScan.setHint(getString(R.string.tip_need_lpn));

                        adapter.clearItems();

                        // Disabling submit again forces a new location scan before the next
                        // submit.
                        leftButton.setEnabled(false);
                    }
                });
    }

}
