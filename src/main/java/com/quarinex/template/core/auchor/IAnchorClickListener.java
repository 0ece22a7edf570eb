package com.quarinex.template.core.auchor;

/**
 * A tap on an anchor of the page.
 */
public interface IAnchorClickListener {
    void onAnchorClick(String anchor);
}
