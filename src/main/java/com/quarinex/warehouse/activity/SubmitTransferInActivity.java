/*
 * Shows the transfer-in submit screen with a vertical list of rows supplied by the presenter, a
 * title bar, and back and confirm buttons. onCreate binds the views, passes the intent extras to
 * the presenter, sets up the list and wires the clicks. The presenter then calls setAdapter to
 * install the rows, registerView to pair row data classes with view classes, and update to redraw.
 * Because registerView and update use the adapter built in setAdapter, they throw a
 * NullPointerException if called before it.
 */
package com.quarinex.warehouse.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.adapter.BaseAdapter;
import com.quarinex.warehouse.adapter.DividerItemDecoration;
import com.quarinex.warehouse.adapter.listener.OnItemClickListener;
import com.quarinex.warehouse.model.AddBatchNumBean;
import com.quarinex.warehouse.presenter.TransferInSubmitContact;
import com.quarinex.warehouse.presenter.TransferInSubmitPresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "submittransferin")
public class SubmitTransferInActivity extends BSBaseActivity<TransferInSubmitContact.View, TransferInSubmitPresenter> implements TransferInSubmitContact.View {

    /**
     * Set by ButterKnife.bind in onCreate and null until then.
     */
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    @BindView(R2.id.tv_operation1)
    TextView tvOperation1;
    @BindView(R2.id.tv_operation2)
    TextView tvOperation2;

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Built anew on each setAdapter call, which drops the previous instance.
     */
    private BaseAdapter adapter;

    @Override
    protected TransferInSubmitPresenter createPresenter() {
        return new TransferInSubmitPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.warehouse_activity_common_submit;
    }

    @Override
    public void setAdapter(List<Object> dates) {
        adapter = new BaseAdapter(this);
        adapter.setData(dates);
        rvContent.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable View holder, RecyclerView.Adapter adapter, Object data, int index) {
                // Only a tap on an AddBatchNumBean row asks the presenter to add a batch number;
                // other rows do nothing.
                if (data instanceof AddBatchNumBean) {
                    mPresenter.addBatchNum();
                }
            }
        });
    }

    @Override
    public void update() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void registerView(Class data, Class view) {
        adapter.registerView(data, view);
    }

    @Override
    public void updateEditHint(String text) {

    }

    /**
     * Neither subscription's Disposable is stored, which is why the lint warning is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the view fields are used in the lines that follow.
        ButterKnife.bind(this);

        // The presenter gets null here if the intent carried no extras.
        mPresenter.setBundle(getIntent().getExtras());

        layoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new DividerItemDecoration(this, R.drawable.common_divider));

        tblTitle.setTitle(R.string.warehouse_title_submit_po_accept_in);
        tblTitle.setNavigationOnClickListener(view -> onBackPressed());

        tvOperation1.setText(R.string.warehouse_back);
        tvOperation2.setText(R.string.warehouse_confirm);
        // With throttleFirst, only the first click in each one-second window passes. Taps at 0 ms,
        // 300 ms and 1100 ms close the screen on the first tap, and the 1100 ms tap also passes.
        RxView.clicks(tvOperation1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finishActivity());
        // Throttling confirm the same way means a double tap within one second calls save only
        // once.
        RxView.clicks(tvOperation2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> mPresenter.save());
    }
}
