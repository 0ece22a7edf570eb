/*
 * Presenter for the settings screen. onCreate hands the view the presenter's own key-code list,
 * shows the stored keyboard flag, and loads saved codes on an io thread. Adding or removing a code
 * changes that list, refreshes the view, then saves a copy on an io thread before calling
 * DevicesHelper.reload on the main thread.
 */
package com.quarinex.stock.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.stock.R;
import com.quarinex.stock.utils.DevicesHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SettingsPresenter extends BSBasePresenterImpl<SettingsContact.View> implements SettingsContact.Presenter {

    private SettingUtils utils;

    /**
     * The same instance is given to the view's adapter, so loads and edits change its contents in
     * place and never replace it.
     */
    protected List<Integer> list = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        utils = new SettingUtils();
        getView().setAdapter(list);
        getView().setSoftKeyboardEnable(utils.isSoftKeyBoardEnable());
        query();
    }

    @Override
    public void addKeyCode(int keyCode) {
        // A code already present only shows a toast with the code formatted into the message, and
        // nothing is saved.
        int index = list.indexOf(keyCode);
        if(index > -1) {

            String tips = getView().provideContext().getString(R.string.stocktaking_setting_key_item_exist_tips, keyCode);
            getView().showToast(tips);
            return;
        }
        list.add(keyCode);

        getView().update();
        save(list);
    }

    public void save(List<Integer> list) {

        // The copy lets the io thread serialize a fixed list while the main thread keeps changing
        // the original.
        final List<Integer> snapshot = new ArrayList<>(list);
        Observable.just("")
                .map(s -> {
                    utils.save(snapshot);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {

                    DevicesHelper.reload();
                }, e -> {

                });
    }

    public void query(){
        Observable.just("")
                .map(s -> {
                    return utils.query();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Clear plus addAll keeps the adapter's list reference valid.
                    this.list.clear();
                    this.list.addAll(list);
                    getView().update();
                }, e -> {

                });
    }

    @Override public void removeKeyCode(int keyCode) {

        // Boxing selects remove(Object): keyCode 66 removes the value 66, not the element at index
        // 66. An absent code changes nothing, but the list is still refreshed and saved.
        list.remove(new Integer(keyCode));

        getView().update();
        save(list);
    }

    @Override public void setSoftKeyboardEnable(boolean enable) {
        // Written on the calling thread, with no view refresh.
        utils.setSoftKeyBoardEnable(enable);
    }


}
