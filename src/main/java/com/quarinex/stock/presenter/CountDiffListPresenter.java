/*
 * Presenter for a list of count-difference tasks. It fills the list from QueryUtils2 and lets a
 * scanned or typed goods code check the matching row. Queries run on the io scheduler, and their
 * results are applied on the main thread to the list field, which the view's adapter reads after
 * setAdapter. Event-bus messages either reload the list or close the screen. A task's details open
 * in a separate screen that is started for a result.
 */
package com.quarinex.stock.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.R;
import com.quarinex.stock.exception.TaskListIsEmptyException;
import com.quarinex.stock.function.event.CountDiffFinishEvent;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CountDiffListPresenter extends CountBasePresenter<CountDiffListContact.View> implements CountDiffListContact.Presenter {

    /**
     * The view receives this same instance in init, so it is only cleared and refilled, never
     * reassigned; a new reference would no longer be the one the adapter shows.
     */
    protected List<PdaCountTask2> list = new ArrayList<>();
    /**
     * Null until setup runs; checkPermission, handleGoods and queryTasks all dereference it.
     */
    private QueryUtils2 utils;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void init() {
        // The adapter is bound before the first query so that the later update call redraws this
        // list. The register call here is paired with the unregister in onDestroy.
        getView().setAdapter(list);
        Events.register(this);
        getView().getStateLayout().showLoadingView();
        requestData();
    }

    @Override
    public void setup() {
        utils = new QueryUtils2();
    }

    @Override
    public boolean checkPermission() throws Exception {
        boolean havePermission = utils.checkCountDiffListPermission();
        if (!havePermission) {
            String msg = getView().provideContext().getString(R.string.stocktaking_count_check_permission_tips);
            throw new TaskListIsEmptyException(msg);
        }
        return true;
    }

    @Override
    public void handleGoods(PdaGoods goods) {
        // The lookup runs on an io thread. A null from queryCountDiffItem is turned into an
        // Exception with the localized invalid-goods message, which reaches the error consumer and
        // is shown in a dialog with the inherited listener.
        Observable.just(goods).map(new Function<PdaGoods, PdaCountTask2>() {
            @Override
            public PdaCountTask2 apply(PdaGoods item) throws Exception {
                PdaCountTask2 result = utils.queryCountDiffItem(goods);
                if (result == null) {
                    String msg = getView().provideContext().getString(R.string.stocktaking_count_goods_invalid_tips);
                    throw new Exception(msg);
                }
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PdaCountTask2>() {
            @Override
            public void accept(PdaCountTask2 item) throws Exception {
                // indexOf relies on PdaCountTask2.equals. A found task that is not in the loaded
                // list checks nothing, but the input is still reset.
                int position = list.indexOf(item);
                if (position != -1) {
                    getView().setItemChecked(position, true);
                }
                resetInput();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showErrorDialog(throwable.getMessage(), listener);
            }
        });
    }

    /**
     * Checks the row equal to item; an item absent from the list is ignored.
     */
    public void selectItem(PdaCountTask2 item) {
        int position = list.indexOf(item);
        if (position == -1) {
            return;
        }
        getView().setItemChecked(position, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Undoes the Events registration made in init.
        Events.unregister(this);
    }

    /**
     * Any StockTakingModifyEvent reloads the whole list, but only while the view is attached.
     */
    public void onEventMainThread(StockTakingModifyEvent event) {
        if (event == null) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        requestData();
    }

    /**
     * A CountDiffFinishEvent closes this screen, unless the view is already detached.
     */
    public void onEventMainThread(CountDiffFinishEvent event) {
        if (event == null) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        getView().finishActivity();
    }

    public void requestData() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }
        queryTasks();
    }

    public void queryTasks() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }
        // The empty string only starts the chain; the actual work is queryCountDiffList, run on an
        // io thread.
        Observable.just("").map(new Function<String, List<PdaCountTask2>>() {
            @Override
            public List<PdaCountTask2> apply(String s) throws Exception {
                return utils.queryCountDiffList();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PdaCountTask2>>() {
                    @Override
                    public void accept(List<PdaCountTask2> list2) throws Exception {
                        // The view can detach while the query runs, so the attach check is
                        // repeated on the main thread before the view is touched.
                        if (!isViewAttached()) {
                            return;
                        }
                        list.clear();
                        list.addAll(list2);
                        getView().update();
                        // An empty result shows the empty-state text and icon; otherwise the
                        // loading view shown in init is hidden.
                        if (list.size() == 0) {
                            showEmptyView();
                        } else {
                            getView().getStateLayout().hideStateView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // On failure the loading view is hidden and the message is shown in a
                        // dialog; the previous list contents stay as they were.
                        getView().getStateLayout().hideStateView();
                        getView().showErrorDialog(throwable.getMessage(), listener);
                    }
                });
    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.stocktaking_goods_empty_tips), R.drawable.stocktaking_icon_empty);
    }

    @Override
    public void handleInput(String key) {
        // Null or empty input is ignored; anything else goes to the inherited handleGoods overload
        // that takes a String.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        handleGoods(key);
    }

    public void resetInput() {
        getView().resetInput();
    }

    @Override
    public void showDiffDetails(PdaCountTask2 item, int position) {
        // The details screen reads the task under "item" and its row index under "position". It is
        // started through the Router with REQUEST_CODE_VIEW_DETAILS, and the cast requires the
        // view's context to be an Activity.
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putInt("position", position);
        Router.getInstance().build("count_diff_details").with(bundle).navigation((Activity)getView().provideContext(), BaseCountView.REQUEST_CODE_VIEW_DETAILS);
    }
}
