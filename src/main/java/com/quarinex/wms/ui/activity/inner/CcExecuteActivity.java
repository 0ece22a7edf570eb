/*
 * Drives one cycle-count task group, one location at a time. The task list passed in the launch
 * intent is grouped by location number, and each distinct location becomes one page. On a page the
 * operator first scans the location to verify it, then scans a barcode or SKU. The matching row
 * becomes editable and may show on-hand stock; when several owners match, the operator picks one
 * in a dialog. The count is confirmed with Enter, and the right button submits the page and moves
 * to the next page or closes the screen after the last one. obtainParam must run before initView
 * and initData, because both read the model and the grouped map it sets.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.model.response.CcTaskListBean;
import com.quarinex.wms.model.response.InnerPickCcTaskResponseModel;
import com.quarinex.wms.model.response.OutSkuCheckResponseModel;
import com.quarinex.wms.model.response.RollCcQtyOnHandResponseModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.wms.ui.view.MyDecoration;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import rx.Subscriber;

public class CcExecuteActivity extends BaseActivity {

    /**
     * Extra key under which launchActivity stores the task model and obtainParam reads it back.
     */
    private static String INTENT_TAG = "CEA_INTENT_TAG";

    @BindView(R.id.llQtyOnHand)
    LinearLayout llQtyOnHand;

    @BindView(R.id.tvIndex)
    TextView tvIndex;

    @BindView(R.id.tvCcNo)
    TextView tvCcNo;

    @BindView(R.id.tvLocNo)
    TextView tvLocNo;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.editLocNo)
    ScanableEditText editLocNo;

    @BindView(R.id.editBarCode)
    ScanableEditText editBarCode;

    @BindView(R.id.tvQtyOnHand)
    TextView tvQtyOnHand;

    @BindView(R.id.xRecycleView)
    XRecyclerView xRecycleView;

    @BindView(R.id.leftButton)
    Button mLeftButton;

    @BindView(R.id.middleButton)
    Button mMiddleButton;

    @BindView(R.id.rightButton)
    Button mRightButton;

    /**
     * Zero-based page index into taskExcuteList; only a successful submit in gotoNext advances it.
     */
    private int currentIndex = 0;

    private InnerPickCcTaskResponseModel mInnerPickCcTaskResponseModel = null;

    private AbstractRecyclerAdapter<CcTaskListBean> ccAdapter;

    /**
     * Rows grouped by location number, built once in obtainParam; initViewWithIndex looks up the
     * current page's rows here by the page's location.
     */
    private Map<String, List<CcTaskListBean>> mapCcTaskList;

    /**
     * Holds the first row seen for each distinct location, in task-list order. It supplies each
     * page's location and status. Its size always equals the number of keys in mapCcTaskList, so
     * it serves as the page count.
     */
    private List<CcTaskListBean> taskExcuteList = new ArrayList<>();

    /**
     * Regenerated each time a page loads, so repeated submits of the same page carry one id while
     * every page gets its own.
     */
    private String requestUuid;

    LinearLayoutManager linearLayoutManager;

    /**
     * The model travels as a Serializable extra, so it must be serializable to be put into the
     * intent.
     */
    public static void launchActivity(Activity activity, InnerPickCcTaskResponseModel responseModel) {
        Intent intent = new Intent(activity, CcExecuteActivity.class);
        intent.putExtra(INTENT_TAG, responseModel);
        activity.startActivity(intent);
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        // With no extras the model and map stay null; initViewWithIndex then returns early on the
        // null map.
        if (bundle == null) {
            return;
        }

        mInnerPickCcTaskResponseModel = (InnerPickCcTaskResponseModel) bundle.getSerializable(INTENT_TAG);

        // Grouping also fills taskExcuteList as a side effect, which fixes the page order before
        // the first page is shown.
        mapCcTaskList = groupTaskListByCcLoc(mInnerPickCcTaskResponseModel.getTaskList());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cc_execute;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLeftButton.setText("滚盘");
        mRightButton.setText("盘点确认");


        // For task group statuses 5, 6 or 7 the roll-count button is hidden. That visibility is
        // read later to choose which "not in task" message a failed scan shows.
        final int taskGroupStatus = mInnerPickCcTaskResponseModel.getTaskGroup().getTaskGroupStatus();
        if (5 == taskGroupStatus || 6 == taskGroupStatus || 7 == taskGroupStatus) {
            mLeftButton.setVisibility(View.GONE);
        }

        initCcRecycleView();
    }

    private void initCcRecycleView() {
        linearLayoutManager = new LinearLayoutManager(this);
        xRecycleView.setLayoutManager(linearLayoutManager);
        xRecycleView.addItemDecoration(new MyDecoration(this, 1));
        xRecycleView.setPullRefreshEnabled(false);
        xRecycleView.setLoadingMoreEnabled(false);

        // Every row is bound through showItem, which decides from the row's scanned flag whether
        // its quantity field is editable.
        ccAdapter = new AbstractRecyclerAdapter<CcTaskListBean>(R.layout.cc_item_product) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, CcTaskListBean item) {
                showItem(holder, position, item);
            }

            @Override
            public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
                super.onBindViewHolder(viewHolder, position);
            }
        };
        xRecycleView.setAdapter(ccAdapter);
    }

    /**
     * Brings item n into view in three cases. If n is at or above the first visible item, it
     * scrolls straight to n. If n is already visible, it scrolls by that child's top offset so n
     * lands at the top; with items 3 to 8 visible and n = 5, child 2's top is the distance.
     * Otherwise it scrolls to n + 1.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(n + 1);

        }
    }

    /**
     * Rows flagged as scanned get an enabled, focused, fully selected quantity field so the count
     * can be typed over; all other rows are disabled. The tag stores the adapter position so the
     * shared Enter handler can find the row.
     */
    private void showItem(RecyclerViewHolder holder, int position, CcTaskListBean item) {
        holder.setText(R.id.tvBarCode, String.valueOf(item.getBarCode()));
        holder.setText(R.id.tvSkuName, item.getSkuName());
        ScanableEditText etSkuNum = (ScanableEditText) holder.findViewById(R.id.editSkuNum);
        holder.setText(R.id.editSkuNum, String.valueOf(item.getCcQty()));

        etSkuNum.setTag(position);
        etSkuNum.setOnEnterClickedListener(mOnEnterClickedListener);

        if (item.isHaveScaned()) {
            etSkuNum.setEnabled(true);
            etSkuNum.requestFocus();
            etSkuNum.selectAll();
        } else {
            etSkuNum.clearFocus();
            etSkuNum.setEnabled(false);
        }
    }

    /**
     * The guard keeps the index below the page count, because map size and taskExcuteList size are
     * equal.
     */
    private void initViewWithIndex(int index) {
        if (mapCcTaskList == null || index >= mapCcTaskList.size()) {
            return;
        }

        // The header shows the status prefix and a one-based page number; index 0 of 3 pages reads
        // "1/3 页".
        CcTaskListBean taskListBean = taskExcuteList.get(index);

        tvIndex.setText(String.format(Locale.CHINA, "%s%d/%d 页",
                getStatusStr(taskListBean.getTaskStatus()),
                index + 1,
                taskExcuteList.size()));
        tvCcNo.setText(mInnerPickCcTaskResponseModel.getTaskGroup().getCcNo());
        tvLocNo.setText(taskListBean.getLocationNo());

        // Both scan fields are cleared and re-enabled, and focus goes to the location field, so
        // the location must be verified before a barcode is accepted.
        editBarCode.setEnabled(true);
        editBarCode.setText("");

        editLocNo.setEnabled(true);
        editLocNo.setText("");
        editLocNo.requestFocus();

        // The page's rows are found by the location text just shown, which is the grouping key for
        // this page.
        List<CcTaskListBean> ccTaskListBeanList = mapCcTaskList.get(tvLocNo.getText().toString());

        ccAdapter.setItems(ccTaskListBeanList);
        // The total starts at 0 and is recomputed only when a quantity is confirmed with Enter.
        tvTotal.setText("0");

        // The first row's blind flag decides for the whole page. Flag 1 hides on-hand quantity,
        // and kwGetSkuInventory is then never called, because pointSelectItem checks this
        // visibility.
        if (ccTaskListBeanList != null && ccTaskListBeanList.size() > 0) {
            CcTaskListBean bean = ccTaskListBeanList.get(0);
            llQtyOnHand.setVisibility(bean.getBlindFlag() == 1 ? View.GONE : View.VISIBLE);
        } else {
            llQtyOnHand.setVisibility(View.GONE);
        }

        requestUuid = UUID.randomUUID().toString();
    }

    /**
     * Submits the current page only after two checks: the location must have been verified, and no
     * row may still be open for editing.
     */
    private void gotoNext() {
        if (!Utils.localInputCheck(editLocNo, tvLocNo)) {
            KwErrorUtils.kwErrorHandle(editLocNo, "请扫描校验储位");
            return;
        }

        // A row still flagged as scanned has an opened but unconfirmed count, so submission is
        // blocked until Enter confirms it.
        boolean flag = false;
        List<CcTaskListBean> ccTaskListBeans = ccAdapter.getmDataSet();
        for (CcTaskListBean ccTaskListBean : ccTaskListBeans) {
            if (ccTaskListBean.getHaveScaned()) {
                flag = true;
                break;
            }
        }

        if (flag) {
            shortToast("请按enter键，确认当前编辑数！");
            return;
        }

        // Every row on the page is sent, including untouched rows, which keep their existing
        // counts.
        mApiWrapper.kwCcComplete(requestUuid, ccTaskListBeans)
                .compose(new RedirectResponseTransformer<>())
                .subscribe(new Subscriber<String>() {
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
                        KwErrorUtils.kwErrorHandle(editBarCode, e.getMessage());
                    }

                    @Override
                    public void onNext(String responseBody) {

                        // Compared against the last page index: with 3 pages, success on index 2
                        // finishes the activity; otherwise the index is incremented and the next
                        // page is loaded.
                        if (currentIndex >= taskExcuteList.size() - 1) {
                            KWToastUtil.showShortToast("盘点任务完成！");
                            CcExecuteActivity.this.finish();
                        } else {
                            initViewWithIndex(++currentIndex);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // 储位回车事件
        editLocNo.setOnEnterClickedListener(mOnEnterClickedListener);

        // 商品条码回车事件
        editBarCode.setOnEnterClickedListener(mOnEnterClickedListener);

    }

    /**
     * A single listener serves the location field, the barcode field and every row's quantity
     * field, and dispatches on the view id.
     */
    private ScanableEditText.OnEnterClickedListener mOnEnterClickedListener = new ScanableEditText.OnEnterClickedListener() {

        @Override
        public void onEnterClick(View v) {
            switch (v.getId()) {
                case R.id.editLocNo:
                    // A valid location locks the location field and moves focus to the barcode
                    // field; an invalid one reselects the input for a rescan.
                    if (Utils.localInputCheck((ScanableEditText) v, tvLocNo)) {
                        editLocNo.setEnabled(false);
                        editBarCode.requestFocus();
                    } else {
                        shortToast("储位错误，请重新扫描");
                        editLocNo.requestFocus();
                        editLocNo.selectAll();
                    }
                    break;

                case R.id.editBarCode:
                    // The location is checked again on each barcode scan, so a barcode is never
                    // matched against an unverified location.
                    if (!Utils.localInputCheck(editLocNo, tvLocNo)) {
                        shortToast("储位错误，请重新扫描");
                        editLocNo.requestFocus();
                        editLocNo.selectAll();
                        return;
                    }

                    String skuCode = ((ScanableEditText) v).getEditableText().toString();
                    if (TextUtils.isEmpty(skuCode)) {
                        shortToast("请扫描商品");
                        editBarCode.requestFocus();
                        editBarCode.selectAll();
                        return;
                    }

                    // Matching is done locally first. Only when nothing matches is the server
                    // asked through outCheckSku to resolve the scanned code, and the SKU code it
                    // returns is matched locally again. One match is selected directly; several
                    // open the owner picker.
                    List<CcTaskListBean> ccTaskListBeans = handlePointData(skuCode);
                    if (ccTaskListBeans.size() < 1) {
                        mApiWrapper.outCheckSku(skuCode, null)
                                .compose(new RedirectResponseTransformer<>())
                                .subscribe(new Subscriber<OutSkuCheckResponseModel>() {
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
                                        // The message depends on whether the roll-count button is
                                        // shown, which means it only suggests adding the item by
                                        // roll count when that path is available.
                                        if (mLeftButton.getVisibility() == View.GONE) {
                                            KwErrorUtils.kwErrorHandle(editBarCode, "商品不在任务中！");
                                        } else {
                                            KwErrorUtils.kwErrorHandle(editBarCode, "商品不在任务中，实物存在请用滚盘加入！");
                                        }
                                    }

                                    @Override
                                    public void onNext(OutSkuCheckResponseModel outSkuCheckResponseModel) {
                                        List<CcTaskListBean> ccTaskListBeanList = handlePointData(outSkuCheckResponseModel.getSkuCode());
                                        if (ccTaskListBeanList.size() < 1) {
                                            if (mLeftButton.getVisibility() == View.GONE) {
                                                KwErrorUtils.kwErrorHandle(editBarCode, "商品不在任务中！");
                                            } else {
                                                KwErrorUtils.kwErrorHandle(editBarCode, "商品不在任务中，实物存在请用滚盘加入！");
                                            }
                                        } else if (ccTaskListBeanList.size() == 1) {
                                            CcTaskListBean ccTaskListBean = ccTaskListBeanList.get(0);
                                            pointSelectItem(ccTaskListBean);
                                        } else {
                                            alertSelectDialog(ccTaskListBeanList);
                                        }
                                    }
                                });

                    } else if (ccTaskListBeans.size() == 1) {
                        CcTaskListBean ccTaskListBean = ccTaskListBeans.get(0);
                        pointSelectItem(ccTaskListBean);

                    } else {
                        alertSelectDialog(ccTaskListBeans);
                    }
                    break;

                case R.id.editSkuNum:
                    // 防止数量为空
                    int position = (int) v.getTag();
                    String num = ((ScanableEditText) v).getEditableText().toString();
                    if (TextUtils.isEmpty(num)) {
                        shortToast("请输入盘点数量");
                        return;
                    }
                    // Inputs longer than 7 characters are rejected before parsing, so a confirmed
                    // count has at most seven digits.
                    if (num.length() > 7) {
                        shortToast("请核实盘点数量");
                        return;
                    }
                    // Clearing the scanned flag closes the row for editing and also lets gotoNext
                    // submit the page.
                    ccAdapter.getmDataSet().get(position).setCcQty(Utils.getIntFromString(num));
                    ccAdapter.getmDataSet().get(position).setHaveScaned(false);
                    // The total is the sum of every row's count on the page; counts 2, 0 and 5
                    // give 7.
                    int total = 0;
                    for (CcTaskListBean item : ccAdapter.getmDataSet()) {
                        total += item.getCcQty();
                    }
                    tvTotal.setText(String.valueOf(total));
                    // On-hand text is cleared and the barcode field is re-enabled so the next item
                    // can be scanned.
                    tvQtyOnHand.setText("");
                    editBarCode.setEnabled(true);
                    editBarCode.requestFocus();
                    v.clearFocus();
                    v.setEnabled(false);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Collects rows whose barcode or SKU code equals the scanned text, keyed by SKU plus owner
     * company, so each pair appears once; if two rows share a pair, the later row wins. The result
     * follows HashMap order, not list order.
     */
    private List<CcTaskListBean> handlePointData(String skuCode) {
        List<CcTaskListBean> ccTaskListBeanList = ccAdapter.getmDataSet();
        // 根据商品检索可能对应的货主
        Map<String, CcTaskListBean> map = new HashMap<>(4);
        for (CcTaskListBean item : ccTaskListBeanList) {
            if (skuCode.equals(item.getBarCode()) || skuCode.equals(item.getSkuCode())) {
                map.put(item.getSkuCode() + "-" + item.getCompanyCode(), item);
            }
        }
        List<CcTaskListBean> ccTaskListBeans = new ArrayList<>();
        ccTaskListBeans.addAll(map.values());

        return ccTaskListBeans;
    }

    /**
     * Finds the row by equality in the data set, flags it as scanned and redraws, so showItem
     * opens its quantity field. It then scrolls to the row and locks the barcode field until the
     * count is confirmed.
     */
    private void pointSelectItem(CcTaskListBean bean) {
        int pos = ccAdapter.getmDataSet().indexOf(bean);
        ccAdapter.getmDataSet().get(pos).setHaveScaned(true);
        ccAdapter.notifyDataSetChanged();
        moveToPosition(linearLayoutManager, xRecycleView, pos);
        editBarCode.setEnabled(false);

        if (llQtyOnHand.getVisibility() == View.VISIBLE) {
            kwGetSkuInventory(bean);
        }
    }

    /**
     * Lists the candidate rows by owner company code and name. The dialog cannot be cancelled, so
     * the operator must pick one row to continue.
     */
    private void alertSelectDialog(List<CcTaskListBean> ccTaskListBeans) {
        // Create Adapter
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ArrayAdapter<CcTaskListBean> adapter = new ArrayAdapter<CcTaskListBean>(this,
                R.layout.view_sku_selector_dialog, ccTaskListBeans) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.view_sku_selector_dialog, parent, false);
                }

                TextView tvSkuCode = (TextView) convertView.findViewById(R.id.skuCodeTextView);
                TextView tvSkuName = (TextView) convertView.findViewById(R.id.skuNameTextView);

                tvSkuCode.setText(ccTaskListBeans.get(position).getCompanyCode());
                tvSkuName.setText(ccTaskListBeans.get(position).getCompanyName());

                return convertView;
            }
        };

        new AlertDialog.Builder(this)
                .setTitle("选择 货主")
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CcTaskListBean ccTaskListBean = ccTaskListBeans.get(which);
                        pointSelectItem(ccTaskListBean);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    protected void initData() {
        // The first page loads here, after the views and listeners have been set up.
        initViewWithIndex(currentIndex);
    }

    @OnClick({R.id.leftButton, R.id.rightButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftButton:
                // 跳转滚盘执行界面
                CcRollExecuteActivity.launchActivity(this, mInnerPickCcTaskResponseModel.getTaskGroup());
                break;

            case R.id.rightButton:
                gotoNext();
                break;

            default:
                break;
        }
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "盘点任务执行";
    }

    /**
     * Groups rows by location number and keeps their order within each group. The first row of
     * each new location is appended to taskExcuteList, so pages follow the order in which
     * locations first appear.
     */
    private Map<String, List<CcTaskListBean>> groupTaskListByCcLoc(List<CcTaskListBean> ccTaskListBeans) {
        Map<String, List<CcTaskListBean>> listMap = new HashMap<>(20);
        for (final CcTaskListBean item : ccTaskListBeans) {
            if (listMap.containsKey(item.getLocationNo())) {
                listMap.get(item.getLocationNo()).add(item);
            } else {
                List<CcTaskListBean> list = new ArrayList<>();
                list.add(item);
                listMap.put(item.getLocationNo(), list);
                taskExcuteList.add(item);
            }
        }

        return listMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Asks the server for the on-hand quantity of the row's owner, location, LPN and SKU and shows
     * it in tvQtyOnHand; errors are reported at the barcode field.
     */
    private void kwGetSkuInventory(CcTaskListBean ccTaskListBean) {
        mApiWrapper.rollCcQtyOnHand(ccTaskListBean.getCompanyCode(),
                ccTaskListBean.getLocationNo(), ccTaskListBean.getLpnNo(), ccTaskListBean.getSkuCode())
                .compose(new RedirectResponseTransformer<>())
                .subscribe(new Subscriber<RollCcQtyOnHandResponseModel>() {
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
                        KwErrorUtils.kwErrorHandle(editBarCode, e.getMessage());
                    }

                    @Override
                    public void onNext(RollCcQtyOnHandResponseModel responseModel) {
                        tvQtyOnHand.setText(String.valueOf(responseModel.getQtyOnHand()));
                    }
                });
    }

    /**
     * Builds the page header prefix: status 2 or 3 gives the initial-count prefix, 5 or 6 gives
     * the recount prefix, and any other status gives an empty prefix.
     */
    private String getStatusStr(int status) {
        String ret = "";
        if (2 == status || 3 == status) {
            ret = "初盘 - ";
        } else if (5 == status || 6 == status) {
            ret = "复盘 - ";
        }

        return ret;
    }
}
