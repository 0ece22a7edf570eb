/*
 * Receives parts cartons by scanning their carton numbers against the receipt entries passed in by
 * launchActivity. A scan looks the carton up in the database and, if it belongs to that receipt
 * and is not yet parts-checked, opens StoreReceiptPartsDetailActivity for it. Each onResume
 * re-queries the cartons for the receipt's dispatch number and first-level class pairs, split by
 * PartsCheckFlag into the unaccepted and accepted lists, and refreshes both counters. As a result,
 * work finished on the detail screen shows up when the user returns.
 */
package com.quarinex.wms.ui.activity.offline.store;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.app.WMSApplication;
import com.quarinex.wms.model.gen.DaoSession;
import com.quarinex.wms.model.gen.StoreCartonModelDao;
import com.quarinex.wms.model.offline.StoreCartonModel;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class StoreReceiptPartsActivity extends BaseActivity {
    @BindView(R.id.boxNoEditText)
    ScanableEditText boxNoEditText;
    @BindView(R.id.recyclerViewNoAccept)
    XRecyclerView recyclerViewNoAccept;
    @BindView(R.id.recyclerViewAccept)
    XRecyclerView recyclerViewAccept;

    AbstractRecyclerAdapter<StoreCartonModel> noAcceptAdapter;
    AbstractRecyclerAdapter<StoreCartonModel> acceptAdapter;

    List<StoreCartonModel> noAcceptList = new ArrayList<>();//未验收
    List<StoreCartonModel> acceptList = new ArrayList<>();//已验收

    @BindView(R.id.acceptNumTv)
    TextView acceptNumTv;
    @BindView(R.id.noAcceptNumTv)
    TextView noAcceptNumTv;

    public static void launchActivity(Activity activity, List<StoreCartonModel> storeCartonModelList) {
        Intent intent = new Intent();
        intent.putExtra("storeCartonModelList", (Serializable) storeCartonModelList);
        intent.setClass(activity, StoreReceiptPartsActivity.class);
        activity.startActivity(intent);
    }

    StoreCartonModelDao storeCartonModelDao;
    /**
     * Receipt entries taken from the intent; queryData builds its filter from them, and the scan
     * check passes them to belongsToReceipt.
     */
    List<StoreCartonModel> storeCartonModelList;

    @Override
    protected void obtainParam(Intent intent) {
        DaoSession mSession = WMSApplication.getInstances().getDaoSession();
        storeCartonModelDao = mSession.getStoreCartonModelDao();
        storeCartonModelList = (List<StoreCartonModel>) intent.getSerializableExtra("storeCartonModelList");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_store_receipt_parts;
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "散件明细收货（扫箱码）";
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initNoAcceptRecycleView();
        initCompleteRecycleView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        boxNoEditText.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
            @Override
            public void onEnterClick(View v) {
                // Scanned or typed text is trimmed, so surrounding spaces don't affect the lookup.
                String boxCardNo = boxNoEditText.getEditableText().toString().trim();
                // On empty input the text is selected, so the next scan replaces it.
                if (TextUtils.isEmpty(boxCardNo)) {
                    boxNoEditText.selectAll();
                    shortToast("请输入或者扫描散件箱码");
                    return;
                }
                // Looks the carton up by its exact number and expects at most one row.
                StoreCartonModel cartonModel = storeCartonModelDao.queryBuilder()
                        .where(StoreCartonModelDao.Properties.CartonNo.eq(boxCardNo)).unique();
                // A carton that is missing from the database, or that does not belong to this
                // receipt, gets the same not-found message.
                if (cartonModel != null && StoreReceiptWholeActivity.belongsToReceipt(storeCartonModelList, cartonModel)) {
                    // Already parts-checked cartons are refused, and the detail screen is not
                    // opened again.
                    if (cartonModel.getPartsCheckFlag() == 1) {
                        boxNoEditText.selectAll();
                        shortToast("该箱码已验收");
                    } else {
                        // Clearing the field before leaving lets the next scan start empty when
                        // the user returns.
                        boxNoEditText.setText("");
                        StoreReceiptPartsDetailActivity.launchActivity(StoreReceiptPartsActivity.this, cartonModel.getCartonNo());
                    }
                } else {
                    boxNoEditText.selectAll();
                    shortToast("此散件码不存在");
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Flag 0 gives the unaccepted cartons and flag 1 the accepted ones; both are reloaded on
        // every resume, so results from the detail screen appear here.
        List<StoreCartonModel> storeCartonModels = queryData(0);
        noAcceptAdapter.setItems(storeCartonModels);
        List<StoreCartonModel> storeCartonNewModels = queryData(1);
        acceptAdapter.setItems(storeCartonNewModels);
        updateAcceptCountTv();
    }

    private void updateAcceptCountTv() {
        // The total is the sum of both lists; for example 3 accepted and 4 unaccepted show "3/7"
        // and "4/7".
        acceptNumTv.setText("已验收信息：" + acceptAdapter.getItemCount() + "/" + (acceptAdapter.getItemCount() + noAcceptAdapter.getItemCount()));
        noAcceptNumTv.setText("未验收信息：" + noAcceptAdapter.getItemCount() + "/" + (acceptAdapter.getItemCount() + noAcceptAdapter.getItemCount()));
    }


    private void initNoAcceptRecycleView() {
        recyclerViewNoAccept.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewNoAccept.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.dividerColor))
                .size(1)
                .build());
        recyclerViewNoAccept.setPullRefreshEnabled(false);
        recyclerViewNoAccept.setLoadingMoreEnabled(false);
        // Starts from an empty list; the rows arrive with setItems in onResume.
        noAcceptAdapter = new AbstractRecyclerAdapter<StoreCartonModel>(R.layout.item_store_receipt, noAcceptList) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, final StoreCartonModel storeCartonModel) {
                showItem(holder, position, storeCartonModel);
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
        recyclerViewAccept.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.dividerColor))
                .size(1)
                .build());
        recyclerViewAccept.setPullRefreshEnabled(false);
        recyclerViewAccept.setLoadingMoreEnabled(false);
        // Uses the same row layout and showItem as the unaccepted list, so the two lists differ
        // only in their data.
        acceptAdapter = new AbstractRecyclerAdapter<StoreCartonModel>(R.layout.item_store_receipt, acceptList) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, final StoreCartonModel storeCartonModel) {
                showItem(holder, position, storeCartonModel);
            }

            @Override
            public void onBindViewHolder(RecyclerViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        recyclerViewAccept.setAdapter(acceptAdapter);
    }

    private void showItem(RecyclerViewHolder holder, int position, final StoreCartonModel storeCartonModel) {
        // Each row shows the carton number and its SKU count, both converted with String.valueOf.
        holder.setText(R.id.boxCodeNoTv, String.valueOf(storeCartonModel.getCartonNo()));
        holder.setText(R.id.productVariety, String.valueOf(storeCartonModel.getSkuCount()));
    }

    /**
     * Builds one OR-joined group with a (DispatchNo=? and SkuClass1Id=?) pair for each receipt
     * entry, and binds the values in the same order as the placeholders. Two entries give "((d=?
     * and c=?) or (d=? and c=?))" with four values.
     */
    private List<StoreCartonModel> queryData(int flag) {
        StringBuffer stringBuffer = new StringBuffer();
        // bound values for the "?" placeholders, in order
        List<Object> values = new ArrayList<>();
        stringBuffer.append("(");
        for (int i = 0; i < storeCartonModelList.size(); i++) {
            if (i != 0) {
                stringBuffer.append(" or ");
            }
            StoreCartonModel cartonModel = storeCartonModelList.get(i);
            // Column names come from the DAO properties, so the raw SQL stays in step with the
            // mapped column names.
            String str = "(" + StoreCartonModelDao.Properties.DispatchNo.columnName + "=?" + " and " + StoreCartonModelDao.Properties.SkuClass1Id.columnName + "=?" + ")";
            values.add(String.valueOf(cartonModel.getDispatchNo()));
            values.add(String.valueOf(cartonModel.getSkuClass1Id()));
            stringBuffer.append(str);
        }
        stringBuffer.append(")");
        // The OR group is ANDed with the requested PartsCheckFlag and with IsZ = 1, so only those
        // cartons of the receipt are listed.
        return storeCartonModelDao.queryBuilder()
                .where(new WhereCondition.StringCondition(stringBuffer.toString(), values.toArray()), StoreCartonModelDao.Properties.PartsCheckFlag.eq(flag), StoreCartonModelDao.Properties.IsZ.eq(1))
                .list();
    }
}
