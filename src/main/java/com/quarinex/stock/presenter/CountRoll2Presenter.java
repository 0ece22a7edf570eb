/*
 * Drives a roll-count task screen: it loads the task list with total and finished counts off the
 * main thread, highlights the task matching scanned goods, opens a task's details, and moves on to
 * the difference list once every task is finished. setup creates the query helper that every load
 * uses, and init binds the shared list to the adapter and starts loading. A StockTakingModifyEvent
 * received between init and onDestroy triggers a reload. Database work runs on the io scheduler
 * and results are applied on the main thread.
 */
package com.quarinex.stock.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.R;
import com.quarinex.stock.exception.TaskListIsEmptyException;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CountRoll2Presenter extends
        CountBasePresenter<CountRoll2Contact.View> implements
        CountRoll2Contact.Presenter {

    /**
     * Bound to the adapter in init; later loads clear and refill this same instance, so the
     * adapter never needs a new list.
     */
    protected List<PdaCountTask2> list = new ArrayList<>();

    /**
     * Created in setup and used by the permission check, the goods lookup, every load and the
     * finish check, so setup has to run before any of them.
     */
    private QueryUtilsRoll2 utils;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void init() {
        // The adapter is bound and the loading state shown before the first query, so the screen
        // shows a spinner until queryTasks hides it or replaces it with the empty view.
        getView().setAdapter(list);
        Events.register(this);
        getView().getStateLayout().showLoadingView();
        requestData();
    }

    @Override
    public void setup() {
        utils = new QueryUtilsRoll2();
    }

    /**
     * Returns true or throws: a denied permission becomes a TaskListIsEmptyException carrying a
     * localized message, never a false return.
     */
    @Override
    public boolean checkPermission() throws Exception {
        boolean permission = utils.checkPermission();
        if (!permission) {
            String message = getView().provideContext().getString(R.string.stocktaking_count_check_permission_tips);
            throw new TaskListIsEmptyException(message);
        }
        return true;
    }

    /**
     * Looks up the roll-count task for the goods on the io thread. A null lookup is turned into an
     * error with the invalid-goods message, which the error consumer shows in a dialog. On success
     * the matching row is checked if it is in the current list, and the input is cleared even when
     * the task is not among the loaded rows.
     */
    @Override
    public void handleGoods(PdaGoods goods) {
        Observable.just(goods)
                .map(new Function<PdaGoods, PdaCountTask2>() {
                    @Override
                    public PdaCountTask2 apply(PdaGoods goods) throws Exception {
                        PdaCountTask2 item = utils.queryCountRollItem(goods);
                        if (item == null) {
                            String message = getView().provideContext().getString(R.string.stocktaking_count_goods_invalid_tips);
                            throw new Exception(message);
                        }
                        return item;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PdaCountTask2>() {
                    @Override
                    public void accept(PdaCountTask2 item) throws Exception {
                        // indexOf relies on PdaCountTask2 equality, so the task returned by the
                        // lookup matches a loaded row only if equals treats them as the same; -1
                        // leaves the selection unchanged.
                        int index = list.indexOf(item);
                        if (index != -1) {
                            getView().setItemChecked(index, true);
                        }
                        resetInput();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        getView().showErrorDialog(e.getMessage(), listener);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Events.unregister(this);
    }

    /**
     * Ignores null events and reloads only while a view is attached, so an event arriving after
     * the view detaches does nothing.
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

    public void requestData() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }
        queryTasks();
    }

    /**
     * Loads the task list, then reads the total and finished counts in a second io step and packs
     * all three into a Result. One main-thread callback can then update the list, the progress
     * counts and the state layout together.
     */
    public void queryTasks() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }
        Observable.just("")
                .map(new Function<String, List<PdaCountTask2>>() {
                    @Override
                    public List<PdaCountTask2> apply(String s) throws Exception {
                        return utils.queryCountRollList();
                    }
                })
                .map(new Function<List<PdaCountTask2>, Result>() {
                    @Override
                    public Result apply(List<PdaCountTask2> pdaCountTask2s) throws Exception {
                        Result result = new Result();
                        long totalNum = utils.queryTotalTasksCount(0, 2);
                        long finishCount = utils.queryFinishedTasksCount(0, 2);
                        result.list = pdaCountTask2s;
                        result.finishedTasksCount = finishCount;
                        result.totalTasksCount = totalNum;
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Result>() {
                            @Override
                            public void accept(Result result) throws Exception {
                                // The view can detach while the io work runs; checking again here
                                // keeps the result from touching a detached view.
                                if (!isViewAttached()) {
                                    return;
                                }
                                list.clear();
                                list.addAll(result.list);
                                getView().update(result.totalTasksCount, result.finishedTasksCount);
                                getView().update();
                                // An empty result swaps the spinner for the empty view; otherwise
                                // the state overlay is hidden to reveal the list.
                                if (list.size() == 0) {
                                    showEmptyView();
                                } else {
                                    getView().getStateLayout().hideStateView();
                                }
                            }
                        }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed load shows the message as a toast and hides the spinner
                                // without changing the current list or showing the empty view.
                                getView().showToast(throwable.getMessage());
                                getView().getStateLayout().hideStateView();
                            }
                        }
                );
    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.stocktaking_goods_empty_tips), R.drawable.stocktaking_icon_empty);
    }

    /**
     * Blank or null input is dropped; anything else goes to the String overload of handleGoods.
     */
    @Override
    public void handleInput(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        handleGoods(content);
    }

    public void resetInput() {
        getView().resetInput();
    }

    @Override
    public void showDetails(PdaCountTask2 item, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putInt("position", position);
        Router.getInstance()
                .build("count_roll_2_details")
                .with(bundle)
                .navigation(getView().provideContext());
    }

    /**
     * Asks on the io thread whether every task is finished. The progress indicator appears on
     * subscription and is hidden in doOnNext on success, or in the error consumer on failure,
     * because doOnNext does not run for errors. Unfinished tasks keep the user here with a
     * warning; a finished set moves on to the difference list.
     */
    public void finishTask() {
        Observable.just("")
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        return utils.isAllTaskFinish();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) throws Exception {
                                   if (!aBoolean) {
                                       String s = getView().provideContext().getString(R.string.stocktaking_count2_details_task_exist_tips);
                                       showExitWaring(s);
                                   } else {
                                       finishTaskImpl();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   getView().hideLoadingProgress();
                                   getView().showToast(e.getMessage());
                               }
                           }
                );
    }


    /**
     * Both callbacks are empty, so the dialog only shows the message, and the user stays on this
     * screen whichever button is pressed.
     */
    private void showExitWaring(String msg) {
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {

            }
        };
        getView().showDialogFragment(BaseConfirmDialog.getInstance(msg, listener));
    }

    /**
     * Opens the difference list first and then asks the view to finish its activity.
     */
    private void finishTaskImpl() {
        Router.getInstance()
                .build("count_roll_diff_list")
                .navigation(getView().provideContext());
        getView().finishActivity();
    }

    /**
     * Carries the three values from the second map step to the main-thread consumer; the counts
     * are boxed from the long query results.
     */
    class Result {
        Long totalTasksCount;
        Long finishedTasksCount;
        List<PdaCountTask2> list;
    }
}
