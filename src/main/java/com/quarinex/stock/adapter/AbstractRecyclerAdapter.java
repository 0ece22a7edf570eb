/*
 * Keeps one list of items for a RecyclerView, inflates a row layout for each holder and leaves the
 * filling of each row to a subclass through onBindData. Every list change goes through a method
 * that edits the list and then calls notifyDataSetChanged, so the whole list is rebound rather
 * than single rows. Each bind also attaches a throttled click stream to the row's root view, which
 * reports the bound position to whatever listener was set through setOnItemClickListener.
 */
package com.quarinex.stock.adapter;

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
     * getItemCount and getItem read this list directly, so any position passed in must lie in
     * 0..size-1.
     */
    private List<D> mDataSet;
    private int mItemLayoutId;

    protected OnItemClickListener mOnItemClickListener;

    public AbstractRecyclerAdapter(int itemLayoutId){
        mDataSet = new ArrayList<>();
        mItemLayoutId = itemLayoutId;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so edits on either side are shared, and
     * the add and remove methods need a list that accepts changes.
     */
    public AbstractRecyclerAdapter(int itemLayoutId, List<D> dataSet){
        mItemLayoutId = itemLayoutId;
        mDataSet = dataSet;
    }

    public List<D> getmDataSet() {
        return mDataSet;
    }

    public void addItem(D item){
        mDataSet.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<D> items){
        mDataSet.addAll(items);
        notifyDataSetChanged();
    }

    public void addItemToHead(D item){
        mDataSet.add(0, item);
        notifyDataSetChanged();
    }

    public void addItemsToHead(List<D> items){
        mDataSet.addAll(0, items);
        notifyDataSetChanged();
    }

    /**
     * Removes by index; for an adapter over Integer items, a plain int argument picks this
     * overload and not remove(D).
     */
    public void remove(int position){
        mDataSet.remove(position);
        notifyDataSetChanged();
    }

    public void remove(D data){
        mDataSet.remove(data);
        notifyDataSetChanged();
    }

    public void setItems(List<D> items){
        mDataSet.clear();
        mDataSet.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems(){
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public D getItem(int position){
        return mDataSet.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Binds the item before wiring the click, and the click reports the position captured at bind
     * time, not the holder's current adapter position.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        onBindData(holder, position, getItem(position));
        setupItemClickListener(holder, position);
    }

    protected View inflateItemView(ViewGroup parent, int viewType){
        int layout = getItemLayout(viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(parent, viewType);
        return new RecyclerViewHolder(view);
    }

    protected abstract void onBindData(RecyclerViewHolder holder, int position, D item);

    /**
     * The default ignores viewType and returns the constructor's layout; a subclass with several
     * row kinds overrides this to pick one per type.
     */
    protected int getItemLayout(int viewType){
        return mItemLayoutId;
    }

    /**
     * throttleFirst lets the first click through and drops any others for the next 1500 ms, so
     * clicks at 0, 800 and 1600 ms fire the listener at 0 and 1600 only. The listener field is
     * read when a click arrives, so a listener set after binding still receives it.
     */
    protected void setupItemClickListener(RecyclerViewHolder holder, final int position) {
        RxView.clicks(holder.itemView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        if(null != mOnItemClickListener){
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
