/*
 * Runs a load-car session. It fetches the current load number and any containers already on it,
 * then the user scans container numbers to add, removes them from the list and finally confirms
 * the load as complete. Each server call goes through mApiWrapper with
 * RedirectResponseTransformer, shows a progress dialog while it runs, and reports failures on
 * edtScan. loadCarNo is set by the first fetch in initData and is sent by the check, delete and
 * complete calls, so those calls depend on that fetch having succeeded. refreshView brings the
 * count label and the completion button back in line with the adapter after each change.
 */
package com.quarinex.wms.ui.activity.inner;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.model.response.MoveWhLoadCarModel;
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
 * 功能描述：搬仓装车
 */
public class MoveWhLoadCarActivity extends BaseActivity {
    @BindView(R.id.leftButton) Button mLeftButton;
    @BindView(R.id.middleButton) Button mMiddleButton;
    @BindView(R.id.rightButton) Button mRightButton;
    @BindView(R.id.tvZcNo) TextView tvZcNo;
    @BindView(R.id.tvLpnCount) TextView tvLpnCount;
    @BindView(R.id.edtScan) ScanableEditText edtScan;
    @BindView(R.id.recyclerView) XRecyclerView mRecyclerView;

    /**
     * Raw adapter type holding LoadCarItem entries, which is why isLpnScanned checks each
     * element's type before reading its number.
     */
    private AbstractRecyclerAdapter adapter;
    /**
     * Null until kwGetLoadCarNo delivers a response; later server calls send this value.
     */
    private String loadCarNo;

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_move_wh_load_car;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only the middle button is used, and it starts disabled until the list holds at least one
        // container.
        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setEnabled(false);
        mMiddleButton.setText("装车完成");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration(this, 1));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        // Each row shows a container number and a delete link, and the link asks for confirmation
        // before anything is sent.
        adapter = new AbstractRecyclerAdapter<MoveWhLoadCarModel.LoadCarItem>(R.layout.item_move_wh_load_car) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, final int position, final MoveWhLoadCarModel.LoadCarItem item) {
                holder.setText(R.id.tvLpnNo, item.getLpnNo());
                holder.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(MoveWhLoadCarActivity.this).setTitle("确认删除容器号：" + item.getLpnNo() + "？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // position is the row index captured when the row was
                                        // bound; it is the index the delete response later removes
                                        // from the adapter.
                                        kwDeleteLpn(item.getLpnNo(), position);
                                    }
                                }).show();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        edtScan.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
            @Override
            public void onEnterClick(View view) {
                // Trimming makes a scan of only spaces count as empty.
                String val = ((ScanableEditText) view).getEditableText().toString().trim();
                if (TextUtils.isEmpty(val)) {
                    KwErrorUtils.kwErrorHandle(edtScan, "请扫描容器号");
                    return;
                }
                // The local duplicate check rejects a container that is already listed without
                // sending a request.
                if (isLpnScanned(val)) {
                    KwErrorUtils.kwErrorHandle(edtScan, "容器号已扫描，不允许重复扫描");
                    return;
                }
                // Only non-empty numbers that are not yet listed reach the server check.
                kwCheckLpn(val);
            }
        });
    }

    /**
     * 列表中的条目是装车明细，按容器号比较
     */
    private boolean isLpnScanned(String lpnNo) {
        // Linear scan over the adapter's items that compares each container number with equals;
        // lpnNo is a trimmed non-empty string here, so the call cannot be made on null.
        for (Object obj : adapter.getmDataSet()) {
            if (obj instanceof MoveWhLoadCarModel.LoadCarItem
                    && lpnNo.equals(((MoveWhLoadCarModel.LoadCarItem) obj).getLpnNo())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initData() {
        // The load number is fetched first because the check, delete and complete calls all send
        // loadCarNo.
        kwGetLoadCarNo();
    }

    @Override
    protected void obtainParam(Intent param) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.middleButton)
    public void onClick() {
        // Completion asks for confirmation because success closes this screen.
        new AlertDialog.Builder(this).setTitle("确认装车完成？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        kwCompleteLoadCar();
                    }
                }).show();
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "搬仓装车";
    }

    private void refreshView() {
        // The count comes straight from the adapter, so with 3 containers listed the label shows
        // "3".
        tvLpnCount.setText(String.valueOf(adapter.getItemCount()));
        // Completion is allowed only with at least one container; deleting the last one disables
        // the button again.
        mMiddleButton.setEnabled(adapter.getItemCount() == 0 ? false : true);
    }

    private void kwGetLoadCarNo() {
        showProgressDialog();
        mApiWrapper.kwGetLoadCarNo().compose(new RedirectResponseTransformer<MoveWhLoadCarModel>())
                .subscribe(new Subscriber<MoveWhLoadCarModel>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An Rx subscriber gets either onError or onCompleted, so the dialog is
                        // dismissed in both to cover every outcome; the other calls repeat this
                        // pattern.
                        KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(MoveWhLoadCarModel proxyResponseData) {
                        loadCarNo = proxyResponseData.getLoadCarNo();
                        tvZcNo.setText(loadCarNo);
                        // A null detail list leaves the adapter untouched, so the count reflects
                        // whatever it already held, which is nothing on first load.
                        if (proxyResponseData.getDetailList() != null) {
                            adapter.setItems(proxyResponseData.getDetailList());
                        }
                        refreshView();
                    }
                });
    }

    private void kwCheckLpn(String lpnNo) {
        showProgressDialog();
        // Sends the scanned number with the current load number; the string the server returns,
        // not the scanned text, becomes the new row.
        mApiWrapper.kwCheckLpn(lpnNo, loadCarNo)
                .compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(String proxyResponseData) {
                        MoveWhLoadCarModel.LoadCarItem item = new MoveWhLoadCarModel.LoadCarItem();
                        item.setLpnNo(proxyResponseData);
                        // New containers go to the head, so the latest scan appears at the top.
                        adapter.addItemToHead(item);
                        // The field is cleared only on success; after an error the scanned text
                        // stays for the error handler.
                        edtScan.setText("");
                        refreshView();
                    }
                });
    }

    private void kwDeleteLpn(String lpnNo, final int position) {
        showProgressDialog();
        mApiWrapper.kwDeleteLpn(lpnNo, loadCarNo)
                .compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(String pd) {
                        // The row is removed only after the server accepts the deletion; on error
                        // the list is left unchanged.
                        adapter.remove(position);
                        refreshView();
                    }
                });
    }

    private void kwCompleteLoadCar() {
        showProgressDialog();
        mApiWrapper.kwCompleteLoadCar(loadCarNo)
                .compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(String pd) {
                        KWToastUtil.showShortToast("装车成功");
                        // Closing after success ends the session; a failure keeps the screen open
                        // with the list intact.
                        finish();
                    }
                });
    }
}
