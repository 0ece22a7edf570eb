package com.quarinex.component.view.xlinearlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of an XLinearLayout: one row of itemLayoutRes per item, bound by the subclass.
 */
public abstract class LinearLayoutBaseAdapter<T> {

    protected Context context;
    protected List<T> dataList = new ArrayList<>();
    private final int itemLayoutRes;
    private XLinearLayout layout;

    public LinearLayoutBaseAdapter(Context context, int itemLayoutRes) {
        this.context = context;
        this.itemLayoutRes = itemLayoutRes;
    }

    public int getDataSize() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setData(List<T> data) {
        this.dataList = data;
        if (layout != null) {
            layout.refresh();
        }
    }

    public abstract int getCount();

    void attach(XLinearLayout layout) {
        this.layout = layout;
    }

    View createView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
    }

    /**
     * Fills the row at position; hasChange is true when the row view is new.
     */
    protected abstract View bindView(int position, View contentView, ViewGroup parent, boolean hasChange);
}
