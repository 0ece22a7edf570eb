package com.quarinex.component.view.banner;

import android.view.View;
import android.view.ViewGroup;

/**
 * A tap on a banner page.
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, int position, T entity);
}
