/*
 * Runs the sign-in for a load. The user scans a load-car number, the screen fetches the container
 * numbers on it, and once that fetch succeeds a sign button appears that submits the sign-in for
 * that number. loadCarNo is shared by the scan handler, the fetch and the sign call, and each scan
 * sets it before the fetch starts. The list is for display only, because each row shows a
 * container number with its delete link hidden. Each server call shows a progress dialog and
 * reports failures on edtScan.
 */
package com.quarinex.wms.ui.activity.inner;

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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.wms.ui.view.MyDecoration;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 功能描述：搬仓签收
 */
public class MoveWhSignInActivity extends BaseActivity {
    @BindView(R.id.leftButton) Button mLeftButton;
    @BindView(R.id.middleButton) Button mMiddleButton;
    @BindView(R.id.rightButton) Button mRightButton;
    @BindView(R.id.tvZcNo) TextView tvZcNo;
    @BindView(R.id.tvLpnCount) TextView tvLpnCount;
    @BindView(R.id.edtScan) ScanableEditText edtScan;
    @BindView(R.id.recyclerView) XRecyclerView mRecyclerView;

    /**
     * Holds plain container-number strings, unlike the load-car screen's item objects, though it
     * reuses that screen's row layout.
     */
    private AbstractRecyclerAdapter adapter;
    /**
     * Set from the scan field before each fetch; the sign call sends whatever value it holds at
     * click time.
     */
    private String loadCarNo;

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_move_wh_sign_in;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        Utils.goneViews(mLeftButton, mRightButton);
        // Hidden at start; only refreshView shows it, after a fetch succeeds.
        mMiddleButton.setVisibility(View.GONE);
        mMiddleButton.setText("签收");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration(this, 1));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        adapter = new AbstractRecyclerAdapter<String>(R.layout.item_move_wh_load_car) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, final int position, final String item) {
                holder.setText(R.id.tvLpnNo, item);
                // The delete link from the shared row layout is hidden, so containers cannot be
                // removed on this screen.
                holder.findViewById(R.id.tvDelete).setVisibility(View.GONE);
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        edtScan.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
            @Override
            public void onEnterClick(View view) {
                String val = ((ScanableEditText)view).getEditableText().toString().trim();
                if (TextUtils.isEmpty(val)) {
                    KwErrorUtils.kwErrorHandle(edtScan, "请扫描装车单号");
                    return;
                }
                // The button stays hidden until this number loads successfully, and signing uses
                // this newer number.
                mMiddleButton.setVisibility(View.GONE);
                // Set before the fetch, so if the fetch fails this still holds the rejected number
                // while the button stays hidden.
                loadCarNo = val;
                kwGetLoadCarNo();
            }
        });
    }

    /**
     * Nothing is fetched on start; the first request waits for a scanned number.
     */
    @Override
    protected void initData() {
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
        // A new scan hides this button until its fetch succeeds, so a click sends the number whose
        // containers are currently listed.
        showProgressDialog();
        mApiWrapper.kwGetLoadCarSign(loadCarNo)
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
                    public void onNext(String str) {
                        KWToastUtil.showShortToast("搬仓签收成功");
                        finish();
                    }
                });
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "搬仓签收";
    }

    private void refreshView() {
        // Shows the scanned number and the container count, so a load with 4 containers shows "4".
        tvZcNo.setText(String.valueOf(loadCarNo));
        tvLpnCount.setText(String.valueOf(adapter.getItemCount()));
        // Shown even when the list is empty, so a load with no containers can still be signed.
        mMiddleButton.setVisibility(View.VISIBLE);
    }

    private void kwGetLoadCarNo() {
        showProgressDialog();
        // Fetches the container numbers on loadCarNo and passes them to the adapter; every scan
        // repeats this request for the newly scanned number.
        mApiWrapper.kwGetLoadCarData(loadCarNo).compose(new RedirectResponseTransformer<List<String>>())
                .subscribe(new Subscriber<List<String>>() {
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
                    public void onNext(List<String> proxyResponseData) {
                        // A null response is treated as an empty list, so the count shown
                        // reflects this load.
                        if (proxyResponseData == null) {
                            proxyResponseData = new ArrayList<String>();
                        }
                        adapter.setItems(proxyResponseData);
                        refreshView();
                    }
                });
    }
}
