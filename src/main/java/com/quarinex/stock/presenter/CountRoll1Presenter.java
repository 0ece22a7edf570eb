/*
 * Presenter for the first-roll count list. It loads tasks and task counters from QueryUtilsRoll1,
 * checks the row matching scanned goods, opens a task's details and finishes the roll. Queries and
 * writes run on the io scheduler, and results are applied to the list on the main thread.
 * Finishing first checks whether every task is done; only then are task states rewritten and the
 * inherited auto-upload dialog shown. Modify events reload the list while the view is attached.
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
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CountRoll1Presenter extends CountBasePresenter<CountRoll1Contact.View> implements CountRoll1Contact.Presenter {

    /**
     * This same instance is bound to the adapter in init, and it is refreshed only through clear
     * and addAll.
     */
    protected List<PdaCountTask2> list = new ArrayList<>();
    /**
     * Created in setup; every query and state change below goes through it.
     */
    private QueryUtilsRoll1 utils;
    private List<PdaCountTask> unFinishedTasks;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void init() {
        // The adapter is bound before loading starts, and the Events registration is undone in
        // onDestroy.
        getView().setAdapter(list);
        Events.register(this);
        getView().getStateLayout().showLoadingView();
        requestData();
    }

    @Override
    public void setup() {
        utils = new QueryUtilsRoll1();
    }

    @Override
    public boolean checkPermission() throws Exception {
        boolean havePermission = utils.checkPermission();
        if (!havePermission) {
            String msg = getView().provideContext().getString(R.string.stocktaking_count_check_permission_tips);
            throw new TaskListIsEmptyException(msg);
        }
        return true;
    }

    @Override
    public void handleGoods(PdaGoods goods) {
        // Runs on an io thread. A null from queryCountRollItem becomes an Exception with the
        // invalid-goods message, which is shown in an error dialog.
        Observable.just(goods).map(new Function<PdaGoods, PdaCountTask2>() {
            @Override
            public PdaCountTask2 apply(PdaGoods item) throws Exception {
                PdaCountTask2 result = utils.queryCountRollItem(goods);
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
                // indexOf uses PdaCountTask2.equals. A task that is not in the list checks
                // nothing, but the input is reset anyway.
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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Events.unregister(this);
    }

    /**
     * Reloads the list on each modify event while the view is attached.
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

    public void queryTasks() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }
        // Both maps run on the same io thread: first the list query, then the two counters. Their
        // results are bundled in a Result so the main thread receives them together.
        Observable.just("").map(new Function<String, List<PdaCountTask2>>() {
            @Override
            public List<PdaCountTask2> apply(String s) throws Exception {
                return utils.queryCountRollList();
            }
        }).map(new Function<List<PdaCountTask2>, Result>() {

            @Override
            public Result apply(List<PdaCountTask2> pdaCountTask2s) throws Exception {
                Result result = new Result();
                long totalTasks = utils.queryTotalTasksCount(0, 2);
                long finishedTasks = utils.queryFinishedTasksCount(0, 2);
                result.list = pdaCountTask2s;
                result.finishedTasksCount = finishedTasks;
                result.totalTasksCount = totalTasks;
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result allList) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        list.clear();
                        list.addAll(allList.list);
                        // The Long counters are unboxed here; both are always set in the map
                        // above.
                        getView().update(allList.totalTasksCount, allList.finishedTasksCount);
                        getView().update();
                        if (list.size() == 0) {
                            showEmptyView();
                        } else {
                            getView().getStateLayout().hideStateView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.stocktaking_goods_empty_tips), R.drawable.stocktaking_icon_empty);
    }

    @Override
    public void handleInput(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        handleGoods(key);
    }

    public void resetInput() {
        getView().resetInput();
    }

    @Override
    public void showDetails(PdaCountTask2 item, int position) {
        // The details presenter's setBundle reads these keys, and nextTask there treats "position"
        // as an index into queryCountRollList. This screen is started without a request code.
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putInt("position", position);
        Router.getInstance().build("count_roll_1_details").with(bundle).navigation(getView().provideContext());
    }

    /**
     * Checks on an io thread whether every task is finished. If not, a warning opens and the roll
     * stays open; if so, finishTaskImpl runs.
     */
    public void finishTask() {
        Observable.just("").map(new Function<String, Boolean>() {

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
                    public void accept(Boolean s) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean item) throws Exception {
                        if (!item) {
                            String msg = getView().provideContext().getString(R.string.stocktaking_countroll_1_unfinished_task_exist_tips);
                            showExitWaring(msg);
                        } else {
                            finishTaskImpl();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Both callbacks are empty, so this dialog only informs the user and changes nothing.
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
     * Same dialog, except that confirming runs finishTaskImpl; cancelling does nothing.
     */
    private void showExitWaring2(String msg) {
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finishTaskImpl();
            }

            @Override
            public void onCancel() {
            }
        };
        getView().showDialogFragment(BaseConfirmDialog.getInstance(msg, listener));
    }

    /**
     * Two sources each query tasks and rewrite their state: every row from queryCountRollList gets
     * state 3, and every row from queryUnFinishTasks gets state 5.
     */
    private void finishTaskImpl() {
        Observable<Boolean> finishObservable = Observable.just("").map(new Function<String, List<PdaCountTask2>>() {

            @Override
            public List<PdaCountTask2> apply(String s) throws Exception {
                return utils.queryCountRollList();
            }
        }).map(new Function<List<PdaCountTask2>, Boolean>() {
            @Override
            public Boolean apply(List<PdaCountTask2> list) throws Exception {
                for (PdaCountTask2 item : list) {
                    markCurrentTask(item, 3);
                }
                return true;
            }
        });

        Observable<Boolean> unFinishObservable = Observable.just("").map(new Function<String, List<PdaCountTask2>>() {

            @Override
            public List<PdaCountTask2> apply(String s) throws Exception {
                return utils.queryUnFinishTasks();
            }
        }).map(new Function<List<PdaCountTask2>, Boolean>() {
            @Override
            public Boolean apply(List<PdaCountTask2> list) throws Exception {
                for (PdaCountTask2 item : list) {
                    markCurrentTask(item, 5);
                }
                return true;
            }
        });

        // zip subscribes to the first source before the second, and both emit synchronously on one
        // io thread. The state-3 pass therefore completes first, and a task returned by both
        // queries ends with state 5. Each pass returns true, so the combined value is true
        // whenever neither pass throws.
        Observable.zip(finishObservable, unFinishObservable, new BiFunction<Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean, Boolean aboolean) throws Exception {
                return aBoolean && aboolean;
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
                    public void accept(Boolean s) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean item) throws Exception {
                        // The boolean is not inspected; any successful completion leads to the
                        // auto-upload dialog.
                        showAutoUploadDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Sets the state on the object, then persists it through utils.
     */
    private void markCurrentTask(PdaCountTask2 pdaCountTask, int taskStatus) {
        pdaCountTask.setTask_state(taskStatus);
        utils.markCount2TaskFinishWithGoodsCode(pdaCountTask);
    }

    @Override
    public void showUnFinishedTasks() {
        // Opens the unfinished-task list screen without arguments.
        Router.getInstance().build("count_roll_1_unfinish_list").navigation(getView().provideContext());
    }

    /**
     * Carries the task list and both counters from the io thread to the main thread in a single
     * emission.
     */
    class Result {

        List<PdaCountTask2> list;
        Long finishedTasksCount;
        Long totalTasksCount;
    }
}
