/*
 * Shows the closing summary for an outbound pick and lets the user mark the task group complete.
 * obtainParam unpacks a PickTaskOutResponseModel from the intent and finishes the screen if any
 * part is missing. The base-class hooks getDataSets, getActivityTitle and initData then build the
 * labelled rows, the title and a locked confirm field from the task group; each guards against a
 * null group. initData also asks the server for the completed quantity and box count and fills
 * those rows in place. The middle button submits completion and closes the screen on success,
 * while the back key is swallowed.
 */
package com.quarinex.wms.ui.activity.outwh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.wms.R;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.model.SimpleKeyValue;
import com.quarinex.wms.model.request.PickCompleteModel;
import com.quarinex.wms.model.request.TaskGroup;
import com.quarinex.wms.model.response.PickTaskOutResponseModel;
import com.quarinex.wms.model.response.TaskGroupBean;
import com.quarinex.wms.model.response.TaskListBean;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.AbstractCompleteActivity;
import com.quarinex.wms.utils.UmHelper;
import com.quarinex.wms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class OutCompleteActivity extends AbstractCompleteActivity {
    /**
     * Intent extra key, shared by skip2OutCompleteActivity when writing and obtainParam when
     * reading.
     */
    public static final String PICK_TASK_OUT_RESPONSE_MODEL = "pickTaskOutResponseModel";
    /**
     * Full response taken from the intent; getDataSets reads its task list for the company name.
     */
    private PickTaskOutResponseModel pickTaskOutResponseModel;
    /**
     * Set by obtainParam and null until then, or if validation fails, which is why the other
     * overrides check it.
     */
    private TaskGroupBean taskGroup;
    /**
     * Only checked for emptiness in obtainParam, so a response without tasks is rejected.
     */
    private List<TaskListBean> taskListBean;

    /**
     * The model is read back with getSerializableExtra and cast, so it has to travel as a
     * serializable extra.
     */
    public static void skip2OutCompleteActivity(Context context, PickTaskOutResponseModel model) {
        Intent it = new Intent(context, OutCompleteActivity.class);
        it.putExtra(PICK_TASK_OUT_RESPONSE_MODEL, model);
        context.startActivity(it);
    }

    @Override
    protected String getMiddleButtonText() {
        return getString(R.string.btn_finish);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        if (taskGroup != null) {
            // The destination location is shown but cannot be edited, and focus moves to the
            // finish button.
            mConfirmEt.setText(taskGroup.getToLocationNo());
            mConfirmEt.setEnabled(false);
            mMiddleButton.requestFocus();
            // The goods-count and box-count rows start with empty values, and this request fills
            // them after the screen is built.
            kwGetCompleteNum();
        }

    }

    @Override
    protected void onMiddleButtonClicked(final View view) {
        // The completion request carries the task group's identifiers plus the signed-in user's
        // name.
        PickCompleteModel pickCompleteLisModel = new PickCompleteModel();
        pickCompleteLisModel.setTaskGroup(new TaskGroup(taskGroup.getSourceType(), taskGroup.getTaskGroupSysNo(), taskGroup.getTaskGroupNo(),
                UserManager.getInstance().getUserModel().getUserName(), taskGroup.getShopNo(), taskGroup.getToWhNo(), taskGroup.getWaveNo()));
        mApiWrapper.kwRealTimePickComplete(pickCompleteLisModel)
                .compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Disabling the clicked button while the request is in flight stops the
                        // same group from being submitted twice.
                        view.setEnabled(false);
                        showProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        view.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the server message is shown and the button is re-enabled so
                        // the user can retry.
                        shortToast(e.getMessage());
                        dismissProgressDialog();
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNext(String s) {
                        UmHelper.trackNative(OutCompleteActivity.this, "pda_picking", "拣货完成");
                        shortToast(getString(R.string.res_commit));
                        // Closing here is the normal way out, because onKeyDown consumes the back
                        // key.
                        finish();
                    }
                });

    }

    @Override
    protected List<SimpleKeyValue<String, String>> getDataSets() {
        // With no task group the list stays empty, which covers the case where obtainParam
        // rejected the intent.
        if (taskGroup == null) {
            return new ArrayList<>();
        }
        // The company name comes from the first task only and stays empty when the task list is
        // empty.
        String businessName = "";
        List<TaskListBean> taskListBeans = pickTaskOutResponseModel.getTaskList();
        if (taskListBeans != null && taskListBeans.size() > 0) {
            businessName = taskListBeans.get(0).getCompanyName();
        }
        List<SimpleKeyValue<String, String>> dataSets = new ArrayList<>();
        // The row layout depends on the source type: 7 and 9 give seven rows ending in packing
        // station, 18 and 8 give nine rows ending in platform, and any other value gives an empty
        // list. For example, type 18 yields batch, task group, dispatch, company, store, types,
        // goods count, box count and platform.
        switch (taskGroup.getSourceType()) {
            case 7:
            case 9:
                dataSets.add(new SimpleKeyValue<>(getString(R.string.batch_number), taskGroup.getWaveNo()));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.task_group_no), taskGroup.getTaskGroupNo()));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.company_name), businessName));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.tv_carriers), taskGroup.getCarrierId()));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.goods_types), String.valueOf(taskGroup.getSkuTypeCount())));
                // Left blank on purpose; kwGetCompleteNum finds this row by its label text and
                // writes the quantity.
                dataSets.add(new SimpleKeyValue<>(getString(R.string.goods_nums), ""));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.packing_station), taskGroup.getToLocationNo()));
                break;
            case 18:
                dataSets.add(new SimpleKeyValue<>(getString(R.string.batch_number), taskGroup.getWaveNo()));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.task_group_no), taskGroup.getTaskGroupNo()));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.dispath_number), taskGroup.getDispatchNo()));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.company_name), businessName));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.store_number), taskGroup.getShopNo()));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.goods_types), String.valueOf(taskGroup.getSkuTypeCount())));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.goods_nums), ""));
                // Types 7 and 9 have no box row, so the box count returned for them is never
                // shown.
                dataSets.add(new SimpleKeyValue<>(getString(R.string.box_number), ""));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.tv_platform), taskGroup.getToLocationNo()));
                break;
            case 8:
                dataSets.add(new SimpleKeyValue<>(getString(R.string.batch_number), taskGroup.getWaveNo()));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.dispath_number), taskGroup.getDispatchNo()));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.company_name), businessName));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.task_group_no), taskGroup.getTaskGroupNo()));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.tv_warehouse), taskGroup.getToWhNo()));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.goods_types), String.valueOf(taskGroup.getSkuTypeCount())));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.goods_nums), ""));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.box_number), ""));
                dataSets.add(new SimpleKeyValue<>(getString(R.string.tv_platform), taskGroup.getToLocationNo()));
                break;
        }

        return dataSets;
    }

    @Override
    protected List<Integer> accentPositions() {
        // Only row 0 is accented, which is the batch number in every layout.
        List<Integer> positions = new ArrayList<>();
        positions.add(0);
        return positions;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // Each failure (no intent, no model, no task group or an empty task list) shows err_data
        // and finishes. The early returns leave the later fields unset.
        if (intent != null) {
            pickTaskOutResponseModel = (PickTaskOutResponseModel) intent.getSerializableExtra(PICK_TASK_OUT_RESPONSE_MODEL);
            if (pickTaskOutResponseModel == null) {
                shortToast(getString(R.string.err_data));
                // finish() does not stop the rest of the lifecycle, so later hooks still run and
                // see a null taskGroup.
                finish();
                return;
            }

            taskGroup = pickTaskOutResponseModel.getTaskGroup();
            if (taskGroup == null) {
                shortToast(getString(R.string.err_data));
                finish();
                return;
            }
            taskListBean = pickTaskOutResponseModel.getTaskList();
            if (taskListBean == null || taskListBean.size() == 0) {
                shortToast(getString(R.string.err_data));
                finish();
                return;
            }
        } else {
            shortToast(getString(R.string.err_data));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user cannot leave this screen without
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getActivityTitle() {
        if (taskGroup == null) {
            return getString(R.string.task_complete);
        }
        // The id type is passed only when isIdBroke equals 1; otherwise 0 is sent.
        return Utils.getTitle(getString(R.string.task_complete), taskGroup.getSourceType(), taskGroup.getIsIdBroke() == 1 ? taskGroup.getIdType() : 0);
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    /**
     * Loads the completed quantity and box count of the task group and fills them into the list.
     */
    private void kwGetCompleteNum() {
        mApiWrapper.kwRealTimeSummary(taskGroup.getTaskGroupSysNo())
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
                        // On failure the goods-count and box-count rows keep their empty values.
                        shortToast(e.getMessage());
                        dismissProgressDialog();

                    }

                    @Override
                    public void onNext(String s) {
                        // The response is a JSON string; qtyCompleted and boxNum are read as
                        // strings, and a missing key yields null in that row.
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        String num = jsonObject.getString("qtyCompleted");
                        String totalPlaceCount = jsonObject.getString("boxNum");

                        // Rows are matched by their label text, so the labels must use the same
                        // string resources as getDataSets.
                        for (SimpleKeyValue<String, String> simpleKeyValue : getCompleteAdapter().dataSets) {
                            if (getString(R.string.goods_nums).equals(simpleKeyValue.getKey())) {
                                simpleKeyValue.setValue(num);
                            }
                            if (getString(R.string.box_number).equals(simpleKeyValue.getKey())) {
                                simpleKeyValue.setValue(totalPlaceCount);
                            }
                        }
                        // Values are changed inside the adapter's own list, so a redraw is enough
                        // without rebuilding the data.
                        getCompleteAdapter().notifyDataSetChanged();
                    }
                });
    }
}
