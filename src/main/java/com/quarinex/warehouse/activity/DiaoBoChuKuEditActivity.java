/*
 * Lets the user enter per-batch pick quantities for one goods item across storage locations, then
 * hands the updated item back to the caller. onCreate reads the item and the current location id
 * from the intent, and requestData then either shows the empty view, asks the presenter for goods
 * info, or fetches stocks for the current location. Presenter callbacks merge their results into
 * billDetailsInfo and refresh EditAdapter. EditAdapter shows a header row followed by one row per
 * location, and each row lists its batches through BatchAdapter, whose text watchers write
 * current_num. commit folds every current_num into already_num and returns the item with
 * setResult.
 */
package com.quarinex.warehouse.activity;

import android.app.Activity;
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

@Route(path = "diaobochukuedit")
public class DiaoBoChuKuEditActivity extends BSBaseActivity<ChuKuContact.View, ChuKuPresenter> implements ChuKuContact.View {

    @BindView(R2.id.tbl_title)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.tv_back)
    TextView tvBack;

    @BindView(R2.id.tv_commit)
    TextView tvSubmit;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Not bound by id like the fields above: it is assigned when a TitleHolder is constructed, so
     * it is null until the header row has been created. It is refreshed both from the header bind
     * and from every batch text watcher.
     */
    private TextView alreadyPick;

    @BindView(R2.id.st_state_layout)
    StateLayout stateLayout;

    private RecyclerView.LayoutManager layoutManager;

    private EditAdapter mAdapter;

    /**
     * The item being edited, read from the "billdetails" extra; its loc_list is the adapter's data
     * source. It is replaced when goods info arrives and set to null when that request fails,
     * which empties the list.
     */
    private GoodsBaseInfo billDetailsInfo;

    /**
     * Location id from the "locationid" extra: its row hides the delete button, and fetched stocks
     * are stamped with it.
     */
    private String currentStockId;

    @Override
    protected ChuKuPresenter createPresenter() {
        return new ChuKuPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.diaobochuku_edit_activity;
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
        // The state view is hidden before any data exists; requestData may immediately switch it
        // to the empty view.
        stateLayout.hideStateView();
        recyclerView.setAdapter(mAdapter);
        billDetailsInfo = getIntent().getParcelableExtra("billdetails");
        currentStockId = getIntent().getStringExtra("locationid");
        requestData();
    }

    /**
     * Chooses the first load step. For example, with loc_list holding locations A and B and
     * currentStockId B, nothing is requested and the rows are only refreshed; with currentStockId
     * C, stocks for C are fetched and appended.
     */
    private void requestData()
    {      //去请求
        if(billDetailsInfo==null)
        {
            stateLayout.showEmptyView();
        }else if(billDetailsInfo.getLoc_list()==null||billDetailsInfo.getLoc_list().isEmpty())
        {
            // With no location list yet, the goods info is fetched first, and getGoodsInfoSuccess
            // chains the location stock request afterwards, so the two replies arrive in that
            // order.
            mPresenter.getGoodsInfo(billDetailsInfo.getSku_m_id(),billDetailsInfo.getGoods_code(),true);
        }else
        {
            // Stays true only if no listed location matches currentStockId; the loop keeps
            // scanning after a match.
            boolean nexist = true;
            if(billDetailsInfo.getLoc_list()!=null)
            {
                for (int i = 0; i <billDetailsInfo.getLoc_list().size() ; i++) {
                    GoodsLocationStocksInfo locationStocksInfo = billDetailsInfo.getLoc_list().get(i);
                    if (TextUtils.equals(locationStocksInfo.getStocksId(), currentStockId)) {
                        nexist = false;//已存在
                    }

                }
            }

            if(nexist)//不存在去请求
            {
                mPresenter.getGoodsLocationStocks(currentStockId, billDetailsInfo.getGoods_code());
            }else
            {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks before leaving, and leaving sets no result, so edits are dropped; the title bar's
     * navigation button finishes without asking.
     */
    @OnClick(R2.id.tv_back)
    public void back()
    {
        //询问是否要回退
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
    public void commit()
    {
        //把本次拣货数量累加到已拣数量
         if(billDetailsInfo==null) {
             finish();
             return;
         }
         if(billDetailsInfo.getLoc_list()!=null) {
             for (int i = 0; i <billDetailsInfo.getLoc_list().size() ; i++) {
                 GoodsLocationStocksInfo stocksInfo = billDetailsInfo.getLoc_list().get(i);
                 if(stocksInfo.getPeriod_stocks()!=null)
                 {
                     for (int j = 0; j <stocksInfo.getPeriod_stocks().size() ; j++) {
                         PeriodStocks periodStocks= stocksInfo.getPeriod_stocks().get(j);
                         // Both quantities must be decimal strings for BigDecimal; for example,
                         // already "3" with current "2" becomes already "5" and current "0", so
                         // the entered amounts count as picked once returned.
                         BigDecimal currnet = new BigDecimal(periodStocks.getCurrent_num());
                         periodStocks.setAlready_num(new BigDecimal(periodStocks.getAlready_num()).add(currnet).toString());
                         periodStocks.setCurrent_num("0");
                     }
                 }
             }
         }
        // The whole item, including locations added or removed here, goes back under the same
        // "billdetails" key it arrived with.
        Intent intent = new Intent();
        intent.putExtra("billdetails", billDetailsInfo);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * Sums already_num plus current_num over every batch of every location, so the header total
     * includes amounts not yet committed. For example, batches (already 1, current 2) and (already
     * 0, current 4) give "7". It reads billDetailsInfo without a null check.
     */
    private String getAlreadyPickNum()
    {
        BigDecimal done = new BigDecimal("0");
        if(billDetailsInfo.getLoc_list()!=null) {
            for (int i = 0; i <billDetailsInfo.getLoc_list().size() ; i++) {
                GoodsLocationStocksInfo stocksInfo = billDetailsInfo.getLoc_list().get(i);
                if(stocksInfo.getPeriod_stocks()!=null)
                {
                    for (int j = 0; j <stocksInfo.getPeriod_stocks().size() ; j++) {
                        PeriodStocks periodStocks= stocksInfo.getPeriod_stocks().get(j);
                        BigDecimal already = new BigDecimal(periodStocks.getAlready_num());
                        BigDecimal currnet = new BigDecimal(periodStocks.getCurrent_num());
                        done = done.add(currnet).add(already);
                    }
                }
            }
        }

        return  done.toString();
    }

    /**
     * This screen only reacts to the goods info and location stock callbacks; the list, order and
     * submit callbacks of the contract do nothing here.
     */
    @Override
    public void getGoodsListSuccess(ArrayList<GoodsBaseInfo> data) {

    }

    @Override
    public void getGoodsListFailed(String error) {

    }

    @Override
    public void getSCMNonPerformDOListsSuccess(TransferInLists data) {

    }

    @Override
    public void getSCMNonPerformDOListsFailed(String error) {

    }

    @Override
    public void getGoodsInfoSuccess(GoodsBaseInfo data) {

        // The fresh goods data replaces the item but keeps the inside id, the required amount and
        // the location list from the intent item, so the state built so far survives.
        data.setInside_id(billDetailsInfo.getInside_id());
        data.setReq_amount(billDetailsInfo.getReq_amount());
        data.setLoc_list(billDetailsInfo.getLoc_list());
        billDetailsInfo = data;
        stateLayout.hideStateView();
        mAdapter.notifyDataSetChanged();
        // Second step of the chain started in requestData: the stocks of the current location are
        // loaded now.
        mPresenter.getGoodsLocationStocks(currentStockId,billDetailsInfo.getGoods_code());
    }

    @Override
    public void getGoodsInfoFailed(String error) {
        // A null item makes getItemCount return 0, so the list clears before the empty view is
        // shown.
        billDetailsInfo = null;
        mAdapter.notifyDataSetChanged();
        showToast(error);
        stateLayout.showEmptyView();
    }

    @Override
    public void getSCMNonPerformPODetailsSuccess(BillsBean data) {

    }

    @Override
    public void getSCMNonPerformPODetailsFailed(String error) {

    }

    @Override
    public void getGoodsLocationStocksSuccess(GoodsLocationStocksInfo data) {

        // A reply without batches adds nothing. Otherwise the location is appended without
        // checking again whether it is already listed.
        if(data == null || data.getPeriod_stocks() == null || data.getPeriod_stocks().isEmpty()){
            showToast("未查到储位库存信息");
        }else{
            // The list is created lazily here for items that arrived without one.
            if (billDetailsInfo.getLoc_list() == null) {
                billDetailsInfo.setLoc_list(new ArrayList<GoodsLocationStocksInfo>());
            }

            setStockIdByMyself(data,currentStockId);
            billDetailsInfo.getLoc_list().add(data);
            mAdapter.notifyDataSetChanged();
        }
    }
    //手动设置一下储位码
    private void setStockIdByMyself(GoodsLocationStocksInfo data,String newStockId)
    {
        // Both the location and each of its batches' location_code are stamped with
        // currentStockId, which overwrites whatever the reply carried.
        data.setStocksId(currentStockId);
        if(data.getPeriod_stocks()==null)
        {
            return;
        }
        for (int i = 0; i < data.getPeriod_stocks().size(); i++) {
            data.getPeriod_stocks().get(i).setLocation_code(currentStockId);
        }
    }

    @Override
    public void getGoodsLocationStocksFailed(String error) {

        // A failed stock lookup only shows a message; the list is left unchanged.
        showToast("未查到储位库存信息");
    }

    @Override
    public void getSCMNonPerformMinusPOListsSuccess(SupplierOrderListInfo data) {

    }

    @Override
    public void getSCMNonPerformMinusPODetailsSuccess(SupplierOrderDetailsInfo data) {

    }

    @Override
    public void getSCMNonPerformMinusPOListsFailed(String error) {

    }

    @Override
    public void getSCMNonPerformMinusPODetailsFailed(String error) {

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
     * Position 0 is the header; position i shows loc_list[i-1] with its batches.
     */
    class EditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater mInflater;
        private final int TYPE_HEAD = 100;
        private final int TYPE_BODY = 101;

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
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


            if (holder instanceof TitleHolder) {

                TitleHolder titleHolder = (TitleHolder) holder;
                titleHolder.productItemView.setBillDetailsInfo(billDetailsInfo);
                if(billDetailsInfo.getLoc_list()!=null&&!billDetailsInfo.getLoc_list().isEmpty()){
                    // The stock view shows only the first listed location, whichever that is.
                    titleHolder.stockItemView.setGoodsLocationStocksInfo(billDetailsInfo.getLoc_list().get(0));
                }
                titleHolder.tvChuku.setText(billDetailsInfo.getReq_amount());
                alreadyPick.setText(getAlreadyPickNum());
            } else if (holder instanceof BodyHolder) {

                 final BodyHolder itemHolder = (BodyHolder) holder;
                // For example, position 2 maps to loc_list[1]; the range check skips positions
                // that no longer match the list.
                int index = position - 1;
                if (index >= 0 && index < billDetailsInfo.getLoc_list().size()) {
                    final GoodsLocationStocksInfo info = billDetailsInfo.getLoc_list().get(index);
                    itemHolder.tvStoragePos.setText(info.getStocksId());

                    // The current location cannot be removed. Other rows get a confirmed delete
                    // that removes the captured location object and refreshes everything, because
                    // every later position shifts.
                    if(TextUtils.equals(currentStockId,info.getStocksId())){
                        itemHolder.ivDelete.setVisibility(View.GONE);
                    }else{
                        itemHolder.ivDelete.setVisibility(View.VISIBLE);
                        itemHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                showDialogFragment(BaseConfirmDialog.getInstance("确定删除该储位？", new IBaseConfirmDialogListener() {

                                    @Override
                                    public void onConfirm() {
                                        billDetailsInfo.getLoc_list().remove(info);
                                        EditAdapter.this.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }));
                            }
                        });
                    }


                    // Rows are recycled, so each bind swaps in this location's batches on the
                    // row's own BatchAdapter.
                    itemHolder.batchAdapter.setData(info.getPeriod_stocks());

                }

            }

        }

        @Override
        public int getItemCount() {
            // Returns 0 when there is no item or no location list, so not even the header appears;
            // otherwise it is the list size plus one, e.g. 2 locations give 3 rows.
            return billDetailsInfo == null ? 0 : (billDetailsInfo.getLoc_list() != null ? billDetailsInfo.getLoc_list().size() + 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEAD;
            } else {
                return TYPE_BODY;
            }
        }

        class TitleHolder extends RecyclerView.ViewHolder {

            public TextView tvChuku;

            public ProductItemView productItemView;

            public StockItemView stockItemView;

            public TitleHolder(View itemView) {
                super(itemView);
                productItemView = (ProductItemView) itemView.findViewById(R.id.product_view);
                stockItemView = (StockItemView) itemView.findViewById(R.id.stock_view);
                tvChuku = (TextView) itemView.findViewById(R.id.yinchuku);
                // This sets the activity-level field, which is what getAlreadyPickNum results are
                // written into.
                alreadyPick = (TextView) itemView.findViewById(R.id.yijianhuo);

            }

        }

        class BodyHolder extends RecyclerView.ViewHolder {

            public TextView tvStoragePos;
            public ImageView ivDelete;
            //下面放一个批次列表
            private XLinearLayout batchList;
            private BatchAdapter batchAdapter;

            public BodyHolder(View itemView) {
                super(itemView);
                tvStoragePos = (TextView) itemView.findViewById(R.id.storage_pos);
                ivDelete = (ImageView) itemView.findViewById(R.id.delete);
                batchList = (XLinearLayout) itemView.findViewById(R.id.x_layout);
                // Each body row owns one BatchAdapter for its lifetime; only its data changes
                // between binds.
                batchAdapter = new BatchAdapter(DiaoBoChuKuEditActivity.this);
                batchList.setAdapter(batchAdapter);
            }

        }


    }

    /**
     * Renders the batches of one location inside an XLinearLayout, one period_stocks_item_layout
     * view per batch.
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
        protected View bindView(int position, final View contentView, ViewGroup parent, boolean hasChange) {


            // The holder is rebuilt on every bind by looking the child views up again.
            BatchHolder holder = new BatchHolder(contentView);
            final PeriodStocks item = dataList.get(position);

            holder.pickItemView.setData2(item,billDetailsInfo,currentStockId);

            // The watcher captures the batch object itself, so typed amounts land in loc_list,
            // where commit and getAlreadyPickNum read them.
            holder.jianhuo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is written straight into the batch's current_num (unparsable
                    // input as "0"), and the header total is recomputed.
                    item.setCurrent_num(AmountUtils.getAmount(s.toString()).toString());
                    alreadyPick.setText(getAlreadyPickNum());
                }
            });


            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            // The divider under the last batch spans the full width; the others are inset 20
            // pixels on each side.
            if ((dataList != null && position == dataList.size() - 1)) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(20, 0, 20, 0);
            }


            return contentView;
        }
    }

    /**
     * Holds the child views of one batch row, looked up once per bind.
     */
    private class BatchHolder {
        PickItemView pickItemView;
        EditText jianhuo;
        View line;

        public BatchHolder(View contentView) {
            pickItemView = (PickItemView) contentView.findViewById(R.id.pick_item_view);
            jianhuo = (EditText) contentView.findViewById(R.id.jianhuo);
            line = contentView.findViewById(R.id.line);


        }

    }
}
