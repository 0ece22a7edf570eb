/*
 * Routes holder lifecycle callbacks to ViewHolder subclasses, with two tags on the row view as
 * shared state. The fastadapter_item_adapter tag must hold an AbsFastAdapter. Bind, unbind and
 * attach fetch the item at the given position from it. Bind then stores that item under the
 * fastadapter_item tag, which detach and failedToRecycle read instead of the position; unbind
 * clears both tags. A holder that is not a ViewHolder, or lacks the needed tag, is skipped.
 */
package com.quarinex.adapter.listeners;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.quarinex.adapter.R;
import com.quarinex.adapter.adapters.AbsFastAdapter;
import com.quarinex.adapter.holder.ViewHolder;

public class OnBindViewHolderListenerImpl<Model> implements OnBindViewHolderListener {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Object adapterObject = holder.itemView.getTag(R.id.fastadapter_item_adapter);
            if (adapterObject instanceof AbsFastAdapter) {
                // A null item leaves the view and the item tag unchanged, so detach and
                // failedToRecycle later see any item stored earlier.
                Object object = ((AbsFastAdapter) adapterObject).getItem(position);
                if (object != null) {
                    viewHolder.bindView(object);
                    holder.itemView.setTag(R.id.fastadapter_item, object);
                }
            }
        }
    }

    @Override
    public void unBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Object adapterObject = holder.itemView.getTag(R.id.fastadapter_item_adapter);
            if (adapterObject instanceof AbsFastAdapter) {
                Object object = ((AbsFastAdapter) adapterObject).getItem(position);
                if (object != null) {
                    viewHolder.unbindView(object);
                    // With both tags cleared, a later attach, detach or failedToRecycle on this
                    // holder finds no tag and does nothing until the tags are set again.
                    holder.itemView.setTag(R.id.fastadapter_item, null);
                    holder.itemView.setTag(R.id.fastadapter_item_adapter, null);
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                Object adapterObject = holder.itemView.getTag(R.id.fastadapter_item_adapter);
                if (adapterObject instanceof AbsFastAdapter) {
                    Object object = ((AbsFastAdapter) adapterObject).getItem(position);
                    if (object != null) {
                        viewHolder.attachToWindow(object);
                    }
                }
            }
        } catch (AbstractMethodError e) {
            Log.e("AbsFastAdapter", e.toString());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Reads the item stored at bind time, not the one at position, so it gets the
                // bound item even if the position now maps elsewhere.
                Object object = viewHolder.itemView.getTag(R.id.fastadapter_item);
                if (object != null) {
                    viewHolder.detachFromWindow(object);
                }
            }
        } catch (java.lang.Exception e) {
            Log.e("AbsFastAdapter", e.toString());
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                Object object = viewHolder.itemView.getTag(R.id.fastadapter_item);
                if (object != null) {
                    return viewHolder.failedToRecycle(object);
                }
            }
        } catch (Exception e) {
            Log.e("AbsFastAdapter", e.toString());
        }
        // Reached when the holder is not a ViewHolder, has no stored item, or the callback threw.
        return false;
    }
}
