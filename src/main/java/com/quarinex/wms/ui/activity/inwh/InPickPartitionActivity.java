/*
 * Lets an operator scan or type a pallet number, look up its items through kwPartitionQuery, and
 * then send that pallet number to kwPartitionSubmit. The Enter key of edtLpnNo drives query(),
 * whose success stores the number in lpnNo and fills the adapter through updateUIView(). The
 * middle button drives submit(), which reads only lpnNo and never the text field. The button is
 * disabled at start, at the start of every query and after a successful submit, and is enabled
 * only when a query returns a non-empty record list.
 */
package com.quarinex.wms.ui.activity.inwh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.model.response.CartonDetailModel;
import com.quarinex.wms.model.response.InPickPartionModel;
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

public class InPickPartitionActivity extends BaseActivity {


    @BindView(R.id.leftButton)
    Button leftButton;
    @BindView(R.id.middleButton)
    Button middleButton;
    @BindView(R.id.rightButton)
    Button rightButton;

    @BindView(R.id.edtLpnNo)
    ScanableEditText edtLpnNo;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Raw-typed adapter assigned in initView(); query() clears it, updateUIView() appends to it
     * and submit() empties it again.
     */
    private AbstractRecyclerAdapter adapter;


    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_inpick_partition_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only the middle button is shown, and it starts disabled so nothing can be submitted
        // until a query has returned rows.
        Utils.goneViews(leftButton, rightButton);
        middleButton.setVisibility(View.VISIBLE);
        middleButton.setText("提 交");
        middleButton.setEnabled(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration(this, 1));
        // Pull-to-refresh and load-more are turned off, so the list changes only through query(),
        // updateUIView() and submit().
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        adapter = new AbstractRecyclerAdapter<CartonDetailModel.ObdCartonDetailList>(R.layout.item_inpick_partition) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, CartonDetailModel.ObdCartonDetailList model) {
                holder.setText(R.id.tvCompanyName, model.getCompanyCode() + " " + model.getCompanyName());
                holder.setText(R.id.tvBarCode, model.getSkuCode());
                holder.setText(R.id.tvSkuName, model.getSkuName());
                // Shows the quantity still to put away: for qty 10 and putawayQty 4 the row shows
                // 6. The difference is not clamped, so a putawayQty above qty shows a negative
                // number.
                holder.setText(R.id.tvSkuNum, String.valueOf(model.getQty() - model.getPutawayQty()));
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.middleButton)
    void onMiddleButtonClick(Button btn) {
        submit();
    }

    @Override
    protected String getActivityTitle() {
        return "上架分区";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        edtLpnNo.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
            @Override
            public void onEnterClick(View view) {
                query();
            }
        });
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }


    /**
     * Pallet number of the last successful query, which is what submit() sends; it is set only in
     * query's onNext and reset to empty after a successful submit.
     */
    private String lpnNo;

    private void query() {
        final String num = edtLpnNo.getEditableText().toString();
        // An empty field stops here with an error on the field, leaving lpnNo, the list and the
        // button as they were.
        if (TextUtils.isEmpty(num)) {
            KwErrorUtils.kwErrorHandle(edtLpnNo, "请扫描或输入栈板号");
            return;
        }
        mApiWrapper.kwPartitionQuery(num).compose(new RedirectResponseTransformer<InPickPartionModel>())
                .subscribe(new Subscriber<InPickPartionModel>() {
                    @Override
                    public void onStart() {
                        // Runs before the request: the old rows are cleared and the button is
                        // disabled. A failed query therefore leaves an empty list that cannot be
                        // submitted, while lpnNo still holds the previous number.
                        super.onStart();
                        showProgressDialog();
                        adapter.clearItems();
                        edtLpnNo.selectAll();
                        middleButton.setEnabled(false);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        KwErrorUtils.kwErrorHandle(edtLpnNo, e.getMessage());
                    }

                    @Override
                    public void onNext(InPickPartionModel inPickPartionModel) {
                        // num is final so this callback can record it; lpnNo changes only once the
                        // server has answered.
                        lpnNo = num;
                        edtLpnNo.selectAll();
                        updateUIView(inPickPartionModel);
                    }
                });
    }

    private void updateUIView(InPickPartionModel inPickPartionModel) {
        // A null list adds nothing and leaves the button disabled, as onStart left it.
        if (inPickPartionModel.getIbdReceiptRecordList() == null) {
            return;
        }

        // For example, three records enable the button and zero records keep it disabled, so a
        // pallet with no rows cannot be submitted.
        if (inPickPartionModel.getIbdReceiptRecordList().size() != 0) {
            middleButton.setEnabled(true);
        } else {
            middleButton.setEnabled(false);
        }
        adapter.addItems(inPickPartionModel.getIbdReceiptRecordList());
    }


    private void submit() {
        // Stops a submit before any successful query, or after a successful submit has reset lpnNo
        // to empty.
        if (TextUtils.isEmpty(lpnNo)) {
            KwErrorUtils.kwErrorHandle(edtLpnNo, "请扫描或输入栈板号");
            return;
        }

        mApiWrapper.kwPartitionSubmit(lpnNo).compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        edtLpnNo.selectAll();
                        showProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        KwErrorUtils.kwErrorHandle(edtLpnNo, e.getMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        KWToastUtil.showShortToast("下发成功！");
                        edtLpnNo.setText("");
                        edtLpnNo.requestFocus();
                        lpnNo = "";
                        adapter.clearItems();
                        middleButton.setEnabled(false);
                    }
                });
    }

}
