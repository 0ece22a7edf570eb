/*
 * Shows a list of TaskListBean picking tasks as a five-column table by filling in the hooks of
 * AbstractTableViewActivity. launchActivity packs the tasks and three integer flags into the
 * intent, and obtainParam reads them back into fields. The title, header, weight, color and row
 * methods all work from those fields. When both mIsIdBroke and mIdType are 1, the fourth and fifth
 * columns switch to a whole-case view; otherwise plain quantities are shown.
 */
package com.quarinex.wms.ui.activity.outwh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.wms.model.response.TaskListBean;
import com.quarinex.wms.ui.activity.AbstractTableViewActivity;
import com.quarinex.wms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link OutTaskTableViewActivity} 拣货任务 使用TableView展示数据
 */
public class OutTaskTableViewActivity extends AbstractTableViewActivity {

    /**
     * Stays null when the extras have no "model_tag" list; getItemColor and getDataSets then return
     * empty lists.
     */
    private List<TaskListBean> mTaskList = null;

    /**
     * Read from "source_type" and passed to Utils.getTitle; a value of 0 stops obtainParam before
     * mIdType and mIsIdBroke are read, so both stay 0.
     */
    private int mSourceType = 0;

    /**
     * The whole-case columns need this to be 1 and mIsIdBroke to be 1 as well.
     */
    private int mIdType = 0;

    private int mIsIdBroke = 0;

    /**
     * Uses the same extra keys that obtainParam reads; the list is stored as a parcelable array
     * list under "model_tag".
     */
    public static void launchActivity(final Activity activity, final int sourceType, final int idType,
            final int isIdBroke, final ArrayList<TaskListBean> taskList) {
        Intent intent = new Intent();

        intent.putExtra("source_type", sourceType);

        intent.putExtra("id_type", idType);

        intent.putExtra("isIdBroke", isIdBroke);

        intent.putParcelableArrayListExtra("model_tag", taskList);

        intent.setClass(activity, OutTaskTableViewActivity.class);

        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return Utils.getTitle("拣货任务浏览", mSourceType, 0);
    }

    @Override
    protected void obtainParam(final Intent intent) {
        Bundle bundle = intent.getExtras();

        // Each early return keeps the remaining fields at their initial values. No extras or no
        // task list leaves everything unset, and a zero source or id type skips the reads that
        // follow it.
        if (null == bundle) {
            return;
        }

        mTaskList = bundle.getParcelableArrayList("model_tag");

        if (null == mTaskList) {
            return;
        }

        mSourceType = bundle.getInt("source_type");

        if (mSourceType == 0) {
            return;
        }

        mIdType = bundle.getInt("id_type");

        if (mIdType == 0) {
            return;
        }

        mIsIdBroke = bundle.getInt("isIdBroke");

    }

    @Override
    protected String[] getTitleStringArray() {
        // Uses the same condition as getDataSets, so the fourth header matches the values placed
        // under it.
        if (shouldCareIdType(mIsIdBroke) && mIdType == 1) {
            return new String[] {"储位", "条码", "名称", "整件数", "完成"};
        } else {
            return new String[] {"储位", "条码", "名称", "数量", "完成"};
        }
    }

    @Override
    protected Float[] getTitleWeightArray() {
        if (shouldCareIdType(mIsIdBroke) && mIdType == 1) {
            return new Float[] {3f, 2f, 2f, 1f, 1f};
        } else {
            return new Float[] {3f, 2f, 2f, 1f, 1f};
        }
    }

    @Override
    protected List<Integer> getItemColor() {
        List<Integer> colors = new ArrayList<>();

        if (null == mTaskList) {
            return colors;
        }

        for (TaskListBean bean : mTaskList) {
            // Adds one color per task in list order, so index i pairs with row i of getDataSets.
            // Status 4 gets opaque yellow (ARGB 0xFFFFFF00); every other status gets 0, which is
            // fully transparent.
            colors.add(bean.getTaskStatus() == 4 ? 0xFFFFFF00 : 0);
        }
        return colors;
    }

    @Override
    protected List<String[]> getDataSets() {
        List<String[]> dataSets = new ArrayList<>();

        if (null == mTaskList) {
            return dataSets;
        }

        // In whole-case mode the fourth column shows getIQtyOrdered and the fifth shows
        // getQtyPicked divided by getPackRate.
        if (shouldCareIdType(mIsIdBroke) && mIdType == 1) {
            for (TaskListBean bean : mTaskList) {
                dataSets.add(new String[] {bean.getFromLocationNo(), bean.getBarCode(), bean.getSkuName(),
                        String.valueOf(bean.getIQtyOrdered()), String.valueOf(bean.getQtyPicked() / bean.getPackRate())});
            }
        } else {
            for (TaskListBean bean : mTaskList) {
                dataSets.add(new String[] {bean.getFromLocationNo(), bean.getBarCode(), bean.getSkuName(),
                        String.valueOf(bean.getQtyOrdered()), String.valueOf(bean.getQtyPicked())});
            }
        }

        return dataSets;
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected void OnSubmitAction() {

    }

    @Override
    protected void OnItemClicked(final int position) {

    }

    /**
     * Returns true only for exactly 1; any other value, including the default 0, keeps the
     * plain-quantity layout.
     */
    private boolean shouldCareIdType(int isIdBreak) {
        return 1 == isIdBreak;
    }

}
