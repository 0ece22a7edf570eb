/*
 * Gives fragments the same MVP wiring as the activity base, tied to the view's lifecycle. Each
 * onCreateView makes and attaches a new presenter, and onDestroyView ends and detaches it, so a
 * fragment whose view is rebuilt gets a fresh presenter. Loading and finishing calls reach the
 * host activity only while it is attached. Loading is shown only when that activity is an
 * ExBaseView.
 */
package com.quarinex.basic.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.basic.utils.ToastUtils;
import com.quarinex.component.base.KWBaseRxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP fragment: inflates getLayoutId and binds it before onViewCreated; the presenter's onCreate
 * runs once the view exists. Loading and finishing go to the hosting activity.
 */
public abstract class ExBaseFragment<V extends ExBaseView, P extends ExBasePresenter<V>> extends KWBaseRxFragment implements ExBaseView {

    protected Context mContext;
    protected P mPresenter;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    protected abstract P createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from attach for provideContext and showToast; it is null before onAttach.
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the activity base, this does not check the layout id, so it must name a real
        // layout.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By now the view exists and the host activity has finished onCreate, so the presenter can
        // use both.
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    /**
     * The presenter ends with the view, not the fragment, so it never outlives the views
     * ButterKnife bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.detachView();
        }
        unbinder.unbind();
    }

    @Override
    public Context provideContext() {
        return mContext;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(mContext, message);
    }

    @Override
    public void showLoadingProgress() {
        // When the host is not an ExBaseView, nothing is shown and the call is skipped.
        if (getActivity() instanceof ExBaseView) {
            ((ExBaseView) getActivity()).showLoadingProgress();
        }
    }

    @Override
    public void showLoadingProgress(String message) {
        if (getActivity() instanceof ExBaseView) {
            ((ExBaseView) getActivity()).showLoadingProgress(message);
        }
    }

    @Override
    public void hideLoadingProgress() {
        if (getActivity() instanceof ExBaseView) {
            ((ExBaseView) getActivity()).hideLoadingProgress();
        }
    }

    @Override
    public void finishActivity() {
        // Does nothing while the fragment is detached and has no activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void finishActivityForResult(int resultCode, Intent data) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }
}
