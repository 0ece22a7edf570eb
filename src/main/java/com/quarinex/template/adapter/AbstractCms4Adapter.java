/*
 * Base RecyclerView adapter that renders CMS models through a view factory, forwards every view
 * callback to an external listener and hands floating-button and anchor handling to a
 * Cms4AdapterDelegate. Subclasses supply rows through getItem and rebuild their own list in
 * onDataChanged. setCmsData stores the data, lets the subclass refresh its rows, then tells the
 * delegate with a first-time flag of true, while refreshFloatButton sends the same notice with
 * false and changes no rows. The delegate must see onAttachedToRecyclerView before anchor updates
 * or anchor clicks have any effect.
 */
package com.quarinex.template.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsViewFactory;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.core.Cms4AdapterDelegate;
import com.quarinex.template.core.auchor.IAnchorClickListener;
import com.quarinex.template.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewFake;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

public abstract class AbstractCms4Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IAnchorClickListener, ICms4Adapter{

    /**
     * Decides which view types it can build and creates their holders; getCmsViewFactory exposes
     * the same instance.
     */
    private CmsViewFactoryImpl2 mCmsViewFactory = null;
    public Context mContext;

    /**
     * May be null, so each forwarding method below checks it before calling.
     */
    private CmsViewListener mCmsViewListener;
    /**
     * Built in the constructor from the root view and overlay height; owns the floating layout and
     * the anchor manager.
     */
    private Cms4AdapterDelegate mDelegate;
    /**
     * Last data given to setCmsData; null until the first call.
     */
    private CmsData cmsData;

    /**
     * Uses an overlay height of 0.
     */
    public AbstractCms4Adapter(Context context, CmsViewListener listener, ViewGroup rootViewReference) {
        this(context,listener,rootViewReference,0);
    }

    public AbstractCms4Adapter(Context context,CmsViewListener listener, ViewGroup rootViewReference,int overlayHeight) {
        mContext = context;
        mCmsViewFactory = new CmsViewFactoryImpl2();
        mDelegate = new Cms4AdapterDelegate(context,rootViewReference,overlayHeight);
        mCmsViewListener = listener;
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The delegate builds its anchor manager here, so anchor work before attachment is
        // dropped.
        mDelegate.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * View types the factory does not recognise get a CmsViewFake wrapped in a RecyclerViewHolder,
     * so unknown types still yield a holder.
     */
    RecyclerView.ViewHolder onNewCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mCmsViewFactory.isCmsView(viewType,"")) {
            return mCmsViewFactory.createView(mContext, viewType,"");
        }
        return RecyclerViewHolder.createViewHolder(mContext, new CmsViewFake(mContext));
    }

    /**
     * Only RecyclerViewHolder holders are bound, and their itemView is cast to CmsView; setting
     * this adapter as the view listener routes clicks, images and reports through the forwarding
     * methods below.
     */
    void onNewBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CmsModel model = getItem(position);
        if (viewHolder instanceof RecyclerViewHolder) {
            CmsView cmsView = (CmsView) ((RecyclerViewHolder) viewHolder).itemView;
            cmsView.setCmsViewListener(this);
            cmsView.setData(model,null);
        }
    }

    @Override
    public CmsData getCmsData() {
        return cmsData;
    }


    /**
     * Order matters: the field is set first, the subclass rebuilds its rows, and only then is the
     * delegate told this is a full data change.
     */
    public void setCmsData(CmsData data) {
        cmsData = data;
        onDataChanged(data);
        mDelegate.notifyDataSetChanged(data,true);
    }

    /**
     * Sends isFirstTime false to the delegate without touching the stored data or the rows.
     */
    public void refreshFloatButton(CmsData data) {
        mDelegate.notifyDataSetChanged(data,false);
    }

    @Override
    public boolean isHasStickyItem() {
        return true;
    }

    @Override
    public boolean isStickyItem(int position) {
        // type 9 is the floor tab bar, which sticks to the top
        return getItem(position).getType() == 9;
    }

    @Override
    public void setRefreshFloatButton(boolean refreshFloatButton) {
        mDelegate.setRefreshFloatButton(refreshFloatButton);
    }

    @Override
    public CmsViewFactory getCmsViewFactory() {
        return mCmsViewFactory;
    }

    @Override
    public CmsViewListener getCmsViewListener() {
        return mCmsViewListener;
    }

    @Override
    public void onAnchorClick(String anchor) {
        mDelegate.onAnchorClick(anchor);
    }


    @Override
    public void onCmsViewClickListener(CmsModel model, String trackinfo,boolean isforce) {
        if(mCmsViewListener !=null){
            mCmsViewListener.onCmsViewClickListener(model,trackinfo,isforce);
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType sizeType, int placeholderRes) {
        if(mCmsViewListener !=null){
            mCmsViewListener.onCmsViewDisplayImage(imageView,url,sizeType,placeholderRes);
        }
    }

    @Override
    public void onCmsReportEvent(Object context, int screenId, String action, String stepContent) {
        if(mCmsViewListener !=null){
            mCmsViewListener.onCmsReportEvent(context,screenId,action,stepContent);
        }
    }

    /**
     * Float-view events only reach a listener that also implements CmsFloatViewClickListener; a
     * plain listener silently drops them.
     */
    @Override
    public void onCmsFloatViewReportEvent(Object context, int screenId, String action, String stepContent) {
        if(mCmsViewListener !=null&&mCmsViewListener instanceof CmsFloatViewClickListener){
            ((CmsFloatViewClickListener)mCmsViewListener).onCmsFloatViewReportEvent(context,screenId,action,stepContent);
        }
    }

    @Override
    public void closeFloatView(View view, CmsModel model) {
        if(mCmsViewListener!=null&&mCmsViewListener instanceof CmsFloatViewClickListener){
            ((CmsFloatViewClickListener)mCmsViewListener).closeFloatView(view,model);
        }
    }

    /**
     * May return null for positions the subclass cannot serve.
     */
    public abstract CmsModel getItem(int position);

    /**
     * Called from setCmsData before the delegate is notified; the subclass rebuilds its rows here.
     */
    public  abstract void onDataChanged(CmsData data);

}
