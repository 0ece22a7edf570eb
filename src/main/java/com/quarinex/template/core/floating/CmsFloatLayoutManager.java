package com.quarinex.template.core.floating;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.quarinex.template.core.auchor.IAnchorListener;

/**
 * The page's floating layer. The library's floating button is a row of the list (module 20004), so
 * the layer keeps only the current anchor, which the anchor manager sets.
 */
public class CmsFloatLayoutManager {

    private String currentAnchor;

    public CmsFloatLayoutManager(Context context, ViewGroup rootView, int overlayHeight) {
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public IAnchorListener getAnchorListener() {
        return new IAnchorListener() {
            @Override
            public void setCurrentAnchor(String anchorClass) {
                currentAnchor = anchorClass;
            }

            @Override
            public String getCurrentAnchor() {
                return currentAnchor;
            }
        };
    }

    public void setDataChanged(boolean isFirstTime) {
    }

    public void setRefreshFloatButton(boolean refreshFloatButton) {
    }
}
