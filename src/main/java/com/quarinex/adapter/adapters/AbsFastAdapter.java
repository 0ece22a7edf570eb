/*
 * Adds view-holder creation, click handling and view lifecycle forwarding on top of the list
 * adapter. Creation is a template: a subclass builds the holder in onPreCreateViewHolder, the
 * adapter tags its view with itself, then onPostCreateViewHolder may adjust or replace it. Each
 * bind installs or clears the click and long-click listeners, then hands the holder to an
 * OnBindViewHolderListenerImpl, which also receives the recycle, attach, detach and failed-recycle
 * events. Filtering is delegated to an optional ItemFilter set with withItemFilter.
 */
package com.quarinex.adapter.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.adapter.R;
import com.quarinex.adapter.filter.ItemFilter;
import com.quarinex.adapter.listeners.OnBindViewHolderListener;
import com.quarinex.adapter.listeners.OnBindViewHolderListenerImpl;
import com.quarinex.adapter.listeners.OnCreateViewHolderListener;
import com.quarinex.adapter.listeners.OnItemClickListener;
import com.quarinex.adapter.listeners.OnItemLongClickListener;

import java.util.List;

public abstract class AbsFastAdapter<Model> extends AbsAdapter<Model>
        implements OnCreateViewHolderListener {

    private OnItemClickListener<Model> onItemClickListener;
    private OnItemLongClickListener<Model> onItemLongClickListener;
    private OnBindViewHolderListener onBindViewHolderListener = new OnBindViewHolderListenerImpl();
    private ItemFilter<Model> mItemFilter;

    public AbsFastAdapter(List<Model> list) {
        super(list);
        // Stable ids are off, because getItemId returns the position, so an item's id changes
        // whenever it moves.
        setHasStableIds(false);
    }

    /**
     * Setters return this so calls can be chained; whether a row gets a click listener at all is
     * decided when it is bound, so a change reaches existing rows only on their next bind.
     */
    public AbsFastAdapter<Model> withOnItemClickListener(
            OnItemClickListener<Model> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public AbsFastAdapter<Model> withOnItemLongClickListener(
            OnItemLongClickListener<Model> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
        return this;
    }

    public AbsFastAdapter<Model> withItemFilter(ItemFilter<Model> itemFilter) {
        this.mItemFilter = itemFilter;
        return this;
    }

    public ItemFilter<Model> getItemFilter() {
        return mItemFilter;
    }

    /**
     * No-op until withItemFilter has set a filter; the filter then replaces the adapter's list
     * with its result asynchronously.
     */
    public void filter(@Nullable CharSequence charSequence) {
        if (mItemFilter != null) {
            mItemFilter.filter(charSequence);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View types come from the subclass through getViewType, and the same value reaches
        // onPreCreateViewHolder as viewType.
        return getViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = onPreCreateViewHolder(viewGroup, viewType);
        // The tag lets code holding only the item view find the adapter that created it.
        holder.itemView.setTag(R.id.fastadapter_item_adapter, this);
        return onPostCreateViewHolder(holder);
    }

    @Override
    public RecyclerView.ViewHolder onPostCreateViewHolder(RecyclerView.ViewHolder holder) {
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int i) {
        holder.itemView.setTag(R.id.fastadapter_item_adapter, this);
        if (onItemClickListener != null) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, not taken from the bind argument, because
                    // inserts and removals shift rows without rebinding them; NO_POSITION means
                    // the holder no longer maps to an item, so the click is dropped.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onItemClickListener.onItemClick(
                            holder.itemView,
                            AbsFastAdapter.this,
                            getItem(position),
                            position);
                }
            };
            holder.itemView.setOnClickListener(listener);
        } else {
            // Holders are reused, so without clearing, a recycled view would keep the listener set
            // by an earlier bind.
            holder.itemView.setOnClickListener(null);
        }

        if (onItemLongClickListener != null) {
            View.OnLongClickListener longClickListener =
                    new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int position = holder.getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                // Returning false leaves the long click unconsumed.
                                return false;
                            }
                            return onItemLongClickListener.onItemLongClick(
                                    holder.itemView,
                                    AbsFastAdapter.this,
                                    getItem(position),
                                    position);
                        }
                    };
            holder.itemView.setOnLongClickListener(longClickListener);
        } else {
            holder.itemView.setOnLongClickListener(null);
        }
        onBindViewHolderListener.onBindViewHolder(holder, i);
    }

    @Override
    public int getItemCount() {
        return size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Each lifecycle callback passes the holder's current adapter position, which can be
        // NO_POSITION when the holder is no longer tied to an item.
        onBindViewHolderListener.unBindViewHolder(holder, holder.getAdapterPosition());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        onBindViewHolderListener.onViewDetachedFromWindow(holder, holder.getAdapterPosition());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        onBindViewHolderListener.onViewAttachedToWindow(holder, holder.getAdapterPosition());
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // The listener is asked first; super is consulted only when it declines, and true tells
        // RecyclerView to recycle the view anyway.
        return onBindViewHolderListener.onFailedToRecycleView(holder, holder.getAdapterPosition())
                || super.onFailedToRecycleView(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
