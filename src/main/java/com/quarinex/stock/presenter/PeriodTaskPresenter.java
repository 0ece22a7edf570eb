/*
 * Lists unfinished period count tasks in a recycler list. onCreate runs a database check on an io
 * thread and only then creates the query helper and runs the base setup. requestData queries on io
 * and passes the rows, or the error message, to the callback.
 */
package com.quarinex.stock.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.base.refresh.BaseRecyclerListPresenter;
import com.quarinex.common.base.refresh.RequestCallback;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.utils.DBCheckUtils;
import com.quarinex.stock.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PeriodTaskPresenter extends BaseRecyclerListPresenter<PeriodTaskContact.View,PdaCountTask> implements PeriodTaskContact.Presenter {


    private QueryUtils1 utils;

    @Override
    public void onCreate() {
        Observable.just("")
                .map(s -> DBCheckUtils.isDbValid((BSBaseView) getView()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    // utils is assigned before super.onCreate, so any requestData from then on has
                    // its helper; if the check throws, neither line runs and handleException
                    // reports the error.
                    utils = new QueryUtils1();
                    super.onCreate();
                },(e)->{
                    ViewUtils.handleException(e,(BSBaseView) getView());
                });



    }


    @Override
    public void requestData(RequestCallback<PdaCountTask> callback) {
        // The query uses fixed filters: task_type 0 and count_task_type 3.
        Observable
                .just("")
                .map(s -> utils.queryUnFinishTasks(0,3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    callback.onSuccess(data);
                },(e)->{
                    callback.onFail(e.getMessage());
                });
    }
}
