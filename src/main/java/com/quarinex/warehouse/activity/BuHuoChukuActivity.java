/*
 * Drives a replenishment outbound screen. The user enters or scans a storage-location code and a
 * product code, and the presenter looks up matching products. It then fetches the chosen product's
 * details and its stock at that location, and the user submits the quantities as a SubmitGoodsOut.
 * Results come back through the contract callbacks in sequence: getGoodsListSuccess, then
 * getGoodsInfoSuccess, then getGoodsLocationStocksSuccess. Shared state sits in goodsBaseInfo,
 * jianhuoInfo and the detail list behind the details adapter. Editing the location field or a
 * successful submit resets that state.
 */
package com.quarinex.warehouse.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.stock.utils.DevicesHelper;
import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.utils.ToastUtils;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.adapter.BaseAdapter;
import com.quarinex.warehouse.adapter.listener.OnItemClickListener;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;
import com.quarinex.warehouse.model.GoodsPeriodBatchInfo;
import com.quarinex.warehouse.model.JianhuoInfo;
import com.quarinex.warehouse.model.LocationInfo;
import com.quarinex.warehouse.model.LocationStockGoodsListsInfo;
import com.quarinex.warehouse.model.PeriodStocks;
import com.quarinex.warehouse.model.SubmitGoodsOut;
import com.quarinex.warehouse.presenter.BuHuoChuKuContact;
import com.quarinex.warehouse.presenter.BuHuoChuKuPresenter;
import com.quarinex.warehouse.view.JianhuoView;
import com.quarinex.warehouse.view.PickItemView;
import com.quarinex.warehouse.view.ProductItemView;
import com.quarinex.warehouse.view.ScanableEditText;
import com.quarinex.warehouse.view.StockItemView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@Route(path = "buhuochuku")
public class BuHuoChukuActivity extends BSBaseActivity<BuHuoChuKuContact.View,BuHuoChuKuPresenter> implements BuHuoChuKuContact.View {

    /**
     * ButterKnife-bound views from the layout given by getLayoutId; onCreate uses them right after
     * super.onCreate.
     */
    @BindView(R2.id.tbl_title)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.chuwei_edit)
    EditText edChuwei;
    @BindView(R2.id.chuwei_scan)
    ImageView ivChuwei;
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
    /**
     * Shows the candidate products when a search matches more than one.
     */
    private GoodsListAdapter listAdapter;

    /**
     * Shows the selected product's rows, backed by the detail list.
     */
    private GoodsDetailsAdapter detailsAdapter;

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
        titleBarLayout.setTitle("补货出库");
        // Back leaves at once only when both inputs and the detail list are empty; otherwise it
        // asks first, because entered quantities would be lost.
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edChuwei.getText().toString()) && TextUtils.isEmpty(edCode.getText().toString()) && (detail == null || detail.isEmpty())) {
                    finish();
                } else {
                    showDialogFragment(BaseConfirmDialog.getInstance("本次操作数据将丢失，是否返回？", new IBaseConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }));
                }
            }
        });

        DevicesHelper.setShowSoftInputOnFocus(edChuwei);
        edChuwei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once a product is loaded, any edit of the location code drops it and its stock
                // rows, since they were fetched for the old location.
                if (goodsBaseInfo != null || detail == null || detail.isEmpty()){
                    goodsBaseInfo = null;
                    jianhuoInfo = null;
                    detail.clear();
                    recyclerView.setAdapter(detailsAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN keeps one Enter press from searching twice, once on
                // key down and once on key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchProduct();
                    return true;
                }
                return false;
            }
        });
        DevicesHelper.setShowSoftInputOnFocus( edCode.getEditText());
        edCode.setHint("请输入商品代码或名称");
        // A finished scan clicks the search button, so scanning a product code searches just like
        // tapping search.
        edCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener(){
            @Override
            public void onComplete(String result) {
                ivSearch.performClick();
            }
        });
        edCode.setOnClearClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchResult();
            }
        });

        tvSubmit.setText("确认出库");

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new GoodsListAdapter(this);
        listAdapter.registerView(GoodsBaseInfo.class, ProductItemView.class);
        detailsAdapter = new GoodsDetailsAdapter(this);
        detailsAdapter.registerView(GoodsBaseInfo.class, ProductItemView.class);
        detailsAdapter.registerView(GoodsLocationStocksInfo.class, StockItemView.class);
        detailsAdapter.registerView(PeriodStocks.class, PickItemView.class);
        detailsAdapter.registerView(JianhuoInfo.class, JianhuoView.class);
        // Each tap checks the camera permission; throttleFirst drops repeat taps within one
        // second, and the scanner opens only when permission is granted, replying to
        // onActivityResult with REQUEST_CODE_SAN.
        RxView.clicks(ivChuwei)
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(b -> { if (b) Router.getInstance().build("scan").navigation(this, REQUEST_CODE_SAN); });
    }

    /**
     * Request code for the location scanner only; product-code scans are handled by edCode.
     */
    private final int REQUEST_CODE_SAN = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // edCode gets the first look at every result; true means the result was its own scan and
        // nothing else applies.
        if(edCode.onActivityResult_2(requestCode, resultCode, data)){
            return;
        }
        if (requestCode == REQUEST_CODE_SAN && resultCode == Activity.RESULT_OK) {
            // The scanned code arrives as the Intent data URI text. Setting it fires the
            // TextWatcher above, which clears any loaded product, and setSelection puts the cursor
            // at the end.
            String barcode = data.getData().toString();
            edChuwei.setText(barcode);
            edChuwei.setSelection(barcode.length());
        }
    }

    @OnClick(R2.id.tv_search)
    public void searchProduct(){
        goodsCode  = edCode.getText().toString().trim();
        // Both codes are required because stock is looked up per location, not per product alone.
        if (TextUtils.isEmpty(edChuwei.getText().toString().trim())){
            showToast("请输入储位编码");
            return;
        }
        if (TextUtils.isEmpty(goodsCode)){
            showToast("请输入商品编码");
            return;
        }

        // The list stays hidden until the presenter answers through getGoodsListSuccess or
        // getGoodsListFailed.
        recyclerView.setVisibility(View.GONE);
        mPresenter.getGoodsList(goodsCode);
    }

    private String goodsCode;

    /**
     * Switches the list to the empty search adapter; goodsBaseInfo and detail are not reset here.
     */
    public void clearSearchResult(){
        edCode.setText("");
        goodsCode = "";
        listAdapter.setData(null);
        recyclerView.setAdapter(listAdapter);
    }

    @OnClick(R2.id.tv_operation1)
    public void submitResult(){
        // getLocList sets havaOut as a side effect, so the flag is reset before getSubmitInfo
        // builds the request and read only afterwards.
        havaOut = false;
        SubmitGoodsOut bean = getSubmitInfo();
        // bean is null while no product is loaded.
        if (bean != null && bean.getDetails() != null){
            if (havaOut) {
                mPresenter.submitGoodsOut(bean);
            } else {
                showToast("未填写出库数量");
                havaOut = false;
            }
        }else {
            showToast("出库信息不完整");
        }

    }
    /**
     * Set when any outgoing quantity is above zero during getLocList.
     */
    private boolean havaOut = false;

    /**
     * Returns null until getGoodsInfoSuccess has loaded a product; department and user fields come
     * from AccountManager.
     */
    private SubmitGoodsOut getSubmitInfo(){
        if (goodsBaseInfo == null){
            return null;
        }
        SubmitGoodsOut goods = new SubmitGoodsOut();
        goods.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        goods.setDept_name(AccountManager.getInstance().getDeptName());
        goods.setCreate_user_id(AccountManager.getInstance().getUserId());
        goods.setCreate_user_name(AccountManager.getInstance().getUserName());
        goods.setDetails(getDetailsList());
        return goods;
    }

    /**
     * Builds exactly one detail entry, for the currently loaded product.
     */
    private ArrayList<SubmitGoodsOut.SubmitDetails> getDetailsList(){
        ArrayList<SubmitGoodsOut.SubmitDetails> details = new ArrayList<>();
        SubmitGoodsOut.SubmitDetails detailsBean = new SubmitGoodsOut.SubmitDetails() ;
        detailsBean.setSku_m_id(goodsBaseInfo.getSku_m_id());
        detailsBean.setGoods_code(goodsBaseInfo.getGoods_code());
        detailsBean.setGoods_name(goodsBaseInfo.getGoods_name());
        detailsBean.setGoods_bar_code(goodsBaseInfo.getGoods_bar_code());
        detailsBean.setDurability(goodsBaseInfo.getDurability());
        detailsBean.setDays_before_accept(goodsBaseInfo.getDays_before_accept());
        detailsBean.setIs_batch_num(goodsBaseInfo.getIs_batch_num());
        detailsBean.setIs_produce_date(goodsBaseInfo.getIs_produce_date());
        detailsBean.setIs_due_date(goodsBaseInfo.getIs_due_date());
        detailsBean.setLoc_list(getLocList());
        details.add(detailsBean);
        return details;
    }

    /**
     * Builds one LoctionInfo per stock record in the product's loc_list. Each takes the location
     * field text as its source code and an empty target code.
     */
    private ArrayList<SubmitGoodsOut.LoctionInfo> getLocList(){

        ArrayList<SubmitGoodsOut.LoctionInfo> locList = new ArrayList<>();

        for (int i = 0; i < goodsBaseInfo.getLoc_list().size(); i++) {
            GoodsLocationStocksInfo locBean = goodsBaseInfo.getLoc_list().get(i);
            SubmitGoodsOut.LoctionInfo loctionBean = new SubmitGoodsOut.LoctionInfo();
            loctionBean.setS_location_code(edChuwei.getText().toString().trim());
            loctionBean.setT_location_code("");

            ArrayList<SubmitGoodsOut.PriodInfo> priodList = new ArrayList<>();

            // Batch-tracked stock: the location amount comes from the stock record, and each batch
            // row sends its own amount.
            if (locBean.getPeriod_stocks() != null && !locBean.getPeriod_stocks().isEmpty()){

                loctionBean.setAmount(locBean.getAmount());
                for (int j = 0; j < locBean.getPeriod_stocks().size(); j++) {
                    PeriodStocks periodBean = locBean.getPeriod_stocks().get(j);
                    SubmitGoodsOut.PriodInfo priodInfo = new SubmitGoodsOut.PriodInfo();
                    priodInfo.setBatch_num(periodBean.getBatch_num());
                    priodInfo.setProduce_date(periodBean.getProduce_date());
                    priodInfo.setDue_date(periodBean.getDue_date());
                    // Each batch sends already_num plus current_num. BigDecimal keeps decimal text
                    // exact, so "1.1" plus "2.2" gives "3.3", not a binary rounding result.
                    priodInfo.setAmount(new BigDecimal(periodBean.getAlready_num()).add(new BigDecimal(periodBean.getCurrent_num())).toString());
                    if (!havaOut && Double.valueOf(priodInfo.getAmount()) > 0){
                        havaOut = true;
                    }
                    priodList.add(priodInfo);
                }
            }else {
                // Without batches, the quantity comes from the single JianhuoInfo row the user
                // fills in.
                if (jianhuoInfo != null){
                    loctionBean.setAmount(jianhuoInfo.getCurrent_num());
                }
                if (!havaOut && Float.valueOf(jianhuoInfo.getCurrent_num()) > 0){
                    havaOut = true;
                }
            }

            loctionBean.setPriod_list(priodList);
            locList.add(loctionBean);
        }

        return locList;
    }

    @Override
    public void getGoodsListSuccess(ArrayList<GoodsBaseInfo> list) {
        // More than one match shows the list to pick from, and a pick passes fromList true; a
        // single match goes straight to details with fromList false.
        if (list.size() > 1) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(listAdapter);
            listAdapter.setData(new ArrayList<>(list));
            listAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@Nullable View v, RecyclerView.Adapter parent, Object data, int position) {
                    getGoodsInfo((GoodsBaseInfo) data,true);
                }
            });
            stateLayout.hideStateView();
        } else {
            getGoodsInfo(list.get(0),false);
        }
    }

    @Override
    public void getGoodsListFailed(String errorMsg) {
        showToast(errorMsg);
        stateLayout.showEmptyView();
    }

    private void getGoodsInfo(GoodsBaseInfo goods, boolean fromList ){
        // Switches to the details adapter before the request, so the reply lands in the right
        // list.
        recyclerView.setAdapter(detailsAdapter);
        mPresenter.getGoodsInfo(goods.getSku_m_id(),goods.getGoods_code(),fromList);
    }

    @Override
    public void getGoodsInfoSuccess(GoodsBaseInfo data) {
        // Starts a fresh detail list with the product row first, then asks for its stock at the
        // location in the field; getGoodsLocationStocksSuccess appends the stock rows.
        goodsBaseInfo = data;
        goodsBaseInfo.setNeedLine(false);
        detail.clear();
        detail.add(goodsBaseInfo);
        mPresenter.getGoodsLocationStocks(edChuwei.getText().toString().trim(),goodsBaseInfo.getGoods_code(),goodsBaseInfo.getSku_m_id());
    }

    @Override
    public void getGoodsInfoFailed(String errorMsg) {
        stateLayout.showEmptyView();
        showToast(errorMsg);
    }

    private GoodsBaseInfo goodsBaseInfo;
    private JianhuoInfo jianhuoInfo;

    /**
     * Rows of the details adapter in order: the product, its stock record, then either the batch
     * rows or one JianhuoInfo row.
     */
    private ArrayList<Object> detail = new ArrayList<>();

    @Override
    public void getGoodsLocationStocksSuccess(GoodsLocationStocksInfo data) {
        // The stock record is added to loc_list, which getLocList later walks to build the
        // request.
        if (goodsBaseInfo.getLoc_list() == null){
            goodsBaseInfo.setLoc_list(new ArrayList<GoodsLocationStocksInfo>());
        }
        goodsBaseInfo.getLoc_list().add(data);

        detail.add(data);
        if (data.getPeriod_stocks() != null && !data.getPeriod_stocks().isEmpty()){
            for (PeriodStocks p:data.getPeriod_stocks()) {
                // Batch rows take the product's decimal-control flag so their views apply the same
                // quantity rule.
                p.setIs_decimal_control(goodsBaseInfo.getIs_decimal_control());
            }
            detail.addAll(data.getPeriod_stocks());
        }else {
            // Stock without batches gets one JianhuoInfo holding the available amount, where the
            // user enters the outgoing quantity.
            jianhuoInfo = new JianhuoInfo();
            jianhuoInfo.setIs_decimal_control(goodsBaseInfo.getIs_decimal_control());
            jianhuoInfo.setAvailable_amount(data.getAvailable_stock());
            detail.add(jianhuoInfo);
        }

        // Available stock parsed as a float at or below zero, for example "0" or "-2", throws away
        // everything just loaded and hides the list, so nothing can be submitted for this
        // location.
        if (Float.valueOf(data.getAvailable_stock()) <= 0){
            ToastUtils.showToast(mContext , "该储位没有此商品库存");
            goodsBaseInfo = null;
            jianhuoInfo = null;
            detail.clear();
            recyclerView.setVisibility(View.GONE);
            stateLayout.hideStateView();
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(detailsAdapter);
            detailsAdapter.setData(detail);
            // Moves focus to the list once the new rows are set.
            nextInput();
            stateLayout.hideStateView();
        }
    }

    @Override
    public void getGoodsLocationStocksFailed(String errorMsg) {
        stateLayout.showEmptyView();
        showToast(errorMsg);
    }

    @Override
    public void getGoodsStocksSuccess(GoodsLocationStocksInfo data) {

    }

    @Override
    public void getGoodsStocksFailed(String errorMsg) {

    }

    @Override
    public void getGoodsPeriodBatchNumSuccess(GoodsPeriodBatchInfo data) {

    }

    @Override
    public void getGoodsPeriodBatchNumFailed(String errorMsg) {

    }

    @Override
    public void getLocationInfoSuccess(LocationInfo data) {

    }

    @Override
    public void getLocationInfoFailed(String errorMsg) {

    }

    @Override
    public void getLocationStockGoodsListsSuccess(LocationStockGoodsListsInfo data) {

    }

    @Override
    public void getLocationStockGoodsListsFailed(String errorMsg) {

    }

    @Override
    public void submitGoodsOutSuccess() {
        // Clears the product search and loaded state but keeps the location field, so the next
        // product can be picked at the same location.
        showToast("出库成功");
        edCode.setText("");
        goodsCode = "";
        goodsBaseInfo = null;
        jianhuoInfo = null;
        detail.clear();
        recyclerView.setAdapter(detailsAdapter);
    }

    @Override
    public void submitGoodsOutFailed(String errorMsg) {
        showToast(errorMsg);
    }


    /**
     * A separate subclass per list lets each adapter register its own row views; neither adds
     * behaviour to BaseAdapter.
     */
    class GoodsListAdapter extends BaseAdapter{

        public GoodsListAdapter(Context context) {
            super(context);
        }
    }

    class GoodsDetailsAdapter extends BaseAdapter{
        public GoodsDetailsAdapter(Context context) {
            super(context);
        }
    }

    void nextInput(){
        // Posting runs the focus request on a later pass of the main thread, after the adapter
        // change made just before.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.requestFocus();
            }
        });
    }

    @Override
    public IStateLayout getStateLayout() {
        return stateLayout;
    }

}
