/*
 * Lets the user choose unaccepted cartons or parts, give each one an exception type, and submit
 * them as difference records. launchActivity passes in the carton list together with a type, where
 * 1 means whole carton and 2 means parts. initData preselects every row in diffSelectMap, and the
 * row checkboxes then edit that map by list index, while each row's spinner writes its 1-based
 * choice into the StoreCartonModel. OnClick builds DispatchDiffModel rows from the matching
 * SkuModel records, then in one transaction inserts them and calls updateStatu to set the check
 * flags.
 */
package com.quarinex.wms.ui.activity.offline.store;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.app.WMSApplication;
import com.quarinex.wms.model.gen.DaoSession;
import com.quarinex.wms.model.gen.DispatchDiffModelDao;
import com.quarinex.wms.model.gen.SkuModelDao;
import com.quarinex.wms.model.gen.StoreCartonModelDao;
import com.quarinex.wms.model.offline.DispatchDiffModel;
import com.quarinex.wms.model.offline.SkuModel;
import com.quarinex.wms.model.offline.StoreCartonModel;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StoreReceiptDiffActivity extends BaseActivity {
    @BindView(R.id.recyclerViewDiff)
    XRecyclerView recyclerViewDiff;
    /**
     * Built over noAcceptList, the same list that the row listeners and diffSelectMap index into.
     */
    AbstractRecyclerAdapter<StoreCartonModel> diffAdapter;
    List<StoreCartonModel> noAcceptList = new ArrayList<>();//未验收

    /**
     * Selected rows keyed by their index in noAcceptList; a key being present is what marks a row
     * as checked, and OnClick and updateStatu only walk these values.
     */
    private Map<Integer, StoreCartonModel> diffSelectMap = new HashMap<>();
    /**
     * Chooses both the SkuModel query in OnClick and which flags updateStatu sets.
     */
    private int type;//1: 整箱  2:零件

    /**
     * The cast needs the passed list to be Serializable, otherwise it fails at run time; type
     * travels as a plain int extra.
     */
    public static void launchActivity(Activity activity, int type, List<StoreCartonModel> storeCartonModelList) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("storeCartonModelList", (Serializable) storeCartonModelList);
        intent.setClass(activity, StoreReceiptDiffActivity.class);
        activity.startActivity(intent);
    }

    StoreCartonModelDao storeCartonModelDao;

    private DaoSession daoSession;
    private DispatchDiffModelDao dispatchDiffModelDao;
    private SkuModelDao skuModelDao;

    @Override
    protected void obtainParam(Intent intent) {
        // A missing extra falls back to 1, the whole-carton mode.
        type = intent.getIntExtra("type", 1);
        // Replaces the empty initial list; the adapter and initData both use whatever list this
        // field holds.
        noAcceptList = (List<StoreCartonModel>) getIntent().getSerializableExtra("storeCartonModelList");
        daoSession = WMSApplication.getInstances().getDaoSession();
        storeCartonModelDao = daoSession.getStoreCartonModelDao();
        skuModelDao = daoSession.getSkuModelDao();
        dispatchDiffModelDao = daoSession.getDispatchDiffModelDao();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_store_receipt_diff;
    }

    @Override
    protected void beforeContentView() {

    }

    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only the middle button is shown, and it acts as the submit button handled by OnClick.
        mLeftButton.setVisibility(View.INVISIBLE);
        mRightButton.setVisibility(View.INVISIBLE);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("提 交");
        initNoAcceptRecycleView();
    }

    @Override
    protected void initData() {
        // Starts with every row selected, using key i for noAcceptList.get(i), which matches the
        // tag each row's checkbox carries; an empty list leaves the map empty, so OnClick shows
        // its prompt.
        for (int i = 0; i < noAcceptList.size(); i++) {
            diffSelectMap.put(i, noAcceptList.get(i));
        }
    }

    @OnClick(R.id.middleButton)
    public void OnClick() {
        // Nothing checked means nothing to submit, so no dialog is shown and no query runs.
        if (diffSelectMap.isEmpty()) {
            shortToast("请选择要提报的差异记录");
            return;
        }
        // The progress dialog shown here is dismissed on both outcomes below, either directly or
        // after the transaction.
        showProgressDialog();
        // HashMap iteration order is unspecified, so records are not built in row order.
        Iterator<Map.Entry<Integer, StoreCartonModel>> it = diffSelectMap.entrySet().iterator();
        final List<DispatchDiffModel> dispatchDiffModelList = new ArrayList<>();
        StoreCartonModel storeCartonModel;
        while (it.hasNext()) {
            Map.Entry<Integer, StoreCartonModel> entry = it.next();
            storeCartonModel = entry.getValue();
            List<SkuModel> skuModelList;
            // Whole-carton mode takes every SkuModel in the carton; parts mode narrows to the one
            // barcode of the row's own SkuModel, so parts rows are expected to carry a SkuModel.
            if (type == 1) {
                skuModelList = skuModelDao.queryBuilder().
                        where(SkuModelDao.Properties.CartonNo.eq(storeCartonModel.getCartonNo()))
                        .distinct().list();
            } else {
                SkuModel skuModel = storeCartonModel.getSkuModel();
                skuModelList = skuModelDao.queryBuilder().
                        where(SkuModelDao.Properties.CartonNo.eq(storeCartonModel.getCartonNo()),
                                SkuModelDao.Properties.BarCode.eq(skuModel.getBarCode())).distinct().list();
            }
            // One DispatchDiffModel is made per matched SkuModel, so a carton with three SKUs
            // yields three records and a carton with none yields nothing.
            if (skuModelList != null) {
                for (SkuModel skuModel1 : skuModelList) {
                    DispatchDiffModel dispatchDiffModel = new DispatchDiffModel();
                    dispatchDiffModel.setType(type);
                    dispatchDiffModel.setDispatchOrderNo(storeCartonModel.getDispatchNo());
                    dispatchDiffModel.setSkuCode(skuModel1.getSkuCode());
                    dispatchDiffModel.setSkuSysNo(String.valueOf(skuModel1.getSysNo()));
                    dispatchDiffModel.setColumn1(String.valueOf(skuModel1.getQty()));
                    dispatchDiffModel.setCartonNo(storeCartonModel.getCartonNo());
                    dispatchDiffModel.setExceptionType(storeCartonModel.getSpinnerType());
                    // With a row SkuModel, the difference is qty minus productNum, and productNum
                    // -1 counts as 0; for example qty 10 and productNum 7 give "3", and productNum
                    // -1 gives "10". Without one, the matched SKU's own qty is used.
                    dispatchDiffModel.setQtyException(String.valueOf(storeCartonModel.getSkuModel() != null ? storeCartonModel.getSkuModel().getQty() - (storeCartonModel.getSkuModel().getProductNum() == -1 ? 0 : storeCartonModel.getSkuModel().getProductNum()) : skuModel1.getQty()));
                    dispatchDiffModelList.add(dispatchDiffModel);
                }
            }
        }
        // Reached when no selected carton has matching SkuModel rows, so nothing is written and no
        // flags change.
        if (dispatchDiffModelList.isEmpty()) {
            dismissProgressDialog();
            shortToast("没有可提报的差异记录");
        } else {
            // The insert and the flag updates in updateStatu share one transaction, so the
            // difference records and the accepted flags are stored together or not at all.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    dispatchDiffModelDao.insertInTx(dispatchDiffModelList);
                    // Clears the DAO's cache of DispatchDiffModel entities after the bulk insert.
                    dispatchDiffModelDao.detachAll();
                    updateStatu();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            // Whole-carton mode returns through
                            // StoreReceiptMainActivity.launchActivityTop; parts mode closes this
                            // screen.
                            if (type == 1) {
                                shortToast("整箱差异提交完成");
                                StoreReceiptMainActivity.launchActivityTop(StoreReceiptDiffActivity.this);
                            } else if (type == 2) {
                                shortToast("散件差异提交完成");

                                // The parts detail screen is reached through its static instance,
                                // and is finished only if it still exists and is not already
                                // finishing.
                                if (StoreReceiptPartsDetailActivity.instance != null && !StoreReceiptPartsDetailActivity.instance.isFinishing()) {
                                    StoreReceiptPartsDetailActivity.instance.finish();
                                }
                                finish();
                            }

                        }
                    });
                }
            });
        }
    }

    /**
     * Whole-carton mode marks each selected carton as checked for both the whole carton and its
     * parts. Parts mode flags only the row's SkuModel, and then flags the carton once none of its
     * SKUs is left at PartsCheckFlag 0.
     */
    private void updateStatu() {
        Iterator<Map.Entry<Integer, StoreCartonModel>> it = diffSelectMap.entrySet().iterator();
        StoreCartonModel storeCartonModel;
        while (it.hasNext()) {
            Map.Entry<Integer, StoreCartonModel> entry = it.next();
            storeCartonModel = entry.getValue();
            if (type == 1) {
                storeCartonModel.setWholeCheckFlag(1);
                storeCartonModel.setPartsCheckFlag(1);
                storeCartonModelDao.update(storeCartonModel);
            } else if (type == 2) {
                SkuModel skuModel = storeCartonModel.getSkuModel();
                if (skuModel != null) {
                    skuModel.setPartsCheckFlag(1);
                    skuModelDao.update(skuModel);
                    List<SkuModel> listSkuModel = skuModelDao.queryBuilder()
                            .where(SkuModelDao.Properties.CartonNo.eq(skuModel.getCartonNo())
                                    , SkuModelDao.Properties.PartsCheckFlag.eq(0))
                            .list();
                    // For example, if a carton has three SKUs and two were flagged earlier,
                    // flagging the third leaves this query empty, so the carton itself becomes
                    // checked.
                    if (listSkuModel == null || listSkuModel.isEmpty()) {
                        // Expects exactly one carton row per carton number; unique() returns a
                        // single result.
                        StoreCartonModel storeCartonModel1 = storeCartonModelDao.queryBuilder().where(StoreCartonModelDao.Properties.CartonNo.eq(skuModel.getCartonNo()))
                                .unique();
                        storeCartonModel1.setPartsCheckFlag(1);
                        storeCartonModel1.setWholeCheckFlag(1);
                        storeCartonModelDao.update(storeCartonModel1);
                    }
                }

            }
        }
    }


    @Override
    protected void initListener() {

    }

    private void initNoAcceptRecycleView() {
        recyclerViewDiff.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewDiff.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.dividerColor))
                .size(1)
                .build());
        // A fixed list, so pull-to-refresh and load-more are switched off.
        recyclerViewDiff.setPullRefreshEnabled(false);
        recyclerViewDiff.setLoadingMoreEnabled(false);
        diffAdapter = new AbstractRecyclerAdapter<StoreCartonModel>(R.layout.item_store_receipt_diff, noAcceptList) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, final StoreCartonModel storeCartonModel) {
                // The parts section, with count and barcode, is shown only in parts mode.
                holder.findViewById(R.id.diffPartsLinear).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
                // Same difference formula as the qtyException in OnClick; for example qty 5 and
                // productNum 2 show "3".
                holder.setText(R.id.diffCount, storeCartonModel.getSkuModel() != null ? String.valueOf(storeCartonModel.getSkuModel().getQty() - (storeCartonModel.getSkuModel().getProductNum() == -1 ? 0 : storeCartonModel.getSkuModel().getProductNum())) : "");
                holder.setText(R.id.diffSkuCode, storeCartonModel.getSkuModel() != null ? String.valueOf(storeCartonModel.getSkuModel().getBarCode()) : "");
                holder.setText(R.id.diffDispatchNo, storeCartonModel.getDispatchNo());
                holder.setText(R.id.diffCartonNo, storeCartonModel.getCartonNo());
                // Carton numbers ending in z or Z show the SKU name; any other carton shows its
                // first-level class name plus a fixed suffix.
                if (storeCartonModel.getCartonNo().toLowerCase().endsWith("z")) {
                    holder.setText(R.id.diffSkuName, storeCartonModel.getSkuName());
                } else {
                    holder.setText(R.id.diffSkuName, storeCartonModel.getSkuClass1Name() + "散件箱");
                }

                Spinner spinner = (Spinner) holder.findViewById(R.id.diffSpinner);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                        // Spinner positions are 0-based while spinnerType is stored 1-based, so
                        // position 2 becomes type 3.
                        noAcceptList.get(position).setSpinnerType(position1 + 1);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Restores the row's earlier choice, so stored type 3 selects position 2; an unset
                // type of 0 selects position 0 and is written back as 1, so a bound row always
                // submits an exception type of 1 or more.
                int storedType = storeCartonModel.getSpinnerType();
                int selection = storedType > 0 ? storedType - 1 : 0;
                spinner.setSelection(selection);
                storeCartonModel.setSpinnerType(selection + 1);
                CheckBox checkBox = (CheckBox) holder.findViewById(R.id.diffCheckBox);
                // The tag carries this row's index so the listener finds the row even when the
                // view is reused for another position.
                checkBox.setTag(position);
                // The listener is attached before setChecked below, so the programmatic check
                // state re-puts or removes the entry for this same index, leaving the map
                // consistent with what is shown.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int position1 = (int) buttonView.getTag();
                        if (isChecked) {
                            diffSelectMap.put(position1, noAcceptList.get(position1));
                        } else {
                            diffSelectMap.remove(position1);
                        }
                    }
                });
                // The checkbox state is taken from diffSelectMap on every bind, which keeps reused
                // views from showing another row's state.
                if (diffSelectMap.get(position) != null) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }

                // Tapping the name repeats its text in a toast.
                TextView number = (TextView) holder.findViewById(R.id.diffSkuName);
                number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        shortToast(textView.getText().toString());
                    }
                });

            }

            // Only delegates to the superclass; row content comes from onBindData.
            @Override
            public void onBindViewHolder(RecyclerViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        recyclerViewDiff.setAdapter(diffAdapter);
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "差异明细";
    }
}
