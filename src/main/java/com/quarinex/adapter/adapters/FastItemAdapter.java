/*
 * Turns the base adapter into a single-layout adapter: every position has view type 0, each holder
 * is inflated from one layout resource, and the holder forwards bind and unbind calls to this
 * adapter's bindView and unbindView, which subclasses fill in.
 */
package com.quarinex.adapter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.adapter.holder.ViewHolder;

import java.util.List;

public abstract class FastItemAdapter<Model> extends AbsFastAdapter<Model> {

    private int layoutRes;

    public FastItemAdapter(int layoutRes, List<Model> list) {
        super(list);
        this.layoutRes = layoutRes;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder onPreCreateViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder = new DefaultViewHolder(createView(parent));
        // Must be set before any bind, because the holder's bindView and unbindView call through
        // this reference.
        holder.setAdapter(this);
        return holder;
    }

    public View createView(ViewGroup parent) {
        // With a null root, the layout's own root layout_ attributes produce no LayoutParams, so
        // RecyclerView gives the view its defaults.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), null, false);
    }

    public abstract void bindView(ViewHolder<Model> holder, Model model);

    /**
     * Empty by default; override to release what bindView set up.
     */
    public void unbindView(ViewHolder<Model> holder, Model model) {

    }

    private class DefaultViewHolder extends ViewHolder<Model> {

        private FastItemAdapter<Model> adapter;

        DefaultViewHolder(View view) {
            super(view);
        }

        public void setAdapter(FastItemAdapter<Model> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void bindView(Model model) {
            adapter.bindView(this, model);
        }

        @Override
        public void unbindView(Model model) {
            adapter.unbindView(this, model);
        }
    }
}
