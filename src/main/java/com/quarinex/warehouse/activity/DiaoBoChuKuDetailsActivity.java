/*
 * Shows one transfer-out bill, identified by the transfer_code extra, as a header row followed by
 * its goods rows, and lets the user filter, edit and submit it. onCreate sets up the list and asks
 * ChuKuPresenter for the bill; getSCMNonPerformPODetailsSuccess stores it in billsBean and
 * rebuilds mList, the one list InnerAdapter reads. A code search goes through the presenter's
 * goods lookup, and getGoodsListSuccess narrows the rows to matching bar codes, while clearing the
 * search rebuilds the full bill. Tapping a goods row opens the edit screen with request code 100,
 * and onActivityResult swaps the edited row back in. Submitting turns every detail row, location
 * and period entry into one SubmitGoodsOut and closes the screen on success.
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

@Route(path = {"diaobochukudetails"})
public class DiaoBoChuKuDetailsActivity extends BSBaseActivity<ChuKuContact.View, ChuKuPresenter>
        implements ChuKuContact.View  {

    @BindView(R.id.tbl_title)
    TitleBarLayout titleBarLayout;

    @BindView(R.id.chuwei_edit)
    EditText edChuwei;

    @BindView(R.id.chuwei_scan)
    ImageView ivChuwei;

    @BindView(R.id.sEditText)
    ScanableEditText edCode;

    @BindView(R.id.tv_search)
    TextView ivSearch;

    @BindView(R.id.tv_operation1)
    TextView tvSubmit;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.st_state_layout)
    StateLayout stateLayout;

    // Set from the bill's details only when they are non-empty, so it stays null until a bill with
    // details has been shown.
    private ArrayList<GoodsBaseInfo> allList;//所有商品列表
    // Reused on each search: cleared, then refilled with the matching rows of allList.
    private ArrayList<GoodsBaseInfo> fifterList = new ArrayList<>();//过滤后商品列表

    private RecyclerView.LayoutManager layoutManager;
    private InnerAdapter mAdapter;
    // The rows InnerAdapter renders, read by position in getSelfItemViewType: a BillsBean header
    // first, then GoodsBaseInfo rows, or only search matches with no header.
    private List<Object> mList = new ArrayList<>();
    // The last bill the presenter returned; while null, submit and clearSearchResult skip the bill
    // entirely.
    private BillsBean billsBean;

    private String key;

    @Override
    public int getLayoutId() {
        // Its view IDs are the ones DiaoBoChuKuDetailsActivity_ViewBinding looks up, so any layout
        // returned here must contain all of them.
        return R.layout.buhuochuku_activity;
    }

    @Override
    protected ChuKuPresenter createPresenter() {
        return new ChuKuPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        titleBarLayout.setTitle("调拨出库");
        // The text action on the right only closes this screen, the same as the navigation button
        // below.
        titleBarLayout.addAction(
                new TextAction(getString(R.string.warehouse_title_order_select)) {
                    @Override
                    public View getActionView(ViewGroup parent) {
                        View actionView = super.getActionView(parent);
                        actionView.setPadding(10, 0, 10, 0);
                        return actionView;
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

        // The layout's operation button is relabelled as this screen's submit button.
        tvSubmit.setText("确认出库");

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new InnerAdapter(this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable View view, RecyclerView.Adapter adapter, Object object, int position) {
                // Only goods rows open the edit screen; taps on the header row are ignored. The
                // row and the typed location go along, and request code 100 is what
                // onActivityResult uses to recognise the edited row coming back.
                if (object instanceof GoodsBaseInfo){
                    Router.getInstance().build("diaobochukuedit")
                            .withParcelable("billdetails", (GoodsBaseInfo) object)
                            .withString("locationid",edChuwei.getText().toString())
                            .navigation(DiaoBoChuKuDetailsActivity.this, 100);
                }
            }
        });
        // Hidden up front; the empty view appears only after a failed load or a search with no
        // matches.
        stateLayout.hideStateView();

        recyclerView.setAdapter(mAdapter);

        // A missing extra gives a null key, which is passed to the presenter unchanged.
        key = getIntent().getStringExtra("transfer_code");//传入调拨单号
        requestData(key);

        // The camera permission is requested on tap and arrives as a boolean. throttleFirst keeps
        // only the first tap in each one-second window, and a granted tap opens the scanner with
        // request code 1, whose result onActivityResult writes into edChuwei.
        RxView.clicks(ivChuwei)
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(granted -> {
                    if (granted) {
                        Router.getInstance().build("scan").navigation(this, 1);
                    }
                });

        edCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener() {
            @Override
            public void onComplete(String input) {
                // Sends a completed scan through the search button, so scanned and typed codes
                // take the same search path.
                ivSearch.performClick();
            }
        });
        // Clearing the code field also restores the full bill view.
        edCode.setOnClearClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchResult();
            }
        });
    }


    private void requestData(String key) {
        // The answer comes back through getSCMNonPerformPODetailsSuccess or
        // getSCMNonPerformPODetailsFailed.
        mPresenter.getSCMNonPerformPODetails(key);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code field handles its own scanner results first; when it reports it consumed one,
        // the rest is skipped.
        if (edCode.onActivityResult_2(requestCode, resultCode, data)) {
            return;
        }

        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 100){
                //返回的时候，处理的是哪个items,更新界面上数据
                GoodsBaseInfo baseInfo = data.getParcelableExtra("billdetails");
                // Every row whose goods code equals the returned one is replaced, so two rows
                // sharing a code both take the edited values. The full bill is then redrawn, which
                // also drops any active search filter.
                for (int i = 0;i < allList.size();i++){
                    if (TextUtils.equals(allList.get(i).getGoods_code(),baseInfo.getGoods_code())){
                        allList.set(i,baseInfo);
                    }
                }
                showBillDetails();
            }else {
                // Any other OK result, such as the scanner's request code 1, is read as a location
                // code from the result's data URI.
                String result = data.getData().toString();
                edChuwei.setText(result);
            }

        }
    }

    @OnClick(R.id.tv_search)
    public void searchOrder() {
        // Blank or whitespace-only input stops here with a toast; otherwise the trimmed code is
        // sent, so " 6901 " becomes "6901".
        if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
            showToast("请输入商品编码");
            return;
        }
        mPresenter.getGoodsList(edCode.getText().toString().trim());
    }

    public void clearSearchResult() {
        edCode.setText("");
        mList.clear();
        // Header first, then every detail row, the same order showBillDetails builds.
        if (billsBean != null) {
            mList.add(billsBean);
        }
        if (billsBean != null && billsBean.getDetails() != null) {
            mList.addAll(billsBean.getDetails());
        }
        if (!mList.isEmpty()) {
            mAdapter.setData(mList);
            stateLayout.hideStateView();
        } else {
            stateLayout.showEmptyView();
        }
    }

    // Builds a SubmitGoodsOut from every detail row of the loaded bill and submits it. Without a
    // bill or its detail list, nothing happens.
    @OnClick(R.id.tv_operation1)
    public void submitDiaoBoChuKu() {
        if (billsBean != null&&billsBean.getDetails()!=null) {
            SubmitGoodsOut goodsOut = new SubmitGoodsOut();
            goodsOut.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
            goodsOut.setDept_name(AccountManager.getInstance().getDeptName());
            goodsOut.setCreate_user_id(AccountManager.getInstance().getUserId());
            goodsOut.setCreate_user_name(AccountManager.getInstance().getUserName());
            goodsOut.setAdd_bill_num(billsBean.getTransfer_code());
            ArrayList<SubmitGoodsOut.SubmitDetails> postList = new ArrayList<>();
            // Rows are sent in bill order, whatever the screen currently shows, so a filtered
            // search view does not limit what is submitted.
            for (int i = 0;i < billsBean.getDetails().size();i++){
                GoodsBaseInfo goodsInfo = billsBean.getDetails().get(i);
                SubmitGoodsOut.SubmitDetails details = new SubmitGoodsOut.SubmitDetails();
                details.setSku_m_id(goodsInfo.getSku_m_id());
                details.setGoods_code(goodsInfo.getGoods_code());
                details.setGoods_name(goodsInfo.getGoods_name());
                details.setGoods_bar_code(goodsInfo.getGoods_bar_code());
                details.setDays_before_accept(goodsInfo.getDays_before_accept());
                details.setIs_batch_num(goodsInfo.getIs_batch_num());
                details.setIs_produce_date(goodsInfo.getIs_produce_date());
                details.setIs_due_date(goodsInfo.getIs_due_date());
                // Integer.valueOf requires getInside_id to hold a decimal integer string.
                details.setAdd_inside_id(Integer.valueOf(goodsInfo.getInside_id()));

                ArrayList<SubmitGoodsOut.LoctionInfo> locList = new ArrayList<>();
                for (int j = 0;j < goodsInfo.getLoc_list().size();j++){
                    GoodsLocationStocksInfo stocksInfo = goodsInfo.getLoc_list().get(j);
                    SubmitGoodsOut.LoctionInfo locInfo = new SubmitGoodsOut.LoctionInfo();
                    locInfo.setS_location_code(stocksInfo.getStocksId());
                    // The target location is always sent empty; only the source location comes
                    // from the stock row.
                    locInfo.setT_location_code("");
                    locInfo.setAmount(stocksInfo.getAmount());
                    ArrayList<SubmitGoodsOut.PriodInfo> priodList = new ArrayList<>();
                    for (int k = 0;k < stocksInfo.getPeriod_stocks().size();k++){
                        PeriodStocks stocks = stocksInfo.getPeriod_stocks().get(k);
                        SubmitGoodsOut.PriodInfo priInfo = new SubmitGoodsOut.PriodInfo();
                        priInfo.setBatch_num(stocks.getBatch_num());
                        priInfo.setProduce_date(stocks.getProduce_date());
                        priInfo.setDue_date(stocks.getDue_date());
                        //出库数量为已出数量加本次数量
                        priInfo.setAmount(new BigDecimal(stocks.getAlready_num())
                                .add(new BigDecimal(stocks.getCurrent_num())).toString());
                        priodList.add(priInfo);
                    }
                    locInfo.setPriod_list(priodList);
                    locList.add(locInfo);
                }
                details.setLoc_list(locList);
                postList.add(details);
            }
            goodsOut.setDetails(postList);
            // The result comes back through submitGoodsOutSuccess or submitGoodsOutFailed.
            mPresenter.submitGoodsOut(goodsOut);
        }
    }

    @Override
    public void getSCMNonPerformPODetailsSuccess(BillsBean bean) {
        this.billsBean = bean;
        // Rebuilds mList as header plus details; the state view is hidden because this load
        // succeeded.
        showBillDetails();
        stateLayout.hideStateView();
    }

    private void showBillDetails() {
        // Needs a non-null billsBean. It runs after a successful load and again when an edited row
        // returns.
        mList.clear();
        mList.add(billsBean);
        // With no details the list holds only the header, and allList keeps whatever it held
        // before.
        if (billsBean.getDetails() != null&&!billsBean.getDetails().isEmpty()){
            allList = billsBean.getDetails();
            mList.addAll(allList);
        }
         mAdapter.setData(mList);
    }

    @Override
    public void getSCMNonPerformPODetailsFailed(String msg) {
        stateLayout.showEmptyView();
        showToast(msg);
    }

    @Override
    public void getGoodsInfoSuccess(GoodsBaseInfo dataBean) {

    }

    @Override
    public void getGoodsInfoFailed(String errMsg) {

    }

    // Keeps each bill row whose bar code matches any returned bar code, once, and the header row
    // is not shown. Before a bill load (allList null) nothing matches.
    @Override
    public void getGoodsListSuccess(ArrayList<GoodsBaseInfo> dataBeans) {
         if (dataBeans != null && !dataBeans.isEmpty()){
             //过滤出相同的
             fifterList.clear();
             // The inner break adds each bill row at most once, even when several returned items
             // share its bar code. For example, bill rows A and B with results matching B twice
             // give [B].
             for (int i = 0;allList != null && i < allList.size();i++){
                 for (int j = 0;j < dataBeans.size();j++){
                     if (TextUtils.equals(allList.get(i).getGoods_bar_code(),
                             dataBeans.get(j).getGoods_bar_code())){
                         fifterList.add(allList.get(i));
                         break;
                     }
                 }
             }
             // mList now holds only the matches, with no header row; clearSearchResult puts the
             // header back.
             mList.clear();
             mList.addAll(fifterList);
             if (mList != null && !mList.isEmpty()){
                 mAdapter.setData(mList);
                 stateLayout.hideStateView();
             }else {
                 stateLayout.showEmptyView();
                 showToast("该订单未查到相关数据");
             }
         }else {
             // A null or empty result counts as nothing found.
             showToast("未查到相关数据");
             stateLayout.showEmptyView();
         }
    }

    @Override
    public void getGoodsListFailed(String errMsg) {
        // A failed lookup shows the empty view without a message.
        stateLayout.showEmptyView();
    }

    @Override
    public void getGoodsLocationStocksSuccess(GoodsLocationStocksInfo dataBean) {

    }

    @Override
    public void getGoodsLocationStocksFailed(String errMsg) {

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

    @Override
    public void getSCMNonPerformDOListsSuccess(TransferInLists dataBean) {

    }

    @Override
    public void getSCMNonPerformDOListsFailed(String errMsg) {

    }

    @Override
    public void getSCMNonPerformMinusPOListsSuccess(SupplierOrderListInfo dataBean) {

    }

    @Override
    public void getSCMNonPerformMinusPOListsFailed(String errMsg) {

    }

    @Override
    public void getSCMNonPerformMinusPODetailsSuccess(SupplierOrderDetailsInfo dataBean) {

    }

    @Override
    public void getSCMNonPerformMinusPODetailsFailed(String errMsg) {

    }

    // Picks a row view by the runtime type of each mList entry; the codes 100 and 101 link
    // getSelfItemViewType to onCreateSelfViewHolder.
    class InnerAdapter extends BaseAdapter {

        public InnerAdapter(Context context) {
            super(context);
        }

        @Override
        public int getSelfItemViewType(int position) {
            if (mList.get(position) instanceof BillsBean) {
                return 100;
            }else if (mList.get(position) instanceof GoodsBaseInfo){
                return 101;
            }
            // Any other object gets -1, which onCreateSelfViewHolder maps to a CmsViewFake
            // placeholder.
            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateSelfViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 100) {
                OrderHeaderItemView headerItemView = new OrderHeaderItemView(mContext);
                return new DefaultViewHolder(headerItemView);
            } else if (viewType == 101) {
                OrderBodyItemView bodyItemView = new OrderBodyItemView(mContext);
                return new DefaultViewHolder(bodyItemView);
            }
            CmsViewFake smsViewFake = new CmsViewFake(mContext);
            return new DefaultViewHolder(smsViewFake);
        }

        @Override
        public void onBindSelfViewHolder(RecyclerView.ViewHolder holder, int position) {
            // All row binding is left to BaseAdapter.
            super.onBindSelfViewHolder(holder, position);
        }
    }
}
