/*
 * Searches supplier orders by a typed or scanned code and lists the matches; tapping one opens the
 * supplierchukudetails route with that order's po_code. The search button, a completed scan and
 * the error view's retry all call getSCMNonPerformMinusPOLists on ChuKuPresenter with the trimmed
 * field text. The presenter answers through getSCMNonPerformMinusPOListsSuccess or
 * getSCMNonPerformMinusPOListsFailed. mList is the one backing list for mAdapter. The search
 * result and clearSearchResult both clear it, refill or leave it empty, and hand it back to the
 * adapter.
 */
package com.quarinex.warehouse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.adapter.BaseAdapter;
import com.quarinex.warehouse.adapter.listener.OnItemClickListener;
import com.quarinex.warehouse.model.BillsBean;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;
import com.quarinex.warehouse.model.SupplierOrderDetailsInfo;
import com.quarinex.warehouse.model.SupplierOrderListInfo;
import com.quarinex.warehouse.model.TransferInLists;
import com.quarinex.warehouse.presenter.ChuKuContact;
import com.quarinex.warehouse.presenter.ChuKuPresenter;
import com.quarinex.warehouse.view.ScanableEditText;
import com.quarinex.warehouse.view.SupplierOrderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the route path supplierchukulist, so the Router opens it by that string, the
 * same way this screen opens its detail screen.
 */
@Route(path = "supplierchukulist")
public class SupplierChuKuListActivity extends BSBaseActivity<ChuKuContact.View, ChuKuPresenter>
        implements  ChuKuContact.View {
    @BindView(R2.id.tbl_title)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.sEditText)
    ScanableEditText edCode;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.total_count)
    TextView ivCount;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.st_state_layout)
    StateLayout stateLayout;
    private RecyclerView.LayoutManager layoutManager;
    private InnerAdapter mAdapter;
    /**
     * The same instance is cleared and refilled in place by both the success callback and
     * clearSearchResult, then passed to mAdapter.setData.
     */
    private List<Object> mList = new ArrayList<>();
    private String key;

    /**
     * Adds nothing to BaseAdapter. Its row views come from the registerView call in onCreate.
     */
    class InnerAdapter extends BaseAdapter{

        public InnerAdapter(Context context) {
            super(context);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.diaobochuku_list_activity;
    }

    @Override
    protected ChuKuPresenter createPresenter() {
        return new ChuKuPresenter();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarLayout.setTitle("选择订单1");
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new InnerAdapter(this);
        // Each SupplierOrderDetailsInfo model is drawn with a SupplierOrderListView. The item
        // click handler casts every tapped model to SupplierOrderDetailsInfo to read its po_code.
        mAdapter.registerView(SupplierOrderDetailsInfo.class, SupplierOrderListView.class);
        stateLayout.hideStateView();
        edCode.setHint(getString(R.string.warehouse_edit_hint2));
        // A finished scan simulates a tap on the search button, so scanned codes pass through
        // searchOrder and its empty-input check just like typed ones.
        edCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener() {
            @Override
            public void onComplete(String scanResult) {
                tvSearch.performClick();
            }
        });
        // The field's clear button does more than empty the text: it also resets the count label
        // and the list.
        edCode.setOnClearClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchResult();
            }
        });
    }

    /**
     * Every result is handed to edCode.onActivityResult_2. No other result handling happens in
     * this class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (edCode.onActivityResult_2(requestCode, resultCode, data)) {

        }
    }
    /**
     * Input that is empty or only whitespace shows a toast and sends no request. Otherwise the
     * trimmed text is sent, e.g. "  A100 " is sent as "A100".
     */
    @OnClick(R2.id.tv_search)
    public void searchOrder() {
        if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
            showToast("请输入订单号");
            return;
        }
        this.mPresenter.getSCMNonPerformMinusPOLists(edCode.getText().toString().trim());
    }
    /**
     * Sets the count label to zero orders, empties the field and mList, and reattaches mAdapter so
     * the RecyclerView shows the now empty list.
     */
    public void clearSearchResult() {
        ivCount.setText("共0单");
        edCode.setText("");
        mList.clear();
        mAdapter.setData(mList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The count label uses response.getTotal_num(), not the size of response.getOrders(). The
     * click listener is set again on every successful search. A tap routes to supplierchukudetails
     * with the tapped order's po_code.
     */
    @Override
    public void getSCMNonPerformMinusPOListsSuccess(SupplierOrderListInfo response) {
        ivCount.setText("共"+response.getTotal_num()+"单");
        recyclerView.setAdapter(mAdapter);
        mList.clear();
        mList.addAll(response.getOrders());
        mAdapter.setData(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable View view, RecyclerView.Adapter adapter, Object model, int position) {
                Router.getInstance().build("supplierchukudetails")
                        .withString("po_code", ((SupplierOrderDetailsInfo) model).getPo_code())
                        .navigation(SupplierChuKuListActivity.this);
            }
        });
        // Hides any loading, empty or error view left from an earlier attempt so the refreshed
        // list is visible.
        stateLayout.hideStateView();
    }

    @Override
    public void submitGoodsOutSuccess() {

    }

    @Override
    public void submitGoodsOutFailed(String message) {

    }

    /**
     * Exposes stateLayout as the IStateLayout that the ChuKuContact.View contract requires.
     */
    @Override
    public IStateLayout getStateLayout() {
        return stateLayout;
    }

    /**
     * Only installs a retry action on the error view's button. The retry sends whatever trimmed
     * text the field holds at the time of the tap, without the empty check that searchOrder
     * applies.
     */
    @Override
    public void getSCMNonPerformMinusPOListsFailed(String error) {
        stateLayout.setErrorViewButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getSCMNonPerformMinusPOLists(edCode.getText().toString().trim());
            }
        });
    }

    @Override
    public void getGoodsListSuccess(ArrayList<GoodsBaseInfo> response) {

    }

    @Override
    public void getGoodsListFailed(String error) {

    }

    @Override
    public void getGoodsInfoSuccess(GoodsBaseInfo response) {

    }

    @Override
    public void getGoodsInfoFailed(String error) {

    }

    @Override
    public void getGoodsLocationStocksSuccess(GoodsLocationStocksInfo response) {

    }

    @Override
    public void getGoodsLocationStocksFailed(String error) {

    }

    @Override
    public void getSCMNonPerformDOListsSuccess(TransferInLists response) {

    }

    @Override
    public void getSCMNonPerformDOListsFailed(String error) {

    }

    @Override
    public void getSCMNonPerformPODetailsSuccess(BillsBean response) {

    }

    @Override
    public void getSCMNonPerformPODetailsFailed(String error) {

    }

    @Override
    public void getSCMNonPerformMinusPODetailsSuccess(SupplierOrderDetailsInfo response) {

    }

    @Override
    public void getSCMNonPerformMinusPODetailsFailed(String error) {

    }

}
