/*
 * Example list screen built on the refreshable recycler base activity. It sets the title, supplies
 * a SimpleRecyclerPresenter, and builds a FastItemAdapter of strings that draws each item in
 * common_sample_item with red text at size 14.
 */
package com.quarinex.common.sample.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarinex.adapter.adapters.FastItemAdapter;
import com.quarinex.adapter.holder.ViewHolder;
import com.quarinex.adapter.listeners.OnItemClickListener;
import com.quarinex.adapter.listeners.OnItemLongClickListener;
import com.quarinex.common.R;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.sample.presenter.SimpleRecyclerContract;
import com.quarinex.common.sample.presenter.SimpleRecyclerPresenter;

import java.util.ArrayList;

public class SampleRecyclerActivity extends BaseRecyclerRefreshActivity<SimpleRecyclerContract.View, SimpleRecyclerPresenter, String> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBarLayout().setTitle("例子");
    }

    @Override
    protected SimpleRecyclerPresenter createPresenter() {
        return new SimpleRecyclerPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // The adapter starts with an empty list, so it shows no rows until items are added to it.
        return new FastItemAdapter<String>(R.layout.common_sample_item, new ArrayList<>()) {
            @Override
            public void bindView(ViewHolder holder, String s) {
                // Each setter returns the holder, so the three calls chain on the same R.id.tv
                // view.
                holder.setText(R.id.tv, s).setTextSize(R.id.tv, 14.0F).setTextColor(R.id.tv, Color.RED);
                // A new listener is set on every bind. Because a View keeps only one click
                // listener, it replaces the one left by earlier binds of a recycled row.
                holder.getViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }.withOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(@Nullable View view, RecyclerView.Adapter adapter, String item, int position) {
            }
        }).withOnItemLongClickListener(new OnItemLongClickListener<String>() {
            @Override
            public boolean onItemLongClick(@Nullable View view, RecyclerView.Adapter adapter, String item, int position) {
                // Returning false follows the usual long-click convention of leaving the event
                // unconsumed.
                return false;
            }
        });
    }
}
