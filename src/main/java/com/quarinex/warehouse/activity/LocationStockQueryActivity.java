/*
 * Looks up a storage location and lists the goods stocked there. A location code typed or scanned
 * into edChuwei goes to the presenter's getLocationInfo. That call's success callback stores the
 * LocationInfo and requests the stock list for the same locationId. The stock-list success
 * callback then builds a list with a header entry first and the goods after it, filtered by any
 * text in edCode. The inner GoodsListAdapter reads that shared list to decide whether row 0 is a
 * header, and binds the header from the saved LocationInfo. Both failure paths empty the list and
 * show the state layout's empty view.
 */
package com.quarinex.warehouse.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.stock.utils.DevicesHelper;
import com.jakewharton.rxbinding2.view.RxView;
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
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;
import com.quarinex.warehouse.model.GoodsPeriodBatchInfo;
import com.quarinex.warehouse.model.LocationInfo;
import com.quarinex.warehouse.model.LocationStockGoodsListsInfo;
import com.quarinex.warehouse.presenter.BuHuoChuKuContact;
import com.quarinex.warehouse.presenter.BuHuoChuKuPresenter;
import com.quarinex.warehouse.view.ProductItemView2;
import com.quarinex.warehouse.view.ScanableEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@Route(path = "locationstockquery")
public class LocationStockQueryActivity extends BSBaseActivity<BuHuoChuKuContact.View, BuHuoChuKuPresenter> implements BuHuoChuKuContact.View {

    @BindView(2131427778)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.chuwei_layout)
    RelativeLayout chuweiLayout;
    @BindView(R2.id.chuwei_edit)
    EditText edChuwei;
    @BindView(R2.id.chuwei_scan)
    ImageView ivChuwei;
    @BindView(2131427710)
    ScanableEditText edCode;
    @BindView(2131427870)
    TextView ivSearch;
    @BindView(2131427690)
    RecyclerView recyclerView;
    @BindView(2131427759)
    StateLayout stateLayout;
    @BindView(R2.id.tv_operation1)
    TextView tvSubmit;

    private RecyclerView.LayoutManager layoutManager;

    private GoodsListAdapter listAdapter;

    /**
     * Shared between the activity and GoodsListAdapter: element 0 is the
     * LocationStockGoodsListsInfo header when present, and the rest are GoodsBaseInfo rows. The
     * adapter receives copies of it through setData, but its view-type and header-binding methods
     * read this field directly, so it must hold the same content as the last copy passed.
     */
    private ArrayList<Object> list = new ArrayList<Object>();

    /**
     * Request code for the camera scan route started from ivChuwei; its result fills the location
     * field.
     */
    private final int REQUEST_CODE_SAN = 1;

    /**
     * Set by getLocationInfoSuccess and read when the header row is bound; it keeps the last
     * successful lookup until a new one replaces it.
     */
    private LocationInfo locationInfo;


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
        titleBarLayout.setTitle("储位商品查询");
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edCode.setHint("请输入代码或名称");
        DevicesHelper.setShowSoftInputOnFocus(edCode.getEditText());
        tvSubmit.setText("返回");
        // Returning true for Enter key-down consumes the event without acting on it, so Enter in
        // the location field neither starts a search nor reaches the field's default handling;
        // searches start from edCode, the search button or a scan.
        edChuwei.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
        DevicesHelper.setShowSoftInputOnFocus(edChuwei);
        // Enter in the goods field runs searchProduct, which still looks up by the location code;
        // the goods text is applied later as a filter on the returned list.
        edCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchProduct();
                    return true;
                }
                return false;
            }
        });
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new GoodsListAdapter(this);
        // Rows whose item is a GoodsBaseInfo are drawn with ProductItemView2; the adapter is
        // attached to recyclerView only when results arrive or the search is cleared.
        listAdapter.registerView(GoodsBaseInfo.class, ProductItemView2.class);
        // Each click on the location scan icon asks for the camera permission, and the stream
        // yields true only if it is granted. Repeated clicks within one second are dropped, and a
        // grant opens the scan route for a result under REQUEST_CODE_SAN.
        RxView.clicks(ivChuwei)
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> { if (o) Router.getInstance().build("scan").navigation(this, REQUEST_CODE_SAN); });
        // A finished scan into the goods field triggers the search button, whose bound click
        // handler calls searchProduct.
        edCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener() {

            @Override
            public void onComplete(String code) {
                ivSearch.performClick();
            }
        });
        edCode.setOnClearClickListener(this, v -> clearSearchResult());
    }

    /**
     * Bound to the bottom operation button, which onCreate labels as a back action; it only closes
     * the screen.
     */
    @OnClick(R2.id.tv_operation1)
    public void submitResult() {
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // edCode gets the first look at every result and returns true when it has handled the
        // result itself, in which case the switch below is skipped.
        if (edCode.onActivityResult_2(requestCode, resultCode, data)) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SAN:
                if (resultCode == RESULT_OK) {
                    // The scan screen returns the code as the Intent's data URI; its string form
                    // becomes the location code, but no search starts until the user triggers one.
                    String code = data.getData().toString();
                    edChuwei.setText(code);
                }
                break;
        }

    }


    @OnClick(R2.id.tv_search)
    public void searchProduct() {
        // The query key is the location code, not the goods text. It is stored in locationId so
        // getLocationInfoSuccess can request the stock list for the same code; blank input shows a
        // toast and sends no request.
        locationId = edChuwei.getText().toString().trim();
        if (TextUtils.isEmpty(locationId)) {
            showToast("请输入储位编码");
            return;
        }
        mPresenter.getLocationInfo(locationId);
    }


    /**
     * Empties the goods field, moves focus back to it and gives the adapter null data, leaving the
     * location code and the shared list as they are.
     */
    public void clearSearchResult() {
        edCode.setText("");
        edCodenextInput();
        listAdapter.setData(null);
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Written by searchProduct and read by getLocationInfoSuccess, linking the two presenter
     * requests of one search.
     */
    private String locationId;

    @Override
    public void getLocationInfoSuccess(LocationInfo info) {
        // Stored before the second request so the header row can show the area, state and
        // categories once the stock list arrives.
        locationInfo = info;
        mPresenter.getLocationStockGoodsLists(locationId);
    }

    @Override
    public void getLocationInfoFailed(String msg) {
        // A failed lookup resets the whole search: the list, location code and goods text are
        // cleared, and focus returns to the location field for a new code.
        cleanAdapter();
        edChuwei.setText("");
        edChuweiInput();
        edCode.setText(""); //查询失败，清空商品已显示的键入框
        stateLayout.showEmptyView();
        showToast(msg);
    }

    @Override
    public void getLocationStockGoodsListsSuccess(LocationStockGoodsListsInfo info) {
        // The list is rebuilt from scratch on each result; a null result stops after clearing it,
        // before the adapter or state view is updated.
        list.clear();
        if (info == null) {
            return;
        }
        // The info object itself becomes element 0, which GoodsListAdapter turns into the header
        // row.
        list.add(info);

        if (info.getGoods() != null) {
            // With filter text, a goods row is kept when its sku_m_id, goods code, bar code or
            // name contains the text as a case-sensitive substring; for example, "12" keeps code
            // "A123" but not "A13". Without filter text every goods row is added.
            if (!TextUtils.isEmpty(edCode.getText().toString().trim())) {
                String search = edCode.getText().toString().trim();
                for (GoodsBaseInfo goodsBaseInfo : info.getGoods()) {
                    if (goodsBaseInfo.getSku_m_id().contains(search)
                            || goodsBaseInfo.getGoods_code().contains(search)
                            || goodsBaseInfo.getGoods_bar_code().contains(search)
                            || goodsBaseInfo.getGoods_name().contains(search)) {

                        list.add(goodsBaseInfo);
                    }

                }
            } else {
                list.addAll(info.getGoods());
            }
        }


        // The filter text is used up by this search: it is cleared and focus goes back to the
        // goods field for the next entry.
        edCode.setText("");
        edCodenextInput();
        // The adapter is re-attached and handed a copy of list, so later changes to list do not
        // alter the data it already holds, while header lookups still read list itself.
        recyclerView.setAdapter(listAdapter);
        listAdapter.setData(new ArrayList(list));
        stateLayout.hideStateView();
    }

    @Override
    public void getLocationStockGoodsListsFailed(String msg) {
        // Unlike a failed location lookup, this keeps the location code so the same location can
        // be searched again, and refocuses the goods field.
        cleanAdapter();
        edCode.setText("");
        edCodenextInput();
        getInfoFailed(msg);

    }


    private void getInfoFailed(String msg) {
        stateLayout.showEmptyView();
        showToast(msg);
    }


    @Override
    public void submitGoodsOutSuccess() {

    }

    @Override
    public void submitGoodsOutFailed(String msg) {
        // Shows the presenter's message; the success counterpart above does nothing on this
        // screen.
        showToast(msg);
    }

    /**
     * Clears the shared list and passes an empty copy to the adapter, keeping the two in step.
     */
    void cleanAdapter() {
        list.clear();
        listAdapter.setData(new ArrayList(list));
    }

    void edChuweiInput() {
        // Posting defers the focus request until the current event handling on the main thread has
        // finished.
        edChuwei.post(new Runnable() {
            @Override
            public void run() {
                edChuwei.requestFocus();
            }
        });
    }

    void edCodenextInput() {
        edCode.post(new Runnable() {
            @Override
            public void run() {
                edCode.requestFocus();
            }
        });
    }

    @Override
    public IStateLayout getStateLayout() {
        return stateLayout;
    }

    /**
     * Adds a header row type to BaseAdapter, deciding from the enclosing activity's list rather
     * than from the data given to setData.
     */
    class GoodsListAdapter extends BaseAdapter {

        public GoodsListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getSelfItemViewType(int position) {
            // Only position 0 can be the header, and only when list starts with a
            // LocationStockGoodsListsInfo; it then gets type 101, and every other case returns -1.
            if (position == 0) {
                if (list != null && !list.isEmpty()) {
                    if (list.get(0) instanceof LocationStockGoodsListsInfo) {
                        return 101;
                    }
                }
            }
            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateSelfViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 101) {
                return new HeadHolder(mInflater.inflate(R.layout.warehouse_location_stock_head_layout, parent, false));
            }
            // Any type other than 101 gets a placeholder holder wrapping a CmsViewFake.
            return new DefaultViewHolder(new CmsViewFake(mContext));
        }

        @Override
        public void onBindSelfViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only the header holder is bound here.
            if (holder instanceof HeadHolder) {
                HeadHolder headHolder = (HeadHolder) holder;
                if (list.get(0) instanceof LocationStockGoodsListsInfo) {
                    LocationStockGoodsListsInfo stockGoodsListsInfo = (LocationStockGoodsListsInfo) list.get(0);
                    // Without a stored LocationInfo, the area, state and category texts keep their
                    // previous values; the summary line below is still set.
                    if (locationInfo != null) {
                        // Area code and name are joined with no separator; for example, code "A1"
                        // and name "North" show as "A1North".
                        headHolder.area.setText(locationInfo.getArea_code() + locationInfo.getArea_name());
                        headHolder.status.setText(locationInfo.getState());
                        if (locationInfo.getCategorys() != null && !locationInfo.getCategorys().isEmpty()) {
                            // Each category name is followed by a space, so two categories "X" and
                            // "Y" show as "X Y " with a trailing space; with no categories the
                            // fixed text 不限 is shown instead.
                            StringBuilder sb = new StringBuilder();
                            for (LocationInfo.Categorys categorys : locationInfo.getCategorys()) {
                                sb.append(categorys.getCategory_name() + " ");
                            }
                            headHolder.type.setText(sb.toString());
                        } else {
                            headHolder.type.setText("不限");
                        }

                    }
                    // The summary line formats the stock list's SKU count and total amount into
                    // the warehouse_stock_details_tip string.
                    headHolder.desc.setText(getString(R.string.warehouse_stock_details_tip, stockGoodsListsInfo.getSku_num(), stockGoodsListsInfo.getTotal_amount()));
                }
            }
        }
    }

    /**
     * Holds the four header TextViews, looked up once when the header layout is inflated.
     */
    protected static class HeadHolder extends RecyclerView.ViewHolder {

        public TextView area;
        public TextView status;
        public TextView type;
        public TextView desc;


        public HeadHolder(View itemView) {
            super(itemView);
            this.area = itemView.findViewById(R.id.area);
            this.status = itemView.findViewById(R.id.status);
            this.type = itemView.findViewById(R.id.type);
            this.desc = itemView.findViewById(R.id.desc);
        }
    }


    /************* 无用回调 **************/

    private void getGoodsInfo(String barcode, boolean isWeight) {

    }

    private void getGoodsInfo(GoodsBaseInfo goodsBaseInfo, boolean isWeight) {

    }

    @Override
    public void getGoodsInfoSuccess(GoodsBaseInfo info) {

    }

    @Override
    public void getGoodsInfoFailed(String msg) {

    }

    @Override
    public void getGoodsListSuccess(ArrayList<GoodsBaseInfo> goodsBaseInfos) {
    }

    @Override
    public void getGoodsListFailed(String msg) {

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

    /************* 无用回调 **************/

    @Override
    public void getGoodsStocksSuccess(GoodsLocationStocksInfo info) {

    }

    @Override
    public void getGoodsStocksFailed(String msg) {

    }
}
