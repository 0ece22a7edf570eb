/*
 * Shows a summary of a claimed picking task and lets the user either browse its task list or start
 * picking. The model arrives as a Serializable extra under "model_tag" and is read in obtainParam.
 * getDataSets then turns the task group into labeled rows for AbstractPreviewActivity, and the
 * rows chosen depend on the group's source type. getDataSets, getActivityTitle and the left button
 * read the model without a null check, so they rely on obtainParam having found it.
 */
package com.quarinex.wms.ui.activity.outwh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarinex.wms.model.SimpleKeyValue;
import com.quarinex.wms.model.response.PickTaskOutResponseModel;
import com.quarinex.wms.model.response.TaskGroupBean;
import com.quarinex.wms.model.response.TaskListBean;
import com.quarinex.wms.ui.activity.AbstractPreviewActivity;
import com.quarinex.wms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OutTaskPreviewActivity extends AbstractPreviewActivity {

    /**
     * This stays null when the intent carries no extras or no "model_tag" entry, and only the
     * right button guards against that.
     */
    private PickTaskOutResponseModel mPickTaskOutResponseModel = null;

    /**
     * The key "model_tag" must match the key read back in obtainParam.
     */
    public static void launchActivity(Activity context, PickTaskOutResponseModel tModel) {
        Intent intent = new Intent();
        intent.putExtra("model_tag", tModel);
        intent.setClass(context, OutTaskPreviewActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected List<SimpleKeyValue<String, String>> getDataSets() {

        // The owner name comes from the first task only, and it stays empty when the task list is
        // null or has no entries.
        List<TaskListBean> taskListBeanList = mPickTaskOutResponseModel.getTaskList();
        String companyName = "";
        if (taskListBeanList != null && taskListBeanList.size() > 0) {
            companyName = taskListBeanList.get(0).getCompanyName();
        }


        List<SimpleKeyValue<String, String>> list = new ArrayList<>();

        TaskGroupBean taskGroupBean = mPickTaskOutResponseModel.getTaskGroup();
        // With no task group, the screen closes itself and returns no rows.
        if (taskGroupBean == null) {
            finish();
            return list;
        }

        // Each source type gets its own set of rows, and a type not listed here shows no rows.
        // Type 18 adds shop and dispatch numbers, type 8 adds the receiving warehouse, and type 9
        // shows the vendor instead of the carrier.
        switch (taskGroupBean.getSourceType()) {
            case 7:{
                list.add(new SimpleKeyValue<>("波次号", String.valueOf(taskGroupBean.getWaveNo())));
                list.add(new SimpleKeyValue<>("货主名称", companyName));
                list.add(new SimpleKeyValue<>("商品种数", String.valueOf(taskGroupBean.getSkuTypeCount())));
                list.add(new SimpleKeyValue<>("商品数量", String.valueOf(taskGroupBean.getSkuQuantity())));
                list.add(new SimpleKeyValue<>("目的打包台", taskGroupBean.getToLocationNo()));
                list.add(new SimpleKeyValue<>("分站类型", String.valueOf(taskGroupBean.getHubType())));
                list.add(new SimpleKeyValue<>("承运商", taskGroupBean.getCarrierName()));
                break;
            }
            case 18: {
                list.add(new SimpleKeyValue<>("波次号", String.valueOf(taskGroupBean.getWaveNo())));
                list.add(new SimpleKeyValue<>("拣货单号", String.valueOf(taskGroupBean.getTaskGroupNo())));
                list.add(new SimpleKeyValue<>("货主名称", companyName));
                list.add(new SimpleKeyValue<>("商品种数", String.valueOf(taskGroupBean.getSkuTypeCount())));
                list.add(new SimpleKeyValue<>("商品数量", String.valueOf(taskGroupBean.getSkuQuantity())));
                list.add(new SimpleKeyValue<>("目的月台", taskGroupBean.getToLocationNo()));
                list.add(new SimpleKeyValue<>("分站类型", String.valueOf(taskGroupBean.getHubType())));
                list.add(new SimpleKeyValue<>("承运商", taskGroupBean.getCarrierName()));
                list.add(new SimpleKeyValue<>("门店", taskGroupBean.getShopNo()));
                list.add(new SimpleKeyValue<>("派车单号", taskGroupBean.getDispatchNo()));

                //整件数
                if(taskGroupBean.getIdType() == 1){
                    list.add(new SimpleKeyValue<>("整件数", String.valueOf(taskGroupBean.getIntegrateQuantity())));
                }
                break;
            }
            case 8: {
                list.add(new SimpleKeyValue<>("波次号", String.valueOf(taskGroupBean.getWaveNo())));
                list.add(new SimpleKeyValue<>("拣货单号", String.valueOf(taskGroupBean.getTaskGroupNo())));
                list.add(new SimpleKeyValue<>("货主名称", companyName));
                list.add(new SimpleKeyValue<>("商品种数", String.valueOf(taskGroupBean.getSkuTypeCount())));
                list.add(new SimpleKeyValue<>("商品数量", String.valueOf(taskGroupBean.getSkuQuantity())));
                list.add(new SimpleKeyValue<>("目的月台", taskGroupBean.getToLocationNo()));
                list.add(new SimpleKeyValue<>("分站类型", String.valueOf(taskGroupBean.getHubType())));
                list.add(new SimpleKeyValue<>("承运商", taskGroupBean.getCarrierName()));
                // This row is labeled as the receiving warehouse, and only type 8 has it.
                list.add(new SimpleKeyValue<>("调入仓库", taskGroupBean.getToWhNo()));
                //整件数
                if(taskGroupBean.getIdType() == 1){
                    list.add(new SimpleKeyValue<>("整件数", String.valueOf(taskGroupBean.getIntegrateQuantity())));
                }
                break;
            }
            case 9: {
                list.add(new SimpleKeyValue<>("波次号", String.valueOf(taskGroupBean.getWaveNo())));
                list.add(new SimpleKeyValue<>("货主名称", companyName));
                list.add(new SimpleKeyValue<>("商品种数", String.valueOf(taskGroupBean.getSkuTypeCount())));
                list.add(new SimpleKeyValue<>("商品数量", String.valueOf(taskGroupBean.getSkuQuantity())));
                list.add(new SimpleKeyValue<>("目的打包台", taskGroupBean.getToLocationNo()));
                list.add(new SimpleKeyValue<>("分站类型", String.valueOf(taskGroupBean.getHubType())));
                list.add(new SimpleKeyValue<>("供应商", taskGroupBean.getVendorName()));
                break;
            }
        }
        return list;
    }

    @Override
    protected String getLeftButtonText() {
        return "任务浏览";
    }

    @Override
    protected String getRightButtonText() {
        return "开始作业";
    }

    @Override
    protected void onLeftButtonClicked(View v) {
        // The cast needs the model's task list to be an ArrayList, or it throws a
        // ClassCastException.
        OutTaskTableViewActivity.launchActivity(this,
                mPickTaskOutResponseModel.getTaskGroup().getSourceType(),
                mPickTaskOutResponseModel.getTaskGroup().getIdType(),
                mPickTaskOutResponseModel.getTaskGroup().getIsIdBroke(),
                (ArrayList<TaskListBean>) mPickTaskOutResponseModel.getTaskList());

    }

    @Override
    protected void onRightButtonClicked(View v) {
        // Without a model there is nothing to pick, so the tap is ignored.
        if (mPickTaskOutResponseModel == null) {
            return;
        }
        // This screen closes after handing the model to the picking screen, so going back from
        // picking does not return here.
        OutPickExecuteActivity.skip2PickingActivity(OutTaskPreviewActivity.this, mPickTaskOutResponseModel);
        OutTaskPreviewActivity.this.finish();
    }

    @Override
    protected String getActivityTitle() {
        // The id type reaches the title only when isIdBroke is 1. For example, source 18 with
        // isIdBroke 1 and idType 1 calls getTitle with 18 and 1, while isIdBroke 0 passes 0
        // instead.
        TaskGroupBean groupBean = mPickTaskOutResponseModel.getTaskGroup();
        if (groupBean == null) {
            return "拣货任务总览";
        }
        return Utils.getTitle("拣货任务总览", groupBean.getSourceType(), groupBean.getIsIdBroke() == 1 ? groupBean.getIdType() : 0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void obtainParam(Intent intent) {
        // When the bundle is missing, the method returns early and leaves the model null.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        mPickTaskOutResponseModel = (PickTaskOutResponseModel) bundle.getSerializable("model_tag");
        if (mPickTaskOutResponseModel == null) {

        }
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

}
