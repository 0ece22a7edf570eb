/*
 * Filters an adapter's items with a predicate and writes the result back through setNewList;
 * android.widget.Filter runs performFiltering off the UI thread and publishResults on it. On the
 * first non-empty constraint it snapshots the adapter's list, later filters always work from that
 * snapshot, and an empty constraint restores it in full. The snapshot is shared between the two
 * threads and guarded by a private lock.
 */
package com.quarinex.adapter.filter;

import android.widget.Filter;

import com.quarinex.adapter.listeners.IAdapter;
import com.quarinex.adapter.listeners.OnItemFilterListener;
import com.quarinex.adapter.listeners.Predicate;

import java.util.ArrayList;
import java.util.List;

public class ItemFilter<Model> extends Filter {

    private IAdapter<Model> mAdapter;
    private CharSequence mConstraint;
    private Predicate<Model> mFilterPredicate;

    public ItemFilter(IAdapter<Model> adapter) {
        this.mAdapter = adapter;
    }

    private final Object mLock = new Object();
    private OnItemFilterListener<Model> mItemFilterListener;
    private List<Model> mOriginalItems = null;

    public ItemFilter<Model> withItemFilter(Predicate<Model> predicate) {
        this.mFilterPredicate = predicate;
        return this;
    }

    public ItemFilter<Model> withOnItemFilterListener(
            OnItemFilterListener<Model> itemFilterListener) {
        this.mItemFilterListener = itemFilterListener;
        return this;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // Nothing to filter or restore yet: values stay null, so publishResults leaves the list
        // alone.
        if (mOriginalItems == null && (constraint == null || constraint.length() == 0)) {
            return results;
        }
        mConstraint = constraint;
        // Snapshot the unfiltered items on the first real filter so they can be restored later
        if (mOriginalItems == null) {
            synchronized (mLock) {
                mOriginalItems = new ArrayList<>(mAdapter.getDataList());
            }
        }
        if (constraint == null || constraint.length() == 0) {
            List<Model> items;
            synchronized (mLock) {
                items = new ArrayList<>(mOriginalItems);
            }
            results.values = items;
            results.count = items.size();
            if (mItemFilterListener != null) {
                // Called from performFiltering, so the reset callback runs on the filter's worker
                // thread.
                mItemFilterListener.onResetFilter();
            }
        } else {
            List<Model> items = new ArrayList<>();
            List<Model> originalItems;
            synchronized (mLock) {
                originalItems = new ArrayList<>(mOriginalItems);
            }
            // Keeps the items the predicate accepts: from a, ab and b, with a contains test and
            // constraint a, the result is a and ab, count 2. Without a predicate every item
            // passes.
            if (mFilterPredicate != null) {
                for (Model model : originalItems) {
                    if (mFilterPredicate.filter(model, constraint)) {
                        items.add(model);
                    }
                }
            } else {
                items = originalItems;
            }
            results.values = items;
            results.count = items.size();
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (results.values != null) {
            mAdapter.setNewList((List<Model>) results.values);
        }

        // The listener is told only once a snapshot exists, so the early empty-constraint case
        // reports nothing.
        if (mItemFilterListener != null && mOriginalItems != null) {
            mItemFilterListener.onItemFiltered(constraint, (List<Model>) results.values);
        }
    }

    public CharSequence getConstraint() {
        return mConstraint;
    }
}
