/*
 * Generic RecyclerView adapter base that keeps its items in a list and can add one load-more
 * footer row after them. Subclasses create and bind holders through the abstract two-argument
 * onCreateViewHolder and onBindViewHolder. The final framework overrides send the footer view type
 * to an inflated footer layout and give the adapter's click listeners to every other holder. The
 * item-changing methods only change the list, so callers must call a notify method themselves
 * before the RecyclerView shows the change.
 */
package com.quarinex.component.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.component.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    private List<T> mItems = new ArrayList<>();
    private OnItemClickListener mItemClickListener;//自定义item点击帮助类
    private OnItemLongClickListener mItemLongClickListener;
    /**
     * When true, getItemCount reports one extra row after the last item.
     */
    private boolean mShowFooter;

    public ItemAdapter() {
        this(null, null);
    }

    public ItemAdapter(OnItemClickListener itemClickListener) {
        this(itemClickListener, null);
    }

    public ItemAdapter(OnItemLongClickListener itemLongClickListener) {
        this(null, itemLongClickListener);
    }

    public ItemAdapter(OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
        mItemClickListener = itemClickListener;
        mItemLongClickListener = itemLongClickListener;
    }

    public void showFooterView(boolean show) {
        mShowFooter = show;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public void clear() {
        mItems.clear();
    }

    public void addItem(T item) {
        mItems.add(item);
    }

    public void addItem(T item, int index) {
        mItems.add(index, item);
    }

    public void addItemAll(List<T> list, int index) {
        mItems.addAll(index, list);
    }

    public void removeItem(T item) {
        if (!mItems.contains(item)) return;
        mItems.remove(item);
    }

    public void removeItem(int index) {
        mItems.remove(index);
    }

    public void removeItemAll(List<T> list) {
        mItems.removeAll(list);
    }

    /**
     * Replaces the first item that is equal to the argument and appends it if none matches.
     * Matching uses equals, so the item type decides what counts as the same item.
     */
    public void resetItem(T item) {
        int index = -1, count = mItems.size();
        for (int i = 0; i < count; i++) {
            if (mItems.get(i).equals(item)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            mItems.add(item);
        } else {
            mItems.set(index, item);
        }
    }

    public void addItems(List<T> list) {
        mItems.addAll(list);
    }

    /**
     * Returns the adapter's own list, so changes made through it change the adapter directly.
     */
    public List<T> getItems() {
        return mItems;
    }

    public final T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with the footer on gives 6 rows, and the footer sits at position 5.
        return mItems.size() + (mShowFooter ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // Any position at or past the item count is the footer, and 999 marks it. A subclass's
        // onGetItemViewType must not return 999 for an item.
        if (position >= mItems.size()) {
            return 999; // 底部视图类型
        }
        return onGetItemViewType(position);
    }

    protected int onGetItemViewType(int position) {
        return 0;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder gets no click listeners, so taps on it do nothing.
        if (viewType == 999) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View divider = inflater.inflate(
                    R.layout.recycleview_footer_loadmore, parent, false);
            return new FooterViewHolder(divider);
        }
        // Listeners are copied onto each holder when it is created. Setting a listener later
        // reaches only holders created after that.
        ViewHolder holder = onCreateViewHolder(viewType, parent);
        holder.setItemClickListener(mItemClickListener);
        holder.setItemLongClickListener(mItemLongClickListener);
        return holder;
    }

    protected abstract ViewHolder onCreateViewHolder(int viewType, ViewGroup parent);

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // Every position, the footer included, reaches the subclass. A subclass must check for a
        // FooterViewHolder, or a position equal to the item count, before reading an item.
        onBindViewHolder(position, holder);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions, so an id changes whenever items are inserted or removed
        // before that item.
        return position;
    }

    protected abstract void onBindViewHolder(int position, ViewHolder holder);

    public interface OnItemClickListener {

        void onItemClick(View itemView, int position);

    }

    public interface OnItemLongClickListener {

        boolean onItemLongClick(View itemView, int position);

    }

    /**
     * Holder for the load-more footer row. It has no binding logic of its own.
     */
    static class FooterViewHolder extends ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private OnItemClickListener mItemClickListener;
        private OnItemLongClickListener mItemLongClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            // 设置点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the holder has no current
                    // adapter position, for example just after its item was removed. Such clicks
                    // are dropped.
                    if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            // 设置长点击事件
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemLongClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        return mItemLongClickListener.onItemLongClick(v, getAdapterPosition());
                    }
                    // Returning false leaves the long press unhandled, so no long-click
                    // consumption happens.
                    return false;
                }
            });
        }

        public void setItemClickListener(OnItemClickListener listener) {
            mItemClickListener = listener;
        }

        public void setItemLongClickListener(OnItemLongClickListener listener) {
            mItemLongClickListener = listener;
        }
    }

}
