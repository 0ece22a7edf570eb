/*
 * Collects and checks the box numbers scanned for one pick task, then submits them as either a
 * full pick or a shortage. The caller starts the screen through skip2OutPickBoxActivity, and
 * obtainParam unpacks the extras into fields. Each scan passes local checks and then a server
 * check, and only then is it added at the same index to two lists: dataSets holds the display rows
 * and boxNumbers holds the BoxInfo records. TableAdapter reads and edits both lists by position.
 * The submit button calls commit(0); the shortage button first fetches the warehouse password
 * setting and then calls commit(1). A successful commit returns the collected boxes to the caller
 * and finishes the screen.
 */
package com.quarinex.wms.ui.activity.offline;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.model.request.BoxInfo;
import com.quarinex.wms.model.request.TaskBean;
import com.quarinex.wms.model.response.TaskListBean;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 拣货任务箱号采集
 */
public class OutPickBoxOffLineActivity extends BaseActivity {

    /**
     * Index of the quantity column in the loose-piece table (box, quantity, operation).
     * initTableView passes it to TableAdapter so that this cell becomes a numeric edit field.
     */
    public static final int EDITABLE_INDEX = 1;//可编辑的列标，从0开始
    //*******************需要传入的数据*******************
    public static final String SOURCE_TYPE = "sourceType";
    public static final String ID_TYPE = "idType";
    public static final String NEED_PICK_NUM = "needPickNum";//需拣货箱数
    public static final String PACK_RATE = "packRate";//外箱转换率
    public static final String BOX_LIST = "boxNoList";//分解生成的整箱箱号
    public static final String TASK_ITEM = "taskItem";//当前任务
    public static final String STOCK_TYPE = "stock_type";
    //*******************需要传出的数据*******************
    public static final String DATA = "boxsData"; // 箱号数据集

    /**
     * Scan input field; its enter event drives all validation and adding of boxes in initListener.
     */
    @BindView(R.id.mBoxNoEt)
    ScanableEditText mBoxNoEt;

    /**
     * Counter labels, always rewritten through setShouldPickNum and setHadPickNum so the wording
     * matches idType.
     */
    @BindView(R.id.mShouldPickNumTv)
    TextView mShouldPickNumTv;
    @BindView(R.id.mHadPickNumTv)
    TextView mHadPickNumTv;
    /**
     * initView relabels the left button as the shortage action and the right button as commit, and
     * onClick routes both.
     */
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    /**
     * Hosts the box table; initTableFeature adds the column header row as a header view of this
     * list.
     */
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Product labels filled in initData; lot number, pack rate and outer-box code are shown only
     * when idType is 1.
     */
    @BindView(R.id.tvBarCode)
    TextView tvBarCode;
    @BindView(R.id.skuNameTv)
    TextView skuNameTv;
    @BindView(R.id.productLinear)
    LinearLayout productLinear;
    @BindView(R.id.tvLotNo)
    TextView tvLotNo;
    @BindView(R.id.tvPackRate)
    TextView tvPackRate;
    @BindView(R.id.tvSkuPdNo)
    TextView tvSkuPdNo;

    /**
     * Row showing the first-to-last generated box range, made visible only for whole-box tasks
     * with a non-empty boxNoList.
     */
    @BindView(R.id.startEndBoxNoLinear)
    LinearLayout startEndBoxNoLinear;

    @BindView(R.id.startEndBoxNo)
    TextView startEndBoxNo;


    @BindView(R.id.groupNoTv)
    TextView groupNoTv;

    /**
     * Text copied from the task item, set to "" when the item has none. shopNo and whNo serve as
     * the required box-number prefixes for loose-piece scans when sourceType is 18 and 8
     * respectively.
     */
    private String barCode;
    private String lotNo;
    private String skuName;
    private String shopNo;
    private String whNo;
    private String skuPdNo;
    /**
     * 任务号
     */
    private String taskNo;
    /**
     * 任务系统号
     */
    private long taskSysNo;
    /**
     * 来源类型
     */
    private int sourceType;
    /**
     * 标识类别 1-整箱 2-散件 整箱时会传boxNoList
     */
    private int idType;
    /**
     * 转换外箱率
     */
    private int packRate;
    /**
     * 外箱转换率
     */
    private String packRateZ;
    /**
     * 需拣货箱数
     */
    private int needPickBoxNum;
    /**
     * 分解生成的整箱箱号List
     */
    private List<String> boxNoList;
    /**
     * Task group number shown in groupNoTv; it is "" when the task item has none.
     */
    private String taskGroupNo;

    /**
     * Starts the screen for a result. On a successful submit the caller gets RESULT_OK with the
     * collected BoxInfo list under DATA and the server's task number under "resultTaskNo". The
     * list and item are cast to Serializable, so they must really implement it at runtime.
     */
    public static void skip2OutPickBoxActivity(Activity activity, int needPickNum, int sourceType, int idType, int
            packRate, List<String> boxNoList, int requestCode, TaskListBean item) {
        Intent intent = new Intent(activity, OutPickBoxOffLineActivity.class);
        intent.putExtra(NEED_PICK_NUM, needPickNum);
        intent.putExtra(SOURCE_TYPE, sourceType);
        intent.putExtra(ID_TYPE, idType);
        intent.putExtra(PACK_RATE, packRate);
        intent.putExtra(BOX_LIST, (Serializable) boxNoList);
        intent.putExtra(TASK_ITEM, (Serializable) item);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return false;
    }

    /**
     * Each extra is read inside the condition, so short-circuiting leaves later fields at their
     * defaults once one check fails. The defaults act as markers: 0 for the counts and types, -1
     * for packRate, so a pack rate of 0 is accepted. Example: needPickNum 5, sourceType 8, no
     * packRate extra gives -1, which shows the error toast and finishes. finish() only schedules
     * closing, so the statements below still run.
     */
    @Override
    protected void obtainParam(Intent intent) {
        if (intent == null || 0 == (needPickBoxNum = intent.getIntExtra(NEED_PICK_NUM, 0)) ||
                0 == (sourceType = intent.getIntExtra(SOURCE_TYPE, 0)) ||
                -1 == (packRate = intent.getIntExtra(PACK_RATE, -1)) ||
                0 == (idType = intent.getIntExtra(ID_TYPE, 0))) {
            shortToast(getString(R.string.err_data));
            finish();
        }
        // boxNoList stays null when the extra is absent; the whole-box scan check at the
        // membership step is then skipped.
        boxNoList = (List<String>) intent.getSerializableExtra(BOX_LIST);
        TaskListBean taskItem = (TaskListBean) intent.getSerializableExtra(TASK_ITEM);
        // Null or empty values become "" so that labels and the prefix checks in the scan listener
        // never get null.
        shopNo = TextUtils.isEmpty(taskItem.getShopNo()) ? "" : taskItem.getShopNo();
        whNo = TextUtils.isEmpty(taskItem.getToWhNo()) ? "" : taskItem.getToWhNo();
        barCode = TextUtils.isEmpty(taskItem.getBarCode()) ? "" : taskItem.getBarCode();
        skuName = TextUtils.isEmpty(taskItem.getSkuName()) ? "" : taskItem.getSkuName();
        taskGroupNo = TextUtils.isEmpty(taskItem.getTaskGroupNo()) ? "" : taskItem.getTaskGroupNo();
        // String form of the task item's own pack rate, kept apart from the packRate extra that
        // sets whole-box quantities.
        packRateZ = String.valueOf(taskItem.getPackRate());

        lotNo = TextUtils.isEmpty(taskItem.getFromLotNo()) ? "" : taskItem.getFromLotNo();
        skuPdNo = TextUtils.isEmpty(taskItem.getSkuPdNo()) ? "" : taskItem.getSkuPdNo();
        taskNo = TextUtils.isEmpty(taskItem.getTaskNo()) ? "" : taskItem.getTaskNo();
        // taskNo and taskSysNo identify the task in both the box status check and the commit
        // request.
        taskSysNo = taskItem.getTaskSysNo();
    }

    @Override
    protected String getActivityTitle() {
        return Utils.getTitle("拣货任务箱号采集", sourceType, idType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_outpickbox;
    }

    /**
     * The order matters: obtainParam has already set idType, and both the header
     * (initTableFeature) and the adapter (initTableView) read it. The header must be built before
     * the adapter is attached. The counters start at needPickBoxNum and 0.
     */
    @Override
    protected void initView() {

        ButterKnife.bind(this);
        mLeftButton.setText(getString(R.string.goods_lack));
        mRightButton.setText(getString(R.string.btn_commit));
        productLinear.setVisibility(View.VISIBLE);

        // The range uses the first and last list entries as given. Example: ["A001","A002","A003"]
        // shows "A001~A003".
        if (idType == 1 && boxNoList != null && !boxNoList.isEmpty()) {
            startEndBoxNoLinear.setVisibility(View.VISIBLE);
            startEndBoxNo.setText(boxNoList.get(0) + "~" + boxNoList.get(boxNoList.size() - 1));
        }

        mBoxNoEt.requestFocus();

        setShouldPickNum(needPickBoxNum);
        setHadPickNum(0);
        initTableFeature();
        initTableView();
    }

    /**
     * The prefix string depends on idType: a box-count wording for whole boxes and a piece-count
     * wording otherwise, followed by the number.
     */
    private void setShouldPickNum(int num) {
        mShouldPickNumTv.setText(
                new StringBuilder()
                        .append(getString(idType == 1 ? R.string.need_pick_box_num : R.string.need_pick_num))
                        .append(num)
                        .toString()
        );
    }

    private void setHadPickNum(int num) {
        mHadPickNumTv.setText(
                new StringBuilder()
                        .append(getString(idType == 1 ? R.string.picked_box_num : R.string.picked_num))
                        .append(num)
                        .toString()
        );
    }

    @Override
    protected void initListener() {
        // Order of the scan pipeline: trim and ignore empty input, reject a box already in the
        // table, apply the idType rules, check duplicates again, then ask the server. A row is
        // added only in onNext. Every rejection selects the text so the next scan replaces it.
        mBoxNoEt.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
            @Override
            public void onEnterClick(View v) {
                final String boxNum = mBoxNoEt.getText().toString().trim();
                if (TextUtils.isEmpty(boxNum)) {
                    return;
                }

                // Column 0 holds the box number in both table layouts, so this check works for
                // whole-box and loose-piece rows.
                for (String[] data : dataSets) {
                    if (boxNum.equals(data[0])) {
                        shortToast("该箱号已存在列表中");
                        mBoxNoEt.selectAll();
                        return;
                    }
                }
                // A whole box must be one of the generated numbers; when boxNoList is null this
                // check lets any number through.
                if (idType == 1) {/*整箱*/
                    if (boxNoList != null && !boxNoList.contains(boxNum)) {
                        shortToast("整箱箱码不匹配");
                        mBoxNoEt.selectAll();
                        return;
                    }
                } else if (idType == 2) {/*散件*/
                    if (sourceType == 18) {
                        if (!boxNum.startsWith(shopNo)) {
                            shortToast("散件箱码不归属该门店的箱码");
                            mBoxNoEt.selectAll();
                            return;
                        }
                        if (boxNum.endsWith("Z")) {
                            // 散件拣货，不允许使用整件箱贴
                            shortToast("散件拣货，不允许使用整件箱贴");
                            mBoxNoEt.selectAll();
                            return;
                        }

                    }
                    if (sourceType == 8) {
                        if (!boxNum.startsWith(whNo)) {
                            shortToast("散件箱码不归属该仓库的箱码");
                            mBoxNoEt.selectAll();
                            return;
                        }
                        if (boxNum.endsWith("Z")) {
                            // 散件拣货，不允许使用整件箱贴
                            shortToast("散件拣货，不允许使用整件箱贴");
                            mBoxNoEt.selectAll();
                            return;
                        }
                    }
                }

                if (boxNumbers.contains(boxNum)) {
                    shortToast(getString(R.string.dul_err));
                    mBoxNoEt.selectAll();
                } else {
                    // Input is disabled while the server check runs so a second scan cannot start
                    // a parallel request; onNext re-enables it.
                    mBoxNoEt.setEnabled(false);

                    mApiWrapper.kwBoxStatusCheck(sourceType, taskNo, taskSysNo, boxNum)
                            .compose(new RedirectResponseTransformer<String>())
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
                                    // Failures go to KwErrorUtils together with the input field;
                                    // nothing is added to the lists.
                                    dismissProgressDialog();
                                    KwErrorUtils.kwErrorHandle(mBoxNoEt,
                                            e.getMessage());
                                }

                                @Override
                                public void onNext(String s) {
                                    // Whole box: the row has only the box number and the operation
                                    // label, and each BoxInfo quantity equals packRate. The picked
                                    // counter counts boxes. Example: packRate 12 with three boxes
                                    // shows 3, and commit sends a totalQty of 36.
                                    if (idType == 1) {/*整箱*/
                                        dataSets.add(
                                                new String[]{
                                                        boxNum
                                                        , getString(R.string.btn_operator)});
                                        boxNumbers.add(new BoxInfo(boxNum, packRate * 1));
                                        setHadPickNum(boxNumbers.size());
                                    } else {
                                        // Loose pieces: the new box defaults to the quantity still
                                        // missing, floored at 0. Example: need 10 with existing
                                        // boxes of 4 and 3 gives the new row 3, and the counter
                                        // becomes 7 + 3 = 10. If existing quantities already sum
                                        // to 12, the row gets 0, and isHaveEmptyBox then blocks
                                        // both buttons until it is edited or deleted.
                                        int hadPickNum = needPickBoxNum - tableAdapter.getEditableCount();
                                        hadPickNum = hadPickNum < 0 ? 0 : hadPickNum;
                                        // The quantity string stored here is not what the table
                                        // shows: the editable cell is bound from boxNumbers, which
                                        // stays the source of truth for edits.
                                        dataSets.add(
                                                new String[]{
                                                        boxNum,
                                                        String.valueOf(hadPickNum),
                                                        getString(R.string.btn_operator)});
                                        setHadPickNum(tableAdapter.getEditableCount() + hadPickNum);
                                        boxNumbers.add(new BoxInfo(boxNum, hadPickNum));
                                    }
                                    // Refreshed only after both lists have grown, so adapter
                                    // positions stay aligned between dataSets and boxNumbers.
                                    tableAdapter.notifyDataSetChanged();

                                    mBoxNoEt.setEnabled(true);
                                    mBoxNoEt.setText("");
                                    mBoxNoEt.requestFocus();
                                }
                            });
                }
            }
        });

    }

    @Override
    protected void initData() {
        tvBarCode.setText("商品条码：" + barCode);
        skuNameTv.setText("商品名称：" + skuName);
        groupNoTv.setText(String.valueOf(taskGroupNo));
        if (1 == idType) {//整箱拣货
            tvLotNo.setVisibility(View.VISIBLE);
            tvPackRate.setVisibility(View.VISIBLE);
            tvSkuPdNo.setVisibility(View.VISIBLE);

            tvLotNo.setText("批  次  号：" + lotNo);
            tvPackRate.setText("包  装  率：" + packRate);
            tvSkuPdNo.setText("外  箱  码：" + skuPdNo);
        } else {
            tvLotNo.setVisibility(View.GONE);
            tvPackRate.setVisibility(View.GONE);
            tvSkuPdNo.setVisibility(View.GONE);
        }
    }

    /**
     * Overridden without calling super, so the back key does nothing; the screen closes through
     * finish() after a successful submit.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Loose-piece checks use the summed quantities and whole-box checks use the row count.
     * Shortage is allowed when the count is at or below the need, and submit needs an exact match;
     * any other case shows the warning dialog. Example: need 10 and 8 scanned allows shortage
     * while submit warns; 12 scanned warns on both. For loose pieces, any box with quantity 0
     * blocks both buttons first.
     */
    @OnClick({R.id.leftButton, R.id.rightButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftButton:
                if (idType == 2) {
                    if (tableAdapter.isHaveEmptyBox()) {
                        shortToast("请删除商品数量为零的箱号，再进行缺货操作");
                        return;
                    }
                    if (tableAdapter.getEditableCount() > needPickBoxNum) {
                        showDialog();
                    } else {/*缺货*/
                        sendReqWhPsw();
                    }
                } else {
                    if (dataSets.size() > needPickBoxNum) {
                        showDialog();
                    } else {/*缺货*/
                        sendReqWhPsw();
                    }
                }
                break;
            case R.id.rightButton:
                if (idType == 2) {
                    if (tableAdapter.isHaveEmptyBox()) {
                        shortToast("请删除商品数量为零的箱号，再进行提交操作");
                        return;
                    }
                    if (tableAdapter.getEditableCount() != needPickBoxNum) {
                        showDialog();
                    } else {/*提交*/
                        commit(0);
                    }
                } else {
                    if (dataSets.size() != needPickBoxNum) {
                        showDialog();
                    } else {/*提交*/
                        commit(0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the password dialog so that its custom buttons can dismiss it; reassigned each time
     * showNewOutStockDialog opens.
     */
    private AlertDialog outStockDialog;
    /**
     * Asks the server for the shortage-password setting of the user's default warehouse. A
     * non-zero configSwitch opens the password dialog, using configValue as the expected password;
     * 0 opens a plain confirmation. Both paths end in commit(1).
     */
    private void sendReqWhPsw() {
        mApiWrapper.checkPswByWhNo(UserManager.getInstance().getUserModel().getDefaultWh().getWhNo()).compose(new RedirectResponseTransformer<String>())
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
                        KWToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        JSONObject jsonResult = JSONObject.parseObject(result);
                        if (jsonResult.getIntValue("configSwitch") != 0) {//需要输入缺货密码
                            String configValue = jsonResult.getString("configValue");
                            showNewOutStockDialog(configValue);
                        } else {//不需要输入缺货密码
                            showOutStockDialog();
                        }
                    }
                });
    }

    /**
     * Plain shortage confirmation; the standard AlertDialog buttons close the dialog themselves,
     * and only the positive button commits.
     */
    private void showOutStockDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否确认缺货？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 什么也不干
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commit(1);
            }
        });
        builder.show();
    }

    /**
     * Custom dialog that cannot be cancelled, so only its two buttons close it. The layout's left
     * button is relabeled as confirm and the right as cancel. The trimmed input must equal
     * configValue exactly; on a mismatch a toast is shown and the dialog stays open. The window is
     * resized after show() to full width and wrap-content height, and it sits at the bottom of the
     * screen.
     */
    private void showNewOutStockDialog(final String configValue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_out_stock, null);
        final ScanableEditText scanableEditText = (ScanableEditText) view.findViewById(R.id.edtCartonNo);
        Button leftButton = (Button) view.findViewById(R.id.leftButton);
        Button rightButton = (Button) view.findViewById(R.id.rightButton);
        leftButton.setText("确定");
        rightButton.setText("取消");

        builder.setView(view);
        builder.setTitle("缺货密码");
        builder.setCancelable(false);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = scanableEditText.getEditableText().toString().trim();
                if(password.equals(configValue)){
                if (null != outStockDialog) {
                    outStockDialog.dismiss();
                }
                commit(1);
                }else{
                    shortToast("缺货密码验证错误！");
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != outStockDialog) {
                    outStockDialog.dismiss();
                }
            }
        });
        outStockDialog = builder.show();
        Window window = outStockDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Copies boxNumbers into a new list and sums their quantities. Whole-box totals are packRate ×
     * box count; loose-piece totals are the edited per-box quantities.
     */
    private void commit(final int commitType) {
        if (boxNumbers != null) {
            List<BoxInfo> boxSet = new ArrayList<>();
            int totalQty = 0;
            for (BoxInfo boxInfo : boxNumbers) {
                boxSet.add(boxInfo);
                totalQty += boxInfo.getQty();
            }
            kwRealTimeUpdate(boxSet, totalQty);
        }
    }

    /**
     * Posts the task number, system number, total quantity, sourceType and boxes. On success it
     * reads an optional "taskNo" from the JSON body; a parse failure only shows a toast and still
     * returns RESULT_OK and finishes. On error the screen stays open with its lists intact, so the
     * user can retry.
     */
    private void kwRealTimeUpdate(final List<BoxInfo> boxSet, int totalQty) {
        TaskBean taskBean = new TaskBean(taskNo, taskSysNo, totalQty, sourceType, boxSet);
        mApiWrapper.kwRealTimePickCommit(taskBean).compose(new RedirectResponseTransformer<String>())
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
                        KWToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        String resultTaskNo = "";
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject result = JSONObject.parseObject(s);
                                resultTaskNo = result.getString("taskNo");
                            }
                        } catch (Exception e) {
                            KWToastUtil.showShortToast(e.getMessage());
                        }


                        Intent intent = new Intent();
                        intent.putExtra(DATA, (Serializable) boxNumbers);
                        intent.putExtra("resultTaskNo", resultTaskNo);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
    }

    /**
     * Information-only warning whose message depends on idType; its button just closes it.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.tip_info));
        if (idType == 1) {
            builder.setMessage(getString(R.string.tip_info_content));
        } else {
            builder.setMessage(getString(R.string.tip_info_content2));
        }
        builder.setPositiveButton(getString(R.string.i_know), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Builds the header row with one weighted TextView per title and disables pull-to-refresh and
     * load-more on the list. Titles and weights must have the same length, or the screen closes.
     */
    private void initTableFeature() {
        // 设置表头
        LinearLayout mLinearLayout = new LinearLayout(this);
        mLinearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.tablerow_height)));
        mLinearLayout.setBackgroundColor(getResources().getColor(R.color.table_header_background));
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLinearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.divider_drawable));
        mLinearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING
                | LinearLayout.SHOW_DIVIDER_MIDDLE
                | LinearLayout.SHOW_DIVIDER_END);

        String[] titles = getTitleStringArray();
        int[] weight = getTitleWeightArrayEx();

        int len = titles.length;
        // The two arrays branch on different idType tests, so any idType other than 1 or 2 gives 3
        // titles but 2 weights and ends here. Example: idType 3 produces this mismatch and closes
        // the screen.
        if (len != weight.length) {
            shortToast(getString(R.string.err_data));
            finish();
            return ;
        }
        for (int i = 0; i < len; i++) {
            TextView col = new TextView(this);
            col.setText(titles[i]);
            col.setGravity(Gravity.CENTER);
            mLinearLayout.addView(col, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight[i]));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.dividerColor))
                        .size(1)
                        .build());
        mRecyclerView.addHeaderView(mLinearLayout);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * Creates a new adapter over the shared dataSets each time; deleting a row calls this again so
     * every row is rebound with its new position.
     */
    private void initTableView() {
        mRecyclerView.removeAllViews();

        if (idType == 1) {
            tableAdapter = new TableAdapter(dataSets, getTitleStringArray().length);
        } else {
            tableAdapter = new TableAdapter(dataSets, getTitleStringArray().length, EDITABLE_INDEX);
        }
        mRecyclerView.setAdapter(tableAdapter);
    }

    /**
     * Weights 4:2:1 (box, quantity, operation) for loose pieces, 4:1 (box, operation) otherwise;
     * the header and every row cell use the same weights, so columns line up.
     */
    private int[] getTitleWeightArrayEx() {
        if (idType == 2) {
            return new int[]{4, 2, 1};
        }
        return new int[]{4, 1};
    }

    private String[] getTitleStringArray() {
        if (idType == 1) {
            return new String[]{getString(R.string.box_num), getString(R.string.btn_operator)};
        }
        return new String[]{getString(R.string.box_num), getString(R.string.goods_num), getString(R.string.btn_operator)};
    }

    /**
     * dataSets and boxNumbers are kept parallel: row i describes BoxInfo i, and additions and
     * deletions touch both at the same index. boxNumbers is what gets submitted and returned.
     */
    private List<String[]> dataSets = new ArrayList<>();
    private ArrayList<BoxInfo> boxNumbers = new ArrayList<>(dataSets.size());
    private TableAdapter tableAdapter;

    /**
     * Holds the row LinearLayout whose children are the cells in column order.
     */
    class TableViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView = null;

        public TableViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView;
        }
    }

    /**
     * Row text comes from dataSets and editable quantities from the activity's boxNumbers. An
     * editableIndex of -1 means the table has no editable column.
     */
    private class TableAdapter extends RecyclerView.Adapter<TableViewHolder> {
        private List<String[]> dataSets = null;
        private int editableIndex = -1;
        private int column;

        public TableAdapter(List<String[]> dataSets, int column) {
            this.dataSets = dataSets;
            this.column = column;
        }

        public TableAdapter(List<String[]> dataSets, int column, int editableIndex) {
            this.dataSets = dataSets;
            this.column = column;
            this.editableIndex = editableIndex;
        }

        /**
         * Builds one horizontal row of `column` cells. The editable column becomes a numeric
         * ScanableEditText and the other columns become TextViews.
         */
        @Override
        public TableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout rootView = new LinearLayout(OutPickBoxOffLineActivity.this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.tablerow_height));
            rootView.setLayoutParams(lp);
            rootView.setOrientation(LinearLayout.HORIZONTAL);
            rootView.setDividerDrawable(getResources().getDrawable(R.drawable.divider_drawable));
            rootView.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING
                    | LinearLayout.SHOW_DIVIDER_MIDDLE
                    | LinearLayout.SHOW_DIVIDER_END);
            for (int i = 0; i < column; i++) {
                if (i == editableIndex) {
                    ScanableEditText et = new ScanableEditText(OutPickBoxOffLineActivity.this);
                    et.setGravity(Gravity.CENTER);
                    et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    int[] weight = getTitleWeightArrayEx();
                    rootView.addView(et,
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight[i]));
                } else {
                    TextView col = new TextView(OutPickBoxOffLineActivity.this);
                    col.setGravity(Gravity.CENTER);
                    int[] weight = getTitleWeightArrayEx();
                    rootView.addView(col,
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight[i]));
                }
            }
            return new TableViewHolder(rootView);
        }

        /**
         * Recycled edit fields still carry the TextWatcher of their previous row, stored as a tag
         * under R.id.mRecyclerView. It is removed before setText, or setText would write this
         * row's quantity into another BoxInfo. The new watcher captures this position and stores
         * each parsed edit in boxNumbers before refreshing the picked counter.
         */
        @Override
        public void onBindViewHolder(TableViewHolder holder, final int position) {
            for (int i = 0; i < column; i++) {
                String[] data = dataSets.get(position);
                if (data != null) {
                    View view = holder.rootView.getChildAt(i);
                    if (i == editableIndex) {
                        ScanableEditText et = (ScanableEditText) view;
                        Object oldWatcher = et.getTag(R.id.mRecyclerView);
                        if (oldWatcher instanceof TextWatcher) {
                            et.removeTextChangedListener((TextWatcher) oldWatcher);
                        }
                        et.setText(String.valueOf(boxNumbers.get(position).getQty()));
                        TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                boxNumbers.get(position).setQty(Utils.getIntFromString(s.toString()));
                                setHadPickNum(getEditableCount());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        };
                        et.addTextChangedListener(watcher);
                        et.setTag(R.id.mRecyclerView, watcher);
                    } else {
                        TextView tv = (TextView) view;
                        tv.setText(data[i]);
                    }

                    // The last cell is the operation cell. Confirming the delete removes the same
                    // index from both lists, recomputes the counter (summed quantity when there is
                    // an editable column, box count otherwise) and rebuilds the adapter so that
                    // the captured positions are renewed.
                    if (i == column - 1) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(OutPickBoxOffLineActivity.this);
                                builder.setTitle("提示");
                                builder.setMessage("是否删除该包裹？");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dataSets.remove(position);
                                        boxNumbers.remove(position);
                                        if (editableIndex != -1) {
                                            setHadPickNum(getEditableCount());
                                        } else {
                                            setHadPickNum(boxNumbers.size());
                                        }
                                        initTableView();
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                builder.show();
                            }
                        });
                    }
                }
            }
        }

        /**
         * Sums the quantities over all BoxInfo records. For loose pieces this is the picked total
         * compared against needPickBoxNum.
         */
        public int getEditableCount() {
            int count = 0;
            if (boxNumbers != null) {
                for (BoxInfo boxInfo : boxNumbers) {
                    count += boxInfo.getQty();
                }
            }
            return count;
        }

        /**
         * True as soon as any box has quantity 0; used to block loose-piece shortage and submit.
         */
        public boolean isHaveEmptyBox() {
            if (boxNumbers != null) {
                for (BoxInfo boxInfo : boxNumbers) {
                    if (boxInfo.getQty() == 0) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Row count comes from dataSets, which must stay the same length as boxNumbers for binding
         * to work.
         */
        @Override
        public int getItemCount() {
            return dataSets.size();
        }
    }
}
