package com.quarinex.template;

import android.content.Context;

import com.quarinex.component.base.adapter.RecyclerViewHolder;

/**
 * Makes the row of a module's view type.
 */
public interface CmsViewFactory {

    boolean isCmsView(int viewType, String version);

    RecyclerViewHolder createView(Context context, int viewType, String version);
}
