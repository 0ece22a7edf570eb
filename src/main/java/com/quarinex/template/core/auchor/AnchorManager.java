/*
 * Keeps its own copy of an anchor-code-to-position map. A tap on a known code scrolls the
 * RecyclerView to that position and then reports the code to the listener, if one is set. An
 * unknown code does nothing at all.
 */
package com.quarinex.template.core.auchor;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Scrolls the page's list to the module of a tapped anchor, below the overlay, and tells the
 * listener which anchor is current.
 */
public class AnchorManager {

    private final RecyclerView recyclerView;
    private final int overlayHeight;
    private final Map<String, Integer> anchors = new HashMap<>();
    private IAnchorListener anchorListener;

    public AnchorManager(RecyclerView recyclerView, int overlayHeight) {
        this.recyclerView = recyclerView;
        this.overlayHeight = overlayHeight;
    }

    public void setAnchorListener(IAnchorListener anchorListener) {
        this.anchorListener = anchorListener;
    }

    public void setAnchors(Map<String, Integer> anchors) {
        // The entries are copied, so later changes to the caller's map have no effect here;
        // passing null leaves no anchors.
        this.anchors.clear();
        if (anchors != null) this.anchors.putAll(anchors);
    }

    public void onAnchorClick(String anchorCode) {
        Integer position = anchors.get(anchorCode);
        if (position == null) return;
        // With a LinearLayoutManager, the module's top lands overlayHeight pixels below the list's
        // top, so an overlay of 120 leaves it just under that overlay. Other layout managers only
        // bring the position into view, with no offset.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, overlayHeight);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (anchorListener != null) anchorListener.setCurrentAnchor(anchorCode);
    }
}
