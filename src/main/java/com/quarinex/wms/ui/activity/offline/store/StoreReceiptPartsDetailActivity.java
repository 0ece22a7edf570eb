/*
 * Receives a carton's loose items one by one against the SKU rows stored for that carton. Rows
 * with PartsCheckFlag 0 fill the pending list and rows with 1 fill the accepted list, and both
 * adapters draw their rows through showItem. A single Enter listener serves both the scan field
 * and each pending row's quantity field, telling them apart by view id. A scan marks the matching
 * pending row and locks the scan field until that row's quantity is entered; the quantity then
 * either moves the row to accepted or keeps it pending with a partial count. The middle button
 * either closes the screen or hands the remaining pending items to the difference screen.
 */
package com.quarinex.wms.ui.activity.offline.store;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.app.WMSApplication;
import com.quarinex.wms.model.gen.SkuModelDao;
import com.quarinex.wms.model.gen.StoreCartonModelDao;
import com.quarinex.wms.model.offline.SkuModel;
import com.quarinex.wms.model.offline.StoreCartonModel;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/***
 *  功能：门店拆件明细实收货
 */

public class StoreReceiptPartsDetailActivity extends BaseActivity {

    @BindView(R.id.leftButton)
    Button mLeftButton;

    @BindView(R.id.middleButton)
    Button mMiddleButton;

    @BindView(R.id.rightButton)
    Button mRightButton;

    //未验收商品列表
    @BindView(R.id.recyclerViewNoAccept)
    XRecyclerView recyclerViewNoAccept;

    //已验收商品列表
    @BindView(R.id.recyclerViewAccept)
    XRecyclerView recyclerViewAccept;

    //扫入商品条码
    @BindView(R.id.boxNoEditText)
    ScanableEditText boxNoEditText;

    @BindView(R.id.acceptNumTv)
    TextView acceptNumTv;

    @BindView(R.id.noAcceptNumTv)
    TextView noAcceptNumTv;

    /**
     * Carton number from the launching intent; every SKU and carton query here filters on it.
     */
    private String cartonNo;

    private StoreCartonModelDao storeCartonModelDao;
    private SkuModelDao skuModelDao;

    /**
     * These backing lists are handed to the adapters when they are built; initData later replaces
     * the adapters' items with fresh query results.
     */
    private List<SkuModel> noAcceptList = new ArrayList<>();
    private List<SkuModel> acceptList = new ArrayList<>();

    /**
     * Refers to the live screen from initView until onDestroy, and is cleared there only while it
     * still points at this instance, so a newer screen's reference is kept.
     */
    public static StoreReceiptPartsDetailActivity instance;

    /**
     * Puts the carton number under the "cartonNo" key, which obtainParam reads back.
     */
    public static void launchActivity(Activity activity, String cartonNo) {
        Intent intent = new Intent();
        intent.putExtra("cartonNo", cartonNo);
        intent.setClass(activity, StoreReceiptPartsDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected void obtainParam(Intent intent) {
        // initData and the Enter listener both query through these DAOs, so they have to be set
        // before either runs.
        cartonNo = intent.getStringExtra("cartonNo");
        skuModelDao = WMSApplication.getInstances().getDaoSession().getSkuModelDao();
        storeCartonModelDao = WMSApplication.getInstances().getDaoSession().getStoreCartonModelDao();
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "散件明细收货（扫商品）";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_store_receipt_parts_detail;
    }

    @Override
    protected void initView() {
        // Binding comes first because every following line uses the bound views.
        ButterKnife.bind(this);
        instance = this;
        // Only the middle button is shown; it is the confirm-receipt action handled by OnClick.
        mLeftButton.setVisibility(View.INVISIBLE);
        mRightButton.setVisibility(View.INVISIBLE);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText(("确认收货"));
        // Both adapters are created here, so this must run before initData calls setItems on them.
        initNoAcceptRecycleView();
        initCompleteRecycleView();
    }

    @Override
    protected void initListener() {
        // Focus starts on the scan field, and Enter there goes to the shared listener.
        boxNoEditText.requestFocus();
        boxNoEditText.setOnEnterClickedListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void initData() {
        // Flag 0 marks items still to be checked and flag 1 items already accepted; the counters
        // are refreshed from the adapters afterwards.
        noAcceptList = queryData(0);
        noAcceptAdapter.setItems(noAcceptList);

        acceptList = queryData(1);
        acceptAdapter.setItems(acceptList);

        updateAcceptCountTv();

    }

    private void updateAcceptCountTv() {
        // Each total is the sum of both adapters' counts; with 3 accepted and 2 pending the lines
        // read 3/5 and 2/5.
        acceptNumTv.setText("已验收信息：" + acceptAdapter.getItemCount() + "/" + (acceptAdapter.getItemCount() + noAcceptAdapter.getItemCount()));
        noAcceptNumTv.setText("未验收信息：" + noAcceptAdapter.getItemCount() + "/" + (acceptAdapter.getItemCount() + noAcceptAdapter.getItemCount()));
    }

    /**
     * Reads the carton's SKU rows whose PartsCheckFlag equals type straight from the database, not
     * from the adapters.
     */
    private List<SkuModel> queryData(int type) {
        return skuModelDao.queryBuilder().where(SkuModelDao.Properties.CartonNo.eq(cartonNo),
                SkuModelDao.Properties.PartsCheckFlag.eq(type)).list();
    }

    /**
     * With nothing pending, this finishes if anything was accepted, or warns if the carton has no
     * items. With items still pending, confirming reports them as differences. Finishing only
     * closes the screen; accepted items were saved as each was checked.
     */
    @OnClick(R.id.middleButton)
    public void OnClick() {
        if (noAcceptAdapter.getmDataSet().isEmpty()) {
            if (acceptAdapter.getmDataSet().isEmpty()) {
                shortToast("暂无待验收的商品条码");
                boxNoEditText.selectAll();
            } else {
                shortToast("散件明细收货成功，请及时上传");
                boxNoEditText.setText("");
                finish();
            }
            return;
        }

        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setTitle("提示");
        build.setMessage("是否确认完成收货？");
        // Confirming reports the unchecked items as differences; the difference screen closes
        // this one once they are submitted.
        build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                boxNoEditText.setText("");
                // The carton row supplies the dispatch number and class name that are copied into
                // every difference row.
                StoreCartonModel carton = storeCartonModelDao.queryBuilder().where(StoreCartonModelDao.Properties.CartonNo.eq(cartonNo)).unique();
                List<StoreCartonModel> diffList = new ArrayList<>();
                for (SkuModel skuModel : noAcceptAdapter.getmDataSet()) {
                    StoreCartonModel row = new StoreCartonModel();
                    row.setDispatchNo(carton.getDispatchNo());
                    row.setCartonNo(cartonNo);
                    row.setSkuClass1Name(carton.getSkuClass1Name());
                    row.setSkuModel(skuModel);
                    diffList.add(row);
                }
                // The pending items themselves are not changed or saved here; only the built rows
                // are passed on, with the argument 2.
                StoreReceiptDiffActivity.launchActivity(StoreReceiptPartsDetailActivity.this, 2, diffList);
            }
        });
        // Cancel only dismisses the dialog; nothing is saved or changed.
        build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        build.show();

    }

    /**
     * OnClick and the Enter listener read these adapters' current data sets, so list changes have
     * to go through the adapters.
     */
    private AbstractRecyclerAdapter<SkuModel> noAcceptAdapter;
    private AbstractRecyclerAdapter<SkuModel> acceptAdapter;

    /**
     * Serves the scan field and every pending row's quantity field; the branch is chosen by the id
     * of the view that raised Enter.
     */
    private ScanableEditText.OnEnterClickedListener listener = new ScanableEditText.OnEnterClickedListener() {
        @Override
        public void onEnterClick(View v) {
            if (R.id.boxNoEditText == v.getId()) {
                String barcode = boxNoEditText.getEditableText().toString().trim();
                if (TextUtils.isEmpty(barcode)) {
                    shortToast("请输入或者扫描商品条码");
                    return;
                }

                // Matches on both carton and barcode, so the same barcode in another carton is not
                // found; unique() expects at most one such row.
                SkuModel skuModel = skuModelDao.queryBuilder().where(SkuModelDao.Properties.CartonNo.eq(cartonNo),SkuModelDao.Properties.BarCode.eq(barcode)).unique();

                if (null != skuModel) {

                    //未验收列表
                    List<SkuModel> noAcceptData = noAcceptAdapter.getmDataSet();
                    // A pending hit locks the scan field and hides the confirm button until that
                    // row's quantity is entered, so only one row is open at a time. Setting the
                    // scanned flag and notifying makes showItem enable and focus that row's
                    // quantity field.
                    if (noAcceptData.contains(skuModel))
                    {
                        boxNoEditText.clearFocus();
                        boxNoEditText.setEnabled(false);
                        mMiddleButton.setVisibility(View.GONE);
                        int pos = noAcceptData.indexOf(skuModel);

                        skuModel.setScaned(true);
                        noAcceptData.set(pos, skuModel);
                        noAcceptAdapter.notifyDataSetChanged();
                        recyclerViewNoAccept.scrollToPosition(pos);
                    }

                    //已验收列表
                    List<SkuModel> acceptData = acceptAdapter.getmDataSet();
                    // A barcode already accepted only shows a notice; a stored row that is in
                    // neither list gets no response.
                    if (acceptData.contains(skuModel)) {
                        shortToast("该商品已验收");
                        boxNoEditText.selectAll();
                    }

                } else {
                    shortToast("该商品不存在");
                    boxNoEditText.selectAll();
                }
            } else if (R.id.productNum == v.getId()) {
                String productNum = ((ScanableEditText) v).getEditableText().toString().trim();
                if (TextUtils.isEmpty(productNum)) {
                    shortToast("请输入商品数量");
                } else {
                    // The tag is the adapter position stored by showItem and identifies which
                    // pending row this quantity field belongs to.
                    int pos = (int) v.getTag();
                    SkuModel skuModel = noAcceptAdapter.getItem(pos);
                    // This first parse only validates the text; the value is parsed again for each
                    // comparison below.
                    try {
                        Integer.parseInt(productNum);
                    } catch (NumberFormatException e) {
                        shortToast("请输入正确的商品数量");
                        return;
                    }
                    // With a shipped qty of 10, entering 10 accepts the row, 7 keeps it pending
                    // with 7 recorded, and 12 is refused.
                    if (Integer.parseInt(productNum) == skuModel.getQty()) {
                        skuModel.setProductNum(Integer.parseInt(productNum));
                        // The row moves to the top of the accepted list and scanning reopens;
                        // updateStatus then persists the accepted flag.
                        acceptAdapter.addItemToHead(skuModel);
                        noAcceptAdapter.remove(skuModel);

                        boxNoEditText.requestFocus();
                        boxNoEditText.setEnabled(true);
                        mMiddleButton.setVisibility(View.VISIBLE);

                        v.clearFocus();
                        v.setEnabled(false);
                        updateAcceptCountTv();
                        updateStatus(skuModel);
                    } else if (Integer.parseInt(productNum) < skuModel.getQty()) {
                        // A short count is saved on the row, but it stays pending and unscanned,
                        // so its field stays disabled until the barcode is scanned again and
                        // confirming reports it as a difference.
                        skuModel.setProductNum(Integer.parseInt(productNum));
                        skuModel.setScaned(false);
                        noAcceptAdapter.notifyItemChanged(pos,skuModel);

                        boxNoEditText.requestFocus();
                        boxNoEditText.setEnabled(true);
                        boxNoEditText.selectAll();
                        mMiddleButton.setVisibility(View.VISIBLE);
                        v.clearFocus();
                        v.setEnabled(false);
                        skuModelDao.update(skuModel);
                        updateAcceptCountTv();

                    } else  //验收数量不能大于发货数量
                    {
                        // The quantity field stays enabled and scanning stays locked, so the count
                        // has to be entered again.
                        shortToast("验收数量大于发货数量，请核实");
                    }
                }
            }
        }
    };

    /**
     * Saves the row as accepted, then re-queries the carton's flag-0 rows from the database; when
     * none remain, the carton row itself is set to PartsCheckFlag 1.
     */
    private void updateStatus(SkuModel skuModel) {
        skuModel.setPartsCheckFlag(1);
        skuModelDao.update(skuModel);

        List<SkuModel> skuList = skuModelDao.queryBuilder().where(SkuModelDao.Properties.CartonNo.eq(cartonNo), SkuModelDao.Properties.PartsCheckFlag.eq(0)).list();
        if (null == skuList || skuList.isEmpty()) {
            StoreCartonModel storeCartonModel = storeCartonModelDao.queryBuilder().where(StoreCartonModelDao.Properties.CartonNo.eq(cartonNo)).unique();
            storeCartonModel.setPartsCheckFlag(1);
            storeCartonModelDao.update(storeCartonModel);
        }
    }

    private void initNoAcceptRecycleView() {

        // Pull-to-refresh and load-more are off, so the list holds only what initData and the
        // listener put there.
        recyclerViewNoAccept.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewNoAccept.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.dividerColor)).size(1).build());
        recyclerViewNoAccept.setPullRefreshEnabled(false);
        recyclerViewNoAccept.setLoadingMoreEnabled(false);

        // Rows bound here pass type 0, which hooks their quantity field to the listener.
        noAcceptAdapter = new AbstractRecyclerAdapter<SkuModel>(R.layout.item_store_receipt_parts_detail, noAcceptList) {

            @Override
            protected void onBindData(RecyclerViewHolder viewHolder, int position, SkuModel item) {
                showItem(viewHolder, position, item, 0);
            }

            @Override
            public void onBindViewHolder(RecyclerViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        recyclerViewNoAccept.setAdapter(noAcceptAdapter);
    }

    private void initCompleteRecycleView() {

        recyclerViewAccept.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAccept.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.dividerColor)).size(1).build());
        recyclerViewAccept.setPullRefreshEnabled(false);
        recyclerViewAccept.setLoadingMoreEnabled(false);
        // Rows bound here pass type 1, so their quantity field is always disabled.
        acceptAdapter = new AbstractRecyclerAdapter<SkuModel>(R.layout.item_store_receipt_parts_detail, acceptList) {

            @Override
            protected void onBindData(RecyclerViewHolder viewHolder, int position, SkuModel item) {
                showItem(viewHolder, position, item, 1);
            }

            @Override
            public void onBindViewHolder(RecyclerViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

        };
        recyclerViewAccept.setAdapter(acceptAdapter);
    }

    /**
     * Fills one row from its SkuModel for either adapter; type selects pending (0) or accepted
     * behaviour.
     */
    private void showItem(RecyclerViewHolder viewHolder, int position, SkuModel item, int type) {
        viewHolder.setText(R.id.boxCodeNoTv, String.valueOf(item.getBarCode()));
        viewHolder.setText(R.id.productVariety, item.getSkuName());
        viewHolder.setText(R.id.deliveryNum, String.valueOf(item.getQty()));
        ScanableEditText productNumEditText = (ScanableEditText) viewHolder.findViewById(R.id.productNum);
        // A productNum of -1 means no count has been entered yet, so the shipped qty is shown
        // instead: qty 10 with productNum -1 shows 10, and with productNum 7 shows 7.
        viewHolder.setText(R.id.productNum, String.valueOf(item.getProductNum() == -1 ? item.getQty() : item.getProductNum()));

        if (type == 0) {
            // Only pending rows store their position as the tag and get the listener; the field is
            // enabled and focused only for the row marked scanned.
            productNumEditText.setTag(position);
            productNumEditText.setOnEnterClickedListener(listener);
            if (item.isScaned()) {
                productNumEditText.requestFocus();
                productNumEditText.selectAll();
                productNumEditText.setEnabled(true);
            } else {
                productNumEditText.clearFocus();
                productNumEditText.setEnabled(false);
            }
        } else {
            productNumEditText.clearFocus();
            productNumEditText.setEnabled(false);
        }
    }
}
