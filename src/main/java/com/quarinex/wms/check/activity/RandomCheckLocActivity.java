/*
 * Runs a location spot check in two steps: the user scans a location, the server returns its
 * inventory rows, and the count is then either judged as a whole or entered row by row. If the
 * first row's location type is "2", every row is listed with its on-hand quantity, and the left or
 * right button submits the whole location as correct or as empty. Otherwise the screen switches to
 * SKU scanning. Each scanned SKU adds its rows from the fetched inventory, the user confirms a
 * counted quantity per row with Enter, and the middle button submits the counts. A successful
 * commit sends the screen back to waiting for a location.
 */
package com.quarinex.wms.check.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.check.model.CheckInvInventory;
import com.quarinex.wms.check.model.CheckLocModel;
import com.quarinex.wms.check.service.RandomCheckApi;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.model.response.OutSkuCheckResponseModel;
import com.quarinex.wms.net.client.KRetrofitFactory;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.wms.ui.view.RecycleViewDivider;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Handles Enter both for the scan field and for each row's quantity field; onEnterClick tells them
 * apart by view id.
 */
public class RandomCheckLocActivity extends BaseActivity implements ScanableEditText.OnEnterClickedListener {

    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.leftButton)
    Button leftButton;
    @BindView(R.id.rightButton)
    Button rightButton;
    @BindView(R.id.middleButton)
    Button middleButton;
    @BindView(R.id.edtScan)
    ScanableEditText edtScan;
    @BindView(R.id.tvSkuSort)
    TextView tvSkuSort;
    @BindView(R.id.tvLocNo)
    TextView tvLocNo;
    @BindView(R.id.tvSkuTotal)
    TextView tvSkuTotal;

    /**
     * Confirmation shown when the counted total differs from the expected one. It is kept so that
     * its cancel button and a successful commit can both dismiss it.
     */
    AlertDialog tipDialog;

    private AbstractRecyclerAdapter adapter;

    /**
     * Which input the scan field expects next. It starts at NEED_LOC in initView and moves to
     * NEED_SKU only after a location whose type is not "2" is loaded.
     */
    private StepType stepType;
    /**
     * Check number returned by the location scan, sent with every row on commit and cleared after
     * a successful commit.
     */
    private String checkNo;
    /**
     * Full inventory of the current location as returned by the location scan; addSkuItem searches
     * it for rows matching a scanned SKU.
     */
    private List<CheckInvInventory> weakCheckList = new ArrayList<>();
    /**
     * Rows scanned so far, keyed by SKU code and inventory row. Insertion order decides display order, so rows
     * appear in first-scan order.
     */
    private Map<String, CheckInvInventory> checkItemMap = new LinkedHashMap<>();
    /**
     * Expected total quantity for the location, compared with the displayed total before typed
     * counts are submitted.
     */
    private int allInvQty;
    /**
     * Location type taken from the first inventory row. The value "2" selects the read-only,
     * whole-location mode, both in kwLocScan and in row binding.
     */
    private String locationType;

    /**
     * The two inputs the scan field can expect, in order: a location first, then SKUs.
     */
    public enum StepType {

        NEED_LOC(0),
        NEED_SKU(1);

        private int value;

        StepType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

    }

    @Override
    protected String getActivityTitle() {
        return "储位抽检";
    }

    @Override
    protected int getContentView() {
        return R.layout.random_check_activity_loc;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void initView() {

        // Must run before any bound field is touched. All three buttons start hidden and appear
        // only once a location's inventory is loaded.
        ButterKnife.bind(this);
        Utils.goneViews(leftButton, middleButton, rightButton);
        stepType = StepType.NEED_LOC;
        edtScan.setHint(getResources().getString(R.string.in_need_loc_no));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.dividerColor)));
        // The list is filled only from scans, so pull-to-refresh and load-more are turned off.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        adapter = new AbstractRecyclerAdapter<CheckInvInventory>(R.layout.random_check_item_loc) {
            @Override
            protected void onBindData(RecyclerViewHolder viewHolder, int position, CheckInvInventory item) {
                viewHolder.setText(R.id.tvSkuCode, item.getSkuCode());
                viewHolder.setText(R.id.tvBarCode, item.getBarCode());
                viewHolder.setText(R.id.tvSkuName, item.getSkuName());
                ScanableEditText edt = (ScanableEditText) viewHolder.findViewById(R.id.edtSkuNum);
                TextView tvSkuNum = (TextView) viewHolder.findViewById(R.id.tvSkuNum);
                // In type "2" mode the on-hand quantity is shown as plain text. In every other
                // mode the row shows an editable quantity field.
                if ("2".equals(locationType)) {
                    tvSkuNum.setVisibility(View.VISIBLE);
                    edt.setVisibility(View.GONE);
                    tvSkuNum.setText(String.valueOf(item.getQtyOnhand()));
                } else {
                    tvSkuNum.setVisibility(View.GONE);
                    edt.setVisibility(View.VISIBLE);
                    // The position tag lets onEnterClick map the field back to its adapter item.
                    // This activity handles Enter for every row.
                    edt.setTag(position);
                    edt.setOnEnterClickedListener(RandomCheckLocActivity.this);
                    edt.setText(String.valueOf(item.getCheckQty()));
                    // Only rows marked selected by a SKU scan accept input. Confirming a quantity
                    // unselects the row, so its field is disabled again on the next bind.
                    if (item.isSelect()) {
                        edt.requestFocus();
                        edt.selectAll();
                        edt.setEnabled(true);
                    } else {
                        edt.clearFocus();
                        edt.setEnabled(false);
                    }
                }

                LinearLayout rootLayout = (LinearLayout) viewHolder.findViewById(R.id.rootLayout);
                // Gray marks a row whose count equals on-hand. For example, on-hand 10 and counted
                // 10 shows gray, while counted 8 shows white.
                if (item.getQtyOnhand().intValue() == item.getCheckQty()) {
                    rootLayout.setBackgroundColor(Color.LTGRAY);
                } else {
                    rootLayout.setBackgroundColor(Color.WHITE);
                }

            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        edtScan.setOnEnterClickedListener(this);
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    public void onEnterClick(View view) {
        ScanableEditText edt = (ScanableEditText) view;
        // Scanned codes are trimmed and upper-cased before they are sent.
        String vs = edt.getEditableText().toString().trim().toUpperCase();
        switch (view.getId()) {
            case R.id.edtScan:
                // The same field takes a location or a SKU depending on stepType. Empty input
                // shows the prompt for the current step and makes no server call.
                if (stepType == StepType.NEED_LOC) {
                    if (TextUtils.isEmpty(vs)) {
                        KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.in_need_loc_no));
                    } else {
                        kwLocScan(vs);
                    }
                } else if (stepType == StepType.NEED_SKU) {
                    if (TextUtils.isEmpty(vs)) {
                        KwErrorUtils.kwErrorHandle(edtScan, getString(R.string.in_need_sku_code));
                    } else {
                        kwSkuScan(vs);
                    }
                }
                break;

            case R.id.edtSkuNum:
                // Quantity text is read again, without upper-casing, and parsed as an integer.
                String skuNum = edt.getEditableText().toString().trim();
                if (TextUtils.isEmpty(skuNum)) {
                    shortToast("请输入商品数量");
                } else {
                    // The tag set in onBindData gives the adapter position of the edited row.
                    int position = (Integer) view.getTag();
                    CheckInvInventory inv = (CheckInvInventory) adapter.getItem(position);
                    inv.setSelect(false);
                    inv.setCheckQty(Utils.getIntFromString(skuNum));
                    // The difference is counted minus on-hand; for example, on-hand 10 and counted
                    // 8 gives -2, which kwCommit sends as differentQty in mode 2.
                    inv.setDifferentQty(inv.getCheckQty() - inv.getQtyOnhand().intValue());

                    adapter.notifyDataSetChanged();

                    // The row under the same SKU-and-row key in checkItemMap gets the same values.
                    // The list is rebuilt from this map on the next SKU scan, so the confirmed
                    // count carries over.
                    checkItemMap.get(itemKey(inv)).setCheckQty(Utils.getIntFromString(skuNum));
                    checkItemMap.get(itemKey(inv)).setDifferentQty(inv.getCheckQty() - inv.getQtyOnhand().intValue());

                    // Focus goes back to the scan field for the next SKU. The confirmed field
                    // stays disabled until its SKU is scanned again.
                    edtScan.requestFocus();
                    edtScan.setEnabled(true);

                    view.clearFocus();
                    view.setEnabled(false);

                    updateTvSkuTotal();

                }
                break;

            default:
                break;
        }
    }

    /**
     * Sums checkQty over the rows currently listed; for example, rows counted 8 and 5 show 13.
     * onMiddleButton compares this text with allInvQty.
     */
    private void updateTvSkuTotal() {
        int total = 0;
        List<CheckInvInventory> list = adapter.getmDataSet();
        for (CheckInvInventory inv : list) {
            total += inv.getCheckQty();
        }
        tvSkuTotal.setText(String.valueOf(total));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shown only in type "2" mode: submits every row as counted equal to on-hand (mode 0).
     */
    @OnClick(R.id.leftButton)
    public void onLeftButton() {
        kwCommit(0);
    }

    /**
     * Shown only in type "2" mode: submits every row as counted zero (mode 1).
     */
    @OnClick(R.id.rightButton)
    public void onRightButton() {
        kwCommit(1);
    }

    @OnClick(R.id.middleButton)
    public void onMiddleButton() {

        // A row that is still selected has a quantity that has not been confirmed with Enter.
        // Submission is refused until no row is selected.
        boolean hasEditting = false;

        List<CheckInvInventory> list = adapter.getmDataSet();
        for (CheckInvInventory inv : list) {
            if (inv.isSelect()) {
                hasEditting = true;
                break;
            }
        }

        if (hasEditting) {
            KWToastUtil.showShortToast("请按ENTER确认输入数量，再点击确定");
        } else {

            // Equal totals submit the typed counts directly. Otherwise the user must confirm; for
            // example, allInvQty 20 with a displayed 18 opens the dialog, and only its positive
            // button commits.
            if (allInvQty == Utils.getIntFromString(tvSkuTotal.getText().toString())) {
                kwCommit(2);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("抽检存在差异，是否提交差异数据？");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        kwCommit(2);
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                    }
                });

                tipDialog = builder.show();
            }

        }
    }

    /**
     * Sends the warehouse number and the scanned location. A progress dialog shows from start
     * until completion or error, and any error message is reported against the scan field.
     */
    private void kwLocScan(final String locNoStr) {
        String whNo = UserManager.getInstance().kwGetWhNo();
        JSONObject param = new JSONObject();
        param.put("whNo", whNo);
        param.put("locationNo", locNoStr);
        KRetrofitFactory.createService(RandomCheckApi.class).kwRcLocScan(param).compose(new RedirectResponseTransformer<>()).subscribe(new Subscriber<CheckLocModel>() {

            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
            }

            @Override
            public void onNext(CheckLocModel data) {

                checkNo = data.getCheckNo();
                allInvQty = data.getAllInvQty();
                tvLocNo.setText(locNoStr);
                tvSkuSort.setText(String.valueOf(data.getSkuClassIdSize()));
                if (data.getInvList() != null && !data.getInvList().isEmpty()) {
                    weakCheckList.clear();
                    weakCheckList.addAll(data.getInvList());

                    // Only the first row's type decides the mode for the whole location.
                    locationType = data.getInvList().get(0).getLocationType();
                    if ("2".equals(locationType)) {
                        // In type "2" mode the full inventory is listed at once and the total
                        // shows the expected quantity, so the user judges the location only as
                        // right or wrong.
                        tvSkuTotal.setText(String.valueOf(allInvQty));
                        adapter.setItems(weakCheckList);
                        Utils.goneViews(middleButton);
                        Utils.visibleViews(leftButton, rightButton);
                        leftButton.setText("正确");
                        rightButton.setText("错误");
                    } else {

                        // In SKU mode the list starts empty and fills as SKUs are scanned, while
                        // weakCheckList keeps the full inventory to search.
                        adapter.clearItems();
                        tvSkuTotal.setText("");
                        edtScan.setText("");
                        stepType = StepType.NEED_SKU;
                        edtScan.setHint(getResources().getString(R.string.in_need_sku_code));
                        Utils.visibleViews(middleButton);
                        Utils.goneViews(leftButton, rightButton);
                        middleButton.setText("确定");
                    }

                } else {
                    // A location with no inventory clears the list and hides the buttons. The step
                    // stays on NEED_LOC, so the next scan is again taken as a location.
                    adapter.clearItems();
                    tvSkuTotal.setText("");
                    Utils.goneViews(leftButton, middleButton, rightButton);
                }
            }
        });

    }

    /**
     * Builds one entry per listed row, so in SKU mode only the scanned rows are sent. Mode 0
     * reports on-hand as counted with zero difference. Mode 1 reports zero counted and a
     * difference of minus on-hand; for example, on-hand 5 gives -5. Any other mode sends the typed
     * count and difference.
     */
    private void kwCommit(int commitMode) {
        String whNo = UserManager.getInstance().kwGetWhNo();
        List<CheckInvInventory> list = adapter.getmDataSet();

        JSONArray invList = new JSONArray();

        for (CheckInvInventory inv : list) {
            JSONObject item = new JSONObject();
            item.put("whNo", whNo);
            item.put("checkNo", checkNo);
            item.put("invSysNo", inv.getSysNo());
            item.put("invQty", inv.getQtyOnhand());
            if (commitMode == 0) {
                item.put("checkQty", inv.getQtyOnhand());
                item.put("differentQty", 0);
            } else if (commitMode == 1) {
                item.put("checkQty", 0);
                item.put("differentQty", 0 - inv.getQtyOnhand().intValue());
            } else {
                item.put("checkQty", inv.getCheckQty());
                item.put("differentQty", inv.getDifferentQty());
            }

            invList.add(item);
        }

        JSONObject param = new JSONObject();
        param.put("whNo", whNo);
        // The location number is read back from the label that kwLocScan filled.
        param.put("locationNo", tvLocNo.getText().toString());
        param.put("invRandomCheckList", invList);

        KRetrofitFactory.createService(RandomCheckApi.class).kwRcLocCommit(param).compose(new RedirectResponseTransformer<>()).subscribe(new Subscriber<String>() {

            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
            }

            @Override
            public void onNext(String data) {
                KWToastUtil.showShortToast("储位抽检完成");
                checkNo = null;
                weakCheckList.clear();
                checkItemMap.clear();
                adapter.clearItems();
                edtScan.setText("");
                stepType = StepType.NEED_LOC;
                edtScan.setHint(getResources().getString(R.string.in_need_loc_no));
                tvLocNo.setText("");
                tvSkuSort.setText("");
                tvSkuTotal.setText("");
                Utils.goneViews(leftButton, middleButton, rightButton);
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server for products matching the code. No match reports an error, one match is
     * added directly, and several matches let the user pick one from a dialog.
     */
    private void kwSkuScan(final String skuCodeStr) {

        KRetrofitFactory.createService(RandomCheckApi.class).kwCheckSku(skuCodeStr, "").compose(new RedirectResponseTransformer<>()).subscribe(new Subscriber<List<OutSkuCheckResponseModel>>() {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
            }

            @Override
            public void onNext(final List<OutSkuCheckResponseModel> data) {
                if (data.isEmpty()) {
                    // Uses the same message that addSkuItem shows when the SKU is not among the
                    // location's rows.
                    KwErrorUtils.kwErrorHandle(edtScan, "商品不在储位中，请检查");
                } else if (data.size() == 1) {
                    addSkuItem(data.get(0));
                } else {
                    // The dialog is not cancelable, so the user must pick one of the matches.
                    final LayoutInflater inflater = (LayoutInflater) RandomCheckLocActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    ArrayAdapter<OutSkuCheckResponseModel> arrayAdapter = new ArrayAdapter<OutSkuCheckResponseModel>(RandomCheckLocActivity.this, R.layout.view_sku_selector_dialog, data) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {

                            // Reuses the recycled row view when one is passed in, and inflates a
                            // new one only otherwise.
                            if (convertView == null) {
                                convertView = inflater.inflate(R.layout.view_sku_selector_dialog, parent, false);
                            }

                            TextView skuCodeTextView = (TextView) convertView.findViewById(R.id.skuCodeTextView);
                            skuCodeTextView.setText(data.get(position).getSkuCode());
                            TextView skuNameTextView = (TextView) convertView.findViewById(R.id.skuNameTextView);
                            skuNameTextView.setText(data.get(position).getSkuName());
                            return convertView;
                        }
                    };

                    // A failure to show the dialog is reported to the crash reporting service
                    // instead of propagating.
                    try {
                        new AlertDialog.Builder(RandomCheckLocActivity.this)
                                .setTitle("选择 sku")
                                .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        addSkuItem(data.get(which));
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();
                    } catch (final Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                }
            }
        });
    }

    /**
     * Does nothing until a location's inventory is loaded. Every inventory row with the scanned
     * SKU is marked selected and stored, so a SKU held in several rows yields several editable
     * rows.
     */
    private void addSkuItem(OutSkuCheckResponseModel data) {
        if (weakCheckList != null && !weakCheckList.isEmpty()) {
            if (checkItemMap.get(data.getSkuCode()) != null) {
                checkItemMap.get(data.getSkuCode()).setSelect(true);
            } else {
                boolean found = false;
                // The loop does not stop at the first match, so every row with this SKU is added.
                for (CheckInvInventory item : weakCheckList) {

                    if (item.getSkuCode().equals(data.getSkuCode())) {
                        item.setSelect(true);
                        // Putting an existing key again replaces its value but keeps its original
                        // position in the LinkedHashMap.
                        checkItemMap.put(itemKey(item), item);
                        found = true;
                    }
                }

                // the scanned sku is not part of this location
                if (!found) {
                    KwErrorUtils.kwErrorHandle(edtScan, "商品不在储位中，请检查");
                    return;
                }

            }

            // The list is rebuilt from the map in first-scan order and replaces the adapter's
            // rows.
            Collection<CheckInvInventory> values = checkItemMap.values();
            List<CheckInvInventory> checkList = new ArrayList<>(values);

            adapter.setItems(checkList);
        }
    }

    /**
     * Joins the SKU code and the getSysNo value with "#", so two rows with the same SKU stay
     * separate entries; for example, SKU "A1" in row 7 gives "A1#7".
     */
    private static String itemKey(CheckInvInventory inv) {
        return inv.getSkuCode() + "#" + inv.getSysNo();
    }
}
