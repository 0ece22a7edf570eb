/*
 * Lists the roll-count tasks that still have differences, highlights the one matching scanned
 * goods, opens its details for a result, and closes out the difference count. Loads and lookups
 * run on the io thread through the helper created in setup. init binds the shared list, registers
 * for StockTakingModifyEvent and loads; onDestroy unregisters. Finishing checks whether any
 * differences remain and asks for confirmation if they do. It then marks tasks finished, removes
 * rows with an empty area code, shows the upload dialog and posts CountDiffFinishEvent.
 */
package com.quarinex.stock.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CountRollDiffListPresenter extends
        CountBasePresenter<CountRollDiffListContact.View> implements
        CountRollDiffListContact.Presenter {

    /**
     * Bound to the adapter in init and refilled in place on each load; selectItem and handleGoods
     * find rows here by equality.
     */
    protected List<PdaCountTask2> list = new ArrayList<>();

    private QueryUtilsRollDiff utils;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void init() {
        getView().setAdapter(list);
        Events.register(this);
        getView().getStateLayout().showLoadingView();
        requestData();
    }

    @Override
    public void setup() {
        utils = new QueryUtilsRollDiff();
    }

    /**
     * A denied permission is reported by throwing TaskListIsEmptyException with a localized
     * message; the method never returns false.
     */
    @Override
    public boolean checkPermission() throws Exception {
        boolean permission = utils.checkCountDiffListPermission();
        if (!permission) {
            String message = getView().provideContext().getString(R.string.stocktaking_count_check_permission_tips);
            throw new TaskListIsEmptyException(message);
        }
        return true;
    }

    /**
     * Finds the difference task for the goods on the io thread; no match becomes an error whose
     * message appears in an error dialog. A match is checked only if it is among the loaded rows,
     * and on success the input is cleared.
     */
    @Override
    public void handleGoods(PdaGoods goods) {
        Observable.just(goods)
                .map(new Function<PdaGoods, PdaCountTask2>() {
                    @Override
                    public PdaCountTask2 apply(PdaGoods goods) throws Exception {
                        PdaCountTask2 item = utils.queryCountDiffItem(goods);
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

    /**
     * Checks the row equal to item; an item not in the current list is ignored.
     */
    public void selectItem(PdaCountTask2 item) {
        int index = list.indexOf(item);
        if (index == -1) {
            return;
        }
        getView().setItemChecked(index, true);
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
     * Reloads after a StockTakingModifyEvent only while a view is attached; null events are
     * ignored.
     */
    public void onEventMainThread(StockTakingModifyEvent event){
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
     * Loads all difference tasks on the io thread and replaces the list contents on the main
     * thread, showing the empty view when none remain.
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
                        return utils.queryCountDiffList();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<PdaCountTask2>>() {
                            @Override
                            public void accept(List<PdaCountTask2> items) throws Exception {
                                // The view may have detached during the query, so the result is
                                // dropped in that case.
                                if (!isViewAttached()) {
                                    return;
                                }
                                list.clear();
                                list.addAll(items);
                                getView().update();
                                if (list.size() == 0) {
                                    showEmptyView();
                                } else {
                                    getView().getStateLayout().hideStateView();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // A failed load is logged and covered by the empty view, while the
                                // previous list contents stay in place underneath.
                                LogUtils.d("", e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                showEmptyView();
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

    /**
     * Opens the detail screen for a result under REQUEST_CODE_VIEW_DETAILS, passing the task and
     * its position under the keys CountRollDiffDetailsPresenter.setBundle reads. The view's
     * context must be an Activity for the cast to succeed.
     */
    @Override
    public void showDiffDetails(PdaCountTask2 item, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putInt("position", position);

        Router.getInstance()
                .build("count_roll_diff_detail")
                .with(bundle)
                .navigation((Activity) getView().provideContext(), BaseCountView.REQUEST_CODE_VIEW_DETAILS);
    }

    /**
     * When differences remain, a confirmation dialog lets the user finish anyway; when none
     * remain, finishing proceeds directly. Progress is hidden in doOnNext, or on failure in the
     * error consumer, which only logs.
     */
    public void finishTask() {
        Observable.just("")
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        return isAllTaskFinish();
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
                                       showExitWaring();
                                   } else {
                                       finishTaskImpl();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   getView().hideLoadingProgress();
                                   LogUtils.d("", throwable);
                               }
                           }
                );
    }

    /**
     * Skips the database work when the list is empty. Otherwise it sets state 4 on the first
     * loaded task, passes that task to markAllCountDiffTaskFinish and removes tables with an empty
     * area code. Either way the main thread then shows the auto-upload dialog and posts
     * CountDiffFinishEvent. The emitted string only signals completion; its value is never read.
     */
    private void finishTaskImpl() {
        Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String key) throws Exception {
                        if (list.isEmpty()) {
                            return key;
                        }
                        PdaCountTask2 first = list.get(0);
                        first.setTask_state(4);
                        utils.markAllCountDiffTaskFinish(first);
                        utils.deleteCountTableItemWithEmtpyAreaCode();
                        return key;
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
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String aBoolean) throws Exception {
                                   showAutoUploadDialog();
                                   Events.post(new CountDiffFinishEvent());
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   getView().hideLoadingProgress();
                                   LogUtils.d("", e);
                               }
                           }
                );
    }

    /**
     * Finished means the helper reports no differences left.
     */
    private boolean isAllTaskFinish() {
        return utils.isCountDiffEmpty();
    }

    /**
     * Confirming finishes despite the remaining differences; cancelling leaves the screen as it
     * is.
     */
    private void showExitWaring() {
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finishTaskImpl();
            }

            @Override
            public void onCancel() {

            }
        };
        String message = getView().provideContext().getString(R.string.stocktaking_countdiffdetails_task_exist_tips);
        getView().showDialogFragment(BaseConfirmDialog.getInstance(message, listener));
    }
}
