/*
 * Concrete adapter that keeps rows in an in-memory list and can build them from a raw response
 * string. setResponseData parses the string on an IO thread, then calls setCmsData on the main
 * thread, which triggers onDataChanged to copy the model list and redraw. Sticky header holders
 * use the same creation and binding path as normal rows. Only the latest parse subscription is
 * kept: a new call or detaching from the RecyclerView cancels the earlier one.
 */
package com.quarinex.template.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.quarinex.component.internal.KWInternal;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsViewListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Cms4Adapter extends com.quarinex.template.adapter.AbstractCms4Adapter {

    /**
     * Replaced as a whole in onDataChanged under mLock; getItemCount and getItem read it without
     * the lock.
     */
    private List<CmsModel> dataList = new ArrayList<>();
    private final Object mLock = new Object();
    /**
     * Subscription from the latest setResponseData call, kept so a newer call or detachment can
     * cancel it.
     */
    private Disposable disposable;

    public Cms4Adapter(Context context, CmsViewListener listener, ViewGroup rootViewReference) {
        super(context, listener, rootViewReference);
    }

    public Cms4Adapter(Context context, CmsViewListener listener, ViewGroup rootViewReference, int overlayHeight) {
        super(context, listener, rootViewReference, overlayHeight);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels a pending parse so its result cannot reach setCmsData after the adapter leaves
        // the RecyclerView.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onNewCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        onNewBindViewHolder(viewHolder,position);
    }


    @Override
    public int getItemViewType(int position) {
        // The model's own view type picks the holder the factory creates.
        return getItem(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateStickyViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sticky headers are built exactly like normal rows.
        return onNewCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindStickyViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        onNewBindViewHolder(viewHolder,position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public CmsModel getItem(int position) {
        // Out-of-range positions such as -1 or getItemCount() return null instead of throwing.
        if (position >= 0 && position < getItemCount()) {
            return dataList.get(position);
        }
        return null;
    }


    /**
     * 设置数据
     *
     * @param response
     */
    public void setResponseData(final String response) {
        // With two quick calls, the first parse is cancelled if still running, so only the second
        // response reaches setCmsData.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Emits the response once; parsing runs on an IO thread and the result is delivered on the
        // main thread, because setCmsData notifies the adapter.
        disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(response);
            }
        })
                .subscribeOn(Schedulers.io())
                .map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String s) throws Exception {
                        return CmsDataParser2.parse(response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData data) throws Exception {
                        // 设置UI
                        setCmsData(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a parse error the current rows stay as they are, and a toast appears
                        // only when a toast provider is registered.
                        if(KWInternal.getInstance().getToast()!=null){
                            KWInternal.getInstance().getToast().kwMakeToast(mContext,"数据异常~");
                        }
                    }
                });
    }

    @Override
    public void onDataChanged(CmsData data) {
        // Null data keeps the previous rows but still triggers a redraw.
        if (data != null) {
            synchronized (mLock) {
                dataList.clear();
                dataList.addAll(data.getList());
            }
        }
        notifyDataSetChanged();
    }
}
