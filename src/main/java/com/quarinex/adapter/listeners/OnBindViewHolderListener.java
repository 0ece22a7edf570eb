/*
 * Callbacks for each stage of a row holder's life: binding, unbinding, window attach and detach,
 * and a failed recycle, each given the holder and its position.
 */
package com.quarinex.adapter.listeners;

import android.support.v7.widget.RecyclerView;

public interface OnBindViewHolderListener {

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    void unBindViewHolder(RecyclerView.ViewHolder holder, int position);

    void onViewAttachedToWindow(RecyclerView.ViewHolder holder, int position);

    void onViewDetachedFromWindow(RecyclerView.ViewHolder holder, int position);

    boolean onFailedToRecycleView(RecyclerView.ViewHolder holder, int position);
}
