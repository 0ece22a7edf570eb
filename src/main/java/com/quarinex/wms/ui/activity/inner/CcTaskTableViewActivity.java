/*
 * Lists the task rows of a task group model as a four-column table: location, barcode, item and
 * count quantity. The model arrives through the intent extra that launchActivity writes and
 * obtainParam reads under INTENT_TAG. getDataSets turns each task row into one String array whose
 * positions match the title and weight arrays. Row clicks and submit do nothing, so the screen
 * only displays data.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.wms.model.response.CcTaskListBean;
import com.quarinex.wms.model.response.InnerPickCcTaskResponseModel;
import com.quarinex.wms.ui.activity.AbstractTableViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CcTaskTableViewActivity extends AbstractTableViewActivity {
    private static final String INTENT_TAG = "CTTV_INTENT_TAG";

    private InnerPickCcTaskResponseModel mInnerPickCcTaskResponseModel = null;

    public static void launchActivity(Activity context, InnerPickCcTaskResponseModel data) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_TAG, data);
        intent.setClass(context, CcTaskTableViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String[] getTitleStringArray() {
        return new String[]{
                "储位", "商品条码", "商品", "盘点数"
        };
    }

    @Override
    protected Float[] getTitleWeightArray() {
        // Relative column widths in title order. The location and barcode columns get twice the
        // share of the other two, which is 2/6 of the width each.
        return new Float[]{
                2f, 2f, 1f, 1f
        };
    }

    @Override
    protected List<Integer> getItemColor() {
        return null;
    }

    @Override
    protected List<String[]> getDataSets() {
        List<String[]> dataSetList = new ArrayList<>();
        if (mInnerPickCcTaskResponseModel == null) {
            return dataSetList;
        }
        List<CcTaskListBean> detailBeanList = mInnerPickCcTaskResponseModel.getTaskList();
        for (CcTaskListBean detailBean : detailBeanList) {
            // Four cells, one per title; the index order here must match getTitleStringArray.
            String[] dataSet = new String[4];
            // A blind flag of 1 hides the location and shows "-" in its column; any other value
            // shows the location number.
            boolean blindFlag = detailBean.getBlindFlag() == 1;
            dataSet[0] = blindFlag ? "-" : String.valueOf(detailBean.getLocationNo());
            dataSet[1] = detailBean.getBarCode();
            dataSet[2] = detailBean.getSkuName();
            dataSet[3] = String.valueOf(detailBean.getCcQty());
            dataSetList.add(dataSet);
        }
        return dataSetList;
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "盘点任务浏览";
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        mInnerPickCcTaskResponseModel = (InnerPickCcTaskResponseModel) bundle.getSerializable(INTENT_TAG);
    }

    @Override
    protected void OnItemClicked(int position) {

    }

    @Override
    protected void OnSubmitAction() {

    }
}
