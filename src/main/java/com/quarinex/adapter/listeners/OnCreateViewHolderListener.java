/*
 * Supplies what holder creation needs: a view type per position, a layout resource, and hooks to
 * build a holder and then adjust it.
 */
package com.quarinex.adapter.listeners;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface OnCreateViewHolderListener {

    int getViewType(int position);

    @LayoutRes
    int getLayoutRes();

    RecyclerView.ViewHolder onPreCreateViewHolder(ViewGroup parent, int viewType);

    RecyclerView.ViewHolder onPostCreateViewHolder(RecyclerView.ViewHolder viewHolder);
}
