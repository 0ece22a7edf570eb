/*
 * Drives a handheld-scanner workflow that walks an operator through each planned move task in a
 * received task group, one task per page. Each scanned field is checked in a fixed order: source
 * location, SKU, completed quantity, destination location, and then the destination container when
 * one is planned. Each step disables its own field and enables the next, so the later steps assume
 * the earlier ones passed. Confirmed values collect in currentTaskBean, which gotoNext appends to
 * mExecuteModel. After the last task, the filled model goes to MoveTaskCompleteActivity and this
 * screen finishes.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.model.request.MoveTaskExecuteModel;
import com.quarinex.wms.model.response.InnerMoveTaskResponseModel;
import com.quarinex.wms.model.response.OutSkuCheckResponseModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import java.util.Locale;

import rx.Subscriber;

public class MoveTaskExecuteActivity extends BaseActivity {

    /**
     * Extra key shared by launchActivity, which writes the task group, and obtainParam, which
     * reads it back.
     */
    private final static String INTENT_TAG = "MTEA_INTENT_TAG";

    @BindView(R.id.indexTextView)
    TextView mIndexTextView;
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.moveNoTextView)
    TextView mMoveNoTextView;
    @BindView(R.id.fromLocationNoTextView)
    TextView mFromLocationNoTextView;
    @BindView(R.id.fromLocationNoEditText)
    ScanableEditText mFromLocationNoEditText;
    @BindView(R.id.skuNoTextView)
    TextView mSkuNoTextView;
    @BindView(R.id.skuNoEditText)
    ScanableEditText mSkuNoEditText;
    @BindView(R.id.qtyOrderedTextView)
    TextView mQtyOrderedTextView;
    @BindView(R.id.qtyCompletedEditText)
    ScanableEditText mQtyCompletedEditText;
    @BindView(R.id.toLocationNoTextView)
    TextView mToLocationNoTextView;
    @BindView(R.id.toLocationNoEditText)
    ScanableEditText mToLocationNoEditText;
    @BindView(R.id.toLpnNoTextView)
    TextView mToLpnNoTextView;
    @BindView(R.id.toLpnNoEditText)
    ScanableEditText mToLpnNoEditText;
    @BindView(R.id.skuNameTextView)
    TextView mSkuNameTextView;
    /**
     * Accumulates one confirmed bean per finished task, in page order, for handing to the
     * completion screen.
     */
    MoveTaskExecuteModel mExecuteModel = new MoveTaskExecuteModel();
    /**
     * Planned task group read from the intent; stays null when no extras arrive, in which case
     * initViewWithIndex shows nothing.
     */
    InnerMoveTaskResponseModel mInnerMoveTaskResponseModel = null;
    /**
     * Result bean for the current page, filled one step at a time; gotoNext sets it to null after
     * appending it, and initViewWithIndex replaces it on the next page.
     */
    MoveTaskExecuteModel.TaskListBean currentTaskBean = null;
    /**
     * Zero-based position in the planned task list; it selects both the displayed task and the
     * task whose TaskSysNo is copied in gotoNext.
     */
    private int currentIndex = 0;

    /**
     * One listener serves all five scan fields and dispatches on the view id, so a new scan field
     * needs its own case here as well as a registration in initListener.
     */
    private ScanableEditText.OnEnterClickedListener mOnEnterClickedListener = new ScanableEditText.OnEnterClickedListener() {
        @Override
        public void onEnterClick(View view) {
            ScanableEditText const_edit = (ScanableEditText) view;
            final String inputStr = const_edit.getText().toString().trim();
            switch (view.getId()) {
                case R.id.fromLocationNoEditText: {
                    if (TextUtils.isEmpty(inputStr)) {
                        KwErrorUtils.kwErrorHandle(mFromLocationNoEditText, "请输入或扫描源储位");
                        return;
                    }

                    // The source location is accepted only when Utils.localInputCheck approves the
                    // field against the planned-location text view; otherwise the field stays
                    // enabled for a rescan.
                    if (Utils.localInputCheck(const_edit,
                            mFromLocationNoTextView)) {
                        currentTaskBean.setFromLocationNo(inputStr);
                        mFromLocationNoEditText.setEnabled(false);
                        mSkuNoEditText.setEnabled(true);
                        mSkuNoEditText.requestFocus();
                    } else {
                        KwErrorUtils.kwErrorHandle(mFromLocationNoEditText, "储位错误，请重新扫描");
                    }
                    break;
                }
                case R.id.skuNoEditText: {
                    // Reads the source field again so an SKU scan cannot go ahead while that field
                    // is empty.
                    String fromLocationNo = mFromLocationNoEditText.getEditableText().toString().trim();
                    if (TextUtils.isEmpty(fromLocationNo)) {
                        KwErrorUtils.kwErrorHandle(mFromLocationNoEditText, "请输入或扫描源储位");
                        return;
                    }

                    if (TextUtils.isEmpty(inputStr)) {
                        KwErrorUtils.kwErrorHandle(mSkuNoEditText, "请输入或扫描商品");
                        return;
                    }

                    // The server resolves the scanned input, and onNext compares the resolved code
                    // with the planned SKU. This lets a scanned barcode match even when it differs
                    // from the SKU code text.
                    mApiWrapper
                            .outCheckSku(inputStr, currentTaskBean.getSkuCode())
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
                                    // On failure the SKU field stays enabled, so the operator can
                                    // simply scan again.
                                    shortToast(e.getMessage());
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onNext(OutSkuCheckResponseModel model) {
                                    // Compares against the planned SKU shown on screen; only a
                                    // match stores the code, which the destination-location step
                                    // later requires to be non-null.
                                    if (mSkuNoTextView.getText().toString().equals(model.getSkuCode())) {
                                        currentTaskBean.setSkuCode(model.getSkuCode());
                                        mSkuNoEditText.setEnabled(false);
                                        mQtyCompletedEditText.setEnabled(true);
                                        mQtyCompletedEditText.requestFocus();
                                    } else {
                                        shortToast("商品错误，请重新扫描");
                                        mSkuNoEditText.selectAll();
                                    }
                                }
                            });
                    break;
                }
                case R.id.qtyCompletedEditText: {
                    String skuCode = mSkuNoEditText.getEditableText().toString().trim();
                    if (TextUtils.isEmpty(skuCode)) {
                        KwErrorUtils.kwErrorHandle(mSkuNoEditText, "请输入或扫描商品");
                        return;
                    }
                    // Empty input is rejected, and so is any input that Utils.getIntFromString
                    // turns into 0, such as "0".
                    if (TextUtils.isEmpty(inputStr)
                            || Utils.getIntFromString(inputStr) == 0) {
                        KwErrorUtils.kwErrorHandle(mQtyCompletedEditText, "请输入正确的实际数量");
                        return;
                    }

                    int qtyInt = Utils.getIntFromString(inputStr);
                    int qtyOrder = Utils.getIntFromString(mQtyOrderedTextView.getText()
                            .toString());

                    // With a planned quantity of 10, entering 12 stops here, while entering 8
                    // passes unless the move source is 3.
                    if (qtyInt > qtyOrder) {
                        longToast("移动数量大于计划量，无法移动");
                        return;
                    }

                    // For move source 3, only a quantity equal to the plan is accepted, so 8 of 10
                    // is refused.
                    if (3 == mInnerMoveTaskResponseModel.getTaskGroup()
                            .getMoveSource() && qtyInt != qtyOrder) {
                        longToast("库内返架: 移动数量不等计划数量，无法移动。");
                        return;
                    }

                    currentTaskBean.setQtyCompleted(Utils.getIntFromString(inputStr));
                    mQtyCompletedEditText.setEnabled(false);
                    mToLocationNoEditText.setEnabled(true);
                    mToLocationNoEditText.requestFocus();
                    break;
                }
                case R.id.toLocationNoEditText: {
                    // Stops the destination step unless the SKU step has stored a verified code in
                    // the current bean.
                    if (currentTaskBean == null || currentTaskBean.getSkuCode() == null) {
                        KwErrorUtils.kwErrorHandle(mSkuNoEditText, "请先扫描校验商品");
                        return;
                    }

                    // A destination equal to the confirmed source, for example A-01 scanned for
                    // both, is refused before any server call.
                    if (inputStr.equals(currentTaskBean.getFromLocationNo())) {
                        KwErrorUtils.kwErrorHandle(mToLocationNoEditText, "不允许实际储位和源储位一致");
                        return;
                    }

                    // The server check uses the planned task's type, SKU, lot and company, not the
                    // values the operator scanned.
                    InnerMoveTaskResponseModel.TaskListBean bean = mInnerMoveTaskResponseModel.getTaskList().get(currentIndex);

                    mApiWrapper.toLocationCheck(inputStr,
                            bean.getTaskType(),
                            bean.getSkuCode(),
                            bean.getFromLotNo(),
                            bean.getCompanyNo())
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
                                    shortToast(e.getMessage());
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onNext(String s) {
                                    currentTaskBean.setToLocationNo(inputStr);
                                    mToLocationNoEditText.setEnabled(false);
                                    if (TextUtils.isEmpty(mToLpnNoTextView
                                            .getText().toString())) {
                                        mMiddleButton.setVisibility(View.VISIBLE);
                                        mMiddleButton.requestFocus();
                                    } else {
                                        mToLpnNoEditText.setEnabled(true);
                                        mToLpnNoEditText.requestFocus();
                                    }
                                }
                            });
                    break;
                }
                case R.id.toLpnNoEditText:
                    // The scanned container must exactly equal the planned one after trimming;
                    // there is no server call for this step.
                    if (inputStr
                            .equals(mToLpnNoTextView.getText()
                                    .toString())) {
                        // 如果输入容器号需要校验
                        currentTaskBean.setToLpnNo(inputStr);
                        mToLpnNoEditText.setEnabled(false);
                        mMiddleButton.setVisibility(View.VISIBLE);
                        mMiddleButton.requestFocus();
                    } else {
                        KwErrorUtils.kwErrorHandle(mToLpnNoEditText,
                                "输入的目的容器不正确，请检查！");
                    }
                    break;
            }
        }
    };

    /**
     * Passes the task group as a Serializable extra, so InnerMoveTaskResponseModel has to stay
     * serializable.
     */
    public static void launchActivity(Activity activity, InnerMoveTaskResponseModel model) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_TAG, model);
        intent.setClass(activity, MoveTaskExecuteActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // The cast is unchecked; a missing key leaves the model null.
        mInnerMoveTaskResponseModel = (InnerMoveTaskResponseModel) bundle.getSerializable(INTENT_TAG);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_move_task_execute;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Binding must come first because every later line uses the bound views; only the middle
        // button is used, as the confirm button.
        ButterKnife.bind(this);
        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.GONE);
        mMiddleButton.setText("移动确认");
        initViewWithIndex(currentIndex);
    }

    /**
     * Does nothing past the end of the list or without a model. Otherwise it shows the planned
     * values for one task and resets the scan fields. For example, index 1 of 5 tasks shows "2/5
     * 页".
     */
    private void initViewWithIndex(int index) {
        if (mInnerMoveTaskResponseModel == null || mInnerMoveTaskResponseModel.getTaskList() == null || index >= mInnerMoveTaskResponseModel.getTaskList().size()) {
            return;
        }
        InnerMoveTaskResponseModel.TaskListBean bean = mInnerMoveTaskResponseModel.getTaskList().get(index);
        mIndexTextView.setText(String.format(Locale.CHINA, "%d/%d 页", index + 1, mInnerMoveTaskResponseModel.getTaskList().size()));
        // A new bean for each page keeps the already-appended beans in mExecuteModel unchanged.
        currentTaskBean = new MoveTaskExecuteModel.TaskListBean();

        mMoveNoTextView.setText(mInnerMoveTaskResponseModel.getTaskGroup().getMoveNo());
        mFromLocationNoTextView.setText(bean.getFromLocationNo());
        // For move source 3, the source location is filled in and confirmed automatically, and
        // focus starts at the SKU field.
        if (3 == mInnerMoveTaskResponseModel.getTaskGroup()
                .getMoveSource()) {
            // 如果是库内返架,源储位自动填充号扫描并校验
            mFromLocationNoEditText.setText(bean.getFromLocationNo());
            currentTaskBean.setFromLocationNo(bean.getFromLocationNo());
            mFromLocationNoEditText.setEnabled(false);
            mSkuNoEditText.setEnabled(true);
            mSkuNoEditText.requestFocus();
        } else {
            mFromLocationNoEditText.setText("");
            mFromLocationNoEditText.setEnabled(true);
            mFromLocationNoEditText.requestFocus();
        }
        mSkuNoTextView.setText(bean.getSkuCode());
        mQtyOrderedTextView.setText(String.valueOf(bean.getQtyOrdered()));
        mToLocationNoTextView.setText(bean.getToLocationNo());
        mToLpnNoTextView.setText(bean.getToLpnNo());

        mSkuNameTextView.setText(bean.getSkuName());
        mSkuNoEditText.setText("");
        mQtyCompletedEditText.setText("");
        mToLocationNoEditText.setText("");
        mToLpnNoEditText.setText("");
        // Hidden until the last required step passes; the LPN field stays disabled until the
        // destination location is approved.
        mMiddleButton.setVisibility(View.GONE);
        mToLpnNoEditText.setEnabled(false);
    }

    // 完成移动任务
    private void gotoNext() {
        // Needs at least one destination value in the bean; the check reads the bean, not the text
        // fields.
        if (TextUtils.isEmpty(currentTaskBean.getToLocationNo()) &&
                TextUtils.isEmpty(currentTaskBean.getToLpnNo())) {
            shortToast("实际目的储位和实际目的容器至少填一项");
            return;
        }
        // Marks the bean with status 4 and links it to its planned task by TaskSysNo before it is
        // stored.
        currentTaskBean.setTaskStatus(4);
        currentTaskBean.setTaskSysNo(mInnerMoveTaskResponseModel.getTaskList()
                .get(currentIndex).getTaskSysNo());
        mExecuteModel.getTaskList().add(currentTaskBean);
        currentTaskBean = null;

        // With 3 tasks, currentIndex 2 is the last page, so the group number is set and the
        // completion screen opens. Lower indexes advance to the next page instead.
        if (currentIndex >= mInnerMoveTaskResponseModel.getTaskList().size() - 1) {
            mExecuteModel.getTaskGroup().setTaskGroupSysNo(mInnerMoveTaskResponseModel.getTaskGroup().getTaskGroupSysNo());
            // 生成提交数据
            MoveTaskCompleteActivity.launchActivity(this,
                    mExecuteModel,
                    mInnerMoveTaskResponseModel);
            // Finishing after the launch removes this screen, so returning from the completion
            // screen does not land on a used task page.
            finish();
        } else {
            initViewWithIndex(++currentIndex);
        }
    }

    @Override
    protected void initListener() {
        // Every scan field must be registered here, or pressing Enter on it does nothing.
        mFromLocationNoEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mSkuNoEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mQtyCompletedEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mToLocationNoEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mToLpnNoEditText.setOnEnterClickedListener(mOnEnterClickedListener);
    }

    @Override
    protected String getActivityTitle() {
        return "移动任务执行";
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected boolean enableHomeAsUpAction() {
        // No up-navigation; together with the empty onBackPressed below, the only way off this
        // screen is through completion.
        return false;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Confirm checks the text in each field rather than each step's stored result. It checks that
     * the source, SKU, quantity and destination fields are non-empty and that the quantity is
     * non-zero. When a container is planned, the container field must also match it, and then
     * gotoNext runs.
     */
    @OnClick(R.id.middleButton)
    public void onClick() {
        // 提交
        String srcLocation = mFromLocationNoEditText.getText().toString();
        if (TextUtils.isEmpty(srcLocation)) {
            KwErrorUtils.kwErrorHandle(mFromLocationNoEditText,
                    "请校验源储位");
            return;
        }
        String skuTxt = mSkuNoEditText.getText().toString();
        if (TextUtils.isEmpty(skuTxt)) {
            KwErrorUtils.kwErrorHandle(mSkuNoEditText,
                    "请校验商品");
            return;
        }
        String qtyCompletedStr = mQtyCompletedEditText.getEditableText()
                .toString().trim();
        if (TextUtils.isEmpty(qtyCompletedStr) || Utils.getIntFromString(qtyCompletedStr) == 0) {
            KwErrorUtils.kwErrorHandle(mQtyCompletedEditText,
                    "请输入正确的实际数量");
            return;
        }

        String toLocationNo = mToLocationNoEditText.getText().toString();
        if (TextUtils.isEmpty(toLocationNo)) {
            KwErrorUtils.kwErrorHandle(mToLocationNoEditText,
                    "请校验目的储位");
            return;
        }

        // The container check runs only when a destination container is planned; with no plan, any
        // text in the LPN field is ignored.
        if (!TextUtils.isEmpty(mToLpnNoTextView.getText().toString())) {
            String toLpnNo = mToLpnNoEditText.getEditableText().toString()
                    .trim();
            if (!toLpnNo.equals(mToLpnNoTextView.getText().toString())) {
                KwErrorUtils.kwErrorHandle(mToLpnNoEditText,
                        "输入的目的容器不正确，请检查！");
                return;
            }
        }
        gotoNext();
    }

}
