/*
 * Walks a picker through a list of outbound pick tasks, one task per screen. The task group and
 * task list arrive as a serialized model in the launching intent. initData skips the leading tasks
 * that are already in status 4, then configure shows the current task. The picker scans the
 * location and the product code, and the product code is verified by the server. The picked amount
 * then comes either from the box-scanning activity, returned in onActivityResult, or from the
 * quantity field, which commits through kwRealTimeUpdate. A shortage goes through sendReqWhPsw and
 * an optional password dialog. gotoNext records the result, moves the shared index and either
 * shows the next task or opens the completion screen.
 */
package com.quarinex.wms.ui.activity.outwh;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.wms.R;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.model.request.BoxInfo;
import com.quarinex.wms.model.request.TaskBean;
import com.quarinex.wms.model.response.OutSkuCheckResponseModel;
import com.quarinex.wms.model.response.PickTaskOutResponseModel;
import com.quarinex.wms.model.response.TaskGroupBean;
import com.quarinex.wms.model.response.TaskListBean;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.activity.offline.OutPickBoxOffLineActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.AudioUtils;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;

@SuppressWarnings("uncheckd")
public class OutPickExecuteActivity extends BaseActivity {

    /**
     * Request code for the box-scanning activity; onActivityResult acts only on results that carry
     * this code.
     */
    public static final int REQ_CODE = 0x1001;
    /**
     * Intent extra key; skip2PickingActivity writes the model under it and obtainParam reads it
     * back.
     */
    public static final String PICK_TASK_OUT_RESPONSE_MODEL = "pickTaskOutResponseModel";
    /**
     * Copied from the task group. In initView the value 7 shows the quantity field and hides the
     * shortage button. In configure it also picks the label set, and Utils.isNotXSXS(sourceType)
     * chooses between the box path and the typed-quantity path.
     */
    private int sourceType;
    /**
     * Copied from the task group in obtainParam. When idType is 1, the box activity is given
     * getIQtyOrdered instead of getQtyOrdered.
     */
    private int isIdBroke, idType;
    private PickTaskOutResponseModel pickTaskOutResponseModel;
    @BindView(R.id.et_loc)
    ScanableEditText et_loc;
    @BindView(R.id.et_pro_num)
    ScanableEditText et_pro_num;
    @BindView(R.id.et_picked_num)
    ScanableEditText et_picked_num;
    @BindView(R.id.indexTextView)
    TextView indexTextView;
    @BindView(R.id.tv_pro_name)
    TextView tv_pro_name;
    @BindView(R.id.tv_pack_rate)
    TextView tv_pack_rate;
    @BindView(R.id.tv_bar_code)
    TextView tv_bar_code;
    @BindView(R.id.tv_loc)
    TextView tv_loc;
    @BindView(R.id.tv_pro_num)
    TextView tv_pro_num;
    @BindView(R.id.tv_need_pick_num)
    TextView tv_need_pick_num;
    @BindView(R.id.tvSkuPdNo)
    TextView tvSkuPdNo;
    @BindView(R.id.tvLotNo)
    TextView tvLotNo;
    @BindView(R.id.tv_00)
    TextView tv_00;
    @BindView(R.id.tv_10)
    TextView tv_10;
    @BindView(R.id.tv_11)
    TextView tv_11;
    @BindView(R.id.tv_groupNo)
    TextView tv_groupNo;
    @BindView(R.id.tv_01)
    TextView tv_01;
    @BindView(R.id.tv_21)
    TextView tv_21;
    @BindView(R.id.ll_discrete_area)
    LinearLayout ll_discrete_area;
    @BindView(R.id.packRateLinear)
    LinearLayout packRateLinear;
    @BindView(R.id.leftButton) Button mLeftButton;
    @BindView(R.id.rightButton) Button mRightButton;
    /**
     * Index into taskList of the task on screen. initData sets it to the first unfinished task,
     * and gotoNext increments it.
     */
    private int currentIndex;
    /**
     * pickedNum is the quantity sent for the current task; it comes from the box total or the
     * typed field and goes back to 0 in gotoNext. totalSize is the size of taskList, cached in
     * obtainParam.
     */
    private int pickedNum, totalSize;
    private TaskBean taskBean;
    private List<TaskListBean> taskList;
    private TaskListBean currentTaskListBean;
    private TaskGroupBean taskGroup;
    private List<TaskBean> listTaskBean;
    /**
     * Boxes picked for the current task. The shortage button sets it to null, kwRealTimeUpdate
     * turns null into an empty list before committing, and gotoNext stores it as JSON on the task
     * and clears it.
     */
    private List<BoxInfo> boxInfoList;
    /**
     * Kept so that the password dialog's own buttons can dismiss it.
     */
    private AlertDialog outStockDialog;
    @BindView(R.id.llSkuPdNo) LinearLayout llSkuPdNo;
    @BindView(R.id.llLotNo) LinearLayout llLotNo;

    /**
     * Starts this activity with the model stored under PICK_TASK_OUT_RESPONSE_MODEL.
     */
    public static void skip2PickingActivity(Context context, PickTaskOutResponseModel pickTaskOutResponseModel) {
        Intent intent = new Intent(context, OutPickExecuteActivity.class);
        intent.putExtra(OutPickExecuteActivity.PICK_TASK_OUT_RESPONSE_MODEL, pickTaskOutResponseModel);
        context.startActivity(intent);
    }

    /**
     * Rejects any null intent, null model, null group, null list or empty list by showing an error
     * toast and finishing. Otherwise it copies the group settings that the other methods branch
     * on.
     */
    @Override
    protected void obtainParam(Intent intent) {
        if (intent != null) {
            pickTaskOutResponseModel = (PickTaskOutResponseModel) intent.getSerializableExtra(PICK_TASK_OUT_RESPONSE_MODEL);
            if (pickTaskOutResponseModel != null) {
                taskGroup = pickTaskOutResponseModel.getTaskGroup();
                taskList = pickTaskOutResponseModel.getTaskList();
                // totalSize is assigned inside the condition only after the null checks pass. For
                // example, a list of 3 tasks sets totalSize to 3 and continues.
                if (taskGroup == null || taskList == null || (totalSize = taskList.size()) == 0) {
                    shortToast(getString(R.string.err_data));
                    finish();
                } else {
                    isIdBroke = taskGroup.getIsIdBroke();
                    sourceType = taskGroup.getSourceType();
                    idType = taskGroup.getIdType();
                }
            } else {
                shortToast(getString(R.string.err_data));
                finish();
            }
        } else {
            shortToast(getString(R.string.err_data));
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_picking;
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected void beforeContentView() {

    }

    /**
     * With sourceType 7, the quantity field is visible and the shortage button is hidden; every
     * other value does the opposite.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLeftButton.setText(R.string.task_scan);
        mRightButton.setText(R.string.goods_lack);
        mRightButton.setVisibility(sourceType == 7 ? View.GONE : View.VISIBLE);
        et_picked_num.setVisibility(sourceType==7?View.VISIBLE:View.GONE);
    }

    @Override
    protected void initListener() {
        // Enter on the location field: if the location check passes, the field is locked and focus
        // moves to the product field; otherwise an error is shown on the location field.
        et_loc.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
            @Override
            public void onEnterClick(View v) {
                if (Utils.localInputCheck(et_loc, tv_loc)) {
                    et_loc.setEnabled(false);
                    et_pro_num.requestFocus();
                    AudioUtils.getInstance().successAudio();
                } else {
                    KwErrorUtils.kwErrorHandle(et_loc, getString(R.string.loc_err));
                }
            }
        });
        et_pro_num.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
            @Override
            public void onEnterClick(android.view.View v) {
                // The location check runs again here, so a product scan is refused until the
                // location is valid.
                if (Utils.localInputCheck(et_loc, tv_loc)) {
                    // Sends the scanned code and the current task's expected SKU to the server for
                    // verification.
                    mApiWrapper.outCheckSku(et_pro_num.getText().toString().trim(), currentTaskListBean.getSkuCode())
                            .compose(new RedirectResponseTransformer<OutSkuCheckResponseModel>())
                            .subscribe(new Subscriber<OutSkuCheckResponseModel>(){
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
                                    KwErrorUtils.kwErrorHandle(et_pro_num, e.getMessage());
                                }

                                @Override
                                public void onNext(OutSkuCheckResponseModel model) {
                                    Utils.getIntFromString(tv_need_pick_num.getText().toString());
                                    int type = model.getType();
                                    // A result of type 2 means a whole-box code. It is refused
                                    // with a toast asking the picker to unpack and scan, but only
                                    // when sourceType fails isNotXSXS.
                                    if(2==type&&!Utils.isNotXSXS(sourceType)){
                                        longToast("不允许扫整箱码拣货，请拆箱扫码");
                                    }else if (model.getSkuCode().equals(tv_pro_num.getText().toString().trim())) {
                                        //sku校验通过,可以拣货
                                        if (Utils.isNotXSXS(sourceType)) {
                                            // Box numbers are stored as a JSON string on the task.
                                            // The box activity is started for a result under
                                            // REQ_CODE, and that result comes back through
                                            // onActivityResult.
                                            List<String> boxNoList = JSONArray.parseArray(currentTaskListBean.getBoxNoList(), String.class);
                                            OutPickBoxOffLineActivity.skip2OutPickBoxActivity(OutPickExecuteActivity.this,
                                                    idType==1?currentTaskListBean.getIQtyOrdered():currentTaskListBean.getQtyOrdered(),
                                                    currentTaskListBean.getSourceType(), idType, currentTaskListBean.getPackRate(), boxNoList, REQ_CODE, currentTaskListBean);
                                        }else{
                                            // On the typed-quantity path, the entered number is
                                            // parsed and written back in numeric form before the
                                            // picker confirms it.
                                            int curPickNum = Utils.getIntFromString(et_picked_num.getText().toString());
                                            et_picked_num.setText(String.valueOf(curPickNum));
                                        }
                                        // Locking the product field matters: in kwRealTimeUpdate,
                                        // a product field that is still enabled counts as
                                        // unverified and blocks the commit.
                                        et_picked_num.selectAll();
                                        et_picked_num.requestFocus();
                                        et_pro_num.setEnabled(false);
                                    } else {
                                        KwErrorUtils.kwErrorHandle(et_pro_num, getString(R.string.pro_err));
                                    }
                                }
                            });
                }else{
                    KwErrorUtils.kwErrorHandle(et_loc, getString(R.string.loc_err));
                }
            }
        });

        // Enter on the quantity field compares it with the displayed required amount. With 10
        // required: 10 commits normally, 12 is refused, 6 starts the shortage flow, and -1 is
        // refused.
        et_picked_num.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
            @Override
            public void onEnterClick(android.view.View v) {
                int needpickedNum =  Utils.getIntFromString(tv_need_pick_num.getText().toString());
                int inpGunBoxNum = Utils.getIntFromString(et_picked_num.getText().toString());
                if(inpGunBoxNum<0){
                    KwErrorUtils.kwErrorHandle(et_picked_num, "输入数量必须大于等于0!");
                }else if(inpGunBoxNum==needpickedNum){
                    kwRealTimeUpdate(0);
                }else if(inpGunBoxNum>needpickedNum){
                    KwErrorUtils.kwErrorHandle(et_picked_num, "输入数量大于应拣数量，请重新输入");
                }else if(inpGunBoxNum<needpickedNum){
                    // 即时扣减
                    sendReqWhPsw();
                }
            }
        });

        // Opens the task table view, passing the group settings and the whole task list.
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutTaskTableViewActivity.launchActivity(OutPickExecuteActivity.this,sourceType,idType,isIdBroke,(ArrayList<TaskListBean>) taskList);
            }
        });

        // Clears the boxes so that a shortage commit sends an empty box list, then starts the
        // shortage flow.
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxInfoList = null;
                sendReqWhPsw();
            }
        });
    }

    /**
     * Reads the shortage setting for the user's default warehouse. If configSwitch is non-zero, a
     * password dialog checks against configValue; if it is 0, a plain confirmation is shown. Both
     * paths end in kwRealTimeUpdate(1).
     */
    private void sendReqWhPsw(){
        mApiWrapper.checkPswByWhNo(UserManager.getInstance().getUserModel().getDefaultWh().getWhNo())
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
                                   dismissProgressDialog();
                                   KWToastUtil.showShortToast(e.getMessage());
                               }

                               @Override
                               public void onNext(String s) {
                                   JSONObject json = JSONObject.parseObject(s);
                                   if(0!=json.getIntValue("configSwitch")){
                                       //需要输入密码
                                       String pswdCode = json.getString("configValue");
                                       showNewOutStockDialog(pswdCode);
                                   }else{
                                       showOutStockDialog();
                                   }
                               }
                           }
                );
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. The trimmed input must
     * equal the code from the server: a match dismisses the dialog and commits as a shortage, and
     * a mismatch shows a toast and leaves the dialog open.
     */
    private void  showNewOutStockDialog(final String pswdCode){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View outStockView = LayoutInflater.from(this).inflate(R.layout.dialog_out_stock,null);
        final ScanableEditText edtCartonNo = (ScanableEditText) outStockView.findViewById(R.id.edtCartonNo);
        Button leftButton= (Button)outStockView.findViewById(R.id.leftButton);
        Button rightButton= (Button)outStockView.findViewById(R.id.rightButton);
        leftButton.setText("确定");
        rightButton.setText("取消");
        builder.setView(outStockView);
        builder.setTitle("缺货密码");
        builder.setCancelable(false);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pswdInput = edtCartonNo.getEditableText().toString().trim();
                if(pswdInput.equals(pswdCode)){
                    if(outStockDialog!=null){
                        outStockDialog.dismiss();
                    }
                    kwRealTimeUpdate(1);
                }else{
                    shortToast("缺货密码验证错误！");
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(outStockDialog!=null){
                    outStockDialog.dismiss();
                }
            }
        });

        // The window is set after showing to full width and wrap-content height, anchored to the
        // bottom of the screen.
        outStockDialog = builder.show();
        Window  window = outStockDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Confirming commits the task as a shortage with flag 1; cancelling leaves the task as it was.
     */
    private void showOutStockDialog() {
        new android.app.AlertDialog.Builder(this)
                .setTitle("缺货")
                .setMessage("确认储位无此商品！？做缺货差异处理？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        kwRealTimeUpdate(1);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 将本地task及下一单task更新至view上，并重置控件属性
     */
    private void gotoNext() {
        // Marks the current task as picked (status 4) and stores the quantity and box JSON on it.
        // The per-task state is then reset before the next task loads.
        currentTaskListBean.setQtyPicked(pickedNum);
        currentTaskListBean.setTaskStatus(4);
        currentTaskListBean.setBoxNoListStr(JSONObject.toJSONString(boxInfoList));
        boxInfoList = null;
        pickedNum = 0;
        // With 3 tasks, leaving index 2 makes the index 3, which is not below 3, so the completion
        // screen opens. Leaving index 0 instead shows "2/3 页".
        if (++currentIndex >= totalSize) {
            OutCompleteActivity.skip2OutCompleteActivity(this, pickTaskOutResponseModel);
            finish();
        } else {
            indexTextView.setText(String.format(Locale.CHINA, "%d/%d 页", currentIndex + 1, totalSize));
            configure();
        }
    }

    @Override
    protected void initData() {
        // Scans from the first task and stops at the first one not in status 4, so currentIndex
        // ends on it. For statuses [4, 4, 1], the index becomes 2 and the screen shows "3/3 页".
        listTaskBean = new ArrayList<>(taskList.size());
        for (TaskListBean item : taskList) {
            currentIndex = taskList.indexOf(item);
            if (item.getTaskStatus() == 4) {
                List<BoxInfo> boxsData = JSONArray.parseArray(item.getBoxNoListStr(), BoxInfo.class);
                TaskBean taskBean = new TaskBean(item.getTaskNo(), item.getTaskSysNo(), item.getQtyPicked(), item.getTaskStatus(), boxsData);
                listTaskBean.add(taskBean);
            } else {
                break;
            }
        }
        // If every task is already in status 4, the completion screen opens at once instead of a
        // pick screen.
        if (!listTaskBean.isEmpty() && listTaskBean.size() == taskList.size()) {
            OutCompleteActivity.skip2OutCompleteActivity(this, pickTaskOutResponseModel);
            finish();
        } else {
            indexTextView.setText(String.format(Locale.CHINA, "%d/%d 页", currentIndex + 1, totalSize));
            configure();
        }
    }

    @Override
    protected String getActivityTitle() {
        // The group's idType is passed only when isIdBroke is 1; otherwise 0 is passed.
        return Utils.getTitle(getString(R.string.task_execute),sourceType,taskGroup.getIsIdBroke() == 1?taskGroup.getIdType():0);
    }

    /**
     * 重置控件属性
     */
    private void configure() {
        // Loads the task at currentIndex, clears and re-enables the input fields, and returns
        // focus to the location field so each task starts with a location scan.
        currentTaskListBean = taskList.get(currentIndex);
        et_pro_num.setText("");
        et_picked_num.setText("");
        et_loc.setText("");
        et_loc.setEnabled(true);
        et_pro_num.setEnabled(true);
        et_loc.requestFocus();
        // Source types 8, 7, 9 and 18 each relabel the two header rows and fill the partner value;
        // any other value leaves the labels as they were.
        switch (sourceType) {
            case 8:
                tv_00.setText(R.string.tv_platform);
                tv_10.setText(R.string.tv_warehouse);
                tv_11.setText(Utils.getStringValueFromServerData(currentTaskListBean.getToWhNo()));
                break;
            case 7:
                tv_00.setText(R.string.packing_station);
                tv_10.setText(R.string.tv_carriers);
                tv_11.setText(Utils.getStringValueFromServerData(currentTaskListBean.getCarrierId()));
                break;
            case 9:
                tv_00.setText(R.string.packing_station);
                tv_10.setText(R.string.tv_supplier);
                tv_11.setText(Utils.getStringValueFromServerData(currentTaskListBean.getVendorCode()));
                break;
            case 18:
                tv_00.setText(R.string.tv_platform);
                tv_10.setText(R.string.tv_stores);
                tv_11.setText(Utils.getStringValueFromServerData(currentTaskListBean.getShopNo()));
                break;
            default:
        }
        tv_groupNo.setText(currentTaskListBean.getTaskGroupNo());
        tv_01.setText(currentTaskListBean.getToLocationNo());
        tv_21.setText(currentTaskListBean.getWaveNo());
        tv_loc.setText(currentTaskListBean.getFromLocationNo());
        tv_pro_num.setText(currentTaskListBean.getSkuCode());
        // The required amount shown here is always getQtyOrdered. The quantity-field handler
        // compares against this text.
        tv_need_pick_num.setText(String.valueOf(currentTaskListBean.getQtyOrdered()));
        tv_pro_name.setText(currentTaskListBean.getSkuName());
        // The pack rate row is shown only for source types that pass isNotXSXS, which are the
        // types using the box path.
        if(Utils.isNotXSXS(sourceType)){
            packRateLinear.setVisibility(View.VISIBLE);
            tv_pack_rate.setText(String.valueOf(currentTaskListBean.getPackRate()));

        }else{
            tv_pack_rate.setText("");
            packRateLinear.setVisibility(View.GONE);
        }
        tv_bar_code.setText(currentTaskListBean.getBarCode());
        // Recomputed locally: the group idType counts only when isIdBroke is 1. The value 1 shows
        // the SKU production number and lot rows.
        final int idType = taskGroup.getIsIdBroke() == 1?taskGroup.getIdType():0;
        if(1==idType){
            // 混齐
            llSkuPdNo.setVisibility(View.VISIBLE);
            llLotNo.setVisibility(View.VISIBLE);
            tvSkuPdNo.setText(currentTaskListBean.getSkuPdNo());
            tvLotNo.setText(currentTaskListBean.getFromLotNo());
        }else{
            llSkuPdNo.setVisibility(View.GONE);
            llLotNo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQ_CODE is handled; a cancelled box scan leaves the task open on
        // screen.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<BoxInfo> boxInfos = (ArrayList<BoxInfo>) data.getSerializableExtra("boxsData");
                String taskNo = data.getStringExtra("resultTaskNo");
                // A result whose task number differs from the task on screen is ignored, and so is
                // a null task number.
                if (!currentTaskListBean.getTaskNo().equals(taskNo)) {
                    return;
                }
                // The box quantities are summed: boxes of 4 and 6 give pickedNum 10. The method
                // then advances through gotoNext without calling kwRealTimeUpdate. A null box list
                // does nothing.
                if (boxInfos != null) {
                    boxInfoList = new ArrayList<>();
                    int sumPcikNum = 0;
                    for (BoxInfo boxInfo : boxInfos) {
                        boxInfoList.add(boxInfo);
                        sumPcikNum += boxInfo.getQty();
                    }
                    pickedNum = sumPcikNum;
                    gotoNext();
                }
            }
        }
    }


    ///////////////////////////即时扣减开始
    /**
     * 即时扣减
     */
    private void kwRealTimeUpdate(int missGoodsFlag) {
        // Flag 0 is a normal commit and requires a valid location plus a product code that passed
        // verification, meaning the product field is non-empty and locked. Flag 1 is a shortage
        // and skips both checks.
        if(0==missGoodsFlag){
            //缺货标志，则不做下列验证
            if (!Utils.localInputCheck(et_loc, tv_loc)) {
                KwErrorUtils.kwErrorHandle(et_loc, getString(R.string.loc_err));
                return;
            }
            Editable proNumEdit = et_pro_num.getEditableText();
            if (TextUtils.isEmpty(proNumEdit.toString()) || et_pro_num.isEnabled()) {
                KwErrorUtils.kwErrorHandle(et_pro_num, getString(R.string.pro_err));
                return;
            }
        }
        // The commit always sends a list, empty if no boxes were collected.
        if(boxInfoList==null){
            boxInfoList = new ArrayList<> ();
        }
        // Only the typed-quantity path reads the field here; source types that pass isNotXSXS send
        // the current pickedNum as it stands.
        if(!Utils.isNotXSXS(sourceType)){
            final int piackedNum = Utils.getIntFromString(et_picked_num.getText().toString());
            pickedNum =  piackedNum;
        }
        // Builds the commit from the current task's numbers, the picked quantity, sourceType and
        // the box list.
        taskBean = new TaskBean(currentTaskListBean.getTaskNo(), currentTaskListBean.getTaskSysNo(), pickedNum, sourceType, boxInfoList);
        mApiWrapper.kwRealTimePickCommit(taskBean)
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
                        dismissProgressDialog();
                        KwErrorUtils.kwErrorHandle(et_pro_num, e.getMessage());
                    }

                    @Override
                    public void onNext(String res) {
                        // A non-empty reply for a different task number is dropped without
                        // advancing. An empty reply advances. A reply that fails to parse shows
                        // its error and still advances.
                        try {
                            if(!TextUtils.isEmpty(res)){
                                JSONObject jsonObj =  JSONObject.parseObject(res);
                                if(!currentTaskListBean.getTaskNo().equals(jsonObj.getString("taskNo"))){
                                    return;
                                }
                            }
                        }catch (Exception e){
                            KWToastUtil.showShortToast(e.getMessage());
                        }
                        gotoNext();
                    }
                });
    }
    ///////////////////////////即时扣减结束
}
