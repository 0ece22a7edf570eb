/*
 * Shows and edits the count rows of one goods task, a PdaCountTask2 supplied by setBundle, which
 * must run before init because init reads item. requestData loads on an io thread and fills the
 * shared tasks list with three kinds of entry: the task at index 0, then its PdaCountTable rows,
 * then a Count2DetailsConfirm footer. Adding an area code inserts a zero-count row and reloads
 * with that row selected. confirm and abandon set the task state to 3 or 5, persist it, post
 * StockTakingModifyEvent and reload. nextTask moves to the goods at the next position, and
 * finishTask checks that every task is finished before the final cleanup and the jump to the
 * difference list.
 */
package com.quarinex.stock.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.basic.utils.ToastUtils;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.exception.LastItemException;
import com.quarinex.stock.function.event.Count2NewFinishEvent;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.Count2DetailsConfirm;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTableDao;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.policy.CountPolicyManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Count2NewDetailsPresenter extends CountBasePresenter<Count2NewDetailsContact.View> implements Count2NewDetailsContact.Presenter {

    /**
     * Created in setup. Every query here, including those run inside dialog callbacks, goes
     * through it.
     */
    private QueryUtils2 utils;
    /**
     * The goods task being shown. It is read from the "item" bundle entry and replaced by
     * nextTask. Until setBundle supplies it, the field is null.
     */
    private PdaCountTask2 item;
    /**
     * Index passed to queryGoodsForAllTask. nextTask increments it before querying, and it stays
     * incremented even when no task exists at the new index.
     */
    private int position;

    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place.
     */
    private List<Object> tasks = new ArrayList<>();

    /**
     * Becomes true after an area-code row is inserted or an amount is updated, and is exposed
     * through isModify.
     */
    private boolean isModify = false;

    /**
     * Produces 14-digit timestamps from year down to seconds with no separators. SimpleDateFormat
     * is not thread-safe and this one is used from io threads, so its use is synchronized.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void init() {
        this.getView().setAdapter(tasks, item.getIs_decimal_control());

        getView().getStateLayout().showLoadingView();

        requestData();
    }

    @Override
    public void setup() {
        this.utils = new QueryUtils2();
    }

    public void setBundle(Bundle bundle) {
        // position is read only when "item" is present. If the "position" key is missing, getInt
        // gives 0.
        if (null != bundle && bundle.containsKey("item")) {
            item = bundle.getParcelable("item");

            position = bundle.getInt("position");
        }
    }

    @Override
    public boolean checkPermission() throws Exception {
        return true;
    }


    public void requestData() {
        requestData(null);
    }

    /**
     * data is the row to select after reloading. Passing null simply selects nothing.
     */
    public void requestData(PdaCountTable data) {
        LogUtils.d(Thread.currentThread().getName());

        if (!isViewAttached()) {
            return;
        }

        Observable.just(item)
                .map(new Function<PdaCountTask2, List<Object>>() {
                    @Override
                    public List<Object> apply(PdaCountTask2 task) throws Exception {
                        List<PdaCountTask2> newList = utils.queryUnfinishedTaskListForGoods(task);
                        if (item.getTask_state() != 3) {// 已完成，不允许编辑
                            // A positive result means default rows were added, so the event tells
                            // other screens to reload.
                            long result = insertDefaultCountTableItem(newList);
                            if (result > 0) {
                                Events.post(new StockTakingModifyEvent(0));
                            }
                        }

                        List<Object> objects = new ArrayList<>();

                        // Index 0 is the task header, so count rows start at index 1 in the
                        // adapter list.
                        objects.add(task);
                        List<PdaCountTable> newTask2List = utils.queryCountTableListForTask(task);

                        objects.addAll(newTask2List);

                        return objects;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {

                    @Override
                    public void accept(List<Object> list) throws Exception {
                        // The view can detach while the io work runs, so the check is repeated on
                        // the main thread.
                        if (!isViewAttached()) {
                            return;
                        }

                        tasks.clear();
                        tasks.addAll(list);

                        // The confirm footer is always the last entry, after the rows.
                        tasks.add(new Count2DetailsConfirm());

                        getView().update();

                        // Called after update, so the selected position refers to the refreshed
                        // list.
                        handleResult(data);

                        if (tasks.size() == 0) {
                            showEmptyView();
                        } else {
                            getView().getStateLayout().hideStateView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged. The state view is hidden so the loading state
                        // does not stay on screen.
                        LogUtils.d("", throwable);
                        if (isViewAttached()) {
                            getView().getStateLayout().hideStateView();
                        }
                    }
                });
    }

    /**
     * Clears the input field, then locates data with List.indexOf, which depends on
     * PdaCountTable.equals. When no match is found, for example with a null data, nothing is
     * selected.
     */
    private void handleResult(PdaCountTable data) {
        getView().resetInput("");

        int selectPosition = tasks.indexOf(data);
        if (selectPosition < 0) {
            return;
        }

        getView().setItemChecked(selectPosition, true);
    }

    public void resetInput() {
        getView().resetInput();
    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(
                getView().provideContext().getString(R.string.stocktaking_goods_empty_tips),
                R.drawable.stocktaking_icon_empty);
    }

    /**
     * isAreaCodeValid returns silently on invalid input, and duplicate codes for this task get an
     * error dialog. Otherwise the row is inserted on io; on success the screen is marked modified
     * and reloaded with the new row selected.
     */
    @Override
    public void addAreaCode(final String areaCode) {
        if (!isAreaCodeValid(areaCode)) {
            return;
        }

        if (isAreaCodeExist(areaCode)) {
            getView().showErrorDialog(getView().provideContext().getString(R.string.stocktaking_countdiffdetails_area_code_exist));

            return;
        }

        Observable.just(areaCode)
                .map(new Function<String, PdaCountTable>() {
                    @Override
                    public PdaCountTable apply(String areaCode) throws Exception {
                        return insertAreaCode(areaCode);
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
                .doOnNext(new Consumer<PdaCountTable>() {
                    @Override
                    public void accept(PdaCountTable data) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<PdaCountTable>() {
                    @Override
                    public void accept(PdaCountTable data) throws Exception {
                        if (null != data) {
                            isModify = true;

                            requestData(data);
                        } else {
                            getView().hideLoadingProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Insert failures are not reported to the user; only the progress
                        // indicator is hidden.
                        getView().hideLoadingProgress();
                    }
                });
    }

    @Override
    public boolean isModify() {
        return isModify;
    }

    /**
     * Confirmation takes two steps. After the first dialog, rows with a count of 0 are queried on
     * the callback thread: with none, the task is marked 3 at once; with some, a second warning
     * must also be confirmed.
     */
    @Override
    public void confirm() {
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // 查询当前SKU下是否存在数量为0的盘点表
                List<PdaCountTable> newList = utils.queryCountTableListWith0ForTask(item);
                if (null == newList || newList.isEmpty()) {// 不存在数量为0
                    markCurrentTask(3);
                } else {// 存在数量为0，弹框提示
                    showCountHas0Confirm();
                }
            }

            @Override
            public void onCancel() {

            }
        };

        String msg = getView().provideContext().getString(R.string.stocktaking_count2_details_task_confirm_tips);
        getView().showDialogFragment(BaseConfirmDialog.getInstance(msg, listener));
    }

    private void showCountHas0Confirm() {
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                markCurrentTask(3);
            }

            @Override
            public void onCancel() {

            }
        };

        String msg = getView().provideContext().getString(R.string.stocktaking_count2_details_task_confirm_count_has_0_tips);
        getView().showDialogFragment(BaseConfirmDialog.getInstance(msg, listener));
    }

    /**
     * After the user confirms, the task is marked with state 5, where confirm uses state 3.
     */
    @Override
    public void abandon() {
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                markCurrentTask(5);
            }

            @Override
            public void onCancel() {

            }
        };

        String msg = getView().provideContext().getString(R.string.stocktaking_count2_details_task_abandon_tips);
        getView().showDialogFragment(BaseConfirmDialog.getInstance(msg, listener));
    }

    /**
     * Order matters: the state is persisted first, then rows with an empty area code are removed.
     * Only after that is the modify event posted and the list reloaded, so listeners and the
     * reload see the final data. This runs synchronously on the calling thread.
     */
    private void markCurrentTask(int state) {
        item.setTask_state(state);

        utils.markCount2TaskFinishWithGoodsCode(item);

        utils.deleteCountTableItemWithEmtpyAreaCode();

        Events.post(new StockTakingModifyEvent(0));

        requestData();
    }

    public boolean isAreaCodeExist(String areaCode) {
        return utils.isAreaCodeExist(areaCode, item);
    }

    /**
     * Builds a zero-count, not-uploaded row for the given area code, copying the plan, task,
     * goods, category, counter and roll fields from item. The CountPolicyManager check on the area
     * code and category decides whether the row is inserted: on a mismatch a warning is shown and
     * null is returned with nothing written.
     */
    public PdaCountTable insertAreaCode(String areaCode) {
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        PdaCountTable table = new PdaCountTable();
        table.setInventory_planId(item.getInventory_planId());
        table.setTask_type(item.getTask_type());
        table.setCount_task_type(item.getCount_task_type());
        table.setTask_sequence(item.getTask_sequence());
        table.setDept_code(item.getDept_code());
        table.setArea_code(areaCode);
        table.setBar_code(item.getBar_code());
        table.setGoods_code(item.getGoods_code());
        table.setGoods_name(item.getGoods_name());
        table.setCategory_code(item.getCategory_code());
        table.setCategory_name(item.getCategory_name());
        // The count is stored as the string "0", not as a number.
        table.setCount_amount(String.valueOf(0));
        String formatStr;
        synchronized (simpleDateFormat) {
            formatStr = simpleDateFormat.format(new Date());
        }
        table.setCount_time(formatStr);
        table.setCount_man_code(item.getTask_mancode());
        table.setCount_man_name(item.getTask_manname());
        table.setIs_upload(0);
        table.setRoll_id(item.getRoll_id());

        // The row is built before this check, and on a mismatch it is simply discarded.
        boolean policyMatch = CountPolicyManager.getInstance().match(areaCode, item.getCategory_code());
        if (!policyMatch) {
            showPolicyWarning();
            return null;
        }

        // greenDAO's insert returns the new row id, so a positive id means the row was stored.
        long result = pdaCountTableDao.insert(table);

        return result > 0 ? table : null;
    }

    /**
     * Moves to the goods at the next position. A null from the query becomes LastItemException,
     * which shows a toast. On success item is replaced, the adapter is rebound with the new
     * decimal-control flag, the new item is returned as the activity result, and the list reloads.
     */
    public void nextTask() {
        position++;

        Observable.just(position)
                .map(new Function<Integer, PdaCountTask2>() {
                    @Override
                    public PdaCountTask2 apply(Integer position) throws Exception {
                        PdaCountTask2 item = utils.queryGoodsForAllTask(position);
                        if (null == item) {
                            throw new LastItemException();
                        }

                        return item;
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
                .doOnNext(new Consumer<PdaCountTask2>() {
                    @Override
                    public void accept(PdaCountTask2 item) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<PdaCountTask2>() {
                               @Override
                               public void accept(PdaCountTask2 t) throws Exception {
                                   item = t;

                                   getView().setAdapter(tasks, item.getIs_decimal_control());

                                   Intent intent = new Intent();
                                   intent.putExtra("item", item);
                                   // Lets the calling screen receive the goods task now being
                                   // shown, under the same "item" key that setBundle reads.
                                   getView().setResult(Activity.RESULT_OK, intent);

                                   requestData();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   LogUtils.d("error", throwable);

                                   getView().hideLoadingProgress();

                                   // Other errors are only logged.
                                   if (throwable instanceof LastItemException) {
                                       String msg = getView().provideContext().getString(R.string.stocktaking_countrolldetails_last_tips);
                                       getView().showToast(msg);
                                   }
                               }
                           }

                );
    }


    /**
     * isAllTaskFinish runs on io. When some task is still unfinished, a warning dialog is shown
     * whose buttons do nothing; otherwise finishTaskImpl runs.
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
                    public void accept(Boolean aBoolean) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOk) throws Exception {
                        if (!isOk) {// 任务未全部完成，提示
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
                });
    }

    /**
     * Uses the no-argument query, covering unfinished goods tasks beyond the current one. It adds
     * their default rows, posts the event when any were added, and deletes rows with an empty area
     * code, all on io, before onAllFinish runs on the main thread. The empty string passed through
     * the chain carries no data.
     */
    private void finishTaskImpl() {
        Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String msg) throws Exception {
                        List<PdaCountTask2> newList = utils.queryUnfinishedTaskListForGoods();

                        long result = insertDefaultCountTableItem(newList);
                        if (result > 0) {
                            Events.post(new StockTakingModifyEvent(0));
                        }

                        utils.deleteCountTableItemWithEmtpyAreaCode();

                        return msg;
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
                    public void accept(String data) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String msg) throws Exception {
                        onAllFinish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        LogUtils.d("", throwable);
                    }
                });
    }

    /**
     * Shows the finish toast, tells the list screen to refresh, opens "count_diff_list" and closes
     * this screen, in that order.
     */
    private void onAllFinish() {
        ToastUtils.showToast(getView().provideContext(), R.string.stocktaking_count2_finish);

        // 刷新原来页面的列表
        Events.post(new Count2NewFinishEvent());

        // 跳转到差异列表文案
        Router.getInstance().build("count_diff_list")
                .navigation(getView().provideContext());

        getView().finishActivity();
    }

    private boolean isAllTaskFinish() {
        return utils.isAllTaskFinish();
    }

    /**
     * Both handlers are empty, so the dialog only informs and leaves the user on this screen.
     */
    private void showExitWaring() {
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        };

        String msg = getView().provideContext().getString(R.string.stocktaking_count2_details_task_exist_tips);
        getView().showDialogFragment(BaseConfirmDialog.getInstance(msg, listener));
    }

    /**
     * Writes the new amount synchronously on the caller's thread and marks the screen modified. No
     * reload follows, so the adapter keeps its current entries.
     */
    public void updateCountAmount(String newValue, PdaCountTable data) {
        utils.updateCountAmount(newValue, data);

        isModify = true;
    }
}
