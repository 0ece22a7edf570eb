/*
 * Fragment base that inflates the subclass layout and shows CMS content in the subclass's
 * RecyclerView. onViewCreated creates a Cms4Adapter with this fragment as listener and attaches it
 * with a vertical linear layout. setCmsData and setCmsResponse forward to that adapter, so they
 * only work after onViewCreated has run.
 */
package com.quarinex.template.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.template.CmsData;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.core.floating.CmsFloatViewClickListener;

public abstract class CmsCommonFragment extends KidBaseFragment implements CmsFloatViewClickListener {

    private Cms4Adapter adapter;
    public CmsCommonFragment(){
        super();
    }

    public Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because the adapter and layout manager are built with it in onViewCreated.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of zero or below yields no view, so Android skips onViewCreated and the
        // adapter stays null.
        if (getLayoutId() <= 0) {
            return null;
        }
        View rootView;
        rootView = getView();
        if (rootView == null) {
            // Inflated without a parent; the fragment container attaches it.
            rootView = inflater.inflate(getLayoutId(), null);
        } else {
            // An existing view is removed from its old parent first, since Android rejects adding
            // a view that already has a parent.
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    public void setCmsData(CmsData data) {
        adapter.setCmsData(data);
    }


    public void setCmsResponse(String response) {
        adapter.setResponseData(response);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = getRecyclerView();
        // Passing this fragment as listener also delivers float-view callbacks, because it
        // implements CmsFloatViewClickListener.
        adapter = new Cms4Adapter(mContext,this,getRootView());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    public Cms4Adapter getAdapter() {
        return adapter;
    }

    public abstract RecyclerView getRecyclerView();
    public abstract int getLayoutId();
    public abstract ViewGroup getRootView();

}
