/*
 * Binds each DepartmentBean to one row's text: the department code, a space, the department name,
 * then the inventory plan id on a new line.
 */
package com.quarinex.login.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.login.R;

import java.util.List;

public class ChooseStoresAdapter extends BaseQuickAdapter<DepartmentBean, BaseViewHolder> {
    public ChooseStoresAdapter(int layoutResId, @Nullable List<DepartmentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentBean item) {
        // For example, code "S01", name "North" and plan "P9" show as "S01 North" above "P9".
        // addOnClickListener makes this text view report child clicks, which ChooseStoresActivity
        // handles.
        helper.setText(R.id.tv,new StringBuilder(item.getDept_code())
                .append(" ")
                .append(item.getDept_name())
                .append("\n")
                .append(item.getInventory_planid()))
                .addOnClickListener(R.id.tv);
    }
}
