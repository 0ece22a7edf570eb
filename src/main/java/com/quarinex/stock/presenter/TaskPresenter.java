/*
 * Presenter for the task list. onCreate runs a database check on an io thread, and only after it
 * finishes creates QueryUtils1 and runs the base list setup on the main thread. requestData loads
 * unfinished tasks of types 0 and 0 on an io thread and reports the list or the error message to
 * the callback.
 */
package com.quarinex.stock.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerListPresenter;
import com.quarinex.common.base.refresh.RequestCallback;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.utils.DBCheckUtils;
import com.quarinex.stock.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskPresenter extends BaseRecyclerListPresenter<TaskContact.View,PdaCountTask> implements TaskContact.Presenter {

    private QueryUtils1 utils;

    @Override
    public void onCreate() {


        Observable.just("")
                .map(s -> DBCheckUtils.isDbValid(getView()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {

                    // utils is assigned before super.onCreate, so any requestData reached from the
                    // base setup finds it set.
                    utils = new QueryUtils1();
                    super.onCreate();
                }, e -> {
                    ViewUtils.handleException(e, getView());
                });

    }

    @Override
    public void requestData(RequestCallback<PdaCountTask> callback) {


        Observable.just("")
                .map(s -> utils.queryUnFinishTasks(0, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {

                    callback.onSuccess(list);
                }, e -> {
                    callback.onFail(e.getMessage());
                });
    }




}
