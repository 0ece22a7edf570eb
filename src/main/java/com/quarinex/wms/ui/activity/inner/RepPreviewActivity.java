/*
 * Shows a summary of the replenishment task group carried by the InnerRepTaskResponseModel that
 * launchActivity passes in, as label and value rows. obtainParam reads the model from the intent
 * under INTENT_TAG, and AbstractPreviewActivity uses getDataSets and the button hooks. The left
 * button opens the task table, and the right button opens offline execution and closes this
 * screen. Both follow-on screens get the same model.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarinex.wms.model.SimpleKeyValue;
import com.quarinex.wms.model.response.InnerRepTaskResponseModel;
import com.quarinex.wms.model.response.RepTaskGroupBean;
import com.quarinex.wms.ui.activity.AbstractPreviewActivity;
import com.quarinex.wms.ui.activity.offline.RepTaskExecuteOffLineActivity;

import java.util.ArrayList;
import java.util.List;

public class RepPreviewActivity extends AbstractPreviewActivity {

    /**
     * The extra key used by both launchActivity and obtainParam, so the two only work together
     * while they use this same constant.
     */
    private static final String INTENT_TAG = "RPA_MODEL_TAG";
    InnerRepTaskResponseModel mInnerRepTaskResponseModel = null;

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "补货任务总览";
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
    protected List<SimpleKeyValue<String, String>> getDataSets() {
        List<SimpleKeyValue<String, String>> res = new ArrayList<>();
        // Returns an empty list rather than throwing when there is no model or no task group, so
        // the screen shows no rows.
        if (mInnerRepTaskResponseModel == null) {
            return res;
        }
        RepTaskGroupBean bean = mInnerRepTaskResponseModel.getRepTaskGroup();
        if (bean == null) {
            return res;
        }
        res.add(new SimpleKeyValue<String, String>("补货批次", bean.getRepLotNo()));
        // Rows hold strings only, so the type and the counts below are converted with
        // String.valueOf.
        res.add(new SimpleKeyValue<String, String>("补货类型", String.valueOf(bean.getRepType())));
        res.add(new SimpleKeyValue<String, String>("货主", bean.getCompanyName()));
        res.add(new SimpleKeyValue<String, String>("商品种数", String.valueOf(bean.getSkuTypeCount())));
        res.add(new SimpleKeyValue<String, String>("商品数量", String.valueOf(bean.getSkuQuantity())));
        return res;
    }

    @Override
    protected void onLeftButtonClicked(View view) {
        RepTableViewActivity.launchActivity(this, mInnerRepTaskResponseModel);
    }

    @Override
    protected void onRightButtonClicked(View view) {
        RepTaskExecuteOffLineActivity.launchActivity(this, mInnerRepTaskResponseModel);
        // Closing this screen means that going back from the execution screen skips the summary.
        finish();
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Expects the intent that launchActivity builds. getExtras would be null on an intent with
        // no extras, and the cast needs the stored value to be an InnerRepTaskResponseModel.
        mInnerRepTaskResponseModel = (InnerRepTaskResponseModel) bundle.getSerializable(INTENT_TAG);
    }

    /**
     * The model is stored as a Serializable extra, which is what obtainParam reads back under the
     * same key.
     */
    public static void launchActivity(Activity activity, InnerRepTaskResponseModel responseModel) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_TAG, responseModel);
        intent.setClass(activity, RepPreviewActivity.class);
        activity.startActivity(intent);
    }
}
