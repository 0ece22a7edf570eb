/*
 * Lets the user split the picked quantity of one goods item across storage locations and their
 * batches, then returns the edited item to the caller. onCreate reads the item and the current
 * location id from the launching Intent. requestData then decides whether the presenter must load
 * goods info, load the current location's stocks, or do nothing, and the success callbacks merge
 * the results into billDetailsInfo and refresh the list. The RecyclerView shows a header row
 * followed by one row per location, and each location row lists its batches through a
 * BatchAdapter. The batch text watchers write the typed amounts into the batch objects and update
 * the header total through the shared alreadyPick view. commit adds the typed amounts to the
 * already-picked amounts and returns the item with RESULT_OK.
 */
package com.quarinex.warehouse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.LinearLayoutBaseAdapter;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.model.BillsBean;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;
import com.quarinex.warehouse.model.PeriodStocks;
import com.quarinex.warehouse.model.SupplierOrderDetailsInfo;
import com.quarinex.warehouse.model.SupplierOrderListInfo;
import com.quarinex.warehouse.model.TransferInLists;
import com.quarinex.warehouse.presenter.ChuKuContact;
import com.quarinex.warehouse.presenter.ChuKuPresenter;
import com.quarinex.warehouse.utils.AmountUtils;
import com.quarinex.warehouse.view.PickItemView;
import com.quarinex.warehouse.view.ProductItemView;
import com.quarinex.warehouse.view.StockItemView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 供应商出库的商品
 */
@Route(path = "supplierchukuedit")
public class SupplierChuKuEditActivity extends BSBaseActivity<ChuKuContact.View, ChuKuPresenter> implements ChuKuContact.View {

    /**
     * Item being edited. The adapter reads it on every bind and commit returns it, so the
     * callbacks either replace it or change it in place. When it is null the list shows nothing.
     */
    private GoodsBaseInfo billDetailsInfo;
    /**
     * Location id passed in by the caller. New location stocks are tagged with it, and the row
     * carrying it gets no delete icon.
     */
    private String currentStockId;
    /**
     * Text view in the header row that shows the picked total. Only the TitleHolder constructor
     * assigns it, so it stays null until a header row has been created.
     */
    private TextView alreadyPick;

    @BindView(R2.id.tbl_title)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.tv_back)
    TextView tvBack;
    @BindView(R2.id.tv_commit)
    TextView tvSubmit;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.st_state_layout)
    StateLayout stateLayout;
  
    private EditAdapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.diaobochuku_edit_activity;
    }

    @Override
    protected ChuKuPresenter createPresenter() {
        return new ChuKuPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarLayout.setTitle("出库商品");
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new EditAdapter(this);
        stateLayout.hideStateView();
        recyclerView.setAdapter(mAdapter);
        // Both extras may be missing. A missing item makes requestData show the empty view.
        billDetailsInfo = getIntent().getParcelableExtra("billdetails");
        currentStockId = getIntent().getStringExtra("locationid");

        requestData();
    }

    /**
     * Chooses the first loading step. With no item it shows the empty view. With no locations it
     * loads goods info, and that callback then loads the current location's stocks. Otherwise it
     * fetches stocks only when no loc_list entry carries currentStockId. Example: loc_list holds A
     * and B and currentStockId is B, so flag ends false and the list is only redrawn.
     */
    private void requestData() {
        if (billDetailsInfo == null) {
            stateLayout.showEmptyView();
        } else if (billDetailsInfo.getLoc_list() == null || billDetailsInfo.getLoc_list().isEmpty()) {
            mPresenter.getGoodsInfo(billDetailsInfo.getSku_m_id(), billDetailsInfo.getGoods_code(), true);
        } else {
            // query the current location's stocks only if it is not loaded yet
            boolean flag = true;
            if (billDetailsInfo.getLoc_list() != null) {
                for (int i = 0; i < billDetailsInfo.getLoc_list().size(); i++) {
                    GoodsLocationStocksInfo locationStocksInfo = billDetailsInfo.getLoc_list().get(i);
                    if (TextUtils.equals(locationStocksInfo.getStocksId(), currentStockId)) {
                        flag = false;
                    }
                }
            }
            if (flag) {
                mPresenter.getGoodsLocationStocks(currentStockId, billDetailsInfo.getGoods_code());
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Asks for confirmation before closing. No result is set here, so the caller receives
     * Activity's default canceled result.
     */
    @OnClick(R2.id.tv_back)
    public void back() {
        showDialogFragment(BaseConfirmDialog.getInstance("返回该次操作数据将丢失？", new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        }));
    }

    @OnClick(R2.id.tv_commit)
    public void commit() {
        // Does nothing when no item has been loaded.
        if (billDetailsInfo == null) {
            return;
        }
        if (billDetailsInfo.getLoc_list() != null) {
            for (int i = 0; i < billDetailsInfo.getLoc_list().size(); i++) {
                GoodsLocationStocksInfo locationStocksInfo = billDetailsInfo.getLoc_list().get(i);
                if (locationStocksInfo.getPeriod_stocks() != null) {
                    for (int j = 0; j < locationStocksInfo.getPeriod_stocks().size(); j++) {
                        PeriodStocks periodStocks = locationStocksInfo.getPeriod_stocks().get(j);
                        // Moves this session's amount into the already-picked amount, so the
                        // returned item carries a running total and a zero current amount.
                        // Example: already "2" and current "3" become "5" and "0". Both values
                        // must be numeric strings for the BigDecimal constructor.
                        BigDecimal yichuku = new BigDecimal(periodStocks.getAlready_num());
                        BigDecimal thistimeDecimal = new BigDecimal(periodStocks.getCurrent_num());
                        yichuku = yichuku.add(thistimeDecimal);
                        periodStocks.setAlready_num(yichuku.toString());
                        periodStocks.setCurrent_num("0");
                    }
                }
            }
        }
        // The item is returned under the same extra key it arrived with.
        Intent intent = new Intent();
        intent.putExtra("billdetails", billDetailsInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Takes the freshly loaded goods info but keeps inside_id, req_amount and loc_list from the
     * item passed in, then loads the current location's stocks. requestData only makes this
     * request when billDetailsInfo is non-null.
     */
    @Override
    public void getGoodsInfoSuccess(GoodsBaseInfo goodsBaseInfo) {
        goodsBaseInfo.setInside_id(billDetailsInfo.getInside_id());
        goodsBaseInfo.setReq_amount(billDetailsInfo.getReq_amount());
        goodsBaseInfo.setLoc_list(billDetailsInfo.getLoc_list());
        billDetailsInfo = goodsBaseInfo;
        stateLayout.hideStateView();
        mAdapter.notifyDataSetChanged();
        mPresenter.getGoodsLocationStocks(currentStockId, billDetailsInfo.getGoods_code());
    }

    @Override
    public void getGoodsInfoFailed(String msg) {
        // Clearing the item makes getItemCount return 0, so the list empties before the empty view
        // appears.
        billDetailsInfo = null;
        mAdapter.notifyDataSetChanged();
        showToast(msg);
        stateLayout.showEmptyView();
    }

    @Override
    public void getGoodsLocationStocksSuccess(GoodsLocationStocksInfo goodsLocationStocksInfo) {
        // A result is added only if it has at least one batch. Otherwise a message is shown and
        // loc_list stays unchanged.
        if (goodsLocationStocksInfo == null || goodsLocationStocksInfo.getPeriod_stocks() == null
                || goodsLocationStocksInfo.getPeriod_stocks().isEmpty()) {
            showToast("未查到储位库存信息");
            return;
        }
        // Creates the list on first use so that the add below has a list to append to.
        if (billDetailsInfo.getLoc_list() == null) {
            billDetailsInfo.setLoc_list(new ArrayList<GoodsLocationStocksInfo>());
        }
        setStockIdByMyself(goodsLocationStocksInfo, currentStockId);
        // Appended at the end, so the new location appears as the last body row.
        billDetailsInfo.getLoc_list().add(goodsLocationStocksInfo);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Tags the location entry and each of its batches with currentStockId. The body row label and
     * the delete-icon check in onBindViewHolder compare against this value.
     */
    private void setStockIdByMyself(GoodsLocationStocksInfo goodsLocationStocksInfo, String stockId) {
        goodsLocationStocksInfo.setStocksId(currentStockId);

        if (goodsLocationStocksInfo.getPeriod_stocks() == null) {
            return;
        }

        for (int i = 0; i < goodsLocationStocksInfo.getPeriod_stocks().size(); i++) {
            PeriodStocks periodStocks = goodsLocationStocksInfo.getPeriod_stocks().get(i);
            periodStocks.setLocation_code(currentStockId);
        }
    }

    @Override
    public void getGoodsLocationStocksFailed(String msg) {
        // A failure shows the same message as an empty success and leaves the list as it is.
        showToast("未查到储位库存信息");
    }

    /**
     * This and the following callbacks belong to the ChuKuContact.View interface and have no
     * effect on this screen.
     */
    @Override
    public void getGoodsListSuccess(ArrayList<GoodsBaseInfo> goodsList) {

    }

    @Override
    public void getGoodsListFailed(String msg) {

    }

    @Override
    public void getSCMNonPerformDOListsSuccess(TransferInLists listsBeans) {

    }

    @Override
    public void getSCMNonPerformDOListsFailed(String msg) {

    }

    @Override
    public void getSCMNonPerformMinusPOListsSuccess(SupplierOrderListInfo info) {

    }

    @Override
    public void getSCMNonPerformMinusPOListsFailed(String msg) {

    }

    @Override
    public void getSCMNonPerformMinusPODetailsSuccess(SupplierOrderDetailsInfo info) {

    }

    @Override
    public void getSCMNonPerformMinusPODetailsFailed(String msg) {

    }

    @Override
    public void getSCMNonPerformPODetailsSuccess(BillsBean bill) {

    }

    @Override
    public void getSCMNonPerformPODetailsFailed(String msg) {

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
     * Renders position 0 as the header and each position k ≥ 1 as loc_list entry k - 1.
     */
    class EditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_HEAD = 100;
        private final int TYPE_BODY = 101;
        private LayoutInflater mInflater;

        public EditAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEAD) {
                return new TitleHolder(mInflater.inflate(R.layout.warehouse_diaobochuku_edit_head_layout, parent, false));
            } else {
                return new BodyHolder(mInflater.inflate(R.layout.warehouse_diaobochuku_edit_body_layout, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header shows the product, the first location's stock info, the requested amount
            // and the picked total summed over all locations.
            if (holder instanceof TitleHolder) {
                TitleHolder titleHolder = (TitleHolder) holder;
                titleHolder.productItemView.setBillDetailsInfo(billDetailsInfo);
                if (billDetailsInfo.getLoc_list() != null && !billDetailsInfo.getLoc_list().isEmpty()) {
                    titleHolder.stockItemView.setGoodsLocationStocksInfo(billDetailsInfo.getLoc_list().get(0));
                }
                titleHolder.tvChuku.setText(billDetailsInfo.getReq_amount());
                // alreadyPick was assigned by this holder's constructor, so it is set when this
                // line runs.
                alreadyPick.setText(getAlreadyPickNum());
            } else if (holder instanceof BodyHolder) {
                BodyHolder bodyHolder = (BodyHolder) holder;
                // Skips past the header. With two locations, positions 1 and 2 map to indexes 0
                // and 1.
                int pos = position - 1;
                if (pos >= 0 && pos < billDetailsInfo.getLoc_list().size()) {
                    final GoodsLocationStocksInfo info = billDetailsInfo.getLoc_list().get(pos);
                    bodyHolder.tvStoragePos.setText(info.getStocksId());
                    // The current location's row cannot be removed. Any other row can be removed
                    // after a confirm dialog, and the full redraw that follows also refreshes the
                    // header total.
                    if (TextUtils.equals(currentStockId, info.getStocksId())) {
                        bodyHolder.ivDelete.setVisibility(View.GONE);
                    } else {
                        bodyHolder.ivDelete.setVisibility(View.VISIBLE);
                        bodyHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialogFragment(BaseConfirmDialog.getInstance("确定删除该储位？", new IBaseConfirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        billDetailsInfo.getLoc_list().remove(info);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }));
                            }
                        });
                    }
                    // Passes this location's batches to the row's own adapter, which renders one
                    // child view per batch.
                    bodyHolder.batchAdapter.setData(info.getPeriod_stocks());
                }
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when there is no item or no location list, which hides even the header. An
            // empty list gives 1, the header alone. Two locations give 3.
            if (billDetailsInfo == null) {
                return 0;
            }
            return billDetailsInfo.getLoc_list() == null ? 0 : billDetailsInfo.getLoc_list().size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEAD;
            } else {
                return TYPE_BODY;
            }
        }

        /**
         * The constructor also assigns the activity's alreadyPick field, so the most recently
         * created header holder owns the text view that batch edits update.
         */
        class TitleHolder extends RecyclerView.ViewHolder {

            public ProductItemView productItemView;
            public StockItemView stockItemView;
            public TextView tvChuku;

            public TitleHolder(View itemView) {
                super(itemView);
                productItemView = (ProductItemView) itemView.findViewById(R.id.product_view);
                stockItemView = (StockItemView) itemView.findViewById(R.id.stock_view);
                tvChuku = (TextView) itemView.findViewById(R.id.yinchuku);
                alreadyPick = (TextView) itemView.findViewById(R.id.yijianhuo);
            }
        }

        /**
         * Each body holder attaches its own BatchAdapter to its XLinearLayout once. Rebinding only
         * swaps that adapter's data.
         */
        class BodyHolder extends RecyclerView.ViewHolder {

            public TextView tvStoragePos;
            public ImageView ivDelete;

            private XLinearLayout batchList;
            private BatchAdapter batchAdapter;

            public BodyHolder(View itemView) {
                super(itemView);
                tvStoragePos = (TextView) itemView.findViewById(R.id.storage_pos); //储位
                ivDelete = (ImageView) itemView.findViewById(R.id.delete); //删除

                batchList = (XLinearLayout) itemView.findViewById(R.id.x_layout);
                batchAdapter = new BatchAdapter(SupplierChuKuEditActivity.this);
                batchList.setAdapter(batchAdapter);
            }
        }
    }

    /**
     * Builds one view per batch of a location from period_stocks_item_layout. dataList and
     * getDataSize are inherited from LinearLayoutBaseAdapter.
     */
    private class BatchAdapter extends LinearLayoutBaseAdapter<PeriodStocks> {

        public BatchAdapter(Context context) {
            super(context, R.layout.period_stocks_item_layout);
        }

        @Override
        public int getCount() {
            return getDataSize();
        }

        @Override
        protected View bindView(int i, View view, ViewGroup viewGroup, boolean b) {
            // A new BatchHolder is built on every bind; it only looks up the child views.
            BatchHolder holder = new BatchHolder(view);
            final PeriodStocks item = dataList.get(i);
            holder.pickItemView.setData2(item, billDetailsInfo, currentStockId);
            // Each edit stores the amount in the batch object and recomputes the header total, so
            // the total follows typing without redrawing the list.
            holder.jianhuo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty or unparsable input is stored as "0", so getAlreadyPickNum() and
                    // commit() never try to parse such text as a BigDecimal.
                    item.setCurrent_num(AmountUtils.getAmount(s.toString()).toString());
                    alreadyPick.setText(getAlreadyPickNum());
                }
            });

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            // Every batch row except the last gets a 20 px side margin on its divider, and the
            // last row's divider spans the full width. With three batches, rows 0 and 1 get the
            // margin and row 2 does not.
            if (dataList == null || i != dataList.size() - 1) {
                lp.setMargins(20, 0, 20, 0);
            } else {
                lp.setMargins(0, 0, 0, 0);
            }
            return view;
        }
    }

    /**
     * Sums already_num plus current_num over every batch of every location, skipping null lists.
     * Example: batches (already 2, current 3) and (already 1, current 0) give "6". billDetailsInfo
     * must be non-null.
     */
    private String getAlreadyPickNum() {
        BigDecimal yijianhuo = new BigDecimal("0");
        if (billDetailsInfo.getLoc_list() != null) {
            for (int i = 0; i < billDetailsInfo.getLoc_list().size(); i++) {
                GoodsLocationStocksInfo locationStocksInfo = billDetailsInfo.getLoc_list().get(i);
                if (locationStocksInfo.getPeriod_stocks() != null) {
                    for (int j = 0; j < locationStocksInfo.getPeriod_stocks().size(); j++) {
                        PeriodStocks periodStocks1 = locationStocksInfo.getPeriod_stocks().get(j);
                        BigDecimal alreadyPick = new BigDecimal(periodStocks1.getAlready_num());
                        BigDecimal thistime = new BigDecimal(periodStocks1.getCurrent_num());
                        yijianhuo = yijianhuo.add(thistime).add(alreadyPick);
                    }
                }
            }
        }
        return yijianhuo.toString();
    }

    /**
     * Holds one batch row's views: the batch details, the input for the picked amount, and the
     * divider whose margins bindView sets.
     */
    private class BatchHolder {
        PickItemView pickItemView; //批次信息
        EditText jianhuo; //拣货
        View line;

        public BatchHolder(View view) {
            pickItemView = (PickItemView) view.findViewById(R.id.pick_item_view);
            jianhuo = (EditText) view.findViewById(R.id.jianhuo);
            line = view.findViewById(R.id.line);
        }
    }
}
