/*
 * Shows a key/value summary of one move task group and offers two ways on: browsing its task lines
 * or starting work on it. launchActivity puts the task model into the Intent under INTENT_TAG.
 * obtainParam reads it back into mInnerMoveTaskResponseModel, and that same object is handed on to
 * the table screen or the execute screen. getDataSets builds its rows from that field, so the
 * field has to be filled before the rows are requested, or the summary comes out empty.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarinex.wms.model.SimpleKeyValue;
import com.quarinex.wms.model.response.InnerMoveTaskResponseModel;
import com.quarinex.wms.ui.activity.AbstractPreviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 功能描述：移动任务预览
 */
public class MoveTaskPreviewActivity extends AbstractPreviewActivity {
    /**
     * Extra key written in launchActivity and read in obtainParam; both must use this same
     * constant or the model is lost.
     */
    private static final String INTENT_TAG = "MTPA_INTENT_TAG";
    /**
     * Stays null when the launching Intent has no extras, and getDataSets then returns no rows.
     */
    private InnerMoveTaskResponseModel mInnerMoveTaskResponseModel = null;

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "移动任务总览";
    }

    @Override
    protected List<SimpleKeyValue<String, String>> getDataSets() {
        List<SimpleKeyValue<String, String>> dataSets = new ArrayList<>();
        // Returns an empty list rather than null, so the base screen always receives a list even
        // without a model.
        if (mInnerMoveTaskResponseModel == null) {
            return dataSets;
        }
        InnerMoveTaskResponseModel.TaskGroupBean taskGroupBean = mInnerMoveTaskResponseModel.getTaskGroup();
        dataSets.add(new SimpleKeyValue<String, String>("移动单号", taskGroupBean.getMoveNo()));
        // Code and name are merged into one value, so a source type 3 with name "调拨" is shown as
        // "[3] 调拨"; the move source row below uses the same pattern.
        dataSets.add(new SimpleKeyValue<String, String>("移动类型", String.format(Locale.CHINESE, "[%d] %s", taskGroupBean
                .getSourceType(), taskGroupBean.getSourceTypeName())));
        dataSets.add(new SimpleKeyValue<String, String>("移动源", String.format(Locale.CHINESE, "[%d] %s", taskGroupBean
                .getMoveSource(), taskGroupBean.getMoveSourceName())));
        dataSets.add(new SimpleKeyValue<String, String>("货主", taskGroupBean.getCompanyNo()));
        dataSets.add(new SimpleKeyValue<String, String>("商品种数", String.valueOf(taskGroupBean.getSkuTypeCount())));
        dataSets.add(new SimpleKeyValue<String, String>("商品数量", String.valueOf(taskGroupBean.getSkuQuantity())));

        return dataSets;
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
    protected void onRightButtonClicked(View view) {
        // This screen closes after handing off, so pressing back from the execute screen skips
        // this preview.
        MoveTaskExecuteActivity.launchActivity(this, mInnerMoveTaskResponseModel);
        finish();
    }

    @Override
    protected void onLeftButtonClicked(View view) {
        // Unlike the right button, this keeps the preview open, so the user comes back here after
        // browsing.
        MoveTaskTableViewActivity.launchActivity(this, mInnerMoveTaskResponseModel);
    }

    @Override
    protected void obtainParam(Intent param) {
        Bundle bundle = param.getExtras();
        if (bundle == null) {
            return;
        }
        // The cast expects the object that launchActivity stored; a bundle without this key leaves
        // the field null.
        mInnerMoveTaskResponseModel = (InnerMoveTaskResponseModel)bundle.getSerializable(INTENT_TAG);
    }

    public static void launchActivity(Activity activity, InnerMoveTaskResponseModel model) {
        Intent param = new Intent();
        param.putExtra(INTENT_TAG, model);
        param.setClass(activity, MoveTaskPreviewActivity.class);
        activity.startActivity(param);
    }
}
