/*
 * Gives AbsViewHolder empty attach and detach callbacks and a failedToRecycle that answers false,
 * so subclasses override only what they need.
 */
package com.quarinex.adapter.holder;

import android.view.View;

public abstract class ViewHolder<Model> extends AbsViewHolder<Model> {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void attachToWindow(Model model) {

    }

    @Override
    public void detachFromWindow(Model model) {

    }

    @Override
    public boolean failedToRecycle(Model model) {
        return false;
    }
}
