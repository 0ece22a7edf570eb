/*
 * Handles whole-carton receiving for the receipt entries passed in through the intent. Each
 * entry's dispatch number and SKU class id pick matching carton rows from the local database, and
 * their whole-check flag splits them into a pending list and an accepted list. Scanning or typing
 * a carton number moves a matching pending carton to the head of the accepted list and stores its
 * flag as 1 at once. The confirm button then returns to the main receipt screen, or, while cartons
 * are still pending, asks first and opens the difference screen with them.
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
import com.quarinex.wms.model.gen.StoreCartonModelDao;
import com.quarinex.wms.model.offline.StoreCartonModel;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class StoreReceiptWholeActivity extends BaseActivity {

    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;

    @BindView(R.id.recyclerViewNoAccept)
    XRecyclerView recyclerViewNoAccept;

    @BindView(R.id.recyclerViewAccept)
    XRecyclerView recyclerViewAccept;

    @BindView(R.id.boxNoEditText)
    ScanableEditText boxNoEditText;

    @BindView(R.id.acceptNumTv)
    TextView acceptNumTv;

    @BindView(R.id.noAcceptNumTv)
    TextView noAcceptNumTv;

    /**
     * Empty backing lists handed to the adapters when they are built; initData loads the real
     * rows.
     */
    List<StoreCartonModel> noAcceptList = new ArrayList<>();
    List<StoreCartonModel> acceptList = new ArrayList<>();

    StoreCartonModelDao storeCartonModelDao;
    /**
     * Receipt entries from the intent. queryData and belongsToReceipt both iterate it, so it must
     * be non-null and obtainParam must run before either.
     */
    List<StoreCartonModel> storeCartonModelList;

    /**
     * The two adapters hold the working state: the scan handler moves items between them, and the
     * counters and confirm button read their contents.
     */
    AbstractRecyclerAdapter<StoreCartonModel> noAcceptAdapter;
    AbstractRecyclerAdapter<StoreCartonModel> acceptAdapter;

    public static void launchActivity(Activity activity, List<StoreCartonModel> storeCartonModelList) {
        Intent intent = new Intent();
        // The cast needs the runtime list to implement Serializable, as ArrayList does; any other
        // List type throws ClassCastException here.
        intent.putExtra("storeCartonModelList", (Serializable) storeCartonModelList);
        intent.setClass(activity, StoreReceiptWholeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void obtainParam(Intent intent) {
        storeCartonModelDao = WMSApplication.getInstances().getDaoSession().getStoreCartonModelDao();
        storeCartonModelList = (List<StoreCartonModel>) intent.getSerializableExtra("storeCartonModelList");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_store_receipt_whole;
    }

    @Override
    protected void initView() {
        // Binding has to come first, because the lines below and both recycler setups use the
        // bound views.
        ButterKnife.bind(this);
        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("确认收货");
        initNoAcceptRecycleView();
        initCompleteRecycleView();
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "箱码粗收货";
    }

    @Override
    protected void initListener() {
        boxNoEditText.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
            @Override
            public void onEnterClick(View v) {
                String boxNoValue = boxNoEditText.getEditableText().toString().trim();
                if (TextUtils.isEmpty(boxNoValue)) {
                    shortToast("请输入或者扫描整件箱码");
                    boxNoEditText.selectAll();
                    return;
                }

                // greenDAO's unique() returns null when no row has this carton number and throws
                // if several rows do.
                StoreCartonModel storeCartonModel = storeCartonModelDao
                        .queryBuilder()
                        .where(StoreCartonModelDao.Properties.CartonNo.eq(boxNoValue))
                        .unique();

                // A carton that exists but belongs to another dispatch number or SKU class gets
                // the same message as an unknown number.
                if (storeCartonModel != null && belongsToReceipt(storeCartonModelList, storeCartonModel)) {
                    if (storeCartonModel.getWholeCheckFlag() == 1) {
                        boxNoEditText.selectAll();
                        shortToast("该箱码已验收");
                    } else {
                        // Even with a stored flag of 0, a carton already in the accepted list is
                        // not added a second time.
                        if (acceptAdapter.getmDataSet().contains(storeCartonModel)) {
                            boxNoEditText.selectAll();
                            shortToast("该箱码已验收");
                        } else {
                            boxNoEditText.setText("");
                            acceptAdapter.addItemToHead(storeCartonModel);
                            noAcceptAdapter.remove(storeCartonModel);
                            // The flag is written before the counters refresh, so the scan is kept
                            // even if the user leaves without confirming.
                            updateStatus(storeCartonModel);
                        }
                        updateAcceptCountTv();
                    }
                } else {
                    boxNoEditText.selectAll();
                    shortToast("此整件箱码不存在");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Needs initView to have created both adapters first. Rows with flag 0 become pending and
        // rows with flag 1 accepted.
        List<StoreCartonModel> noAcceptList = queryData(0);
        noAcceptAdapter.setItems(noAcceptList);
        List<StoreCartonModel> acceptList = queryData(1);
        acceptAdapter.setItems(acceptList);
        updateAcceptCountTv();
    }

    private void updateAcceptCountTv() {
        // Both labels share the same total. With 3 accepted and 2 pending they read 3/5 and 2/5.
        acceptNumTv.setText("已验收信息：" + acceptAdapter.getItemCount() + "/" + (acceptAdapter.getItemCount() + noAcceptAdapter.getItemCount()));
        noAcceptNumTv.setText("未验收信息：" + noAcceptAdapter.getItemCount() + "/" + (acceptAdapter.getItemCount() + noAcceptAdapter.getItemCount()));
    }

    @OnClick(R.id.middleButton)
    public void OnClick() {
        // Nothing is written here; flags were already stored per scan. With nothing pending it
        // returns at once. If cartons remain, confirming reports them as differences.
        if (noAcceptAdapter.getmDataSet().isEmpty()) {
            // Both lists are empty only when no carton matched the receipt entries at all.
            if (acceptAdapter.getmDataSet().isEmpty()) {
                shortToast("暂无待验收的箱码");
            } else {
                shortToast("箱码粗收货成功，请及时上传");
                StoreReceiptMainActivity.launchActivityTop(this);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("是否确认完成收货？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Hands the cartons still in the pending adapter to the difference screen.
                    StoreReceiptDiffActivity.launchActivity(StoreReceiptWholeActivity.this, 1, noAcceptAdapter.getmDataSet());
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }

    /**
     * A carton belongs when dispatch number and SKU class id both match one entry. Values are
     * compared as their String.valueOf text. The loop stops at the first match and returns false
     * for an empty list.
     */
    static boolean belongsToReceipt(List<StoreCartonModel> storeCartonModelList, StoreCartonModel model) {
        for (StoreCartonModel item : storeCartonModelList) {
            if (String.valueOf(item.getDispatchNo()).equals(String.valueOf(model.getDispatchNo()))
                    && String.valueOf(item.getSkuClass1Id()).equals(String.valueOf(model.getSkuClass1Id()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Changes the passed entity as well as its row, so the instance now in the accepted list also
     * reads as checked.
     */
    private void updateStatus(StoreCartonModel storeCartonModel) {
        storeCartonModel.setWholeCheckFlag(1);
        storeCartonModelDao.update(storeCartonModel);
    }

    private void initNoAcceptRecycleView() {
        recyclerViewNoAccept.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewNoAccept.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.dividerColor))
                        .size(1)
                        .build());

        recyclerViewNoAccept.setPullRefreshEnabled(false);
        recyclerViewNoAccept.setLoadingMoreEnabled(false);

        // Both lists use the same item layout and showItem and differ only in their data.
        noAcceptAdapter = new AbstractRecyclerAdapter<StoreCartonModel>(R.layout.item_store_receipt, noAcceptList) {

            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, StoreCartonModel item) {
                showItem(holder, position, item);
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
        recyclerViewAccept.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.dividerColor))
                        .size(1)
                        .build());

        recyclerViewAccept.setPullRefreshEnabled(false);
        recyclerViewAccept.setLoadingMoreEnabled(false);

        acceptAdapter = new AbstractRecyclerAdapter<StoreCartonModel>(R.layout.item_store_receipt, acceptList) {

            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, StoreCartonModel item) {
                showItem(holder, position, item);
            }

            @Override
            public void onBindViewHolder(RecyclerViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        recyclerViewAccept.setAdapter(acceptAdapter);
    }

    private void showItem(RecyclerViewHolder holder, int position, StoreCartonModel item) {
        holder.setText(R.id.boxCodeNoTv, item.getCartonNo());
        // Carton numbers ending in z or Z show the SKU name; any other number shows the
        // first-level class name with the loose-carton suffix.
        if (item.getCartonNo().toLowerCase().endsWith("z")) {
            holder.setText(R.id.productVariety, item.getSkuName());
        } else {
            holder.setText(R.id.productVariety, item.getSkuClass1Name() + "散件箱");
        }
    }

    private List<StoreCartonModel> queryData(int wholeCheckFlag) {
        // Two entries (D1, C1) and (D2, C2) give ((dispatch='D1' and class='C1') or (dispatch='D2'
        // and class='C2')), written with the real column names.
        StringBuffer values = new StringBuffer();
        values.append("(");
        for (int i = 0; i < storeCartonModelList.size(); i++) {
            if (i != 0) {
                values.append(" or ");
            }
            StoreCartonModel item = storeCartonModelList.get(i);
            // Quotes are doubled so the values stay inside their SQL string literals
            values.append("(" + StoreCartonModelDao.Properties.DispatchNo.columnName + "='" + String.valueOf(item.getDispatchNo()).replace("'", "''") + "' and " + StoreCartonModelDao.Properties.SkuClass1Id.columnName + "='" + String.valueOf(item.getSkuClass1Id()).replace("'", "''") + "')");
        }
        values.append(")");

        // The OR group is ANDed with the flag condition, so one call returns the matching cartons
        // in one check state only.
        return storeCartonModelDao.queryBuilder()
                .where(new WhereCondition.StringCondition(values.toString()), StoreCartonModelDao.Properties.WholeCheckFlag.eq(wholeCheckFlag)).list();
    }
}
