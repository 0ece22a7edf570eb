package com.quarinex.component.view.banner;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a BannerLayout: getView builds the page of one item and adds it to the parent.
 */
public abstract class BaseBannerAdapter<T> {

    protected final List<T> data = new ArrayList<>();
    protected OnItemClickListener<T> itemClickListener;

    public BaseBannerAdapter(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BaseBannerAdapter(List<T> data, OnItemClickListener<T> itemClickListener) {
        this(itemClickListener);
        if (data != null) this.data.addAll(data);
    }

    public abstract View getView(ViewGroup parent, int position, T data);
}
