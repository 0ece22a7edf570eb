/*
 * Loads a list once into the recycler view and moves the state layout through the loading, empty,
 * content and error states, with no pull-to-refresh. onCreate turns on the state layout, makes
 * this presenter the error button's listener and starts the first request. Each request shows the
 * loading view and hands an inner Callback to the subclass's requestData overload. That callback
 * fills the adapter or shows the error view, but only while the view is attached. A click on the
 * error button starts the same request again.
 */
package com.quarinex.common.base.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarinex.adapter.listeners.IAdapter;
import com.quarinex.common.base.BSBasePresenterImpl;

import java.util.List;

/**
 * 列表加载，无刷新功能
 */
public abstract class BaseRecyclerListPresenter<V extends BaseRecyclerListContact.View, Model> extends BSBasePresenterImpl<V> implements BaseRecyclerListContact.Presenter<Model>, View.OnClickListener {

    /*
    初始调用
     */
    @Override
    public void onCreate() {
        super.onCreate();
        getView().setEnableStateLayout(isEnableStateLayout());
        // The error view's button comes back to onClick, so a failed load can be retried from the
        // same screen.
        getView().getStateLayout().setErrorViewButtonListener(this);
        requestData();
    }

    private void requestData() {
        // Stops a retry click or a late request from touching a view that is already gone.
        if (!isViewAttached()) {
            return;
        }
        getView().getStateLayout().showLoadingView();
        requestData(new Callback());
    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView();
    }

    @Override
    public boolean isEnableStateLayout() {
        return true;
    }

    @Override
    public void onClick(android.view.View v) {
        requestData();
    }

    class Callback implements RequestCallback<Model> {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<Model> result) {
            if (!isViewAttached()) {
                return;
            }
            RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
            // Results are used only when the adapter implements IAdapter. Otherwise the list is
            // dropped and the loading view stays up.
            if (adapter instanceof IAdapter) {
                ((IAdapter) adapter).addAll(result);
                // The check runs after addAll, so it sees the adapter's total size and not only
                // this batch.
                if (((IAdapter) adapter).size() == 0) {
                    showEmptyView();
                } else {
                    getView().getStateLayout().hideStateView();
                }
            }
        }

        @Override
        public void onFail(String msg) {
            if (!isViewAttached()) {
                return;
            }
            RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
            if (adapter instanceof IAdapter) {
                getView().showToast(msg);
                getView().getStateLayout().showErrorView();
            }
        }
    }


}
