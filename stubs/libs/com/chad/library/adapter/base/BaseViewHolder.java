/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (the library is not served here):
 * only the members this app calls.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    /**
     * A click on the child view goes to the adapter's item-child listener.
     */
    public BaseViewHolder addOnClickListener(final int viewId) {
        itemView.findViewById(viewId).setOnClickListener(v -> {
            if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getAdapterPosition());
            }
        });
        return this;
    }
}
