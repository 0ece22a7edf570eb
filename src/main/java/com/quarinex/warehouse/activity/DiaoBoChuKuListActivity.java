/*
 * An order search screen: the trimmed text of the scan field goes to the presenter's
 * getSCMNonPerformDOLists, either from a tap on the search button or when a scan completes. On
 * success the server's total sets the count label, and the returned bills replace the shared mList
 * that InnerAdapter reads. Tapping a row routes to "diaobochukudetails" with that row's
 * transfer_code. Clearing the field resets the list and shows "共0单". Of the presenter contract's
 * callbacks, only the DO-list success and failure do any work here.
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
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.template.view.CmsViewFake;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.adapter.BaseAdapter;
import com.quarinex.warehouse.adapter.DividerItemDecoration;
import com.quarinex.warehouse.adapter.listener.OnItemClickListener;
import com.quarinex.warehouse.model.BillsBean;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;
import com.quarinex.warehouse.model.SupplierOrderDetailsInfo;
import com.quarinex.warehouse.model.SupplierOrderListInfo;
import com.quarinex.warehouse.model.TransferInLists;
import com.quarinex.warehouse.presenter.ChuKuContact;
import com.quarinex.warehouse.presenter.ChuKuPresenter;
import com.quarinex.warehouse.view.DiaoBoChuKuOrderView;
import com.quarinex.warehouse.view.ScanableEditText;

import java.util.ArrayList;
import java.util.List;

@Route(path = "diaobochukulist")
public class DiaoBoChuKuListActivity extends BSBaseActivity<ChuKuContact.View, ChuKuPresenter> implements ChuKuContact.View {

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

    /**
     * Backing list shared with InnerAdapter. getSelfItemViewType reads it directly, so setData
     * must always be given this same list after it changes, or types and positions drift apart.
     */
    private List<Object> mList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private InnerAdapter mAdapter;
    private String key;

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

        titleBarLayout.setTitle("选择订单");
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.common_divider));

        // Maps BillsBean rows to DiaoBoChuKuOrderView. The adapter is not attached here; it is
        // first set on the RecyclerView by clearSearchResult or by a successful search.
        mAdapter = new InnerAdapter(this);
        mAdapter.registerView(BillsBean.class, DiaoBoChuKuOrderView.class);
        // The state layout is hidden up front, so the empty list area shows with no state view
        // until a result arrives.
        stateLayout.hideStateView();

        edCode.setHint(this.getString(R.string.warehouse_edit_hint));
        // A completed scan clicks the search button instead of calling searchOrder directly. Scans
        // and manual taps therefore share the same empty-key check and click handling.
        edCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener() {
            @Override
            public void onComplete(String result) {
                tvSearch.performClick();
            }
        });
        edCode.setOnClearClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchResult();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(edCode.onActivityResult_2(requestCode, resultCode, data)) {

        }
    }

    @OnClick(R2.id.tv_search)
    public void searchOrder() {
        // Spaces-only input trims to "" and is rejected with a toast, so no request is made for
        // it.
        String key = edCode.getText().toString().trim();
        if(TextUtils.isEmpty(key)) {
            showToast("请输入订单号");
            return;
        }
        mPresenter.getSCMNonPerformDOLists(edCode.getText().toString().trim());

    }

    public void clearSearchResult() {
        ivCount.setText("共0单");
        edCode.setText("");
        mList.clear();
        mAdapter.setData(mList);
        // Setting the adapter again makes the RecyclerView rebind from the now empty list.
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getGoodsListSuccess(ArrayList<GoodsBaseInfo> list) {

    }

    @Override
    public void getGoodsListFailed(String msg) {

    }

    @Override
    public void getGoodsInfoSuccess(GoodsBaseInfo orderBaseInfo) {

    }

    @Override
    public void getGoodsInfoFailed(String msg) {

    }

    @Override
    public void getSCMNonPerformMinusPOListsSuccess(SupplierOrderListInfo bean) {

    }

    @Override
    public void getSCMNonPerformMinusPOListsFailed(String msg) {

    }

    @Override
    public void getSCMNonPerformMinusPODetailsSuccess(SupplierOrderDetailsInfo infoList) {

    }

    @Override
    public void getSCMNonPerformMinusPODetailsFailed(String msg) {

    }

    @Override
    public void getGoodsLocationStocksSuccess(GoodsLocationStocksInfo info) {

    }

    @Override
    public void getGoodsLocationStocksFailed(String msg) {

    }

    @Override
    public void getSCMNonPerformPODetailsSuccess(BillsBean info) {

    }

    @Override
    public void getSCMNonPerformPODetailsFailed(String msg) {

    }

    @Override
    public void getSCMNonPerformDOListsSuccess(TransferInLists bean) {
        // The count comes from the server's total_num, not from mList.size(); a total_num of 5
        // shows "共5单" whatever the number of bills returned.
        ivCount.setText("共" + bean.getTotal_num() + "单");

        recyclerView.setAdapter(mAdapter);

        mList.clear();
        mList.addAll(bean.getBills());
        mAdapter.setData(mList);

        // The listener is replaced on every success. The cast relies on every row being a
        // BillsBean, which matches the only type registered with the adapter.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable View holder, RecyclerView.Adapter adapter, Object bean, int position) {
                Router.getInstance().build("diaobochukudetails")
                        .withString("transfer_code", ((BillsBean)bean).getTransfer_code())
                        .navigation(DiaoBoChuKuListActivity.this);
            }
        });
        stateLayout.hideStateView();
    }

    @Override
    public void getSCMNonPerformDOListsFailed(String msg) {

        // Only installs a retry action on the error button. The retry re-reads the field at click
        // time, so it searches whatever text is there then, not the text of the failed request.
        stateLayout.setErrorViewButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getSCMNonPerformDOLists(edCode.getText().toString().trim());
            }
        });
    }

    @Override
    public void submitGoodsOutSuccess() {

    }

    @Override
    public void submitGoodsOutFailed(String message) {

    }

    @Override
    public IStateLayout getStateLayout() {
        return stateLayout;
    }


    /**
     * Row types: 100 for a BillsBean, -1 for anything else. Type -1 gets a CmsViewFake view.
     * Binding is left entirely to BaseAdapter.
     */
    class InnerAdapter extends BaseAdapter {
        public InnerAdapter(Context context) {
            super(context);
        }

        @Override
        public int getSelfItemViewType(int position) {
            if(mList.get(position) instanceof BillsBean) {
                return 100;
            }
            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateSelfViewHolder(ViewGroup parent, int viewType) {
            // Must match the 100 returned by getSelfItemViewType; any other type falls through to
            // the CmsViewFake branch.
            if(viewType == 100) {
                DiaoBoChuKuOrderView view = new DiaoBoChuKuOrderView(mContext);
                return new BaseAdapter.DefaultViewHolder(view);
            } else {
                CmsViewFake cmsViewFake = new CmsViewFake(mContext);
                return new BaseAdapter.DefaultViewHolder(cmsViewFake);
            }
        }

        @Override
        public void onBindSelfViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindSelfViewHolder(holder, position);
        }
    }
}
