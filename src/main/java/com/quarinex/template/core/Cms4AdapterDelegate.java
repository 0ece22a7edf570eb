/*
 * Holds the floating layout manager and the anchor manager for an adapter. The floating manager is
 * built at construction, while the anchor manager is only built when the RecyclerView attaches and
 * is wired to the floating manager's anchor listener. Data changes reach both, and anchor calls
 * made before attachment are ignored.
 */
package com.quarinex.template.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.quarinex.template.CmsData;
import com.quarinex.template.core.auchor.AnchorManager;
import com.quarinex.template.core.floating.CmsFloatLayoutManager;

/**
 * 委托者
 */
public class Cms4AdapterDelegate {

    private CmsFloatLayoutManager floatLayoutManager;
    private AnchorManager mAnchorManager;
    private Context mContext;
    private ViewGroup rootView;
    private int overlayHeight;

    public Cms4AdapterDelegate(Context context, ViewGroup rootView,int overlayHeight) {
        mContext = context;
        this.rootView = rootView;
        this.overlayHeight = overlayHeight;
        // The field is still null at this point, so the helper always builds a new manager.
        floatLayoutManager = createFloatLayoutManager();
    }


    private CmsFloatLayoutManager createFloatLayoutManager() {
        if (floatLayoutManager == null) {
            return new CmsFloatLayoutManager(mContext,rootView,overlayHeight);
        }
        return floatLayoutManager;
    }

    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        floatLayoutManager.onAttachedToRecyclerView(recyclerView);
        // Each attach builds a fresh anchor manager, replacing any earlier one.
        mAnchorManager = new AnchorManager(recyclerView,overlayHeight);
        mAnchorManager.setAnchorListener(floatLayoutManager.getAnchorListener());
    }

    public void notifyDataSetChanged(CmsData data,boolean isFirstTime) {
        // The flag is true when it comes from setCmsData and false when it comes from
        // refreshFloatButton.
        floatLayoutManager.setDataChanged(isFirstTime);
        if(mAnchorManager!=null){
            // Null data passes null anchors on to the anchor manager.
            mAnchorManager.setAnchors(data==null?null:data.getAnchors());
        }
    }

    public void setRefreshFloatButton(boolean refreshFloatButton) {
         floatLayoutManager.setRefreshFloatButton(refreshFloatButton);
    }

    public void onAnchorClick(String anchorCode) {
        if(mAnchorManager!=null){
            mAnchorManager.onAnchorClick(anchorCode);
        }
    }

}
