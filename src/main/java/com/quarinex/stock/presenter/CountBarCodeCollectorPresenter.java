/*
 * Runs a barcode counting screen that works one area at a time: the first unfinished task is
 * always the current one. onCreate checks database validity and permission on an io thread before
 * init. init binds the goods list, registers for modify events and loads the unfinished tasks, the
 * task counts and then the current task's last edited goods. Input must first match the current
 * task's area code, which is recorded in areaCodeCheckMap. After that, scanned goods open a
 * confirmation dialog. nextAreaCode asks for confirmation, closes the current task, passes a
 * default row to insertDefaultCountTableItem when the task has no rows, and then either prompts
 * for auto-upload or reloads.
 */
package com.quarinex.stock.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.R;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.utils.DBCheckUtils;
import com.quarinex.stock.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CountBarCodeCollectorPresenter extends CountBasePresenter<CountBarcodeCollectorContact.View> implements CountBarcodeCollectorContact.Presenter {
    /**
     * 区域编号检查, Map<AreaCode,Boolean>
     */
    private Hashtable<String, Boolean> areaCodeCheckMap = new Hashtable<>();
    /**
     * Count rows of the current task, shared with the adapter and refilled in place.
     */
    protected List<PdaCountTable> list = new ArrayList<>();
    /**
     * 未完成任务
     */
    private List<PdaCountTask> unFinishedTasks;
    private BarcodeCollectorUtils utils;

    @Override
    public void onCreate() {
        // setup runs first so that utils exists by the time init starts queryTasks.
        setup();
        Observable.just("")
                .map(s -> DBCheckUtils.isDbValid((BSBaseView) getView()) && checkPermission())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    init();
                }, e -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ViewUtils.handleException(e, (BSBaseView) getView());
                });
    }

    @Override
    public void init() {
        getView().setAdapter(list);
        Events.register(this);

        getView().getStateLayout().showLoadingView();
        requestData();

        // On the first init, unFinishedTasks is still null and the list is empty, so
        // isAreaCodeChecked returns false and the area-code hint is shown.
        updateEditHint();
    }

    @Override
    public void setup() {
        utils = new BarcodeCollectorUtils();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 3.销毁
     */
    @Override
    public void onDestroy() {
        Events.unregister(this);
    }

    public void onEventMainThread(StockTakingModifyEvent event) {
        if (event == null || !isViewAttached()) {
            return;
        }
        requestData();
    }

    /**
     * 请求数据
     */
    public void requestData() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }
        queryTasks();
    }

    private void queryTasks() {
        Observable.just("")
                .map(s -> utils.queryUnFinishTasks(0, 0))
                .map(unFinishedTasks -> {
                    Result result = new Result();

                    // Every utils query receives 0, 0 unchanged. The totals are fetched in the
                    // same io map, so the view gets them together with the task list.
                    Long totalTasksCount = utils.queryTotalTasksCount(0, 0);
                    Long finishedTasksCount = utils.queryFinishedTasksCount(0, 0);

                    result.unFinishedTasks = unFinishedTasks;

                    // -1 is the sku count when there are no unfinished tasks, and it is passed to
                    // the view as is.
                    Long skuNum = unFinishedTasks.isEmpty() ? -1L : utils.getSkuCountInCurrentTask(unFinishedTasks.get(0));

                    result.finishedTasksCount = finishedTasksCount;
                    result.totalTasksCount = totalTasksCount;
                    result.skuNum = skuNum;

                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoadingProgress())
                .doOnNext(result -> getView().hideLoadingProgress())
                .subscribe(result -> {
                    unFinishedTasks = result.unFinishedTasks;
                    getView().update(unFinishedTasks, result.skuNum, result.totalTasksCount, result.finishedTasksCount);
                    // The goods load is chained after the assignment so that queryLastEditGoods
                    // sees the fresh unFinishedTasks.
                    queryLastEditGoods();
                }, e -> {
                    getView().hideLoadingProgress();
                    getView().showToast(e.getMessage());
                });
    }

    private void queryLastEditGoods() {
        // Only the current task's goods are loaded. If there are no unfinished tasks, the list is
        // cleared and the empty view is shown.
        if (unFinishedTasks.isEmpty()) {
            this.list.clear();
            getView().update();
            showEmptyView();
            return;
        }
        Observable.fromIterable(unFinishedTasks)
                .take(1)
                .map(task -> utils.queryLastEditGoods(task))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    this.list.clear();
                    this.list.addAll(list);

                    getView().update();
                    // The hint is refreshed here because a non-empty goods list on its own counts
                    // as a verified area.
                    updateEditHint();

                    if (this.list.size() == 0) {
                        showEmptyView();
                    } else {
                        getView().getStateLayout().hideStateView();
                    }
                }, e -> {
                    getView().showToast(e.getMessage());
                });
    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.stocktaking_goods_empty_tips), R.drawable.stocktaking_icon_empty);
    }

    @Override
    public void handleInput(final PdaCountTable table) {
        Observable.just("")
                .map(s -> {
                    // Goods are looked up by the row's bar code and goods code on an io thread. No
                    // match shows the error dialog. A match opens the confirmation dialog for the
                    // current task with this table row, whereas handleGoods passes null instead of
                    // a row.
                    PdaGoods goods = utils.queryGoods(table.getBar_code(), table.getGoods_code());
                    if (goods == null) {
                        String tips = getView().provideContext().getString(R.string.stocktaking_count_goods_invalid_tips);
                        throw new Exception(tips);
                    }
                    return goods;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoadingProgress())
                .doOnNext(goods -> getView().hideLoadingProgress())
                .subscribe(goods -> getView().showInputConfirmDialog(unFinishedTasks.get(0), goods, table), e -> {
                    getView().hideLoadingProgress();
                    getView().showErrorDialog(e.getMessage(), listener);
                });
    }

    /**
     * 换区
     */
    public void nextAreaCodeImpl() {
        if (unFinishedTasks.isEmpty()) {
            return;
        }

        PdaCountTask task = unFinishedTasks.get(0);
        // The task's state is set to 3 before markTaskFinish is given the task, and task2 below
        // copies that updated state.
        task.setTask_state(3);
        utils.markTaskFinish(task);

        List<PdaCountTask2> list = new ArrayList<>();
        List<PdaCountTable> tables = utils.queryLastEditGoods(task);
        // When the area has no counted rows, a PdaCountTask2 copying the task's identifying fields
        // goes to insertDefaultCountTableItem. When rows exist, the list passed is empty.
        if (tables.isEmpty()) {
            PdaCountTask2 task2 = new PdaCountTask2();
            task2.setInventory_planId(task.getInventory_planId());
            task2.setDept_code(task.getDept_code());
            task2.setTask_type(task.getTask_type());
            task2.setCount_task_type(task.getCount_task_type());
            task2.setTask_state(task.getTask_state());
            task2.setTask_sequence(task.getTask_sequence());
            task2.setArea_code(task.getArea_code());
            task2.setTask_mancode(task.getTask_mancode());
            task2.setTask_manname(task.getTask_manname());
            task2.setRoll_id(task.getRoll_id());
            task2.setDownload_id(task.getDownload_id());
            list.add(task2);
        }

        insertDefaultCountTableItem(list);

        // The size is read before any reload. A size of 1 means the task just closed was the last
        // one, so the auto-upload dialog is shown instead of a reload.
        if (unFinishedTasks.size() == 1) {
            showAutoUploadDialog();
        } else {
            queryTasks();
        }
    }

    @Override
    public void nextAreaCode() {
        if (unFinishedTasks == null || unFinishedTasks.isEmpty()) {
            return;
        }

        IBaseConfirmDialogListener dialogListener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                nextAreaCodeImpl();
            }

            @Override
            public void onCancel() {

            }
        };

        String message;
        // The message differs between closing the last remaining task and moving on to another
        // area.
        if (unFinishedTasks.size() == 1) {
            message = getView().provideContext().getString(R.string.stocktaking_count_close_current_tips);
        } else {
            message = getView().provideContext().getString(R.string.stocktaking_count_close_current_area_tips);
        }

        BaseConfirmDialog dialog = BaseConfirmDialog.getInstance(message, dialogListener);
        getView().showDialogFragment(dialog);
    }

    @Override
    public void handleInput(String input) {
        LogUtils.d("handleInput:" + input);

        // Until the area is verified, input is treated as an area code. For example, with current
        // area A1, scanning B2 shows the error, while scanning A1 stores A1=true and switches the
        // hint to the bar code prompt. Either way the input is cleared and never handled as goods.
        if (!isAreaCodeChecked()) {
            if (!checkAreaCode(input)) {
                getView().showErrorDialog(getView().provideContext().getString(R.string.stocktaking_count1_check_area_code_tips));
            }

            resetInput();
            updateEditHint();
            return;
        }

        handleGoods(input);
    }

    @Override
    public void handleGoods(PdaGoods goods) {
        // With no unfinished tasks, the finished tips are shown instead of the dialog.
        if (unFinishedTasks.isEmpty()) {
            getView().showErrorDialog(getView().provideContext().getString(R.string.stocktaking_count1_finished_tips));
            return;
        }

        getView().showInputConfirmDialog(unFinishedTasks.get(0), goods, null);
        resetInput();
    }

    private boolean isAreaCodeChecked() {
        // A non-empty goods list counts as verified, so an area that already has rows skips the
        // area-code step.
        if (list != null && !list.isEmpty()) {
            return true;
        }
        boolean checked = false;
        if (unFinishedTasks != null && unFinishedTasks.size() > 0) {
            PdaCountTask curTask = unFinishedTasks.get(0);
            if (areaCodeCheckMap.containsKey(curTask.getArea_code())) {
                checked = areaCodeCheckMap.get(curTask.getArea_code());
            }
        }
        return checked;
    }

    @Override
    public boolean checkAreaCode(String code) {
        // Without loaded tasks, no code can be verified.
        if (unFinishedTasks == null || unFinishedTasks.size() <= 0) {
            return false;
        }

        PdaCountTask curTask = unFinishedTasks.get(0);

        boolean checked = false;
        if (areaCodeCheckMap.containsKey(curTask.getArea_code())) {
            checked = areaCodeCheckMap.get(curTask.getArea_code());
        }

        // An area that is already verified returns true whatever code is passed.
        if (checked) {
            return checked;
        }

        // Exact, case-sensitive comparison. code must not be null because equals is called on it.
        if (code.equals(curTask.getArea_code())) {
            areaCodeCheckMap.put(code, true);
            checked = true;
        }

        return checked;
    }

    @Override
    public void showUnFinishedTasks() {
        Router.getInstance().build("unfinished_task_list").navigation(getView().provideContext());
    }

    public void resetInput() {
        getView().resetInput();
    }

    private String getEditHint() {
        if (isAreaCodeChecked()) {
            return getView().provideContext().getString(R.string.stocktaking_goods_bar_code_input_hint);
        } else {
            return getView().provideContext().getString(R.string.stocktaking_goods_area_code_input_hint);
        }
    }

    public void updateEditHint() {
        String hint = getEditHint();
        getView().updateEditHint(hint);
    }

    @Override
    public boolean checkPermission() throws Exception {
        // Always true, so the gate in onCreate depends only on the database check.
        return true;
    }

    /**
     * Carries the io-thread query results to the main-thread subscriber in one emission. skuNum is
     * -1 when there is no unfinished task.
     */
    class Result {
        List<PdaCountTask> unFinishedTasks;
        Long finishedTasksCount;
        Long totalTasksCount;
        Long skuNum;
    }
}
