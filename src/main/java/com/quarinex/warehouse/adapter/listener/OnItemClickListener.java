/*
 * Callback for a BaseAdapter row click, receiving the clicked row's view, the adapter, the item
 * and its position.
 */
package com.quarinex.warehouse.adapter.listener;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {
    void onItemClick(@Nullable View view, RecyclerView.Adapter adapter, Object data, int position);
}
