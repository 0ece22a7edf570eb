/*
 * Holds the list of models behind a RecyclerView adapter and pairs each structural change with the
 * matching RecyclerView notify call, so single inserts, changes and removals animate on their own
 * while clear and setNewList redraw everything. Writes take a private lock; reads go straight to
 * the list. Lookups by model use equals through indexOf, so the first equal element is the one
 * modified or removed.
 */
package com.quarinex.adapter.adapters;

import android.support.v7.widget.RecyclerView;

import com.quarinex.adapter.listeners.IAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsAdapter<Model> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IAdapter<Model> {

    private final Object mLock = new Object();
    /**
     * Backing list; the constructor copies the given elements into it, so later changes to the
     * caller's list do not reach the adapter, and passing null throws from addAll.
     */
    private List<Model> dataList = new ArrayList<>();

    public AbsAdapter(List<Model> list) {
        dataList.addAll(list);
    }

    @Override
    public List<Model> getDataList() {
        // Returns the backing list itself, so edits made through it trigger no notify call.
        return dataList;
    }

    @Override
    public void addAll(List<Model> list) {
        if (list != null && list.size() != 0) {
            synchronized (mLock) {
                dataList.addAll(list);
                // The inserted range starts at the old size: with 5 items and 2 added, size
                // becomes 7 and the notified range is positions 5 and 6.
                notifyItemRangeInserted(dataList.size() - list.size(), list.size());
            }
        }
    }

    @Override
    public void addAll(int index, List<Model> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        synchronized (mLock) {
            int size = dataList.size();
            // An out-of-range index is moved to the end instead of throwing: with 3 items, an
            // index of 7 or -1 becomes 3.
            if (index > size || index < 0) {
                index = size;
            }
            dataList.addAll(index, list);
            notifyItemRangeInserted(index, list.size());
        }
    }

    @Override
    public void add(Model model) {
        synchronized (mLock) {
            dataList.add(model);
            notifyItemInserted(dataList.size() - 1);
        }
    }

    @Override
    public void add(int index, Model model) {
        synchronized (mLock) {
            dataList.add(index,model);
            notifyItemInserted(index);
        }
    }

    @Override
    public void clear() {
        synchronized (mLock) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean contains(Model model) {
        return dataList.contains(model);
    }

    @Override
    public Model getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemPosition(Model model) {
        return dataList.indexOf(model);
    }

    @Override
    public void modify(Model oldModel, Model newModel) {
        // Does nothing when no equal model is present.
        int index = dataList.indexOf(oldModel);
        if (index != -1) {
            modify(index, newModel);
        }
    }

    @Override
    public void modify(int index, Model model) {
        synchronized (mLock) {
            dataList.set(index, model);
        }
        notifyItemRangeChanged(index, 1);
    }

    @Override
    public void remove(Model model) {
        int index = dataList.indexOf(model);
        if (index != -1) {
            remove(index);
        }
    }

    @Override
    public void remove(int index) {
        synchronized (mLock) {
            dataList.remove(index);
        }
        notifyItemRemoved(index);
    }

    @Override
    public int size() {
        return dataList.size();
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void setNewList(List<Model> list) {
        synchronized (mLock) {
            dataList.clear();
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
