/*
 * Looks up a product by code or name and shows its basic info followed by its stock entries. A
 * search asks the presenter for matching goods. One match goes straight to a details request, and
 * several are shown in listAdapter for the user to pick. The details reply seeds the detail list
 * with the product header and chains a stock request, whose reply appends stock rows and shows
 * them through detailsAdapter. List, details and stock failures clear both adapters, show the
 * empty view and refocus the input, while the other BuHuoChuKu callbacks do nothing.
 */
package com.quarinex.warehouse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.template.view.CmsViewFake;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.adapter.BaseAdapter;
import com.quarinex.warehouse.adapter.listener.OnItemClickListener;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;
import com.quarinex.warehouse.model.GoodsPeriodBatchInfo;
import com.quarinex.warehouse.model.LocationInfo;
import com.quarinex.warehouse.model.LocationStockGoodsListsInfo;
import com.quarinex.warehouse.model.PeriodStocks;
import com.quarinex.warehouse.presenter.BuHuoChuKuContact;
import com.quarinex.warehouse.presenter.BuHuoChuKuPresenter;
import com.quarinex.warehouse.view.PeriodStocksView;
import com.quarinex.warehouse.view.ProductItemView;
import com.quarinex.warehouse.view.ScanableEditText;
import com.quarinex.warehouse.view.StockItemView;

import java.util.ArrayList;

@Route(path = "stockquery")
public class ProductStockQueryActivity extends BSBaseActivity<BuHuoChuKuContact.View, BuHuoChuKuPresenter> implements BuHuoChuKuContact.View {

    @BindView(R2.id.tbl_title)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.chuwei_layout)
    RelativeLayout chuweiLayout;

    @BindView(R2.id.sEditText)
    ScanableEditText edCode;

    @BindView(R2.id.tv_search)
    TextView ivSearch;

    @BindView(R2.id.tv_operation1)
    TextView tvSubmit;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R2.id.st_state_layout)
    StateLayout stateLayout;

    private RecyclerView.LayoutManager layoutManager;
    private GoodsListAdapter listAdapter;
    private GoodsDetailsAdapter detailsAdapter;

    /**
     * Holds the last searched text, and it is reset to empty once a non-empty list reply arrives
     * or the field is cleared.
     */
    private String goodsCode;
    /**
     * Rows of the details view: index 0 is the product header from getGoodsInfoSuccess, then the
     * stock info object, then its individual stocks. GoodsDetailsAdapter reads it directly by
     * position.
     */
    private ArrayList<Object> detail = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.buhuochuku_activity;
    }

    @Override
    protected BuHuoChuKuPresenter createPresenter() {
        return new BuHuoChuKuPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarLayout.setTitle("商品库存查询");
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edCode.setHint("请输入代码或名称");
        tvSubmit.setText("返回");

        edCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press, which also sends ACTION_UP,
                // triggers a single search. Returning true keeps the Enter key out of the field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchProduct();
                    return true;
                }
                return false;
            }
        });


        DevicesHelper.setShowSoftInputOnFocus(edCode.getEditText());

        // Nothing else here uses the location row, so it is hidden.
        chuweiLayout.setVisibility(View.GONE);


        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Both adapters are created once here and swapped on the same RecyclerView: the list one
        // shows candidate goods, and the details one adds stock rows.
        listAdapter = new GoodsListAdapter(this);
        listAdapter.registerView(GoodsBaseInfo.class, ProductItemView.class);


        detailsAdapter = new GoodsDetailsAdapter(this);
        detailsAdapter.registerView(GoodsBaseInfo .class, ProductItemView.class);
        detailsAdapter.registerView(GoodsLocationStocksInfo.class, StockItemView.class);
        // A completed scan taps the search view, whose debounced binding calls searchProduct with
        // the text now in the field.
        edCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener() {
            @Override
            public void onComplete(String code) {
                //onClick 点击方法模拟
                //点击搜索按钮
                ivSearch.performClick();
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
        if (edCode.onActivityResult_2(requestCode, resultCode, data)) return;
    }


    @OnClick(R2.id.tv_operation1)
    public void submitResult(){
        finishActivity();
    }

    @OnClick(R2.id.tv_search)
    public void searchProduct(){
        // Blank or whitespace-only input is rejected with a toast, but the untrimmed text is what
        // gets sent.
        if (TextUtils.isEmpty(edCode.getText().toString().trim()) ){
            showToast("请输入商品编码");
            return;
        }
        // Resets the candidate list and puts it back on screen before the request is made.
        listAdapter.setData(null);
        recyclerView.setAdapter(listAdapter);
        //查询商品
        goodsCode = edCode.getText().toString();
        mPresenter.getGoodsList(goodsCode);
    }
    /**
     * Clearing the field also resets the candidate list but leaves detail untouched.
     */
    public void clearSearchResult(){
        edCode.setText("");
        goodsCode = "";
        listAdapter.setData(null);
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void getGoodsListSuccess(ArrayList<GoodsBaseInfo> goodsListsInfoArrayList) {
        // A null or empty reply only shows the empty view, and the typed text stays in the field
        // so the user can correct it.
        if (goodsListsInfoArrayList==null||goodsListsInfoArrayList.isEmpty()){
            stateLayout.showEmptyView();
            return;
        }
        edCode.setText("");
        nextInput();
        goodsCode = "";
        // With two or more matches the user must choose. With exactly one, the details are fetched
        // directly with isClick false.
        if (goodsListsInfoArrayList.size()>1){
            //结果多个，需要重新选择
            recyclerView.setAdapter(listAdapter);
            listAdapter.setData(new ArrayList<>(goodsListsInfoArrayList));

            // The listener is replaced on every multi-match reply, and the tapped row's sku id and
            // goods code drive the details request.
            listAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@Nullable View view, RecyclerView.Adapter adapter, Object data, int position) {
                    getGoodsInfo( ((GoodsBaseInfo) data),true);
                }
            });
            stateLayout.hideStateView();
        }else {
            //直接查询详情
            getGoodsInfo(goodsListsInfoArrayList.get(0),false);
        }

    }

    private void getGoodsInfo(GoodsBaseInfo goodsInfo,boolean isClick){
        // Switching to detailsAdapter before the request hides the candidate list while details
        // load.
        recyclerView.setAdapter(detailsAdapter);
        mPresenter.getGoodsInfo(goodsInfo.getSku_m_id(),goodsInfo.getGoods_code(),isClick);
    }

    @Override
    public void getGoodsListFailed(String msg) {
        cleanAdapter();
        edCode.setText("");
        stateLayout.showEmptyView();
        nextInput();
        showToast(msg);
    }


    @Override
    public void getGoodsInfoSuccess(GoodsBaseInfo goodsInfoBean) {
        goodsInfoBean.setNeedLine(false);
        // Resets detail to just this product header, which the later stock reply keeps at index 0.
        detail.clear();
        detail.add(goodsInfoBean);

        // Chains the stock request, so detailsAdapter gets new data only in getGoodsStocksSuccess.
        mPresenter.getGoodsStocks(goodsInfoBean.getGoods_code(), goodsInfoBean.getSku_m_id());
    }

    @Override
    public void getGoodsInfoFailed(String msg) {
        edCode.setText("");
        cleanAdapter();
        nextInput();
        stateLayout.showEmptyView();
        showToast(msg);
    }

    @Override
    public void getGoodsStocksSuccess(GoodsLocationStocksInfo info) {
        // Keep only the header so an earlier stock reply is replaced rather than appended to.
        if (detail.size() > 1) {
            detail.subList(1, detail.size()).clear();
        }
        // For example, [header, oldInfo, s1, s2] becomes [header] above, then [header, info, t1]
        // for a reply with one stock entry.
        detail.add(info);
        detail.addAll(info.getStocks());
        // setData receives the detail list itself, which GoodsDetailsAdapter also reads by
        // position.
        recyclerView.setAdapter(detailsAdapter);
        detailsAdapter.setData(detail);
        stateLayout.hideStateView();
    }

    @Override
    public void getGoodsStocksFailed(String msg) {
        // Unlike the other failures, this one does not clear the input text.
        cleanAdapter();
        nextInput();
        stateLayout.showEmptyView();
        showToast(msg);
    }

    @Override
    public IStateLayout getStateLayout() {
        return stateLayout;
    }


    /**
     * A plain holder that keeps its item view in view for onBindSelfViewHolder.
     */
    protected static class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
    class GoodsListAdapter extends BaseAdapter {

        public GoodsListAdapter(Context context) {
            super(context);
        }
    }
    /**
     * 商品详情：基本信息及库存
     */
    class GoodsDetailsAdapter extends BaseAdapter {

        public GoodsDetailsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getSelfItemViewType(int position) {
            // Only PeriodStocks rows get the custom type 100, and all others return -1.
            return detail.get(position) instanceof PeriodStocks ? 100 : -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateSelfViewHolder(ViewGroup parent, int viewType) {
            // Type 100 builds a PeriodStocksView wrapped in MyViewHolder, which
            // onBindSelfViewHolder checks for.
            if (viewType == 100) {
                PeriodStocksView stocksView = new PeriodStocksView(mContext);
                return new MyViewHolder(stocksView);
            } else {
                CmsViewFake fake = new CmsViewFake(mContext);
                return new DefaultViewHolder(fake);
            }
        }

        @Override
        public void onBindSelfViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            if (viewHolder.view instanceof PeriodStocksView) {
                GoodsBaseInfo header = null;
                // The product header at index 0 is passed with each period row, and it is null if
                // detail does not start with a GoodsBaseInfo.
                if (detail != null && !detail.isEmpty() && detail.get(0) instanceof GoodsBaseInfo) {
                    header = (GoodsBaseInfo) detail.get(0);
                }
                ((PeriodStocksView) viewHolder.view).setData(detail.get(position), header);
            }
        }
    }

    /**
     * These callbacks belong to the BuHuoChuKu contract that this screen reuses, and they have no
     * work here.
     */
    @Override
    public void getLocationInfoSuccess(LocationInfo locationInfo) {
    }

    @Override
    public void getLocationInfoFailed(String msg) {
    }

    @Override
    public void getGoodsLocationStocksSuccess(GoodsLocationStocksInfo info) {
    }

    @Override
    public void getGoodsLocationStocksFailed(String msg) {
    }

    @Override
    public void getGoodsPeriodBatchNumSuccess(GoodsPeriodBatchInfo info) {
    }

    @Override
    public void getGoodsPeriodBatchNumFailed(String msg) {
    }

    @Override
    public void getLocationStockGoodsListsSuccess(LocationStockGoodsListsInfo locationStockGoodsListsInfo) {
    }

    @Override
    public void getLocationStockGoodsListsFailed(String msg) {
    }

    @Override
    public void submitGoodsOutSuccess() {
    }

    @Override
    public void submitGoodsOutFailed(String msg) {
        // Of these stubs, only this one reacts, by toasting the message.
        showToast(msg);
    }

    void nextInput() {
        // Posting defers the focus request until the current UI callback has finished, so it
        // applies after the field's text has been reset.
        edCode.post(new Runnable() {
            @Override
            public void run() {
                edCode.requestFocus();
            }
        });
    }
    void cleanAdapter() {
        // Empties both adapters. detail is cleared in place, and it is the same list last handed
        // to detailsAdapter.
        listAdapter.setData(new ArrayList<>());
        listAdapter.notifyDataSetChanged();
        detail.clear();
        detailsAdapter.notifyDataSetChanged();
    }
}
