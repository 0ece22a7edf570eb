/*
 * Adapts a list of model objects to RecyclerView rows by registering, for each model class, a view
 * class whose Context constructor builds the row. registerView appends the pair to two parallel
 * vectors, and their shared index becomes the view type. getItemViewType looks up the item's exact
 * class, onCreateViewHolder builds the view class at that index by reflection, and
 * onBindViewHolder passes the item to the view. Subclasses can supply their own types and holders
 * through the getSelf, onCreateSelf and onBindSelf hooks, which also serve as the fallback when no
 * registered view applies.
 */
package com.quarinex.warehouse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.framework.log.LogUtils;
import com.quarinex.template.view.CmsViewFake;
import com.quarinex.warehouse.adapter.listener.OnItemClickListener;
import com.quarinex.warehouse.view.BaseView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Value returned by getSelfItemViewType meaning "no own type, use the registration index".
     */
    protected static final int FAKE_ITEM_TYPE = -1;
    protected List<Object> mDatas;
    /**
     * Keyed by model class; it detects repeat registrations, and its size is what size() reports.
     */
    private Map<Class, Class<? extends BaseView>> models = new HashMap<>();
    /**
     * Parallel to viewType: the same index holds a model class and its view class, and that index
     * is the view type.
     */
    private Vector<Class> modelType = new Vector();
    private Vector<Class> viewType = new Vector();

    protected OnItemClickListener onItemClickListener;
    protected Context mContext;
    protected LayoutInflater mInflater;

    public BaseAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Object> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        LogUtils.d("getItemViewType");
        int type = getSelfItemViewType(position);
        if (type == FAKE_ITEM_TYPE) {
            // Matching uses the exact runtime class, so an unregistered class, including a
            // subclass of a registered one, yields -1. Example: after registering A then B, a B
            // item gets type 1.
            return getViewTypeByModel(mDatas.get(position).getClass());
        } else {
            return type;
        }
    }

    public int getSelfItemViewType(int position) {
        return FAKE_ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LogUtils.d("onCreateViewHolder");
        // For type -1 or any index outside the vector the lookup throws, getViewType returns null,
        // and creation goes to the self hook.
        Class<? extends BaseView> type = this.getViewType(viewType);
        if (type == null) {
            return onCreateSelfViewHolder(viewGroup, viewType);
        }

        View view;
        try {
            // The view class needs a public constructor taking only a Context; any reflection
            // failure also falls back to onCreateSelfViewHolder.
            Constructor contructor = type.getConstructor(Context.class);
            Object obj = contructor.newInstance(this.mContext);
            view = (View) obj;
        } catch (Exception ex) {
            ex.printStackTrace();
            return onCreateSelfViewHolder(viewGroup, viewType);
        }
        return new DefaultViewHolder(view);
    }

    public RecyclerView.ViewHolder onCreateSelfViewHolder(ViewGroup viewGroup, int viewType) {
        LogUtils.d("onCreateSelfViewHolder");
        View view = new CmsViewFake(mContext);
        return new DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        LogUtils.d("onBindViewHolder");
        // Holders from the default onCreateSelfViewHolder are DefaultViewHolders too, so only
        // holders of another class, built by a subclass, reach onBindSelfViewHolder.
        if (viewHolder instanceof DefaultViewHolder) {
            DefaultViewHolder defaultViewHolder = (DefaultViewHolder) viewHolder;
            View child = defaultViewHolder.view;
            if (child instanceof BaseView) {
                BaseView bindable = (BaseView) child;
                bindable.setData(mDatas.get(i));
            }
            if (onItemClickListener != null) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured from i, because
                        // rows can move after binding; a holder already removed reports
                        // NO_POSITION and the click is ignored.
                        int position = defaultViewHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        onItemClickListener.onItemClick(defaultViewHolder.itemView, BaseAdapter.this, mDatas.get(position), position);
                    }
                };
                defaultViewHolder.view.setOnClickListener(listener);
            }
        } else {
            onBindSelfViewHolder(viewHolder, i);
        }
    }

    public void onBindSelfViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtils.d("onBindSelfViewHolder");
    }

    public int getDataSize() {
        return this.mDatas == null ? 0 : this.mDatas.size();
    }

    public int size() {
        return this.models.size();
    }

    public int getViewTypeByModel(Class modelCls) {
        // indexOf returns -1 for an unregistered class, which equals FAKE_ITEM_TYPE.
        return this.modelType.indexOf(modelCls);
    }

    public Class<? extends BaseView> getViewType(int viewType) {
        try {
            return this.viewType.get(viewType);
        } catch (Exception ex) {
            return null;
        }
    }

    public void registerView(Class modelCls, Class viewCls) {

        // Registering a model class again replaces only the map entry and adds no new view type.
        Class oldView = this.models.put(modelCls, viewCls);

        if (oldView == null) {
            this.modelType.add(modelCls);
            this.viewType.add(viewCls);
        }

    }

    /**
     * After reset, existing items resolve to -1 until views are registered again, and
     * notifyDataSetChanged is not called here.
     */
    public void reset() {
        models.clear();
        modelType.clear();
        viewType.clear();
    }

    public static class DefaultViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
