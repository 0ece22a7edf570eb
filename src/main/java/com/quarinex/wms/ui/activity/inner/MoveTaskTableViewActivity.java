/*
 * Lists the task lines of one move task as a two-column table of item name and ordered quantity.
 * It receives the same serialized model as the preview screen, under its own INTENT_TAG, and
 * stores it in mInnerMoveTaskResponseModel. getDataSets then turns each task line into one row.
 * Submit and row clicks do nothing and the middle button is hidden, so the screen is for viewing
 * only.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quarinex.wms.R;
import com.quarinex.wms.model.response.InnerMoveTaskResponseModel;
import com.quarinex.wms.ui.activity.AbstractTableViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：移动任务列表
 */
public class MoveTaskTableViewActivity extends AbstractTableViewActivity {
    /**
     * Key shared by launchActivity and obtainParam; a mismatch would leave the model null and the
     * table empty.
     */
    private static final String INTENT_TAG = "MTTV_INTENT_TAG";
    private InnerMoveTaskResponseModel mInnerMoveTaskResponseModel = null;

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "移动任务浏览";
    }

    @Override
    protected String[] getTitleStringArray() {
        return new String[] {"品名", "数量"};
    }

    @Override
    protected Float[] getTitleWeightArray() {
        // The name column gets three times the width of the quantity column; the weights follow
        // the order of getTitleStringArray.
        return new Float[] {3f, 1f};
    }

    @Override
    protected List<String[]> getDataSets() {
        List<String[]> dataSets = new ArrayList<>();
        // With no model the table shows only its headers, since an empty list is returned instead
        // of null.
        if (mInnerMoveTaskResponseModel == null) {
            return dataSets;
        }
        List<InnerMoveTaskResponseModel.TaskListBean> beanList = mInnerMoveTaskResponseModel.getTaskList();
        for (int index = 0; index < beanList.size(); index++) {
            InnerMoveTaskResponseModel.TaskListBean bean = beanList.get(index);
            // Each row array must follow the title order, name first and quantity second, e.g.
            // {"螺丝", "12"}.
            String[] items = new String[] {bean.getSkuName(), String.valueOf(bean.getQtyOrdered())};
            dataSets.add(items);
        }

        return dataSets;
    }

    @Override
    protected void OnSubmitAction() {

    }

    @Override
    protected void OnItemClicked(int row) {

    }

    @Override
    protected void obtainParam(Intent param) {
        Bundle bundle = param.getExtras();
        if (bundle == null) {
            return;
        }
        mInnerMoveTaskResponseModel = (InnerMoveTaskResponseModel)bundle.getSerializable(INTENT_TAG);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // INVISIBLE hides the button but keeps its space in the layout, so the other buttons stay
        // where they are.
        findViewById(R.id.middleButton).setVisibility(View.INVISIBLE);
    }

    @Override
    protected List<Integer> getItemColor() {
        // No per-row colours are supplied for this table.
        return null;
    }

    public static void launchActivity(Activity activity, InnerMoveTaskResponseModel model) {
        Intent param = new Intent();
        param.putExtra(INTENT_TAG, model);
        param.setClass(activity, MoveTaskTableViewActivity.class);
        activity.startActivity(param);
    }
}
