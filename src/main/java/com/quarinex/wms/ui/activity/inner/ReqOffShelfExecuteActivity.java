/*
 * Runs one replenishment off-shelf task on a scanner screen. initData parses the JSON string that
 * launchActivity puts in the intent and fills the read-only plan and source-stock views.
 * onEnterClick then takes the operator through scanning the source location, the product and the
 * destination in that order, disabling the location and product fields once accepted and gating
 * each step on the value the previous one set. mTextWatcher keeps the off-shelf total in step with
 * the box and single quantity fields, and the two buttons call reqCommit, which checks that total
 * against the plan before posting it. The steps share state only through fromLocationNo, barCode,
 * destination and requestUuid.
 */
package com.quarinex.wms.ui.activity.inner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.wms.R;
import com.quarinex.wms.model.response.OutSkuCheckResponseModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import java.util.UUID;

import rx.Subscriber;

/**
 * 补货下架明细页面
 */
public class ReqOffShelfExecuteActivity extends BaseActivity implements ScanableEditText.OnEnterClickedListener, View.OnClickListener {

    /**
     * Bottom action buttons: initView labels the left one for direct replenishment and the right
     * one for tray replenishment and hides the middle one, and onClick maps them to commit types 1
     * and 2.
     */
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    /**
     * Scan inputs, filled in the order location, product, destination; an Enter press in any of
     * them goes to onEnterClick.
     */
    @BindView(R.id.edtOffLocation)
    ScanableEditText edtOffLocation;
    @BindView(R.id.edtBarCode)
    ScanableEditText edtBarCode;
    @BindView(R.id.edtContainer)
    ScanableEditText edtContainer;

    @BindView(R.id.tvTaskNo)
    TextView tvTaskNo;      // 任务单号
    @BindView(R.id.tvOffLocation)
    TextView tvOffLocation; // 下架库位
    @BindView(R.id.tvBarCode)
    TextView tvBarCode;     // 条码
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;     // 品名
    @BindView(R.id.tvCompany)
    TextView tvCompany;     // 货主
    @BindView(R.id.tvPackRate)
    TextView tvPackRate;    // 一箱多少个
    @BindView(R.id.tvBatchNo)
    TextView tvBatchNo;     // 批号
    @BindView(R.id.tvABC)
    TextView tvABC;         // ABC
    @BindView(R.id.tvBoxQtyPlan)
    TextView tvBoxQtyPlan;  //计划箱数量
    @BindView(R.id.tvSingleQtyPlan)
    TextView tvSingleQtyPlan; //计划单品数量
    @BindView(R.id.tvTotalQtyPlan)
    TextView tvTotalQtyPlan; //计划总数量
    @BindView(R.id.tvTotalQtyOff)
    TextView tvTotalQtyOff; //下架总数量
    /**
     * Off-shelf quantities in whole boxes and loose units; both feed mTextWatcher, which writes
     * their combined unit count into tvTotalQtyOff.
     */
    @BindView(R.id.edtBoxQtyOff)
    ScanableEditText edtBoxQtyOff;
    @BindView(R.id.edtSingleQtyOff)
    ScanableEditText edtSingleQtyOff;
    @BindView(R.id.tvAllocated)
    TextView tvAllocated; //分配量
    @BindView(R.id.llRecLoc)
    LinearLayout llRecLoc; //推荐库位栏
    @BindView(R.id.tvRecLoc)
    TextView tvRecLoc;      //推荐库位
    @BindView(R.id.tvBoxQtySource)
    TextView tvBoxQtySource; //源储位箱数量
    @BindView(R.id.tvSingleQtySource)
    TextView tvSingleQtySource; //源储位单品数量
    @BindView(R.id.tvTotalQtySource)
    TextView tvTotalQtySource; //源储位总数量

    /**
     * Read from the launch JSON key "sysNo" and sent with the commit; fastjson's getLongValue
     * yields 0 when the key is absent.
     */
    private long taskSysNo;         // 任务编号
    /**
     * A value of 2 makes initData hide the direct button and the recommended location row.
     */
    private int repType;            // 补货类型
    /**
     * Set only after the scanned location matches the planned one; a non-empty value is the
     * precondition for the product scan.
     */
    private String fromLocationNo;  // 下架位置
    /**
     * Set from the server's product lookup when its SKU code matches skuCode; the container scan
     * refuses to proceed while this is empty.
     */
    private String barCode;         // 条码
    /**
     * Generated once in initData and sent with every commit attempt, so a retry after a failed
     * commit carries the same value.
     */
    private String requestUuid;
    /**
     * Expected SKU from the launch JSON; while it is null no product scan can match.
     */
    private String skuCode;         // 货号
    /**
     * Scanned storage location or container; it is only set when barCode is already present, so
     * reqCommit's emptiness check on it also implies both earlier scans passed.
     */
    private String destination;     // 目的储位

    /**
     * Passes the whole task as a raw JSON string under the "offShelfInfo" extra, which initData
     * parses.
     */
    public static void launchActivity(Context context, String offShelfInfo) {
        Intent intent = new Intent(context, ReqOffShelfExecuteActivity.class);
        intent.putExtra("offShelfInfo", offShelfInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.req_off_shelf_activity_execute;
    }

    @Override
    protected void initView() {
        // Must run before any bound field is touched, because it is what assigns all the view
        // fields from the layout.
        ButterKnife.bind(this);
        mLeftButton.setVisibility(View.VISIBLE);
        mRightButton.setVisibility(View.VISIBLE);
        mMiddleButton.setVisibility(View.GONE);
        mLeftButton.setText("直接补货");
        mRightButton.setText("托盘补货");
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        edtOffLocation.setOnEnterClickedListener(this);
        edtBarCode.setOnEnterClickedListener(this);
        edtContainer.setOnEnterClickedListener(this);
        edtBoxQtyOff.setOnEnterClickedListener(this);
        edtSingleQtyOff.setOnEnterClickedListener(this);

        edtBoxQtyOff.addTextChangedListener(mTextWatcher);
        edtSingleQtyOff.addTextChangedListener(mTextWatcher);

    }

    @Override
    protected void initData() {
        requestUuid = UUID.randomUUID().toString();
        edtOffLocation.requestFocus();
        // 获取参数
        String info = getIntent().getStringExtra("offShelfInfo");
        // Without the extra, every display keeps its layout text and taskSysNo stays 0.
        if (!TextUtils.isEmpty(info)) {
            JSONObject jsonObject = JSON.parseObject(info);
            taskSysNo = jsonObject.getLongValue("sysNo");
            repType = jsonObject.getIntValue("repType");
            skuCode = jsonObject.getString("skuCode");
            tvTaskNo.setText(jsonObject.getString("taskNo"));
            tvOffLocation.setText(jsonObject.getString("fromLocationCode"));
            tvBarCode.setText(jsonObject.getString("barCode"));
            tvSkuName.setText(jsonObject.getString("skuName"));
            tvCompany.setText(jsonObject.getString("companyCode") + " " + jsonObject.getString("companyName"));
            tvBatchNo.setText(jsonObject.getString("fromLotNo"));
            tvABC.setText(jsonObject.getString("abcTag"));
            int qtyAllocated = jsonObject.getIntValue("qtyAllocated");
            // A missing or zero pack rate is treated as 1 so the divisions below cannot divide by
            // zero; every unit then counts as a whole box.
            int packRate = jsonObject.getIntValue("packRate") == 0 ? 1 : jsonObject.getIntValue("packRate");
            tvPackRate.setText(String.valueOf(packRate));
            // Splits the allocated units into full boxes and loose units, e.g. 25 allocated at 12
            // per box shows 2 boxes and 1 single.
            tvBoxQtyPlan.setText(String.valueOf(qtyAllocated / packRate));
            tvSingleQtyPlan.setText(String.valueOf(qtyAllocated % packRate));
            tvTotalQtyPlan.setText(String.valueOf(qtyAllocated));
            if (repType == 2) {
                mLeftButton.setVisibility(View.GONE);
                llRecLoc.setVisibility(View.GONE);
            }
            // Source stock is split the same way, e.g. 30 on hand at 12 per box shows 2 boxes and
            // 6 singles.
            int srcInvQtyOnhand = jsonObject.getIntValue("srcInvQtyOnhand");
            tvBoxQtySource.setText(String.valueOf(srcInvQtyOnhand / packRate));
            tvSingleQtySource.setText(String.valueOf(srcInvQtyOnhand % packRate));
            tvTotalQtySource.setText(String.valueOf(srcInvQtyOnhand));
            tvAllocated.setText(jsonObject.getString("srcInvQtyAllocated"));
            tvRecLoc.setText(jsonObject.getString("recommendedLocation"));
        }
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void obtainParam(Intent intent) {

    }


    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "补货下架";
    }


    @Override
    public void onEnterClick(View v) {
        // All five scan fields share this handler; the view id picks the step.
        String text = ((ScanableEditText) v).getEditableText().toString().trim();
        switch (v.getId()) {
            case R.id.edtOffLocation:
                // 下架库位
                if (!text.equals(tvOffLocation.getText().toString())) {
                    KwErrorUtils.kwErrorHandle(edtOffLocation, "库位不正确，请核实！");
                    return;
                }
                this.fromLocationNo = text;
                edtOffLocation.setEnabled(false);
                edtBarCode.requestFocus();
                break;
            case R.id.edtBarCode:
                // The product scan is refused until a location has been accepted.
                if (TextUtils.isEmpty(fromLocationNo)) {
                    KwErrorUtils.kwErrorHandle(edtOffLocation, "请扫描下架库位");
                    return;
                }
                if (TextUtils.isEmpty(text)) {
                    KwErrorUtils.kwErrorHandle(edtBarCode, "请扫描商品");
                    return;
                }
                // The server resolves the scanned code to a product, and onNext compares that
                // product's SKU with the task's skuCode.
                mApiWrapper.outCheckSku(text, "").compose(new RedirectResponseTransformer<OutSkuCheckResponseModel>())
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
                                // The field stays enabled here, so the operator can rescan after a
                                // failed lookup.
                                KwErrorUtils.kwErrorHandle(edtBarCode, e.getMessage());
                                dismissProgressDialog();
                            }

                            @Override
                            public void onNext(OutSkuCheckResponseModel responseModel) {
                                // Only a matching SKU locks the field and moves on; barCode stores
                                // the server's product number rather than the scanned text.
                                if ((skuCode != null) && skuCode.equals(responseModel.getSkuCode())) {
                                    barCode = responseModel.getSkuPdNo();
                                    edtBarCode.setEnabled(false);
                                    edtBoxQtyOff.requestFocus();
                                } else {
                                    KwErrorUtils.kwErrorHandle(edtBarCode, "商品不正确，请核实！");
                                }
                            }
                        });
                break;
            // The quantity fields only move focus on Enter; their total is kept by mTextWatcher.
            case R.id.edtBoxQtyOff:
                edtSingleQtyOff.requestFocus();
                break;
            case R.id.edtSingleQtyOff:
                edtContainer.requestFocus();
                break;
            case R.id.edtContainer:
                // A destination is accepted only after the product check has set barCode.
                if (TextUtils.isEmpty(barCode)) {
                    KwErrorUtils.kwErrorHandle(edtBarCode, "商品不正确，请核实！");
                    return;
                }
                if (TextUtils.isEmpty(text)) {
                    KwErrorUtils.kwErrorHandle(edtContainer, "储位/容器不能为空！");
                    return;
                }
                this.destination = text;
                mLeftButton.requestFocus();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton:   //直接
                reqCommit(1);
                break;
            case R.id.rightButton:  //托盘
                reqCommit(2);
                break;
        }
    }

    // 下架总数量 = 箱数量 * 箱规 + 单品数量
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read afresh on any change to either, so one watcher serves both.
            String boxqtyOff = edtBoxQtyOff.getText().toString().trim();
            String signleqtyOff = edtSingleQtyOff.getText().toString().trim();
            // An emptied field is reset to "0" with the cursor placed at its end, so neither field
            // is left blank.
            if (TextUtils.isEmpty(boxqtyOff)) {
                edtBoxQtyOff.setText("0");
                edtBoxQtyOff.setSelection(edtBoxQtyOff.length());
            }
            if (TextUtils.isEmpty(signleqtyOff)) {
                edtSingleQtyOff.setText("0");
                edtSingleQtyOff.setSelection(edtSingleQtyOff.length());
            }
            // The pack rate is read back from its display, which initData set to at least 1; e.g.
            // 3 boxes at 12 plus 5 singles gives a total of 41.
            int packrate = Utils.getIntFromString(tvPackRate.getText().toString().trim());
            tvTotalQtyOff.setText(String.valueOf(Utils.getIntFromString(boxqtyOff) * packrate + Utils.getIntFromString(signleqtyOff)));
        }
    };

    /**
     * 提交补货下架，type 1 为直接补货，2 为托盘补货
     */
    public void reqCommit(final int type) {
        // Checks run in order: zero quantity, missing destination, then a shortfall against the
        // plan; the first failure reports its message and stops the commit.
        int totalOffQty = Utils.getIntFromString(tvTotalQtyOff.getText().toString().trim());
        if (totalOffQty == 0) {
            KwErrorUtils.kwErrorHandle(edtBoxQtyOff, "下架数量不能为0");
            return;
        }
        if (TextUtils.isEmpty(destination)) {
            KwErrorUtils.kwErrorHandle(edtContainer, "储位/容器不能为空！");
            return;
        }
        // Picking more than planned is allowed but less is not, e.g. a plan of 25 rejects 24 and
        // accepts 26.
        if (totalOffQty < Utils.getIntFromString(tvTotalQtyPlan.getText().toString())) {
            KwErrorUtils.kwErrorHandle(edtBoxQtyOff, "下架数量不允许小于计划数量");
            return;
        }
        // type is the replenishment mode chosen in onClick, 1 for direct and 2 for tray.
        mApiWrapper.kwRepTaskCommit(requestUuid, taskSysNo, destination, totalOffQty, type).compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                        // The quantity fields stay locked while the request is in flight and are
                        // unlocked only on error; on success the screen closes instead.
                        edtBoxQtyOff.setEnabled(false);
                        edtSingleQtyOff.setEnabled(false);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        KwErrorUtils.kwErrorHandle(edtBoxQtyOff, e.getMessage());
                        edtBoxQtyOff.setEnabled(true);
                        edtSingleQtyOff.setEnabled(true);
                    }

                    @Override
                    public void onNext(String s) {
                        // The activity closes after a successful commit, so requestUuid is not
                        // used again.
                        shortToast("提交成功");
                        finish();
                    }
                });
    }
}
