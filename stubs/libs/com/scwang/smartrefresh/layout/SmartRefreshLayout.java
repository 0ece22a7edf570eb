/*
 * Stand-in for SmartRefreshLayout's view (com.scwang.smartrefresh), which no registry serves under
 * this package: a frame around one scrolling child. Dragging down while the child is at its top
 * starts a refresh, dragging up while it is at its end starts a load; each runs until finished.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean busy;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !busy) {
            int direction = pullDirection(ev.getY() - downY);
            if (direction < 0 && refreshListener != null) {
                busy = true;
                refreshListener.onRefresh(this);
            } else if (direction > 0 && loadMoreListener != null) {
                busy = true;
                loadMoreListener.onLoadMore(this);
            }
        }
        return true;
    }

    /** -1 for a pull down at the top, 1 for a pull up at the end, 0 otherwise. */
    private int pullDirection(float dy) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        // Any pull past the touch slop counts here, while SmartRefreshLayout starts a refresh only
        // once its header has been dragged past the header's trigger height.
        if (child == null || Math.abs(dy) <= touchSlop) return 0;
        if (dy > 0 && enableRefresh && !child.canScrollVertically(-1)) return -1;
        if (dy < 0 && enableLoadMore && !child.canScrollVertically(1)) return 1;
        return 0;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        // The setting is ignored here; in SmartRefreshLayout it decides whether the footer keeps
        // following the content once no more data is left to load.
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Only the busy flag is cleared here; SmartRefreshLayout also closes its header with an
        // animation, and this stub shows no header at all.
        busy = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        busy = false;
        return this;
    }
}
