/*
 * Shows the goods list passed in the dialog's arguments. A subclass supplies the adapter, and its
 * click handler calls choose(). withGoods must set the arguments before the dialog is shown,
 * because onCreateView reads the "data" list from them. The view binding is created in
 * onCreateView and released in onDestroyView.
 */
package com.quarinex.stock.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.component.eventbus.Events;
import com.quarinex.stock.R;
import com.quarinex.stock.R2;

import java.util.ArrayList;

/**
 * Lists the goods a barcode matches (passed as the "data" argument); the subclass posts the one
 * tapped through choose().
 */
public abstract class BaseGoodsChooseDialog<T extends Parcelable> extends BaseDialogFragment {

    @BindView(R2.id.rv_content)
    ListView rvContent;
    private Unbinder unbinder;

    /**
     * Replaces any arguments the dialog already had with a bundle holding only the goods list.
     */
    protected static <D extends BaseGoodsChooseDialog<T>, T extends Parcelable> D withGoods(D dialog, ArrayList<T> goods) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", goods);
        dialog.setArguments(bundle);
        return dialog;
    }

    protected abstract ListAdapter createAdapter(ArrayList<T> goods);

    /** Posts the chosen goods' event and closes the dialog. */
    protected void choose(Object event) {
        Events.post(event);
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stocktaking_dialog_goods_choose, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() is null unless withGoods ran, so an instance created any other way fails
        // here.
        rvContent.setAdapter(createAdapter(getArguments().<T>getParcelableArrayList("data")));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvContent after the view is destroyed, so the dialog does not hold the old list
        // view.
        unbinder.unbind();
    }
}
