/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves: a
 * RecyclerView that shows header views above and a foot view below the adapter's rows, without
 * shifting the positions the adapter sees. Pull-to-refresh and load-more are not offered here:
 * the app turns both off.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int HEADER_TYPE = -10000;
    private static final int FOOT_TYPE = -20000;

    private final List<View> headers = new ArrayList<>();
    private View footView;
    private WrapAdapter wrapAdapter;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing here; the library turns its pull-to-refresh header on or off, and it is on by
     * default, so this stub never shows a refresh header.
     */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    /**
     * Does nothing here; in the library this turns the load-more footer and its loading at the end
     * of the list on or off.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setFootView(View view) {
        footView = view;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && wrapAdapter.isExtra(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        boolean isExtra(int position) {
            return position < headers.size() || position >= headers.size() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + adapter.getItemCount() + (footView == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER_TYPE - position;
            }
            if (position >= headers.size() + adapter.getItemCount()) {
                return FOOT_TYPE;
            }
            return adapter.getItemViewType(position - headers.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == FOOT_TYPE) {
                return new ViewHolder(detach(footView)) {
                };
            }
            if (viewType <= HEADER_TYPE && viewType > HEADER_TYPE - headers.size()) {
                return new ViewHolder(detach(headers.get(HEADER_TYPE - viewType))) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isExtra(position)) {
                adapter.onBindViewHolder(holder, position - headers.size());
            }
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }
}
