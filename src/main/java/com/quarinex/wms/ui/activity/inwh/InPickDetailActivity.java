/*
 * Shows the putaway records for one LPN. The caller passes an LPN number and a type label, and the
 * screen shows both in a header above a list filled by one server request keyed by the LPN.
 * launchActivity writes the two values as intent extras, and obtainParam reads them back under the
 * same keys. initView binds the views and creates the adapter, then initData fetches the task and
 * replaces the adapter's items with the returned records.
 */
package com.quarinex.wms.ui.activity.inwh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.model.response.InPickDetailModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.wms.ui.view.MyDecoration;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.utils.KWToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class InPickDetailActivity extends BaseActivity {

    @BindView(R.id.tvLpnNo)
    TextView tvLpnNo;
    @BindView(R.id.tvInPickType)
    TextView tvInPickType;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    private String lpnNo;
    private String inPickType;
    /**
     * Handed to the adapter as its starting items; it stays empty until the request returns.
     */
    private List<InPickDetailModel.IbdReceiptRecord> list = new ArrayList<>();
    private AbstractRecyclerAdapter adapter;

    /**
     * The extra keys must match the ones read in obtainParam; a null lpnNo or inPickType is passed
     * through unchanged.
     */
    public static void launchActivity(Activity from, String lpnNo,String inPickType) {
        Intent intent = new Intent();
        intent.setClass(from, InPickDetailActivity.class);
        intent.putExtra("lpnNo", lpnNo);
        intent.putExtra("inPickType", inPickType);
        from.startActivity(intent);
    }

    @Override
    protected void obtainParam(Intent intent) {
        lpnNo = intent.getStringExtra("lpnNo");
        inPickType = intent.getStringExtra("inPickType");
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_in_pick_detail;
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected String getActivityTitle() {
        return "上架任务浏览";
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
    protected void initView() {
        ButterKnife.bind(this);
        // Pull-to-refresh and load-more are both turned off, so the list changes only through the
        // single load in initData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration(this, 1));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        adapter = new AbstractRecyclerAdapter<InPickDetailModel.IbdReceiptRecord>(R.layout.item_in_pick_detail, list) {
            @Override
            protected void onBindData(RecyclerViewHolder viewHolder, int position, InPickDetailModel.IbdReceiptRecord item) {
                // Shows a one-based row number, so the record at position 0 is labelled 1.
                viewHolder.setText(R.id.tvIndex, String.valueOf(position + 1));

                viewHolder.setText(R.id.tvCompany, item.getCompanyCode()+" "+item.getCompanyName());

                viewHolder.setText(R.id.tvBarCode, item.getBarCode());
                viewHolder.setText(R.id.tvSkuName, item.getSkuName());
                viewHolder.setText(R.id.tvPlanNum, String.valueOf(item.getQty()));
                viewHolder.setText(R.id.tvHaveInNum, String.valueOf(item.getPutawayQty()));
                // Remaining quantity is planned minus already shelved: with qty 10 and putawayQty
                // 4 the row shows 6. The value goes negative when putawayQty exceeds qty.
                viewHolder.setText(R.id.tvInNum, String.valueOf(item.getQty() - item.getPutawayQty()));
            }
        };
        mRecyclerView.setAdapter(adapter);
        // Relies on obtainParam having already stored lpnNo and inPickType before the views are
        // filled.
        tvLpnNo.setText(lpnNo);
        tvInPickType.setText(inPickType);
    }

    @Override
    protected void initData() {
        // The progress dialog opens when the subscription starts and closes on either completion
        // or error, so it is not left showing once the request ends.
        mApiWrapper.kwGetPutawayTask(lpnNo)
                .compose(new RedirectResponseTransformer<InPickDetailModel>())
                .subscribe(new Subscriber<InPickDetailModel>() {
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
                        // The error's message appears as a short toast, and the list keeps
                        // whatever items it already had.
                        KWToastUtil.showShortToast(e.getMessage());

                    }

                    @Override
                    public void onNext(InPickDetailModel model) {
                        // Clearing first makes each result replace the list instead of adding to
                        // it.
                        adapter.clearItems();
                        adapter.addItems(model.getPutawayRecords());
                    }
                });
    }

    @Override
    protected void initListener() {
    }

}
