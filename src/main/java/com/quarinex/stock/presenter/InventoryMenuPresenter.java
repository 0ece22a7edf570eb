/*
 * Shows a menu handed over in a Bundle. setBundle stores the title and menu items. onCreate binds
 * the shared list to the view and calls query, which sets the title and copies the items into that
 * list on the main thread before refreshing.
 */
package com.quarinex.stock.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.module.MenuItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InventoryMenuPresenter extends BSBasePresenterImpl<InventoryMenuContact.View> implements InventoryMenuContact.Presenter {

    protected List<MenuItem> list = new ArrayList<>();
    protected List<MenuItem> menuItems = new ArrayList<>();
    private String title;
    @Override
    public void onCreate() {
        super.onCreate();
        getView().setAdapter(list);
        query();
    }

    public void setBundle(Bundle bundle) {
        // Without the menus key nothing changes, leaving the title null and the menu list empty;
        // call this before onCreate so query sees the values.
        if(bundle!=null&&bundle.containsKey(InventoryMenuContact.KEY_MENUS)){
            title = bundle.getString(InventoryMenuContact.KEY_TITLE);
            menuItems = bundle.getParcelableArrayList(InventoryMenuContact.KEY_MENUS);
        }
    }

    public void query() {
        getView().setTitle(title);
        Observable.just(menuItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    list.clear();
                    list.addAll(data);
                    getView().update();
                },(e)->{
                    LogUtils.d("error",e);
                    getView().showToast(e.getMessage());
                });
    }
}
