package com.quarinex.template.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.quarinex.component.base.adapter.IKWAdapter;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsViewFactory;
import com.quarinex.template.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.view.CmsViewListener;

/**
 * A CMS page adapter: its data, its factory and listener, and its sticky rows. It is the listener
 * of its own rows.
 */
public interface ICms4Adapter extends IKWAdapter, CmsFloatViewClickListener {

    CmsData getCmsData();

    boolean isHasStickyItem();

    boolean isStickyItem(int position);

    RecyclerView.ViewHolder onCreateStickyViewHolder(@NonNull ViewGroup parent, int viewType);

    void onBindStickyViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position);

    void setRefreshFloatButton(boolean refreshFloatButton);

    CmsViewFactory getCmsViewFactory();

    CmsViewListener getCmsViewListener();
}
