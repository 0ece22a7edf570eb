/*
 * Presenter for a list of unfinished count-roll tasks held as PdaCountTask2 rows. init binds the
 * shared list to the view, registers for events and loads rows through QueryUtilsRoll1 on the io
 * scheduler, then replaces the list contents on the main thread. A scanned or typed code is
 * resolved to a row, and that row is checked in the view when it is already in the list.
 * finishTask compares stock and count amounts over the whole roll, then leads through one or two
 * confirm dialogs to finishTaskImpl. finishTaskImpl passes the first list row to
 * markAllCountRollTaskFinish, inserts default count rows for the list and then calls goAutoUpload.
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
import com.quarinex.stock.exception.CountRollMismatchException;
import com.quarinex.stock.exception.TaskListIsEmptyException;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CountRoll1UnFinishListPresenter extends CountBasePresenter<CountRoll1UnFinishListContact.View> implements CountRoll1UnFinishListContact.Presenter {


    /**
     * Assigned only in setup, so setup must run before init, checkPermission, handleGoods or any
     * query that reads it.
     */
    private QueryUtilsRoll1 utils;
    /**
     * The same instance is handed to the view adapter in init and is cleared and refilled in
     * place, never replaced, so the adapter always sees current rows. handleGoods takes positions
     * from it, and finishTaskImpl reads its first element.
     */
    protected List<PdaCountTask2> list = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void init() {
        // The adapter is bound to the empty list before loading starts, so the later update() only
        // has to refresh the same list.
        getView().setAdapter(list);
        // Registration lets onEventMainThread reload the list on modify events; onDestroy
        // unregisters it.
        Events.register(this);
        // The loading view stays up until queryTasks either hides the state layout or swaps in the
        // empty view.
        getView().getStateLayout().showLoadingView();
        requestData();
    }

    @Override
    public void setup() {
        utils = new QueryUtilsRoll1();
    }

    @Override
    public boolean checkPermission() throws Exception {
        if (!utils.checkPermission()) {
            String str = getView().provideContext().getString(R.string.stocktaking_count_check_permission_tips);
            throw new TaskListIsEmptyException(str);
        }
        return true;
    }

    @Override
    public void handleGoods(PdaGoods goods) {
        // The row lookup runs on an io thread and the result is handled on the main thread. A code
        // with no matching row becomes an error that carries the invalid-goods tip, and that error
        // is shown in a dialog with listener.
        Observable.just(goods)
                .map(new Function<PdaGoods, PdaCountTask2>() {
                    @Override
                    public PdaCountTask2 apply(@NonNull PdaGoods pdaGoods) throws Exception {

                        // A null result means the goods have no row in this count roll, which is
                        // turned into the error below.
                        PdaCountTask2 pdaCountTable = utils.queryCountRollItem(goods);
                        if (pdaCountTable == null) {

                            String str = getView().provideContext().getString(R.string.stocktaking_count_goods_invalid_tips);
                            throw new Exception(str);
                        }

                        return pdaCountTable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PdaCountTask2>() {
                    @Override
                    public void accept(@NonNull PdaCountTask2 tableItem) throws Exception {

                        // indexOf matches by PdaCountTask2.equals. If the row is not in the
                        // current list, nothing is checked.
                        int index = list.indexOf(tableItem);

                        if (index != -1) {
                            getView().setItemChecked(index, true);
                        }

                        // Input is cleared after every successful lookup, whether or not the row
                        // was found in the visible list.
                        resetInput();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On failure the input is not reset here; the dialog listener decides what
                        // follows.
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
     * Reloads on any non-null StockTakingModifyEvent, such as the one CountRoll2DetailsPresenter
     * posts after changing a task state, but only while a view is attached, because the reload
     * writes to the view.
     */
    public void onEventMainThread(StockTakingModifyEvent event) {
        if (event != null && isViewAttached()) {
            requestData();
        }
    }

    public void requestData() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }
        queryTasks();
    }

    /**
     * Reads the unfinished tasks on io, wraps them in a Result and replaces the list on the main
     * thread. The attach check is made again in the consumer because the view can detach while the
     * query runs.
     */
    public void queryTasks() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }

        Observable.just("")
                .map(new Function<String, List<PdaCountTask2>>() {
                    @Override
                    public List<PdaCountTask2> apply(@NonNull String s) throws Exception {
                        return utils.queryUnFinishTasks();
                    }
                })
                .map(new Function<List<PdaCountTask2>, Result>() {
                    @Override
                    public Result apply(@NonNull List<PdaCountTask2> pdaCountTask2List) throws Exception {
                        Result result = new Result();
                        result.list = pdaCountTask2List;
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(@NonNull Result result) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Clearing and refilling keeps the adapter's list instance, so positions
                        // used by handleGoods and showDetails match what is on screen after
                        // update().
                        list.clear();
                        list.addAll(result.list);

                        getView().update();

                        // An empty result shows the empty tip with its icon; otherwise the loading
                        // or empty state is removed.
                        if (list.size() == 0) {
                            showEmptyView();
                        } else {

                            getView().getStateLayout().hideStateView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On error the list keeps its previous contents; only the state view is
                        // hidden and the message is toasted.
                        LogUtils.d("error", throwable);

                        getView().getStateLayout().hideStateView();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }


    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.stocktaking_goods_empty_tips), R.drawable.stocktaking_icon_empty);
    }

    /**
     * Carries the query result from the io thread to the main thread; queryTasks fills only list.
     */
    class Result {
        List<PdaCountTask2> list;
        Long finishedTasksCount;
        Long totalTasksCount;
    }

    @Override
    public void handleInput(String code) {
        // Null or empty codes are dropped here, so handleGoods never sees them.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        handleGoods(code);
    }

    public void resetInput() {
        getView().resetInput();
    }

    @Override
    public void showDetails(PdaCountTask2 item, int position) {
        // The keys item and position are the same ones CountRoll2DetailsPresenter.setBundle reads;
        // mode 1 is passed along as given to the count_roll_1_details route.
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putInt("position", position);
        bundle.putInt("mode", 1);
        Router.getInstance().build("count_roll_1_details").with(bundle).navigation(getView().provideContext());
    }

    /**
     * Loads the whole count roll on io. The filter throws CountRollMismatchException at the first
     * row whose stock amount differs from its count amount, and never returns false, so the list
     * passes only when every row matches. For example, rows with stock/count 5/5 and 3/2 stop at
     * the second row and open the two-step warning. An empty roll also passes and shows the
     * all-finished prompt.
     */
    public void finishTask() {
        Observable.just("")
                .map(new Function<String, List<PdaCountTask2>>() {
                    @Override
                    public List<PdaCountTask2> apply(@NonNull String s) throws Exception {
                        return utils.queryCountRollList();
                    }
                })
                .filter(new Predicate<List<PdaCountTask2>>() {
                    @Override
                    public boolean test(@NonNull List<PdaCountTask2> tableItems) throws Exception {
                        for (PdaCountTask2 item : tableItems) {

                            if (!item.getStock_amount().equals(item.getCount_amount())) {
                                throw new CountRollMismatchException();
                            }
                        }

                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                })
                .doOnNext(new Consumer<List<PdaCountTask2>>() {
                    @Override
                    public void accept(List<PdaCountTask2> o) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<List<PdaCountTask2>>() {
                    @Override
                    public void accept(@NonNull List<PdaCountTask2> pdaCountTableList) throws Exception {

                        String str = "";
                        // Single-dialog path: when every amount matches, confirming this tip goes
                        // straight to finishTaskImpl.
                        str = getView().provideContext().getString(R.string.stocktaking_countroll_task_all_finished_tips);
                        showExitWaring(str);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        // Only a mismatch opens the dialog pair; any other error hides the
                        // progress and is shown as a toast.
                        if (throwable instanceof CountRollMismatchException) {
                            String msg = getView().provideContext().getString(R.string.stocktaking_countroll_task_unfinished_1_tips);
                            String msg2 = getView().provideContext().getString(R.string.stocktaking_countroll_task_unfinished_2_tips);
                            showExitWaring(msg, msg2);
                        } else {
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * One confirm dialog; confirming calls finishTaskImpl and cancelling leaves everything as is.
     */
    private void showExitWaring(String msg) {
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
     * Two-step path used after a mismatch: confirming msg1 opens a second dialog with msg2, and
     * only confirming that second dialog finishes the roll.
     */
    private void showExitWaring(String msg1, String msg2) {
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                showExitWaring2(msg2);
            }

            @Override
            public void onCancel() {
            }
        };
        getView().showDialogFragment(BaseConfirmDialog.getInstance(msg1, listener));
    }

    /**
     * Second step of the mismatch path; its confirm calls finishTaskImpl and its cancel does
     * nothing.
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

    private void finishTaskImpl() {
        // The first row is needed as the argument to markAllCountRollTaskFinish, so an empty list
        // ends here without writing anything.
        if (list == null || list.isEmpty()) {
            return;
        }

        Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String o) throws Exception {
                        // Both writes run in order on io. If either throws, goAutoUpload is
                        // skipped and the error message is toasted instead.
                        utils.markAllCountRollTaskFinish(list.get(0));

                        insertDefaultCountTableItem(list);

                        return o;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {

                        // Upload starts only after both the finish mark and the default rows have
                        // been written.
                        goAutoUpload();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        LogUtils.d("", throwable);
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
}
