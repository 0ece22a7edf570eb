/*
 * Generic RecyclerView adapter that keeps its items in one internal list and inflates the same
 * item layout for every row unless getItemLayout is overridden. Subclasses fill each row in
 * onBindData. Every mutator changes the list and then calls notifyDataSetChanged, so the whole
 * list is rebound. Each bind also attaches a throttled click stream to the row, which reports the
 * row's position to the listener.
 */
package com.quarinex.wms.ui.view;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.component.base.adapter.RecyclerViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class AbstractRecyclerAdapter<D> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Backing list. getmDataSet hands out this same list, so changes made through it skip
     * notifyDataSetChanged.
     */
    private List<D> mDataSet = new ArrayList<>();

    /**
     * May stay null, in which case row clicks are ignored.
     */
    protected OnItemClickListener mOnItemClickListener;

    private int mItemLayoutId;

    public AbstractRecyclerAdapter(@LayoutRes int itemLayoutId) {
        this.mItemLayoutId = itemLayoutId;
    }

    public AbstractRecyclerAdapter(@LayoutRes int itemLayoutId, List<D> items) {
        this.mItemLayoutId = itemLayoutId;
        // items must be non-null, since ArrayList.addAll throws on a null collection.
        addItems(items);
    }

    public List<D> getmDataSet() {
        return mDataSet;
    }

    public void addItem(D item) {
        mDataSet.add(item);
        // A full data-set change rebinds every visible row rather than animating the single
        // insert.
        this.notifyDataSetChanged();
    }

    public void addItems(List<D> items) {
        mDataSet.addAll(items);
        this.notifyDataSetChanged();
    }

    public void addItemToHead(D item) {
        mDataSet.add(0, item);
        this.notifyDataSetChanged();
    }

    public void addItemsToHead(List<D> items) {
        mDataSet.addAll(0, items);
        this.notifyDataSetChanged();
    }

    public void remove(int index){
        // An index outside 0 to size minus 1 throws IndexOutOfBoundsException before any notify.
        mDataSet.remove(index);
        this.notifyDataSetChanged();
    }

    public void remove(D item){
        // Removes only the first element that equals item; if none matches, the list is unchanged
        // but rows still rebind.
        mDataSet.remove(item);
        this.notifyDataSetChanged();
    }

    public void setItems(List<D> items) {
        mDataSet.clear();
        mDataSet.addAll(items);
        this.notifyDataSetChanged();
    }

    public void clearItems() {
        mDataSet.clear();
        this.notifyDataSetChanged();
    }

    public D getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    protected abstract void onBindData(RecyclerViewHolder holder, int position, D item);

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Data is bound before the click stream is attached, and both use the position from this
        // bind.
        onBindData(holder, position, getItem(position));
        setupItemClickListener(holder, position);
    }

    protected View inflateItemView(ViewGroup parent, int viewType) {
        int itemLayout = getItemLayout(viewType);
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(itemLayout, parent, false);
        return itemView;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = inflateItemView(parent, viewType);
        return new RecyclerViewHolder(itemView);
    }

    @LayoutRes
    protected int getItemLayout(int position){
        return mItemLayoutId;
    }

    protected void setupItemClickListener(final RecyclerViewHolder holder, final int position) {
        RxView.clicks(holder.itemView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The listener is read at click time, so a listener set after binding
                        // still gets clicks, while position stays the value from the last bind.
                        if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(position);
                    }
                });
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
