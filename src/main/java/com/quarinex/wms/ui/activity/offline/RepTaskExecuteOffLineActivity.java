/*
 * Drives an offline replenishment screen that walks through one task group's task list, one task
 * per page, with currentIndex as the shared position. For each task the operator scans the source
 * location, then the SKU, then enters box and piece counts, then scans the destination; the
 * enter-key listener moves focus from field to field and locks each field once it checks out.
 * Confirming re-checks those inputs, requires the computed total to reach the planned quantity,
 * and submits the single task to the server. On success the task is dropped from the preview copy,
 * appended to the execute model and the next task is shown; after the last one the collected model
 * goes to the completion screen. A general SKU code passed at launch is resolved by the server to
 * choose the starting task.
 */
package com.quarinex.wms.ui.activity.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.model.request.RepTaskExecuteModel;
import com.quarinex.wms.model.response.InnerRepTaskResponseModel;
import com.quarinex.wms.model.response.OutSkuCheckResponseModel;
import com.quarinex.wms.model.response.RepTaskListBean;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.activity.inner.RepTableViewActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.Utils;

import java.util.List;
import java.util.Locale;

import rx.Subscriber;

public class RepTaskExecuteOffLineActivity extends BaseActivity {

    /**
     * Extra keys; both launchers put the same model under INTENT_TAG and INTENT_TAG_FORPRE, and
     * the second is read into mPreTaskResponseModel, the list shown by the task browser and shrunk
     * by deletePreTask.
     */
    private static final String INTENT_TAG = "PTEA_INTENT_TAG";
    private static final String INTENT_TAG_FORPRE = "INTENT_TAG_FORPRE";
    private static final String GENERAL_SKU_CODE_TAG = "GENERAL_SKU_CODE_TAG";

    @BindView(R.id.repLotNoTextView)
    TextView mRepLotNoTextView;
    @BindView(R.id.skuNoTextView)
    TextView mSkuNoTextView;
    @BindView(R.id.fromLocationNoTextView)
    TextView mFromLocationNoTextView;
    @BindView(R.id.toLocationNoTextView)
    TextView mToLocationNoTextView;
    @BindView(R.id.boxQtyEditText)
    ScanableEditText boxQtyEditText;
    @BindView(R.id.partQtyEditText)
    ScanableEditText partQtyEditText;
    @BindView(R.id.totalQtyTextView)
    TextView totalQtyTextView;
    @BindView(R.id.skuNameTextView)
    TextView mSkuNameTextView;
    @BindView(R.id.indexTextView)
    TextView mIndexTextView;

    @BindView(R.id.skuNoEditText)
    ScanableEditText mSkuNoEditText;
    @BindView(R.id.fromLocationNoEditText)
    ScanableEditText mFromLocationNoEditText;
    @BindView(R.id.toLocationNoEditText)
    ScanableEditText mToLocationNoEditText;
    @BindView(R.id.tv_pack_rate)
    TextView tv_pack_rate;
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;

    @BindView(R.id.tv_groupNo)
    TextView tv_groupNo;
    @BindView(R.id.tvBoxQty)
    TextView tvBoxQty;
    @BindView(R.id.tvSingleQty)
    TextView tvSingleQty;
    @BindView(R.id.tvTotalQty)
    TextView tvTotalQty;
    /**
     * Codes of the task on screen, set by initViewWithBean; a SKU scan is accepted if it equals
     * skuCode or skuPdNo, or one entry of the comma-separated boxCode.
     */
    private String skuCode, skuPdNo, boxCode;

    InnerRepTaskResponseModel mInnerRepTaskResponseModel = null;
    InnerRepTaskResponseModel mPreTaskResponseModel = null;
    /**
     * Built fresh for each task in initViewWithBean, given its destination by the destination scan
     * and filled in by checkcompletedNum; gotoNext appends it to mExecuteModel and nulls it.
     */
    RepTaskExecuteModel.PdaRepTaskSimpleDtoListBean currentTaskBean = null;
    RepTaskExecuteModel mExecuteModel = new RepTaskExecuteModel();
    String generalSkuCode = null;
    /**
     * Zero-based position in the task list; shown to the user as currentIndex + 1 over the list
     * size.
     */
    private int currentIndex = 0;

    /**
     * One listener for all five inputs that branches on the view id, giving the scan order source
     * location, SKU, box count, piece count, destination; an empty entry only shows a toast and
     * keeps focus where it is.
     */
    private ScanableEditText.OnEnterClickedListener mOnEnterClickedListener = new ScanableEditText.OnEnterClickedListener() {
        @Override
        public void onEnterClick(View v) {
            ScanableEditText et = (ScanableEditText) v;
            String text = et.getText().toString().trim();
            if (TextUtils.isEmpty(text))  {
                shortToast("请输入或扫描数据");
                return;
            }
            int id = v.getId();
            if (id == R.id.fromLocationNoEditText) {
                // A matching source location locks the field and moves to the SKU; a wrong one
                // stays editable and is selected so the next scan replaces it.
                if (Utils.localInputCheck(et, mFromLocationNoTextView)) {
                    mSkuNoEditText.requestFocus();
                    mFromLocationNoEditText.setEnabled(false);
                } else {
                    shortToast("储位错误，请重新扫描");
                    mFromLocationNoEditText.selectAll();
                }
            } else if (id == R.id.skuNoEditText) {
                String editText = et.getEditableText().toString();
                // For example, with boxCode "B1,B2" a scan of "B2" matches; a null boxCode skips
                // the box check and only the two SKU codes are compared.
                boolean hasEqual =(boxCode!=null&&boxCodeIsHave(boxCode, editText)) || (editText.equals(skuCode) || editText.equals(skuPdNo));
                if (hasEqual) {
                    boxQtyEditText.requestFocus();
                    mSkuNoEditText.setEnabled(false);
                } else {
                    shortToast("商品错误，请重新扫描");
                    mSkuNoEditText.selectAll();
                }
            } else if (id == R.id.boxQtyEditText) {
                // The count fields are not validated here; the text watcher keeps the total up to
                // date and checkcompletedNum checks it on confirm.
                partQtyEditText.requestFocus();
            } else if (id == R.id.partQtyEditText) {
                mToLocationNoEditText.requestFocus();
            } else if (id == R.id.toLocationNoEditText) {
                if (Utils.localInputCheck(et, mToLocationNoTextView)) {
                    // Storing the verified destination on currentTaskBean is what later lets
                    // onRightClick pass its destination check, so the confirm button is enabled
                    // only on this path.
                    currentTaskBean.setToLocationCode(text);
                    mRightButton.setEnabled(true);
                    mRightButton.requestFocus();
                    mToLocationNoEditText.setEnabled(false);
                } else {
                    mToLocationNoEditText.selectAll();
                    shortToast("实际目的储位和原目的储位不一致");
                }
            }
        }
    };

    /**
     * Without a general SKU code, initView starts at the first task in the list.
     */
    public static void launchActivity(Activity activity, InnerRepTaskResponseModel responseModel) {
        Intent intent = new Intent(activity, RepTaskExecuteOffLineActivity.class);
        intent.putExtra(INTENT_TAG, responseModel);
        intent.putExtra(INTENT_TAG_FORPRE, responseModel);
        activity.startActivity(intent);
    }

    /**
     * With a general SKU code, initView asks the server which SKU it belongs to and opens the
     * matching task.
     */
    public static void launchActivityWithTask(Activity activity, InnerRepTaskResponseModel responseModel, String generalSkuCode) {
        Intent intent = new Intent(activity, RepTaskExecuteOffLineActivity.class);
        intent.putExtra(INTENT_TAG, responseModel);
        intent.putExtra(INTENT_TAG_FORPRE, responseModel);
        intent.putExtra(GENERAL_SKU_CODE_TAG, generalSkuCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resets the inputs, then repeats the general-code lookup if one is held.
        clearUiForNewSku();
        if (generalSkuCode != null) {
            mSkuNoEditText.setText(generalSkuCode);
            initViewsWithSkuGeneralCode(generalSkuCode);
        }
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle extras = intent.getExtras();
        // With no extras the model fields and generalSkuCode keep their defaults.
        if (extras == null) {
            return;
        }
        mInnerRepTaskResponseModel = (InnerRepTaskResponseModel) extras.getSerializable(INTENT_TAG);
        mPreTaskResponseModel = (InnerRepTaskResponseModel) extras.getSerializable(INTENT_TAG_FORPRE);
        generalSkuCode = extras.getString(GENERAL_SKU_CODE_TAG);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_offline_rep_task_execute;
    }

    @Override
    protected void initView() {
        // Views must be bound before any of them is touched below.
        ButterKnife.bind(this);
        mLeftButton.setText("任务浏览");
        mRightButton.setText("补货确认");
        mRepLotNoTextView.setText(mInnerRepTaskResponseModel.getRepTaskGroup().getRepLotNo());
        tv_groupNo.setText(mInnerRepTaskResponseModel.getRepTaskGroup().getTaskGroupNo());
        // Clearing first puts the inputs in a known state before either path fills the task
        // details.
        clearUiForNewSku();
        if (generalSkuCode != null) {
            mSkuNoEditText.setText(generalSkuCode);
            initViewsWithSkuGeneralCode(generalSkuCode);
        } else {
            initViewWithBean(mInnerRepTaskResponseModel.getRepTaskList().get(currentIndex));
        }
    }

    /**
     * The confirm button stays disabled until the destination is verified. Quantities are reset to
     * "0" instead of empty, and once the text watcher is attached it recomputes the total from
     * them. Focus starts on the source location, the first step of the scan order.
     */
    private void clearUiForNewSku() {
        mRightButton.setEnabled(false);
        mSkuNoEditText.setEnabled(true);
        mFromLocationNoEditText.setEnabled(true);
        boxQtyEditText.setEnabled(true);
        partQtyEditText.setEnabled(true);
        mToLocationNoEditText.setEnabled(true);

        mSkuNoEditText.setText("");
        mFromLocationNoEditText.setText("");
        boxQtyEditText.setText("0");
        partQtyEditText.setText("0");
        mToLocationNoEditText.setText("");

        mFromLocationNoEditText.requestFocus();
    }

    /**
     * Sends the scanned code to the server SKU check. A successful reply yields a SKU code that
     * hitSkuCode maps to a task index, and that task is then shown. On error the server message is
     * shown and the scan is selected for rescanning. The progress dialog opened in onStart is
     * dismissed on completion or on error.
     */
    private void initViewsWithSkuGeneralCode(String skuCode) {
        mApiWrapper.outCheckSku(skuCode, null).compose(new RedirectResponseTransformer<OutSkuCheckResponseModel>())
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
                shortToast(e.getMessage());
                mSkuNoEditText.selectAll();
            }

            @Override
            public void onNext(OutSkuCheckResponseModel skuCheckResponseModel) {
                currentIndex = hitSkuCode(skuCheckResponseModel.getSkuCode());
                if (-1 == currentIndex) {
                    shortToast("商品错误，请重新扫描");
                    mSkuNoEditText.selectAll();
                    return;
                }
                initViewWithBean(mInnerRepTaskResponseModel.getRepTaskList().get(currentIndex));
            }
        });
    }

    /**
     * Returns the index of the first task whose SKU code equals the argument, or -1 for a null or
     * empty list or no match; TextUtils.equals also tolerates null codes.
     */
    private int hitSkuCode(String skuCode) {
        List<RepTaskListBean> repTaskLists = mInnerRepTaskResponseModel.getRepTaskList();
        if (repTaskLists == null || repTaskLists.size() == 0) {
            return -1;
        }
        for (int i = 0; i < repTaskLists.size(); i++) {
            if (TextUtils.equals(repTaskLists.get(i).getSkuCode(), skuCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Splits the planned quantity into whole boxes and loose pieces using the pack rate, treating
     * a rate of 0 as 1. Example: qty 25 with pack rate 12 gives 2 boxes and 1 piece; with pack
     * rate 0 it gives 25 boxes and 0 pieces.
     */
    private void initViewWithBean(final RepTaskListBean bean) {
        mIndexTextView.setText(String.format(Locale.CHINA, "%d/%d 页", (currentIndex + 1), mInnerRepTaskResponseModel.getRepTaskList().size()));
        currentTaskBean = new RepTaskExecuteModel.PdaRepTaskSimpleDtoListBean();
        currentTaskBean.setSkuCode(bean.getSkuCode());

        skuPdNo = bean.getSkuPdNo();
        boxCode = bean.getBoxCode();
        skuCode = bean.getSkuCode();

        mSkuNoTextView.setText(bean.getSkuPdNo());
        mFromLocationNoTextView.setText(bean.getFromLocationCode());
        mToLocationNoTextView.setText(bean.getToLocationCode());
        tvBoxQty.setText(String.valueOf(bean.getQty() / (bean.getPackRate() == 0 ? 1 : bean.getPackRate())));
        tvSingleQty.setText(String.valueOf(bean.getQty() % (bean.getPackRate() == 0 ? 1 : bean.getPackRate())));
        tvTotalQty.setText(String.valueOf(bean.getQty()));
        mSkuNameTextView.setText(bean.getSkuName());
        tv_pack_rate.setText(String.valueOf(bean.getPackRate() == 0 ? 1 : bean.getPackRate()));

    }

    /**
     * The preview entry must be removed using the task at currentIndex before the index is
     * incremented, otherwise the next task's entry would be removed.
     */
    private void gotoNext() {
        // delete pre task
        //1.完成任务将完成的任务删除
        deletePreTask(mInnerRepTaskResponseModel.getRepTaskList().get(currentIndex));
        // delete the current one
        mExecuteModel.getPdaRepTaskSimpleDtoList().add(currentTaskBean);
        currentTaskBean = null;

        // The pre-increment moves to the next task. Once the last task has been confirmed the
        // screen hands the confirmed tasks on to the completion screen and finishes.
        if (++currentIndex >= mInnerRepTaskResponseModel.getRepTaskList().size()) {// 完成全部任务
            KWToastUtil.showShortToast("补货完成！");
            // The group number is set on the execute model once, just before it is handed to the
            // completion screen.
            mExecuteModel.getPdaRepTaskGroupSimpleDto().setTaskGroupSysNo(mInnerRepTaskResponseModel.getRepTaskGroup().getTaskGroupSysNo());
            RepTaskCompleteOffLineActivity.launchActivity(this, mExecuteModel, mInnerRepTaskResponseModel.getRepTaskGroup());
            finish();
        } else {
            clearUiForNewSku();
            initViewWithBean(mInnerRepTaskResponseModel.getRepTaskList().get(currentIndex));
        }
    }

    /**
     * Removes the first task with the same sku code from the preview task list.
     */
    private void deletePreTask(RepTaskListBean bean) {

        // Stopping right after the remove means the for-each iterator is never advanced over the
        // changed list, and at most one entry is removed even if several tasks share the SKU code.
        for (RepTaskListBean b : mPreTaskResponseModel.getRepTaskList()) {
            if (b.getSkuCode().equals(bean.getSkuCode())) {
                mPreTaskResponseModel.getRepTaskList().remove(b);
                break;
            }
        }
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return false;
    }

    @Override
    protected void initListener() {
        // The same listener serves all five fields and tells them apart by view id; the watcher is
        // attached only to the two count fields, which are the inputs to the total.
        mFromLocationNoEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mSkuNoEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        boxQtyEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        partQtyEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mToLocationNoEditText.setOnEnterClickedListener(mOnEnterClickedListener);

        boxQtyEditText.addTextChangedListener(mTextWatcher);
        partQtyEditText.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getActivityTitle() {
        return "补货任务执行";
    }

    @OnClick(R.id.leftButton)
    public void onLeftClick() {
        // Shows the preview model, which loses one entry for each task confirmed so far.
        RepTableViewActivity.launchActivity(this, mPreTaskResponseModel);
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    @OnClick(R.id.rightButton)
    public void onRightClick() {
        // Re-checks all three scans in order because a field can be edited again after an error;
        // each failure re-enables, focuses and selects the field at fault and stops.
        if (!Utils.localInputCheck(mFromLocationNoEditText, mFromLocationNoTextView)) {
            longToast("请扫描验证源储位");
            mFromLocationNoEditText.setEnabled(true);
            mFromLocationNoEditText.requestFocus();
            mFromLocationNoEditText.selectAll();
            return;
        }
        String editText = mSkuNoEditText.getEditableText().toString();
        // Unlike the enter path, empty text is rejected here explicitly, since no earlier check
        // guards this route.
        boolean hasEqual = !TextUtils.isEmpty(editText) && ((boxCode!=null&&boxCodeIsHave(boxCode, editText)) || (editText.equals(skuCode) || editText.equals(skuPdNo)));

        if (!hasEqual) {
            longToast("请扫描验证商品");
            mSkuNoEditText.setEnabled(true);
            mSkuNoEditText.requestFocus();
            mSkuNoEditText.selectAll();
            return;
        }
        // Both the field text and the stored destination are required; the stored value is set
        // only by a successful destination scan.
        if (TextUtils.isEmpty(mToLocationNoEditText.getText().toString()) || TextUtils.isEmpty(currentTaskBean.getToLocationCode())) {
            longToast("请扫描验证实际目的储位");
            mToLocationNoEditText.setEnabled(true);
            mToLocationNoEditText.requestFocus();
            mToLocationNoEditText.selectAll();
            return;
        }
        checkcompletedNum();
    }

    private void checkcompletedNum() {
        // The total is read from the text the watcher computed. Example: pack rate 12 with 2 boxes
        // and 1 piece gives 25, which passes a planned 25; 24 would be refused. A total above the
        // planned quantity is accepted and sent as qtyCompleted.
        int number = Utils.getIntFromString(totalQtyTextView.getText().toString());
        if (number < mInnerRepTaskResponseModel.getRepTaskList().get(currentIndex).getQty()) {
            shortToast("补货数量小于计划量，无法补货");
            return;
        }
        RepTaskListBean repTaskListBean = mInnerRepTaskResponseModel.getRepTaskList().get(currentIndex);
        currentTaskBean.setTaskGroupSysNo(mInnerRepTaskResponseModel.getRepTaskGroup().getTaskGroupSysNo());
        currentTaskBean.setTaskSysNo(repTaskListBean.getTaskSysNo());
        currentTaskBean.setRepLotNo(repTaskListBean.getRepLotNo());
        currentTaskBean.setInventorySysNo(repTaskListBean.getInventorySysNo());
        currentTaskBean.setToLotNo(repTaskListBean.getToLotNo());
        currentTaskBean.setSkuName(repTaskListBean.getSkuName());
        currentTaskBean.setQty(repTaskListBean.getQty());
        currentTaskBean.setCompanyCode(repTaskListBean.getCompanyCode());
        currentTaskBean.setCompanyName(repTaskListBean.getCompanyName());
        currentTaskBean.setWhName(repTaskListBean.getWhName());
        currentTaskBean.setWhNo(repTaskListBean.getWhNo());
        currentTaskBean.setQtyCompleted(number);
        // The confirm button is disabled in onStart so that a second tap cannot submit the same
        // task again while the request runs. On error the counts and the button are re-enabled for
        // another try. On success the counts are locked and gotoNext moves to the next task.
        mApiWrapper.kwSingleTaskComplete(currentTaskBean).compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                        mRightButton.setEnabled(false);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        shortToast(e.getMessage());
                        dismissProgressDialog();
                        boxQtyEditText.setEnabled(true);
                        partQtyEditText.setEnabled(true);
                        boxQtyEditText.requestFocus();
                        mRightButton.setEnabled(true);
                    }

                    @Override
                    public void onNext(String o) {
                        boxQtyEditText.setEnabled(false);
                        partQtyEditText.setEnabled(false);
                        gotoNext();
                    }
                });
    }

    /**
     * Splits on commas and requires an exact match with no trimming, so in "B1, B2" the second
     * entry is " B2" and a scan of "B2" does not match it.
     */
    private boolean boxCodeIsHave(String boxCodes, String editText) {
        String[] boxCodeArray = boxCodes.split(",");
        for (int j = 0; j < boxCodeArray.length; j++) {
            if (boxCodeArray[j].equals(editText)) {
                return true;
            }
        }
        return false;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String boxQty = boxQtyEditText.getText().toString().trim();
            String partQty = partQtyEditText.getText().toString().trim();
            if (TextUtils.isEmpty(boxQty)) {
                boxQtyEditText.setText("0");
                boxQtyEditText.setSelection(boxQtyEditText.length());
            }
            if (TextUtils.isEmpty(partQty)) {
                partQtyEditText.setText("0");
                partQtyEditText.setSelection(partQtyEditText.length());
            }

            int packRate = Utils.getIntFromString(tv_pack_rate.getText().toString().trim());
            totalQtyTextView.setText(String.valueOf(Utils.getIntFromString(boxQty) * packRate + Utils.getIntFromString(partQty)));

        }
    };

    @Override
    protected void initData() {

    }
}
