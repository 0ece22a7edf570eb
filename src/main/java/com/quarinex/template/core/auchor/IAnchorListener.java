package com.quarinex.template.core.auchor;

/**
 * Something that follows the page's current anchor.
 */
public interface IAnchorListener {

    void setCurrentAnchor(String anchorClass);

    String getCurrentAnchor();
}
