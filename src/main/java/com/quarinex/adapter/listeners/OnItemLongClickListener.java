/*
 * Reports a long press in the same way as OnItemClickListener, but returns a boolean to its
 * caller.
 */
package com.quarinex.adapter.listeners;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemLongClickListener<Model> {

    boolean onItemLongClick(@Nullable View v, RecyclerView.Adapter adapter, Model model, int position);

}
