/*
 * Shows a summary of a task group model passed in through the launching intent and offers two next
 * steps: browsing the task rows in CcTaskTableViewActivity, or starting work in CcExecuteActivity.
 * launchActivity stores the model under INTENT_TAG and obtainParam reads it back from the same
 * key, so the two must stay in step. The summary rows, button captions and title come from the
 * overridden hooks.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarinex.wms.model.SimpleKeyValue;
import com.quarinex.wms.model.response.CcTaskGroupBean;
import com.quarinex.wms.model.response.InnerPickCcTaskResponseModel;
import com.quarinex.wms.ui.activity.AbstractPreviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CcTaskPreviewActivity extends AbstractPreviewActivity {
    private static final String INTENT_TAG = "CTPA_INTENT_TAG";

    /**
     * Stays null when the intent has no extras; getDataSets then returns an empty list, and both
     * button handlers pass the null on.
     */
    private InnerPickCcTaskResponseModel mInnerPickCcTaskResponseModel = null;

    public static void launchActivity(Activity context, InnerPickCcTaskResponseModel data) {
        Intent intent = new Intent();
        // Read back with getSerializable in obtainParam, so the model is passed as a Serializable
        // extra under this key.
        intent.putExtra(INTENT_TAG, data);
        intent.setClass(context, CcTaskPreviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected List<SimpleKeyValue<String, String>> getDataSets() {
        List<SimpleKeyValue<String, String>> dataSetList = new ArrayList<>();
        if (mInnerPickCcTaskResponseModel == null) {
            return dataSetList;
        }
        CcTaskGroupBean detailBean = mInnerPickCcTaskResponseModel.getTaskGroup();
        dataSetList.add(new SimpleKeyValue<>("任务组号", detailBean.getTaskGroupNo()));
        // Shows the type as its numeric code in brackets followed by its name. For example, code 2
        // with name X gives "[2] X". The %d conversion requires getTaskType to return an integral
        // type.
        dataSetList.add(new SimpleKeyValue<>("盘点类型", String.format(Locale.CHINESE, "[%d] %s", detailBean.getTaskType(), detailBean.getTaskTypeName())));
        dataSetList.add(new SimpleKeyValue<>("商品种数", String.valueOf(detailBean.getSkuTypeCount())));
        dataSetList.add(new SimpleKeyValue<>("商品数量", String.valueOf(detailBean.getSkuQuantity())));
        return dataSetList;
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
    protected void onLeftButtonClicked(View view) {
        CcTaskTableViewActivity.launchActivity(this, mInnerPickCcTaskResponseModel);
    }

    @Override
    protected void onRightButtonClicked(View view) {
        CcExecuteActivity.launchActivity(this, mInnerPickCcTaskResponseModel);
        // Finishing the preview removes it from the back stack, so backing out of the execution
        // screen does not land here again.
        this.finish();
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "盘点任务总览";
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        mInnerPickCcTaskResponseModel = (InnerPickCcTaskResponseModel) bundle.getSerializable(INTENT_TAG);
    }
}
