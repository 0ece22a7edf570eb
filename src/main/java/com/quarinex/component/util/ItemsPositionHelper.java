/*
 * Finds the first and last visible adapter positions of a RecyclerView for linear, grid, staggered
 * or other layout managers. It also returns the view for a ListView position. Staggered grids
 * report one position per span, and getMaxPosition and getMinPositions reduce these to a single
 * value.
 */
package com.quarinex.component.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ListView;

public class ItemsPositionHelper {

    public static int getLastVisiblePosition(RecyclerView recyclerView) {
        int position;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManager;
            // The array has one slot per span, and each slot is filled with that span's last
            // visible position.
            int[] lastPositions = new int[staggeredManager.getSpanCount()];
            staggeredManager.findLastVisibleItemPositions(lastPositions);
            // For example, spans reporting [7, 9, 8] give 9.
            position = getMaxPosition(lastPositions);
        } else {
            // Other layout managers are treated as showing up to the last item. For example, 20
            // items give 19.
            position = layoutManager.getItemCount() - 1;
        }
        return position;
    }

    public int getFirstVisiblePosition(RecyclerView recyclerView) {
        int position;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstPositions = new int[staggeredManager.getSpanCount()];
            staggeredManager.findFirstVisibleItemPositions(firstPositions);
            // For example, spans reporting [3, 1, 2] give 1.
            position = getMinPositions(firstPositions);
        } else {
            // Other layout managers are treated as starting at position 0.
            position = 0;
        }
        return position;
    }

    public static int getMaxPosition(int[] positions) {
        int size = positions.length;
        // An empty array returns Integer.MIN_VALUE.
        int maxPosition = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            maxPosition = Math.max(maxPosition, positions[i]);
        }
        return maxPosition;
    }

    public int getMinPositions(int[] positions) {
        int size = positions.length;
        // An empty array returns Integer.MAX_VALUE.
        int minPosition = Integer.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            minPosition = Math.min(minPosition, positions[i]);
        }
        return minPosition;
    }


    public static View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        // The attached children cover positions first through first + childCount - 1. For example,
        // first 10 with 5 children covers 10..14.
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            // An off-screen position gets a new view built by the adapter with no convertView, not
            // a view that is on screen.
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            // For example, pos 12 with first 10 maps to child index 2.
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }
}
