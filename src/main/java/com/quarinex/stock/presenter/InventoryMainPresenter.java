/*
 * Loads the top-level inventory menu from a bundled JSON resource instead of a Bundle. It reuses
 * InventoryMenuPresenter's list and view binding but overrides query. The raw resource is read and
 * parsed with Gson on an io thread, then copied into the shared list on the main thread.
 */
package com.quarinex.stock.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.R;
import com.quarinex.stock.module.MenuItem;
import com.quarinex.stock.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.List;

public class InventoryMainPresenter extends InventoryMenuPresenter {

    @Override
    public void onCreate() {
        super.onCreate();
        getView().setAdapter(list);
        query();
    }

    @Override
    public void query() {
        // Unlike the parent query, no title is set and any menus passed to setBundle are ignored.
        Observable.just(R.raw.menu)
                .map(new Function<Integer, String>() {
                    @Override
                    public String apply(Integer id) throws Exception {
                        InputStream inputStream = getView().provideContext().getResources().openRawResource(id);
                        return FileUtils.getStringFromJson(inputStream);
                    }
                })
                .map(new Function<String, List<MenuItem>>() {
                    @Override
                    public List<MenuItem> apply(String json) throws Exception {
                        // The TypeToken subclass keeps the generic List<MenuItem> type, which a
                        // plain class literal would lose to erasure.
                        return new Gson().fromJson(json, new TypeToken<List<MenuItem>>() {}.getType());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    list.clear();
                    list.addAll(data);
                    getView().update();
                },(e)->{
                    // A missing resource or malformed JSON ends up here as a toast with the
                    // exception message.
                    LogUtils.d("error",e);
                    getView().showToast(e.getMessage());
                });
    }
}
