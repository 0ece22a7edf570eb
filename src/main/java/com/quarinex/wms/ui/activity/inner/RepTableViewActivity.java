/*
 * Lists each replenishment task entry of the InnerRepTaskResponseModel passed in, as a five-column
 * table with row number, barcode, name, source location and destination location. obtainParam
 * reads the model from the intent under INTENT_TAG, and AbstractTableViewActivity pulls the column
 * titles, widths and rows from the hook methods. Item clicks and submit do nothing here, so the
 * table is read-only.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.wms.model.response.InnerRepTaskResponseModel;
import com.quarinex.wms.model.response.RepTaskListBean;
import com.quarinex.wms.ui.activity.AbstractTableViewActivity;

import java.util.ArrayList;
import java.util.List;

public class RepTableViewActivity extends AbstractTableViewActivity {

    /**
     * Extra key shared by launchActivity and obtainParam.
     */
    private static final String INTENT_TAG = "RTVA_MODEL_TAG";
    InnerRepTaskResponseModel mInnerRepTaskResponseModel = null;

    @Override
    protected void obtainParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        mInnerRepTaskResponseModel = (InnerRepTaskResponseModel) bundle.getSerializable(INTENT_TAG);
    }

    @Override
    protected void OnItemClicked(int itemIndex) {

    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "补货任务浏览";
    }

    @Override
    protected String[] getTitleStringArray() {
        // Five titles, matching the five weights and the five cells built for each row in
        // getDataSets.
        return new String[] { "序号", "商品条码", "商品名称", "来源储位", "目的储位" };
    }

    @Override
    protected List<Integer> getItemColor() {
        return null;
    }

    @Override
    protected void OnSubmitAction() {

    }

    @Override
    protected Float[] getTitleWeightArray() {
        // Relative column widths, with the product name getting 2.5, the widest.
        return new Float[] { 1.0f, 2.0f, 2.5f, 2.0f, 2.0f };
    }

    @Override
    protected List<String[]> getDataSets() {
        List<String[]> res = new ArrayList<>();
        // Without a model or task list the table gets no rows instead of failing.
        if (mInnerRepTaskResponseModel == null) {
            return res;
        }
        List<RepTaskListBean> list = mInnerRepTaskResponseModel.getRepTaskList();
        if (list == null) {
            return res;
        }
        for (int i = 0; i < list.size(); i++) {
            String[] strings = new String[5];
            // The row number is the list index plus one, so the first entry shows "1".
            strings[0] = String.valueOf(i + 1);
            strings[1] = list.get(i).getSkuPdNo();
            strings[2] = list.get(i).getSkuName();
            strings[3] = list.get(i).getFromLocationCode();
            strings[4] = list.get(i).getToLocationCode();
            res.add(strings);
        }
        return res;
    }

    public static void launchActivity(Activity activity, InnerRepTaskResponseModel responseModel) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_TAG, responseModel);
        intent.setClass(activity, RepTableViewActivity.class);
        activity.startActivity(intent);
    }
}
