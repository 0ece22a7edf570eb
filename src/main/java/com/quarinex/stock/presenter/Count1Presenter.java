/*
 * Runs a two-phase stock-count screen: the user first scans the area code of the current task,
 * which is always the first entry of unFinishedTasks, and then scans goods for that area.
 * requestData loads the unfinished tasks and the task totals on an io thread, pushes them to the
 * view, and then calls queryLastEditGoods, which refills the shared list of count rows for the
 * first task. Whether input is read as an area code or a goods code is decided by
 * isAreaCodeChecked, which reads both that list and areaCodeCheckMap, and the input hint follows
 * the same test. setup must run before any query, because it creates utils. nextAreaCode asks for
 * confirmation, then closes the current area and either offers the auto-upload dialog or reloads.
 */
package com.quarinex.stock.presenter;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.R;
import com.quarinex.stock.exception.TaskListIsEmptyException;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class Count1Presenter extends CountBasePresenter<Count1Contact.View> implements Count1Contact.Presenter {

    /**
     * Created in setup. Every database query in this presenter goes through it, so it must exist
     * before requestData or checkPermission runs.
     */
    private QueryUtils1 utils;

    /**
     * Stays null until the first load completes. Index 0 is treated as the current task
     * everywhere. The field is written on the io thread in queryTasks and again on the main
     * thread.
     */
    private List<PdaCountTask> unFinishedTasks;
    /**
     * Holds area codes that checkCodeArea has matched against the current task. Only true values
     * are ever put here, and the key is the task's area code.
     */
    private Hashtable<String, Boolean> areaCodeCheckMap = new Hashtable<>();

    /**
     * The same instance is handed to the adapter in init, so it is refilled in place with clear
     * and addAll instead of being replaced. A non-empty list also counts as a checked area code.
     */
    protected List<PdaCountTable> list = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void init() {
        this.getView().setAdapter(list);
        Events.register(this);
        // The loading state stays up until queryLastEditGoods either hides it or swaps it for the
        // empty view.
        getView().getStateLayout().showLoadingView();

        requestData();

        // Runs before the async load finishes, while unFinishedTasks is null and list is empty, so
        // the area-code hint shows first. queryLastEditGoods refreshes the hint later.
        updateEditHint();
    }

    @Override
    public void setup() {
        utils = new QueryUtils1();
    }

    @Override
    public boolean checkPermission() throws Exception {
        // Signals a missing permission by throwing TaskListIsEmptyException with a localized
        // message, not by returning false.
        if (!utils.checkPermission()) {
            String string = getView().provideContext().getString(R.string.stocktaking_count_check_permission_tips);
            throw new TaskListIsEmptyException(string);
        }

        return true;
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
     * Event-bus callback, registered in init and unregistered in onDestroy. Any non-null modify
     * event reloads the task list while the view is attached.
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

    private void queryTasks() {
        // The empty string only starts the chain and is ignored. Because of subscribeOn, both map
        // steps run on an io thread.
        Observable.just("")
                .map(new Function<String, List<PdaCountTask>>() {
                    @Override
                    public List<PdaCountTask> apply(String s) throws Exception {
                        // The same 0, 0 arguments are passed to all three task queries, so the
                        // totals and the list cover the same scope.
                        return utils.queryUnFinishTasks(0, 0);
                    }
                })
                .map(new Function<List<PdaCountTask>, Result>() {
                    @Override
                    public Result apply(List<PdaCountTask> unFinishedTasks) throws Exception {
                        Result result = new Result();
                        long totalTasksCount = utils.queryTotalTasksCount(0, 0);
                        long finishedTasksCount = utils.queryFinishedTasksCount(0, 0);
                        result.unFinishedTasks = unFinishedTasks;

                        // Assigned here, on the io thread, because getSkuCountInCurrentTask reads
                        // the field, not the map parameter. Without this line the SKU count would
                        // use the previous list, or return -1 on the first load.
                        Count1Presenter.this.unFinishedTasks = result.unFinishedTasks;

                        // Returns -1 when there are no unfinished tasks, and that value is shown
                        // through view.update.
                        long skuNum = getSkuCountInCurrentTask();

                        result.finishedTasksCount = finishedTasksCount;
                        result.totalTasksCount = totalTasksCount;
                        result.skuNum = skuNum;


                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe sits below subscribeOn, so it runs on the thread that
                        // calls subscribe, before the io work starts.
                        getView().showLoadingProgress();
                    }
                })
                .doOnNext(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        unFinishedTasks = result.unFinishedTasks;

                        getView().update(unFinishedTasks, result.skuNum, result.totalTasksCount, result.finishedTasksCount);

                        // Chained after the task list is stored, because queryLastEditGoods
                        // iterates unFinishedTasks.
                        queryLastEditGoods();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        // A failure in any of the three queries, or in the SKU count, ends up here
                        // and is shown as a toast.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Carries the io-thread results to the main-thread subscriber. The long values are boxed into
     * these Long fields.
     */
    class Result {
        List<PdaCountTask> unFinishedTasks;
        Long skuNum;
        Long finishedTasksCount;
        Long totalTasksCount;
    }

    private void queryLastEditGoods() {
        // take(1) limits the query to the current task. With no unfinished tasks nothing is
        // emitted, so the subscriber never runs, and list, hint and state view keep their previous
        // contents.
        Observable.fromIterable(unFinishedTasks)
                .take(1L)
                .map(new Function<PdaCountTask, List<PdaCountTable>>() {
                    @Override
                    public List<PdaCountTable> apply(PdaCountTask task) throws Exception {
                        return utils.queryLastEditGoods(task);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PdaCountTable>>() {
                    @Override
                    public void accept(List<PdaCountTable> newList) throws Exception {
                        list.clear();
                        list.addAll(newList);
                        getView().update();

                        // Recomputed after list changes, because a non-empty list switches the
                        // hint to the goods-code prompt.
                        updateEditHint();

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
        getView().getStateLayout().showEmptyView(
                getView().provideContext().getString(R.string.stocktaking_goods_empty_tips),
                R.drawable.stocktaking_icon_empty);
    }

    /**
     * Re-opens an existing count row: the goods is looked up on io by the row's bar code and goods
     * code. A missing goods becomes an exception carrying a localized message, which is shown in
     * an error dialog.
     */
    @Override
    public void handleInput(final PdaCountTable item) {
        Observable.just("")
                .map(new Function<String, PdaGoods>() {
                    @Override
                    public PdaGoods apply(String s) throws Exception {
                        PdaGoods goods = utils.queryGoods(item.getBar_code(), item.getGoods_code());
                        if (goods == null) {
                            String string = getView().provideContext().getString(R.string.stocktaking_count_goods_invalid_tips);
                            throw new Exception(string);
                        }

                        return goods;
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
                .doOnNext(new Consumer<PdaGoods>() {
                    @Override
                    public void accept(PdaGoods goods) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<PdaGoods>() {
                    @Override
                    public void accept(PdaGoods goods) throws Exception {
                        // Relies on at least one unfinished task being loaded, because the dialog
                        // is built for index 0.
                        getView().showInputConfirmDialog(unFinishedTasks.get(0), goods, item);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showErrorDialog(throwable.getMessage(), listener);
                    }
                });

    }

    /**
     * Closes the current area synchronously on the calling thread. The first task is set to state
     * 3 and persisted. When it has no count rows yet, a PdaCountTask2 copy of it is passed to
     * insertDefaultCountTableItem. Otherwise an empty list is passed.
     */
    public void nextAreaCodeImpl() {
        if (unFinishedTasks.isEmpty()) {
            return;
        }


        PdaCountTask oldTask = unFinishedTasks.get(0);
        // Set before the copy below, so the new PdaCountTask2 also carries state 3.
        oldTask.setTask_state(3);
        utils.markTaskFinish(oldTask);

        List<PdaCountTask2> list = new ArrayList<>();

        List<PdaCountTable> goodsList = utils.queryLastEditGoods(oldTask);
        if (goodsList.isEmpty()) {
            PdaCountTask2 newTask = new PdaCountTask2();

            newTask.setInventory_planId(oldTask.getInventory_planId());
            newTask.setDept_code(oldTask.getDept_code());
            newTask.setTask_type(oldTask.getTask_type());
            newTask.setCount_task_type(oldTask.getCount_task_type());
            newTask.setTask_state(oldTask.getTask_state());
            newTask.setTask_sequence(oldTask.getTask_sequence());
            newTask.setArea_code(oldTask.getArea_code());
            newTask.setTask_mancode(oldTask.getTask_mancode());
            newTask.setTask_manname(oldTask.getTask_manname());
            newTask.setRoll_id(oldTask.getRoll_id());
            newTask.setDownload_id(oldTask.getDownload_id());

            list.add(newTask);
        }
        insertDefaultCountTableItem(list);

        // The size is read from the list that still holds the just-closed task. For example, 1
        // means the last area was closed, so the upload dialog shows; 3 triggers a reload that
        // shows the remaining 2.
        if (unFinishedTasks.size() == 1) {
            showAutoUploadDialog();
        } else {
            queryTasks();
        }

    }

    @Override
    public void nextAreaCode() {
        // Guards against null as well as empty, because this can be called before the first load
        // finishes. nextAreaCodeImpl is reached only through the dialog's confirm.
        if (unFinishedTasks == null || unFinishedTasks.isEmpty()) {
            return;
        }

        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                nextAreaCodeImpl();
            }

            @Override
            public void onCancel() {

            }
        };

        String msg = null;
        if (unFinishedTasks.size() == 1) {// 最后一个区域编码
            msg = getView().provideContext().getString(R.string.stocktaking_count_close_current_tips);
        } else {// 还有区域编码
            msg = getView().provideContext().getString(R.string.stocktaking_count_close_current_area_tips);
        }
        getView().showDialogFragment(BaseConfirmDialog.getInstance(msg, listener));
    }

    /**
     * Until isAreaCodeChecked is true, every input is tested as an area code. A mismatch shows an
     * error. Input is reset either way, and the hint update moves a successful match to the
     * goods-code prompt.
     */
    @Override
    public void handleInput(String data) {
        LogUtils.d("handleInput:" + data);

        if (!isAreaCodeChecked()) {// 未校验区域码，当前输入为区域码
            if (!checkAreaCode(data)) {
                getView().showErrorDialog(getView().provideContext().getString(R.string.stocktaking_count1_check_area_code_tips));
            }

            resetInput();

            updateEditHint();
        } else {// 已校验区域码，当前输入为商品码或条形码
            // Passed to the String overload of handleGoods.
            handleGoods(data);
        }
    }

    @Override
    public void handleGoods(PdaGoods goods) {
        // No unfinished tasks means every area is counted, so an error is shown instead of a
        // confirm dialog.
        if (unFinishedTasks.isEmpty()) {
            getView().showErrorDialog(getView().provideContext().getString(R.string.stocktaking_count1_finished_tips));
            return;
        }

        // The null third argument means no existing count row, unlike handleInput(PdaCountTable),
        // which passes one.
        getView().showInputConfirmDialog(unFinishedTasks.get(0), goods, null);

        resetInput();
    }

    /**
     * Returns true when count rows already exist for the current task, or when areaCodeCheckMap
     * records its area code. For example, with task area "A01", an empty list and no map entry,
     * the result is false.
     */
    private boolean isAreaCodeChecked() {// 已有录入商品，或当前区域码已校验通过
        if (list != null && !list.isEmpty()) {
            return true;
        }

        boolean isChecked = false;
        if (unFinishedTasks != null && unFinishedTasks.size() > 0) {
            PdaCountTask mlTask = unFinishedTasks.get(0);
            if (areaCodeCheckMap.containsKey(mlTask.getArea_code())) {
                isChecked = areaCodeCheckMap.get(mlTask.getArea_code());
            }
        }

        return isChecked;
    }

    /**
     * Returns false when there are no tasks. It returns true at once if the current area is
     * already recorded. Otherwise it compares the input with exact, case-sensitive String.equals
     * and records a match: for task area "A01", input "A01" passes and "a01" fails.
     */
    @Override
    public boolean checkAreaCode(String data) {
        int size = unFinishedTasks == null ? 0 : unFinishedTasks.size();
        if (size <= 0) {
            return false;
        }

        PdaCountTask mlTask = unFinishedTasks.get(0);

        boolean isChecked = false;
        if (areaCodeCheckMap.containsKey(mlTask.getArea_code())) {
            isChecked = areaCodeCheckMap.get(mlTask.getArea_code());
        }
        if (isChecked) {
            return isChecked;
        }

        if (data.equals(mlTask.getArea_code())) {
            isChecked = true;
            // data equals the task's area code here, so the key matches the lookup in
            // isAreaCodeChecked.
            areaCodeCheckMap.put(data, isChecked);
        }

        return isChecked;
    }

    @Override
    public void showUnFinishedTasks() {
        // Opens the unfinished-task list through the router path name.
        Router.getInstance().build("unfinished_task_list")
                .navigation(getView().provideContext());
    }

    public void resetInput() {
        getView().resetInput();
    }

    private String getEditHint() {
        String hint;

        if (isAreaCodeChecked()) {// 区域码已校验，显示商品码提示
            hint = getView().provideContext().getString(R.string.stocktaking_goods_bar_code_input_hint);
        } else {// 区域码未校验，显示区域码提示
            hint = getView().provideContext().getString(R.string.stocktaking_goods_area_code_input_hint);

        }

        return hint;
    }

    public void updateEditHint() {
        String hint = getEditHint();

        getView().updateEditHint(hint);
    }

    /**
     * Returns -1 when no tasks are loaded; otherwise it counts for the first task. It is called
     * from the io thread inside queryTasks.
     */
    public long getSkuCountInCurrentTask() {
        if (unFinishedTasks == null || unFinishedTasks.size() <= 0) {
            return -1;
        }

        PdaCountTask task2 = unFinishedTasks.get(0);

        return utils.getSkuCountInCurrentTask(task2);
    }
}
