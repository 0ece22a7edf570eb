/*
 * Shows one return-to-supplier order, loaded by the "po_code" intent extra, as a header row
 * followed by one row per item, and posts the whole order as an outbound submission. The
 * presenter's details callback stores the order in supplierBean, then showDetails fills mList,
 * which InnerAdapter reads by position to pick each row's view type. The goods-code search narrows
 * mList to order items whose bar code matches a result, and clearing the search rebuilds the full
 * list. Tapping an item opens an edit screen; its result comes back in onActivityResult and
 * replaces the matching entries in allList before the list is redrawn.
 */
package com.quarinex.warehouse.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TextAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.template.view.CmsViewFake;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.adapter.BaseAdapter;
import com.quarinex.warehouse.adapter.listener.OnItemClickListener;
import com.quarinex.warehouse.model.BillsBean;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;
import com.quarinex.warehouse.model.PeriodStocks;
import com.quarinex.warehouse.model.SubmitGoodsOut;
import com.quarinex.warehouse.model.SupplierOrderDetailsInfo;
import com.quarinex.warehouse.model.SupplierOrderListInfo;
import com.quarinex.warehouse.model.TransferInLists;
import com.quarinex.warehouse.presenter.ChuKuContact;
import com.quarinex.warehouse.presenter.ChuKuPresenter;
import com.quarinex.warehouse.view.OrderBodyItemView;
import com.quarinex.warehouse.view.OrderHeaderItemView;
import com.quarinex.warehouse.view.ScanableEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 退供应商
 */
@Route(path = "supplierchukudetails")
public class SupplierChuKuDetailsActivity extends BSBaseActivity<ChuKuContact.View, ChuKuPresenter> implements ChuKuContact.View {
    /**
     * Location code. It is filled from a camera scan in onActivityResult and sent as "locationid"
     * to the item edit screen.
     */
    @BindView(R2.id.chuwei_edit)
    EditText edChuwei;
    @BindView(R2.id.chuwei_scan)
    ImageView ivChuwei;
    @BindView(R2.id.tbl_title)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.sEditText)
    ScanableEditText edCode;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_operation1)
    TextView tvSubmit;
    @BindView(R2.id.st_state_layout)
    StateLayout stateLayout;
    /**
     * Rows shown by InnerAdapter. When the full order is shown, index 0 holds the order header;
     * after a search it holds only matching items.
     */
    private RecyclerView.LayoutManager layoutManager;
    private InnerAdapter mAdapter;
    private List<Object> mList = new ArrayList<>();
    /**
     * Last order loaded. It stays null until the details call succeeds, and submit and
     * deleteSearchResult check for that.
     */
    private SupplierOrderDetailsInfo supplierBean;
    /**
     * Assigned only in showDetails, and only when the order has at least one item, so it is null
     * until then.
     */
    private ArrayList<GoodsBaseInfo> allList;
    private String key;
    /**
     * Reused buffer for search matches; it is cleared at the start of each successful search.
     */
    private ArrayList<GoodsBaseInfo> fifterList = new ArrayList<>();

    @Override
    protected ChuKuPresenter createPresenter() {
        return new ChuKuPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.buhuochuku_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarLayout.setTitle("退供应商出库");
        // The order-select action only closes this screen. The action view gets 10 px of
        // horizontal padding.
        titleBarLayout.addAction(new TextAction(getString(R.string.warehouse_title_order_select)) {
            @Override
            public View getActionView(ViewGroup parent) {
                View view = super.getActionView(parent);
                view.setPadding(10, 0, 10, 0);
                return view;
            }
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSubmit.setText("确认出库");
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new InnerAdapter(this);
        // Only item rows open the edit screen, because the header row's data is not a
        // GoodsBaseInfo. Request code 100 routes the edited item back through onActivityResult.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable View view, RecyclerView.Adapter adapter, Object data, int position) {
                if (data instanceof GoodsBaseInfo) {
                    Router.getInstance().build("supplierchukuedit")
                            .withParcelable("billdetails", (GoodsBaseInfo) data)
                            .withString("locationid", edChuwei.getText().toString())
                            .navigation(SupplierChuKuDetailsActivity.this, 100);

                }
            }
        });
        stateLayout.hideStateView();
        recyclerView.setAdapter(mAdapter);

        // Passed to the presenter unchanged, even when the extra is missing.
        key = getIntent().getStringExtra("po_code");
        requestData(key);
        // ensure emits the camera grant result for each click, and throttleFirst keeps only the
        // first click in any one-second window. The scanner opens with request code 1 only when
        // permission is granted.
        RxView.clicks(ivChuwei)
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (!v) {
                        return;
                    }
                    Router.getInstance()
                            .build("scan")
                            .navigation(this, 1);
                });

        // A finished scan goes through the search button, so it gets the same empty-input check as
        // a manual tap.
        edCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener() {
            @Override
            public void onComplete(String text) {
                tvSearch.performClick();
            }
        });
        edCode.setOnClearClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSearchResult();
            }
        });
    }

    private void requestData(String code) {
        mPresenter.getSCMNonPerformMinusPODetails(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // edCode gets the first chance at every result. When it reports the result as handled,
        // nothing else runs.
        if (edCode.onActivityResult_2(requestCode, resultCode, data)) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // Every entry with the edited goods code is replaced. For example, codes [A, B, A]
                // with A edited replace both index 0 and index 2. showDetails then rebuilds the
                // full list, dropping any active search filter.
                if (requestCode == 100) {
                    GoodsBaseInfo info = data.getParcelableExtra("billdetails");
                    for (int i = 0; i < allList.size(); i++) {
                        if (TextUtils.equals(allList.get(i).getGoods_code(), info.getGoods_code())) {
                            allList.set(i, info);
                        }
                    }
                    showDetails();
                } else {
                    // scanned location code
                    String result = data.getData().toString();
                    // Any other request code with RESULT_OK and data is read as a location scan,
                    // and the result URI's string form becomes the location.
                    edChuwei.setText(result);
                }
            }
        }
    }

    @OnClick(R2.id.tv_search)
    public void searchOrder() {
        // The input is trimmed first, so whitespace alone shows the prompt and sends no request.
        if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
            showToast("请输入商品编码");
            return;
        }
        mPresenter.getGoodsList(edCode.getText().toString().trim());
    }

    /**
     * Rebuilds the list straight from supplierBean rather than calling showDetails, so it also
     * works before the order has loaded. In that case the empty view is shown. allList is left as
     * it was.
     */
    public void deleteSearchResult() {
        edCode.setText("");
        mList.clear();
        if (supplierBean != null) {
            mList.add(supplierBean);
        }
        if (supplierBean != null && supplierBean.getDetails() != null) {
            mList.addAll(supplierBean.getDetails());
        }
        if (!mList.isEmpty()) {
            mAdapter.setData(mList);
            stateLayout.hideStateView();
        } else {
            stateLayout.showEmptyView();
        }
    }

    /**
     * Builds a three-level payload from supplierBean's items: each item holds its locations
     * (loc_list), and each location holds its period stocks. The method returns silently when no
     * order or no item list is loaded.
     */
    @OnClick(R2.id.tv_operation1)
    public void submit() {
        if (supplierBean == null)
            return;
        if (supplierBean.getDetails() == null)
            return;
        SubmitGoodsOut out = new SubmitGoodsOut();
        out.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        out.setDept_name(AccountManager.getInstance().getDeptName());
        out.setCreate_user_id(AccountManager.getInstance().getUserId());
        out.setCreate_user_name(AccountManager.getInstance().getUserName());
        out.setAdd_bill_num(supplierBean.getPo_code());
        ArrayList<SubmitGoodsOut.SubmitDetails> details = new ArrayList<>();
        for (int i = 0; i < supplierBean.getDetails().size(); i++) {
            GoodsBaseInfo info = supplierBean.getDetails().get(i);
            SubmitGoodsOut.SubmitDetails sd = new SubmitGoodsOut.SubmitDetails();
            sd.setSku_m_id(info.getSku_m_id());
            sd.setGoods_code(info.getGoods_code());
            sd.setGoods_name(info.getGoods_name());
            sd.setGoods_bar_code(info.getGoods_bar_code());
            sd.setDays_before_accept(info.getDays_before_accept());
            sd.setIs_batch_num(info.getIs_batch_num());
            sd.setIs_produce_date(info.getIs_produce_date());
            sd.setIs_due_date(info.getIs_due_date());
            // Integer.valueOf throws NumberFormatException when inside_id is not a decimal integer
            // string, which ends the submit before any request is sent.
            sd.setAdd_inside_id(Integer.valueOf(info.getInside_id()));
            ArrayList<SubmitGoodsOut.LoctionInfo> details1 = new ArrayList<>();
            // Neither loc_list nor period_stocks is checked for null, so every item and every
            // location must carry a list, even an empty one.
            for (int j = 0; j < info.getLoc_list().size(); j++) {
                GoodsLocationStocksInfo goodsLocationStocksInfo = info.getLoc_list().get(j);
                SubmitGoodsOut.LoctionInfo li = new SubmitGoodsOut.LoctionInfo();
                // stocksId becomes the source location, and the target location is sent as an
                // empty string.
                li.setS_location_code(goodsLocationStocksInfo.getStocksId());
                li.setT_location_code("");
                li.setAmount(goodsLocationStocksInfo.getAmount());
                ArrayList<SubmitGoodsOut.PriodInfo> priodList = new ArrayList<>();
                for (int k = 0; k < goodsLocationStocksInfo.getPeriod_stocks().size(); k++) {
                    PeriodStocks periodStocks = goodsLocationStocksInfo.getPeriod_stocks().get(k);
                    SubmitGoodsOut.PriodInfo priodInfo = new SubmitGoodsOut.PriodInfo();
                    priodInfo.setBatch_num(periodStocks.getBatch_num());
                    priodInfo.setProduce_date(periodStocks.getProduce_date());
                    priodInfo.setDue_date(periodStocks.getDue_date());
                    // The period amount is already_num plus current_num, added as BigDecimal. For
                    // example, 2 and 3 give "5".
                    priodInfo.setAmount(new BigDecimal(periodStocks.getAlready_num()).add(new BigDecimal(periodStocks.getCurrent_num())).toString());
                    priodList.add(priodInfo);
                }
                li.setPriod_list(priodList);
                details1.add(li);
            }
            sd.setLoc_list(details1);
            details.add(sd);
        }
        out.setDetails(details);
        mPresenter.submitGoodsOut(out);
    }


    /**
     * supplierBean must be non-null here. It is called only after a successful load or an edit
     * result. The header always goes first. When the order has no items, allList keeps its
     * previous value.
     */
    private void showDetails() {
        mList.clear();
        mList.add(supplierBean);
        if (supplierBean.getDetails() != null && !supplierBean.getDetails().isEmpty()) {
            allList = supplierBean.getDetails();
            mList.addAll(allList);
        }
        mAdapter.setData(mList);
    }

    @Override
    public void submitGoodsOutSuccess() {
        // The bill is done on the server, so the screen closes.
        showToast("出库成功");
        finish();
    }

    @Override
    public void submitGoodsOutFailed(String message) {
        showToast(message);
    }

    @Override
    public IStateLayout getStateLayout() {
        return stateLayout;
    }

    /**
     * Callbacks from the shared ChuKuContact.View contract that this screen leaves empty.
     */
    @Override
    public void getSCMNonPerformDOListsFailed(String msg) {

    }

    @Override
    public void getSCMNonPerformDOListsSuccess(TransferInLists list) {

    }

    @Override
    public void getSCMNonPerformMinusPOListsFailed(String msg) {

    }

    @Override
    public void getSCMNonPerformMinusPOListsSuccess(SupplierOrderListInfo lists) {

    }

    @Override
    public void getSCMNonPerformPODetailsFailed(String msg) {

    }

    @Override
    public void getSCMNonPerformPODetailsSuccess(BillsBean lists) {

    }

    /**
     * A failed load shows the empty view and the message received.
     */
    @Override
    public void getSCMNonPerformMinusPODetailsFailed(String msg) {
        stateLayout.showEmptyView();
        showToast(msg);
    }

    @Override
    public void getSCMNonPerformMinusPODetailsSuccess(SupplierOrderDetailsInfo lists) {
        supplierBean = lists;
        showDetails();
        stateLayout.hideStateView();
    }

    @Override
    public void getGoodsListFailed(String msg) {
        // Only the empty view changes; mList and the adapter keep their previous rows.
        stateLayout.showEmptyView();
    }

    /**
     * Search rows are order items whose bar code equals any result's bar code. The break adds each
     * order item at most once. For example, order bar codes [X, Y] and results [Y, Z] show only Y,
     * with no header row. If allList is null, nothing matches and the "no data for this order"
     * toast appears.
     */
    @Override
    public void getGoodsListSuccess(ArrayList<GoodsBaseInfo> lists) {
        if (lists == null || lists.isEmpty()) {
            showToast("未查到相关数据");
            stateLayout.showEmptyView();
        } else {
            fifterList.clear();
            // keep only the order's goods whose bar code matches a search result
            for (int i = 0; allList != null && i < allList.size(); i++) {
                for (int j = 0; j < lists.size(); j++) {
                    if (TextUtils.equals(allList.get(i).getGoods_bar_code(), lists.get(j).getGoods_bar_code())) {
                        fifterList.add(allList.get(i));
                        break;
                    }
                }
            }
            mList.clear();
            mList.addAll(fifterList);
            if (mList == null || mList.isEmpty()) {
                stateLayout.showEmptyView();
                showToast("该订单未查到相关数据");
            } else {
                mAdapter.setData(mList);
                stateLayout.hideStateView();
            }
        }
    }

    @Override
    public void getGoodsInfoFailed(String msg) {

    }

    @Override
    public void getGoodsInfoSuccess(GoodsBaseInfo lists) {

    }

    @Override
    public void getGoodsLocationStocksFailed(String msg) {

    }

    @Override
    public void getGoodsLocationStocksSuccess(GoodsLocationStocksInfo lists) {

    }

    /**
     * Keeps the row view so the binder can cast it to OrderHeaderItemView.
     */
    protected static class HeadHolder extends RecyclerView.ViewHolder {
        public View view;

        public HeadHolder(View v) {
            super(v);
            view = v;
        }
    }

    /**
     * Reads the activity's mList directly for view types, and setData is given that same list.
     * Type 100 is the header, 101 is an item, and anything else gets a CmsViewFake placeholder.
     */
    class InnerAdapter extends BaseAdapter {

        public InnerAdapter(Context context) {
            super(context);
        }

        @Override
        public int getSelfItemViewType(int position) {
            if (mList.get(position) instanceof SupplierOrderDetailsInfo) {
                return 100;
            } else if (mList.get(position) instanceof GoodsBaseInfo) {
                return 101;
            }
            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateSelfViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 100) {
                OrderHeaderItemView headerView = new OrderHeaderItemView(mContext);
                return new HeadHolder(headerView);
            } else if (viewType == 101) {
                OrderBodyItemView bodyItemView = new OrderBodyItemView(mContext);
                // Item rows use BaseAdapter's DefaultViewHolder, and this class's bind method
                // fills only header holders.
                return new BaseAdapter.DefaultViewHolder(bodyItemView);
            } else {
                CmsViewFake cmsViewFake = new CmsViewFake(mContext);
                return new DefaultViewHolder(cmsViewFake);
            }
        }

        @Override
        public void onBindSelfViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeadHolder) {
                HeadHolder headHolder = (HeadHolder) holder;
                // The header is always taken from mList.get(0), not from position. This works
                // because the header only ever sits at index 0.
                if (mList != null && !mList.isEmpty() && mList.get(0) instanceof SupplierOrderDetailsInfo) {
                    SupplierOrderDetailsInfo supplierOrderDetailsInfo = (SupplierOrderDetailsInfo) mList.get(0);
                    ((OrderHeaderItemView) headHolder.view).setData2(supplierOrderDetailsInfo);
                }
            }
        }
    }
}
