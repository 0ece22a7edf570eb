/*
 * Reports a tap on an item with its view, which may be null, the adapter, the item and its
 * position.
 */
package com.quarinex.adapter.listeners;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener<Model> {

    void onItemClick(@Nullable View v, RecyclerView.Adapter adapter, Model model, int position);

}
